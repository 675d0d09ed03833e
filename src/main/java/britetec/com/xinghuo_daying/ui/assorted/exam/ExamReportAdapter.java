/*
 * Binds each exam report question to a row that shows its number and the caption of the option the
 * user picked, coloured by the question's status. The number comes from questionNo, or else from
 * where the question id sits in questionPosition plus an offset. setCaption and
 * setQuestionPosition must be called before rows are bound, because convert reads both.
 */
package britetec.com.xinghuo_daying.ui.assorted.exam;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.ExamReportResponseQuestion;

public class ExamReportAdapter extends BaseQuickAdapter<ExamReportResponseQuestion, BaseViewHolder> {
    /**
     * Maps an option id to its display caption, looked up by each item's userOptionId.
     */
    private HashMap<String, String> mCaption;

    public void setCaption(HashMap<String, String> mCaption) {
        this.mCaption = mCaption;
    }

    public String type;
    private List<String> questionPosition;

    public void setQuestionPosition(List<String> questionPosition) {
        this.questionPosition = questionPosition;
    }

    public ExamReportAdapter(@LayoutRes int layoutResId, @Nullable List<ExamReportResponseQuestion> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamReportResponseQuestion item) {
        if (!TextUtils.isEmpty(item.questionNo)){
            helper.setText(R.id.num,item.questionNo);
        }else {
            // Fallback number is the id's index in questionPosition plus 26 when type is "2", else
            // plus 1; for example, index 0 gives "26" or "1".
            helper.setText(R.id.num,(questionPosition.indexOf(item.id)+("2".equals(type)?26:1))+"");
        }
        // Status "3" shows an empty choice in black, "2" shows the caption in red, and any other
        // status shows the caption in black.
        if (item.status.equals("3")) {
            helper.setText(R.id.choice, "").setTextColor(R.id.choice, Color.BLACK);
        } else if (item.status.equals("2")) {
            helper.setText(R.id.choice, formatChoice(mCaption.get(item.userOptionId))).setTextColor(R.id.choice, Color.RED);
        } else {
            helper.setText(R.id.choice, formatChoice(mCaption.get(item.userOptionId))).setTextColor(R.id.choice, Color.BLACK);
        }
    }

    /**
     * Removes every ")" from a caption, so "A)" becomes "A".
     */
    private String formatChoice(String s) {
        if (s.contains(")"))
            return s.replace(")", "");
        else
            return s;
    }
}
