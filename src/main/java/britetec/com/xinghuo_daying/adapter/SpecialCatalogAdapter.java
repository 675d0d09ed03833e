/*
 * Builds rows for a catalogue of special-training modules, each with an icon, a name and a
 * progress count of completed over total. The module's trainingType string, "0" to "4", chooses
 * the progress label, a default icon and whether the bottom divider shows. If an icon URL is
 * present, Picasso then loads it into the same ImageView with a placeholder. The last row also
 * shows a white bottom spacer. The holder's constructor does all view lookups once per inflated
 * row, and the holder is kept in the view's tag for reuse.
 */
package britetec.com.xinghuo_daying.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.bean.SpecialCatalogList;

public class SpecialCatalogAdapter extends BaseAdapter {

    /**
     * Stored as passed; the row count and the bound data both come from this list.
     */
    private List<SpecialCatalogList> mCatalogBeanList;
    private Context mContext;


    public SpecialCatalogAdapter(Context context, List<SpecialCatalogList> beanList) {
        this.mContext = context;
        this.mCatalogBeanList = beanList;
    }

    @Override
    public int getCount() {
        return mCatalogBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the catalogue bean for the row.
        return mCatalogBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CatalogViewHoider catalogViewHoider;

        if (convertView == null) {
            // A null parent means the row root's layout_ attributes are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.special_catalog_list_item, null);
            catalogViewHoider = new CatalogViewHoider(convertView);
            convertView.setTag(catalogViewHoider);
        } else {
            catalogViewHoider = (CatalogViewHoider) convertView.getTag();
        }

        SpecialCatalogList specialCatalogList = mCatalogBeanList.get(position);
        // Must be non-null, because equals is called on it. A value outside "0" to "4" matches no
        // branch, so the label, counts, icon and divider are not set here for that row.
        String trainingType = specialCatalogList.getTrainingType();
        String iconUrl = specialCatalogList.getIconUrl();
        int completeNum = specialCatalogList.getCompleteNum();
        String name = specialCatalogList.getName();
        int totalNum = specialCatalogList.getTotalNum();

        // Type "0" uses its own label, shows the divider, hides the white spacer and uses the word
        // icon.
        if (trainingType.equals("0")) {
            catalogViewHoider.tv_homo_already_recite.setText("已完成");
            // Prefixing with "" turns the int into text, so setText does not read it as a resource
            // id. For example, 3 completed out of 10 gives "3" and "/10".
            catalogViewHoider.tv_homo_already_recite_num.setText("" + completeNum);
            catalogViewHoider.tv_homo_already_totalNum.setText("/" + totalNum);

            catalogViewHoider.v_bottom.setVisibility(View.VISIBLE);
            catalogViewHoider.v_bottom_white.setVisibility(View.GONE);
            catalogViewHoider.iv_homo_recite.setImageResource(R.mipmap.ic_back_word);

        } else if (trainingType.equals("1")) {
            // Types "1" to "3" share one label and differ only in their default icon.
            catalogViewHoider.tv_homo_already_recite.setText("已做");
            catalogViewHoider.tv_homo_already_recite_num.setText("" + completeNum);
            catalogViewHoider.tv_homo_already_totalNum.setText("/" + totalNum);

            catalogViewHoider.v_bottom.setVisibility(View.VISIBLE);
            catalogViewHoider.iv_homo_recite.setImageResource(R.mipmap.ic_hearing);
        } else if (trainingType.equals("2")) {
            catalogViewHoider.tv_homo_already_recite.setText("已做");
            catalogViewHoider.tv_homo_already_recite_num.setText("" + completeNum);
            catalogViewHoider.tv_homo_already_totalNum.setText("/" + totalNum);

            catalogViewHoider.v_bottom.setVisibility(View.VISIBLE);
            catalogViewHoider.iv_homo_recite.setImageResource(R.mipmap.ic_read);
        } else if (trainingType.equals("3")) {
            catalogViewHoider.tv_homo_already_recite.setText("已做");
            catalogViewHoider.tv_homo_already_recite_num.setText("" + completeNum);
            catalogViewHoider.tv_homo_already_totalNum.setText("/" + totalNum);

            catalogViewHoider.v_bottom.setVisibility(View.VISIBLE);
            catalogViewHoider.iv_homo_recite.setImageResource(R.mipmap.ic_translate);
        } else if (trainingType.equals("4")) {
            catalogViewHoider.tv_homo_already_recite.setText("已做");
            catalogViewHoider.tv_homo_already_recite_num.setText("" + completeNum);
            catalogViewHoider.tv_homo_already_totalNum.setText("/" + totalNum);

            // Type "4" is the only type that hides the divider.
            catalogViewHoider.v_bottom.setVisibility(View.GONE);
            catalogViewHoider.iv_homo_recite.setImageResource(R.mipmap.ic_writing);
        }

        // Only the last index (size minus one) sets the spacer visible.
        if (position == mCatalogBeanList.size() - 1) {
            catalogViewHoider.v_bottom_white.setVisibility(View.VISIBLE);
        }

        // When a URL exists, the placeholder replaces the type icon set above while the load runs,
        // and the loaded image replaces the placeholder on success.
        if (!TextUtils.isEmpty(iconUrl)) {
            Picasso.with(mContext).load(iconUrl).placeholder(R.drawable.touxiang).into(catalogViewHoider.iv_homo_recite);
        }

        // The name is bound for every row, whatever its type.
        catalogViewHoider.tv_homo_recite_name.setText(name);

        return convertView;
    }

    /**
     * Holds every row view, all looked up once in the constructor.
     */
    class CatalogViewHoider {
        private ImageView iv_homo_recite;
        private TextView tv_homo_recite_name, tv_homo_already_recite, tv_homo_already_recite_num, tv_homo_already_totalNum, tv_homo_already_review, tv_homo_already_review_num;
        private View v_bottom, v_bottom_white;

        public CatalogViewHoider(View view) {
            iv_homo_recite = (ImageView) view.findViewById(R.id.iv_homo_recite);
            tv_homo_recite_name = (TextView) view.findViewById(R.id.tv_homo_recite_name);
            tv_homo_already_recite = (TextView) view.findViewById(R.id.tv_homo_already_recite);
            tv_homo_already_recite_num = (TextView) view.findViewById(R.id.tv_homo_already_recite_num);
            tv_homo_already_totalNum = (TextView) view.findViewById(R.id.tv_homo_already_totalNum);
            tv_homo_already_review = (TextView) view.findViewById(R.id.tv_homo_already_review);
            tv_homo_already_review_num = (TextView) view.findViewById(R.id.tv_homo_already_review_num);
            v_bottom = view.findViewById(R.id.v_bottom);
            v_bottom_white = view.findViewById(R.id.v_bottom_white);
        }
    }
}
