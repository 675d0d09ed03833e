/*
 * Renders one row per province with its name and school count, and nests a RecyclerView of that
 * province's schools inside each row. The nested list shows only while the province's isShow flag
 * is true. Tapping a province header rewrites the flags and redraws, so at most one province is
 * open at a time. A school tap is handed to the OnCollegesClick listener.
 */
package britetec.com.xinghuo_daying.ui.pm_message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.BaseViewHolder;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.GraduateProvince;
import britetec.com.xinghuo_daying.model.GraduateSchool;

public class PmCollegesAdapter extends BaseQuickAdapter<GraduateProvince, BaseViewHolder> {

    /**
     * Must be set before any school is tapped, because the item click calls it with no null check.
     */
    private OnCollegesClick onCollegesClick;

    public void setOnCollegesClick(OnCollegesClick onCollegesClick) {
        this.onCollegesClick = onCollegesClick;
    }

    interface OnCollegesClick {
        void OnCllegesClick(GraduateSchool school);
    }

    public PmCollegesAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GraduateProvince item) {
        helper.setText(R.id.tv_province, item.realmGet$provinceName());
        helper.setText(R.id.tv_province_colleges_num, item.realmGet$schoolSize() + "");
        RecyclerView rlvItem = helper.getView(R.id.rlv_item_colleges);
        // A new layout manager and inner adapter are created every time a row is bound, so each
        // rebind reloads that province's full school list.
        rlvItem.setLayoutManager(new LinearLayoutManager(mContext));
        BaseQuickAdapter<GraduateSchool, BaseViewHolder> adapter = new BaseQuickAdapter<GraduateSchool, BaseViewHolder>(R.layout.item_layout_major) {
            @Override
            protected void convert(BaseViewHolder helper, GraduateSchool item) {
                helper.setText(R.id.tv_title, item.realmGet$schoolName());

            }
        };
        rlvItem.setAdapter(adapter);
        adapter.setNewData(item.realmGet$schoolList());
        adapter.setOnItemClickListener((adapter1, view, position) -> onCollegesClick.OnCllegesClick((GraduateSchool) adapter1.getData().get(position)));
        // Visibility is set on every bind, so a recycled row never keeps another province's open
        // or closed state.
        if (item.isShow) {
            rlvItem.setVisibility(View.VISIBLE);
        } else {
            rlvItem.setVisibility(View.GONE);
        }
        // Toggle the tapped province and collapse all others
        helper.getView(R.id.rl_pm_province).setOnClickListener(view -> {
            // Example with three rows where row 2 is open: tapping row 0 sets row 0 open and rows
            // 1 and 2 closed. Tapping row 2 again instead leaves every row closed.
            for (int i = 0; i < getItemCount(); i++) {
                if (i == helper.getAdapterPosition()) {
                    getData().get(i).isShow = !getData().get(i).isShow;
                } else {
                    getData().get(i).isShow = false;

                }
            }
            notifyDataSetChanged();
        });
    }
}
