/*
 * Feeds a list widget from a list of SpecialAnalysisBean, one row per bean showing its title and
 * its visit count followed by fixed label text. getView inflates the row layout only when no
 * recycled view is offered, and otherwise reuses the holder stored in that view's tag. The list is
 * stored as passed rather than copied, so getCount and getView read whatever it holds at call
 * time.
 */
package britetec.com.xinghuo_daying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.bean.SpecialAnalysisBean;

public class HearinSpecialgAdapter extends BaseAdapter {

    private List<SpecialAnalysisBean> analysisBeanList;
    private Context mContext;

    public HearinSpecialgAdapter(Context context, List<SpecialAnalysisBean> beanList) {
        this.analysisBeanList = beanList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return analysisBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position by way of getItemId, not the bean; a caller that needs the
        // bean must index the list itself.
        return getItemId(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HearinSpecialgViewHolder hearinSpecialgViewHolder;
        if (convertView == null) {
            hearinSpecialgViewHolder = new HearinSpecialgViewHolder();
            // Inflating with a null parent means the row root's own layout_ attributes are not
            // applied as layout params.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_hearing_explain, null);
            hearinSpecialgViewHolder.tv_hearing_explain = (TextView) convertView.findViewById(R.id.tv_hearing_explain);
            hearinSpecialgViewHolder.tv_duan_wen_yizuo = (TextView) convertView.findViewById(R.id.tv_duan_wen_yizuo);
            convertView.setTag(hearinSpecialgViewHolder);
        } else {
            hearinSpecialgViewHolder = (HearinSpecialgViewHolder) convertView.getTag();
        }

        SpecialAnalysisBean specialAnalysisBean = analysisBeanList.get(position);
        hearinSpecialgViewHolder.tv_hearing_explain.setText(specialAnalysisBean.getTitle());

        // Concatenating with the label yields text, so setText never receives a bare number that
        // it would read as a resource id.
        hearinSpecialgViewHolder.tv_duan_wen_yizuo.setText(specialAnalysisBean.getVisitNum() + "已经学习");

        return convertView;
    }

    /**
     * Caches both TextViews so that findViewById runs once per inflated row, not once per bind.
     */
    class HearinSpecialgViewHolder {

        private TextView tv_hearing_explain, tv_duan_wen_yizuo;

    }
}
