/*
 * Binds each ProfessionEntity group as a row showing its name and child count, with a nested list
 * of its sub-entities underneath. A second adapter for that nested list is built on every bind. A
 * header click flips that group's show flag, clears the flag on every other group and redraws, so
 * after any header click at most one group is expanded. Taps on nested rows are passed to the
 * OnProfessionClick listener, which must be set before any nested row is tapped.
 */
package britetec.com.xinghuo_daying.ui.pm_message.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.support.BaseQuickAdapter;
import com.chad.library.adapter.base.support.BaseViewHolder;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.model.ProfessionEntity;

public class PmProfessionAdapter extends BaseQuickAdapter<ProfessionEntity, BaseViewHolder>{
    /**
     * Receives the nested entity that was tapped; the nested click handler calls it without
     * checking, so it must be set through the setter first.
     */
    private OnProfessionClick onProfessionClick;

    public void setOnProfessionClick(OnProfessionClick onProfessionClick) {
        this.onProfessionClick = onProfessionClick;
    }

    public PmProfessionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfessionEntity item) {
        helper.setText(R.id.tv_province, item.getName());
        helper.setText(R.id.tv_province_colleges_num, item.getChildNum());

        RecyclerView rvColleges = helper.getView(R.id.rlv_item_colleges);
        // A fresh layout manager and nested adapter are created on each bind, so a recycled row
        // never keeps the previous group's nested data.
        rvColleges.setLayoutManager(new LinearLayoutManager(mContext));
        BaseQuickAdapter<ProfessionEntity,BaseViewHolder>adapter=
                new BaseQuickAdapter<ProfessionEntity, BaseViewHolder>(R.layout.item_layout_major) {
                    @Override
                    protected void convert(BaseViewHolder helper, ProfessionEntity item) {
                        helper.setText(R.id.tv_title,item.getName());
                    }
                };
        rvColleges.setAdapter(adapter);
        adapter.setNewData(item.getProfessionEntities());
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Reads from the adapter handed to the callback, which is the nested one, so position
            // indexes this group's children rather than the outer list.
            ProfessionEntity  data=((BaseQuickAdapter<ProfessionEntity, ?>) adapter1).getData().get(position);
            onProfessionClick.OnProfessionClick(data);
        });
        // Only the show flag decides visibility; GONE takes the collapsed list out of layout so it
        // uses no space.
        if (item.isShow()){
            rvColleges.setVisibility(View.VISIBLE);
        }else {
            rvColleges.setVisibility(View.GONE);
        }

        // Toggle the clicked group and collapse all others
        helper.getView(R.id.rl_pm_province).setOnClickListener(v -> {
            for (int i=0;i<getItemCount();i++){
                // The position is read when the click happens rather than at bind time, so the
                // right group toggles even if rows shifted. Example: three groups with index 1
                // shown; tapping index 1 sets it false and forces 0 and 2 false, so all collapse.
                if (i==helper.getAdapterPosition()){
                    getData().get(i).setShow(!getData().get(i).isShow());
                }else {
                    getData().get(i).setShow(false);
                }
            }
            // A full refresh is needed because any row's flag may have changed.
            notifyDataSetChanged();

        });
    }

    public interface OnProfessionClick{
         void OnProfessionClick(ProfessionEntity entitie);
    }
}
