/*
 * Fills answer-report rows with the question number, the user's choice and the correct choice.
 * formatChoice removes closing parentheses from both option strings before they are shown. The
 * user's choice is black when getRight is true and red otherwise.
 */
package britetec.com.xinghuo_daying.ui.scan.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.BaseViewHolder;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.ScanReport;

public class ScanReportAdapter extends BaseQuickAdapter<ScanReport, BaseViewHolder> {
    public ScanReportAdapter(@LayoutRes int layoutResId, @Nullable List<ScanReport> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScanReport item) {
        // The index is joined with "" so it is set as text rather than being taken as a string
        // resource id.
        helper.setText(R.id.num, item.index + "")
                .setText(R.id.choice, formatChoice(item.uOption))
                .setText(R.id.right, formatChoice(item.rOption))
                .setTextColor(R.id.choice, item.getRight() ? Color.BLACK : Color.RED);
    }

    /**
     * Returns "" for null or empty input; otherwise every ")" is removed, so "A)" becomes "A" and
     * "B) text" becomes "B text".
     */
    private String formatChoice(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        if(str.contains(")")){
            return str.replace(")","");
        }
        return str;
    }
}
