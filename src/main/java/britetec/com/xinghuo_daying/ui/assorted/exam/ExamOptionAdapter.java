/*
 * Renders exam answer options, choosing the reading or listening text view by type and marking an
 * option selected when its id is among the answer map's values.
 */
package britetec.com.xinghuo_daying.ui.assorted.exam;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.widget.TextView;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.ExamOption;
import britetec.com.xinghuo_daying.utils.DeviceUtil;

public class ExamOptionAdapter extends BaseQuickAdapter<ExamOption, BaseViewHolder> {
    public HashMap<String, String> answer;
    public int type;

    public void setType(int type) {
        this.type = type;
    }

    public void setAnswer(HashMap<String, String> answer) {
        this.answer = answer;
    }

    public ExamOptionAdapter(@LayoutRes int layoutResId, @Nullable List<ExamOption> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ExamOption item) {
        TextView tvExamOption = helper.getView(type == 0 ? R.id.tv_option_read : R.id.tv_option_listener);
        // An option whose content equals its name shows only the label; otherwise label and
        // content are joined with a dot, so name A) with content apple becomes A.apple.
        tvExamOption.setText(item.realmGet$content().equals(item.realmGet$name()) ? formatChoice(item.realmGet$name()) : formatChoice(item.realmGet$name()) + "." + item.realmGet$content());
        if(answer != null){
            // Without an answer map the selected state is left as it was.
            tvExamOption.setSelected(answer.containsValue(item.realmGet$id()));
        }
        // Label-only options are centred with no padding; options with text sit vertically centred
        // with 10dp of left padding.
        if (item.realmGet$content().equals(item.realmGet$name())) {
            tvExamOption.setGravity(Gravity.CENTER);
            tvExamOption.setPadding(0, 0, 0, 0);

        } else {
            tvExamOption.setGravity(Gravity.CENTER_VERTICAL);
            tvExamOption.setPadding((int) DeviceUtil.dp2px(mContext, 10), 0, 0, 0);
        }
    }
    private String formatChoice(String name) {
        // Removes every closing parenthesis, so A) becomes A.
        return name.contains(")") ? name.replace(")", "") : name;
    }
}
