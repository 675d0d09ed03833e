/*
 * Fills a list of collected or wrong-question entries, one row per TopicCollectBean. Two settings
 * fixed at construction decide each row's look. type chooses between a collected count ("1") and a
 * wrong count ("2"), and typeNum decides what the title shows and whether the reading-kind label
 * appears. getView reuses rows through a view holder kept in the row's tag, so each bind has to
 * set every view it relies on.
 */
package britetec.com.xinghuo_daying.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.bean.TopicCollectBean;

public class CollectListAdapter extends BaseAdapter {
    private List<TopicCollectBean> collectBeanList;
    private Context mContext;
    /**
     * Either "1" or "2". Any other value skips setting both the title and the count.
     */
    private String type;
    /**
     * 2 shows the reading-kind label and HTML content. 3 and 4 show plain content with no count.
     * Any other value shows the title.
     */
    private int typeNum;

    public CollectListAdapter(Context context, List<TopicCollectBean> topicCollectBeen, String type, int typeNum) {
        this.mContext = context;
        this.collectBeanList = topicCollectBeen;
        this.type = type;
        this.typeNum = typeNum;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view draws no rows instead of throwing.
        return collectBeanList == null ? 0 : collectBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself rather than the bean, so callers that want the data must read
        // the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override

    public View getView(int position, View convertView, ViewGroup parent) {
        InSchoolViewHolder inSchoolViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.collect_list_item, null);
            inSchoolViewHolder = new InSchoolViewHolder();
            inSchoolViewHolder.tv_yue_du = (TextView) convertView.findViewById(R.id.tv_yue_du);
            inSchoolViewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            inSchoolViewHolder.tv_collectNum = (TextView) convertView.findViewById(R.id.tv_collectNum);
            inSchoolViewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            inSchoolViewHolder.tv_from = (TextView) convertView.findViewById(R.id.tv_from);
            convertView.setTag(inSchoolViewHolder);
        } else {
            // A recycled row hands back the holder that setTag stored when the row was first
            // inflated.
            inSchoolViewHolder = (InSchoolViewHolder) convertView.getTag();
        }
        TopicCollectBean topicCollectBean = collectBeanList.get(position);
        String title = topicCollectBean.getTitle();
        String time = topicCollectBean.getTime();
        String from = topicCollectBean.getFrom();
        // The label is shown or hidden on every bind, because a recycled row may carry the
        // previous row's visibility.
        if (typeNum == 2) {
            inSchoolViewHolder.tv_yue_du.setVisibility(View.VISIBLE);
            // Reading kinds "1" to "3" map to three labels. Any other value leaves the label's
            // text unchanged.
            switch (topicCollectBean.getReadingType()) {
                case "1":
                    inSchoolViewHolder.tv_yue_du.setText("篇章词汇");
                    break;
                case "2":
                    inSchoolViewHolder.tv_yue_du.setText("信息匹配");
                    break;
                case "3":
                    inSchoolViewHolder.tv_yue_du.setText("篇章阅读");
                    break;
                default:
                    break;
            }
        } else {
            inSchoolViewHolder.tv_yue_du.setVisibility(View.GONE);
        }
        if ("1".equals(type)) {
            if (typeNum == 3 || typeNum == 4) {
                inSchoolViewHolder.tv_collectNum.setVisibility(View.GONE);
                inSchoolViewHolder.tv_title.setText(topicCollectBean.getContent());//获取题目详情

            } else  if (typeNum == 2) {//题目内容和收藏题量
                int collectNum = topicCollectBean.getCollectNum();//收藏的题目数量
                // A count of 5 shows as "共5小题".
                inSchoolViewHolder.tv_collectNum.setText("共"+collectNum+"小题");
                // Only this branch parses the content as HTML. The 3 and 4 branch shows it as
                // plain text.
                inSchoolViewHolder.tv_title.setText(Html.fromHtml(topicCollectBean.getContent()));
            } else {
                int collectNum = topicCollectBean.getCollectNum();//收藏的题目数量
                inSchoolViewHolder.tv_collectNum.setText("共"+collectNum+"小题");
                inSchoolViewHolder.tv_title.setText(title);
            }
        } else if ("2".equals(type)) {
            // Under type "2" the count is the wrong-question count. It is always shown, next to
            // the plain title.
            int wrongNum = topicCollectBean.getWrongNum();//错题数量
            inSchoolViewHolder.tv_collectNum.setText("共"+wrongNum+"小题");
            inSchoolViewHolder.tv_title.setText(title);
        }
        inSchoolViewHolder.tv_time.setText(time);
        // The source gets a fixed prefix, so "X" shows as "出自X".
        inSchoolViewHolder.tv_from.setText("出自" + from);
        return convertView;
    }

    /**
     * Holds the five row views, looked up once for each inflated row.
     */
    class InSchoolViewHolder {
        private TextView tv_title, tv_collectNum, tv_time, tv_from, tv_yue_du;

        public InSchoolViewHolder() {

        }
    }

}
