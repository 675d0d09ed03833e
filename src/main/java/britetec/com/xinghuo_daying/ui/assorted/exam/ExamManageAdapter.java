/*
 * Binds each exam's name and size to a row and, in edit mode, a checkbox whose state is kept in
 * isSelected, keyed by adapter position. Entries are added the first time a position is bound, so
 * changeSelected and getSelectNumber only see rows that have been bound. Checkbox changes and name
 * taps reach the activity through OnSelectedClickListener, which recounts selections or opens the
 * exam.
 */
package britetec.com.xinghuo_daying.ui.assorted.exam;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;

import britetec.com.xinghuo_daying.databinding.ItemExamManageBinding;
import britetec.com.xinghuo_daying.model.Exam;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;

public class ExamManageAdapter extends BaseQuickAdapter<Exam, DataBindingViewHolder> {
    private boolean isShow;
    public HashMap<Integer, Boolean> isSelected = new HashMap<>();
    private OnSelectedClickListener listener;

    public void setSelectListener(OnSelectedClickListener listener) {
        this.listener = listener;
    }

    public void changeShow() {
        this.isShow = !isShow;
        // Leaving edit mode unchecks every tracked row; changeSelected refreshes too, so only
        // entering needs its own notify.
        if (!isShow) {
            changeSelected(false);
        } else {
            notifyDataSetChanged();
        }
    }

    public void notifyDelete() {
        // Positions shift after a delete, so the whole map is dropped and rebuilt as rows are
        // bound again.
        isSelected.clear();
        notifyDataSetChanged();
    }

    public void changeSelected(boolean show) {
        for (Integer o : isSelected.keySet()) {
            isSelected.put(o, show);
        }
        notifyDataSetChanged();

    }

    public int getSelectNumber() {
        int sum = 0;
        for (Integer o : isSelected.keySet()) {
            if (isSelected.get(o)) {
                sum += 1;
            }
        }
        return sum;
    }

    public ExamManageAdapter(@LayoutRes int layoutResId, @Nullable List<Exam> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(DataBindingViewHolder helper, Exam item) {
        ItemExamManageBinding binding = (ItemExamManageBinding) helper.getBinding();
        binding.setName(item.realmGet$name());
        // fileSize is shown with an MB suffix, so 12 becomes 12MB.
        binding.setSize(item.realmGet$fileSize() + "MB");
        binding.tvManageName.setOnClickListener(v -> {
            if (isShow) {
                // Flipping the checkbox fires its change listener, which stores the new state and
                // tells the activity.
                binding.cbManageSelect.setChecked(!isSelected.get(helper.getAdapterPosition()));
            } else
                listener.contentClick(helper.getAdapterPosition());
        });
        if (isSelected.get(helper.getAdapterPosition()) == null) {
            isSelected.put(helper.getAdapterPosition(), false);
        }
        if (isShow) {
            binding.cbManageSelect.setVisibility(View.VISIBLE);
            binding.cbManageSelect.setOnClickListener(v -> binding.cbManageSelect.setChecked(binding.cbManageSelect.isChecked()));
            // The listener is attached before setChecked below, so restoring a recycled row's
            // stored state also records it and notifies the activity.
            binding.cbManageSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isSelected != null) {
                    isSelected.put(helper.getAdapterPosition(), isChecked);
                }
                if (listener != null) {
                    listener.onSelectedClick();
                }
            });
            boolean is = isSelected.get(helper.getAdapterPosition());
            binding.cbManageSelect.setChecked(is);
            // Writes the checkbox state back for this position after it was restored.
            isSelected.put(helper.getAdapterPosition(), binding.cbManageSelect.isChecked());
        } else
            binding.cbManageSelect.setVisibility(View.GONE);
    }

    public interface OnSelectedClickListener {
        void onSelectedClick();

        void contentClick(int position);
    }
}
