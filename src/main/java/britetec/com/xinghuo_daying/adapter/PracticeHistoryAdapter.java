/*
 * Renders a timeline of practice records in which adjacent records with equal dates form a group.
 * Only the first row of a group shows the date and the top dot, and a blue connector is drawn
 * under a row when the next row has the same date. Each row also shows its source and time, plus a
 * status that is either a total-question count with an incomplete icon or a correct-over-total
 * summary with the correct count coloured. Because grouping compares only neighbours, records of
 * one date merge only when they are adjacent in the list. Data arrives through setData; until then
 * the list reports zero rows.
 */
package britetec.com.xinghuo_daying.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.bean.PracticeHistoryBean;

public class PracticeHistoryAdapter extends BaseAdapter {

    private List<PracticeHistoryBean> practiceHistoryBeanList;
    private LayoutInflater layoutInflater;
    private Context context;

    public PracticeHistoryAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Replaces the list reference without copying it and asks the widget to redraw every row.
     */
    public void setData(List<PracticeHistoryBean> practiceHistoryBeenList) {
        practiceHistoryBeanList = practiceHistoryBeenList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setData is called.
        return practiceHistoryBeanList == null ? 0 : practiceHistoryBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the record.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        PracticeHistoryBean bean = practiceHistoryBeanList.get(position);

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.layout_practice_history_item, null);

            viewHolder.ll_spot_top = (LinearLayout) convertView.findViewById(R.id.ll_spot_top);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
            viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.blue_line = convertView.findViewById(R.id.blue_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tv_date.setText(bean.getDate());
        viewHolder.tv_title.setText(bean.getFrom());
        viewHolder.tv_time.setText(bean.getTime());

        // A null or any value other than "0" falls to the reported branch; calling equals on the
        // literal avoids a null dereference.
        if ("0".equals(bean.getHasReport())) {
            viewHolder.tv_state.setText("共" + bean.getTotalNum() + "题");
            Drawable drawable = context.getResources().getDrawable(R.mipmap.uncomplete);
            // setCompoundDrawables draws using the drawable's own bounds, so without setBounds the
            // icon would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.tv_state.setCompoundDrawables(drawable, null, null, null);
        } else {
            // For example, 7 correct out of 10 gives text with the 7 in the accent colour,
            // followed by the total of 10.
            Spanned fromHtml = Html.fromHtml("做对<font color='#17c8ce'>" + bean.getCorrectNum() + "</font>道题" + "/共" + bean.getTotalNum() + "题");
            // Clears the incomplete icon that a recycled row may still carry.
            viewHolder.tv_state.setCompoundDrawables(null, null, null, null);
            viewHolder.tv_state.setText(fromHtml);
        }

        // The last row has no successor, so its connector is hidden.
        if (position == getCount() - 1) {
            viewHolder.blue_line.setVisibility(View.GONE);
        } else {
            PracticeHistoryBean nextBean = practiceHistoryBeanList.get(position + 1);
            // For example, dates A, A, B give row 0 a visible connector, while rows 1 and 2 have
            // none.
            if (bean.getDate().equals(nextBean.getDate())) {
                viewHolder.blue_line.setVisibility(View.VISIBLE);
            } else {
                viewHolder.blue_line.setVisibility(View.GONE);
            }
        }

        // With dates A, A, B, row 0 and row 2 show the date and dot, and row 1 hides both as a
        // continuation of row 0's group.
        if (position != 0) {
            PracticeHistoryBean preBean = practiceHistoryBeanList.get(position - 1);
            if (bean.getDate().equals(preBean.getDate())) {
                viewHolder.tv_date.setVisibility(View.GONE);
                viewHolder.ll_spot_top.setVisibility(View.GONE);
            } else {
                viewHolder.ll_spot_top.setVisibility(View.VISIBLE);
                viewHolder.tv_date.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.tv_date.setVisibility(View.VISIBLE);
            viewHolder.ll_spot_top.setVisibility(View.VISIBLE);
        }

        return convertView;
    }


    /**
     * Static, so holders keep no reference to the adapter.
     */
    static class ViewHolder {
        LinearLayout ll_spot_top;
        TextView tv_title;
        TextView tv_state;
        TextView tv_date;
        TextView tv_time;
        View blue_line;
    }

}
