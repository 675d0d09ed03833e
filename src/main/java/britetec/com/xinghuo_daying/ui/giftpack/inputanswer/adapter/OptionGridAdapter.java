/*
 * Renders a list of option strings as clickable text cells and marks as selected the cell whose
 * text equals the answer given at construction, so a grid of choices shows the current pick.
 */
package britetec.com.xinghuo_daying.ui.giftpack.inputanswer.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.support.BaseQuickAdapter;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.utils.DataBindingViewHolder;

public class OptionGridAdapter extends BaseQuickAdapter<String, DataBindingViewHolder> {


    /**
     * 当前问题的答案
     */
    private String userAnswer;

    public OptionGridAdapter(List<String> data, String answer) {
        super(R.layout.item_scan_option, data);
        this.userAnswer = answer;
    }


    @Override
    protected void convert(DataBindingViewHolder helper, String item) {
        final TextView tvOption = helper.getView(R.id.tv_scan_option);
        helper.addOnClickListener(R.id.tv_scan_option);

        tvOption.setText(item);
        // Both branches set the state because recycled cells would otherwise keep an earlier
        // selection; a null or empty answer selects nothing.
        if (!TextUtils.isEmpty(userAnswer) && userAnswer.equals(item)) {
            tvOption.setSelected(true);
        } else {
            tvOption.setSelected(false);
        }

    }
}
