/*
 * Lists submitted answers with a 1-based number and sorts each one as empty, wrong or right by
 * comparing the user's option id with the right option id. The flags and wrong positions live in
 * shared fields. convert writes to them as rows bind, and collectWrong rebuilds them from the full
 * data list each time a getter is called.
 */
package britetec.com.xinghuo_daying.ui.special.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.databinding.ItemSpecialAnswersBinding;
import britetec.com.xinghuo_daying.model.SPSubmitOptions;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;

public class AnswersListAdapter extends BaseQuickAdapter<SPSubmitOptions, DataBindingViewHolder<ItemSpecialAnswersBinding>>{

    public AnswersListAdapter(@LayoutRes int layoutResId, @Nullable List<SPSubmitOptions> data) {
        super(layoutResId, data);
    }

    private boolean haveWrong = false;
    // 为空但记为错 的标记
    private boolean haveEmpty = false;
    private ArrayList<Integer> wrongIndex = new ArrayList<>();

    @Override
    protected void convert(DataBindingViewHolder<ItemSpecialAnswersBinding> holder, SPSubmitOptions item) {
        // Row at adapter position 0 shows "1".
        holder.getBinding().setIndex((holder.getAdapterPosition() + 1) + "");
        holder.getBinding().setModel(item);

        // An empty or null user id counts as both wrong and empty, and returning here keeps equals
        // from being called on it.
        if (TextUtils.isEmpty(item.getUserOptionId())){
            haveWrong = true;
            haveEmpty = true;
            // The getters rebuild the flags and wrongIndex from the whole data list before
            // returning them, so every row is covered once.
            wrongIndex.add(holder.getAdapterPosition());
            return;
        }

        // Since equals is called on the user id, a null right id makes the answer count as wrong.
        if (!item.getUserOptionId().equals(item.getRightOptionId())) {
            haveWrong = true;
            wrongIndex.add(holder.getAdapterPosition());
        }
    }

    @Override
    protected DataBindingViewHolder<ItemSpecialAnswersBinding> createBaseViewHolder(View view) {
        return new DataBindingViewHolder<>(view);
    }

    public boolean haveWrong(){
        collectWrong();
        return haveWrong;
    }

    public boolean isHaveEmpty() {
        collectWrong();
        return haveEmpty;
    }

    /**
     * The list returned is the field itself, so a later getter call or a row bind changes its
     * contents.
     */
    public ArrayList<Integer> getWrongIndex() {
        collectWrong();
        return wrongIndex;
    }

    /**
     * For example, data [right, empty, wrong] gives haveWrong true, haveEmpty true and wrongIndex
     * [1, 2].
     */
    private void collectWrong() {
        haveWrong = false;
        haveEmpty = false;
        wrongIndex.clear();
        List<SPSubmitOptions> data = getData();
        for (int i = 0; i < data.size(); i++) {
            SPSubmitOptions option = data.get(i);
            if (TextUtils.isEmpty(option.getUserOptionId())) {
                haveWrong = true;
                haveEmpty = true;
                wrongIndex.add(i);
            } else if (!option.getUserOptionId().equals(option.getRightOptionId())) {
                haveWrong = true;
                wrongIndex.add(i);
            }
        }
    }

}
