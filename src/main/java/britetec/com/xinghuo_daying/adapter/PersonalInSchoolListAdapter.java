/*
 * Lists the given year strings one per row in a single TextView, using the usual holder-in-tag
 * reuse so each row layout is inflated once and then rebound by position.
 */
package britetec.com.xinghuo_daying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britetec.com.xinghuo_daying.R;

public class PersonalInSchoolListAdapter extends BaseAdapter {

    /**
     * Stored as passed; the row count is its length, and row n shows years[n].
     */
    private String[] years;
    private Context mContext;

    public PersonalInSchoolListAdapter(Context context, String[] years) {
        this.mContext = context;
        this.years = years;
    }

    @Override
    public int getCount() {
        return years.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the string; callers read years[position] for the text.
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
            // A null parent means the row root's layout_ attributes are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_in_school, null);
            inSchoolViewHolder = new InSchoolViewHolder();
            inSchoolViewHolder.tv_in_select_school_date = (TextView) convertView.findViewById(R.id.tv_in_select_school_date);
            convertView.setTag(inSchoolViewHolder);
        } else {
            inSchoolViewHolder = (InSchoolViewHolder) convertView.getTag();
        }

        /**
         * set padding: left, top, right, bottom
         */
        inSchoolViewHolder.tv_in_select_school_date.setPadding(20, 20, 20, 20);
        // The padding set just above is in raw pixels, so its visual size depends on screen
        // density. It is reapplied on each bind, including for recycled rows.
        inSchoolViewHolder.tv_in_select_school_date.setText(years[position]);

        return convertView;
    }

    class InSchoolViewHolder {
        private TextView tv_in_select_school_date;
    }
}
