/*
 * Lists caption items with their name and stored size, and adds a checkbox mode for picking items.
 * isSelected maps an adapter position to its checked state and is filled as rows are bound.
 * changeShow toggles checkbox mode and clears every check when the mode turns off. Outside code
 * hears about row taps outside that mode through contentClick and about checkbox changes through
 * onSelectedClick, and reads the number of checked rows from getSelectNumber.
 */
package britetec.com.xinghuo_daying.ui.assorted.listener.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import britetec.com.xinghuo_daying.databinding.ItemExamManageBinding;
import britetec.com.xinghuo_daying.model.CaptionList;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;

public class CaptionManageAdapter extends BaseQuickAdapter<CaptionList, DataBindingViewHolder> {

    private boolean isShow;//是否需要显示复选框
    /**
     * Keyed by adapter position and holding only rows bound so far, so notifyDelete must clear it
     * after items are removed.
     */
    public HashMap<Integer, Boolean> isSelected = new HashMap<>(); //每个条目的选中状态
    private OnSelectedClickListener listener;

    public void setSelectListener(OnSelectedClickListener listener) {
        this.listener = listener;
    }

    public void notifyDelete() {
        isSelected.clear();
        notifyDataSetChanged();
    }

    public void changeShow() {
        isShow = !isShow;
        // Leaving checkbox mode unchecks every known row, so a later return to the mode starts
        // with nothing selected.
        if (!isShow) {
            changeSelected(false);
        } else {
            notifyDataSetChanged();
        }
    }

    /*
     * 设置全部选中或全部取消
     */
    public void changeSelected(boolean select) {
        // Only positions already in the map are touched, so select-all marks just the rows that
        // have been bound at least once.
        Set<Integer> keys = isSelected.keySet();
        for (Integer position : keys) {
            isSelected.put(position, select);
            notifyItemChanged(position);
        }
    }

    public CaptionManageAdapter(@LayoutRes int layoutResId, @Nullable List<CaptionList> data) {
        super(layoutResId, data);
    }

    public int getSelectNumber() {
        int selectNumber = 0;
        Set<Integer> keys = isSelected.keySet();
        for (Integer integer : keys) {
            // Each entry is put with a boolean before it is read, so unboxing here does not meet
            // null.
            if (isSelected.get(integer)) {
                selectNumber++;
            }
        }
        return selectNumber;
    }

    @Override
    protected void convert(DataBindingViewHolder holder, CaptionList item) {
        ItemExamManageBinding binding = (ItemExamManageBinding) holder.getBinding();
        binding.setName(item.realmGet$name());
        binding.setSize(item.realmGet$captionListening().realmGet$fileSize() + "MB");
        binding.rlManage.setOnClickListener(view -> {
            if (!isShow) {
                listener.contentClick(holder.getAdapterPosition());
            } else {
                // In checkbox mode a row tap flips the checkbox, and its change listener then
                // records the new state and notifies the listener.
                binding.cbManageSelect.setChecked(!isSelected.get(holder.getAdapterPosition()));
            }
        });

        // The entry must exist before the checkbox reads it below, since unboxing a missing value
        // would throw.
        if (isSelected.get(holder.getAdapterPosition()) == null) {
            isSelected.put(holder.getAdapterPosition(), false);
        }
        if (isShow) {
            binding.cbManageSelect.setVisibility(View.VISIBLE);
            binding.cbManageSelect.setOnClickListener(v -> binding.cbManageSelect.setChecked(binding.cbManageSelect.isChecked()));
            //选中状态变化时记录到集合中
            binding.cbManageSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isSelected != null) {
                    isSelected.put(holder.getAdapterPosition(), isChecked);
                }
                if (listener != null) {
                    listener.onSelectedClick();
                }
            });
            binding.cbManageSelect.setChecked(isSelected.get(holder.getAdapterPosition()));
            isSelected.put(holder.getAdapterPosition(), binding.cbManageSelect.isChecked());
        } else {
            binding.cbManageSelect.setVisibility(View.GONE);
        }
    }

    public interface OnSelectedClickListener {
        void contentClick(int position);

        void onSelectedClick();
    }
}
