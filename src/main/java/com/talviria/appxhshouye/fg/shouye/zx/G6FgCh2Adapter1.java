/*
 * Renders a vertical list of sections, choosing one of two modes per section by whether it has a
 * name. A named section becomes a titled list backed by a nested G6FgCh2Adapter2, and an unnamed
 * one becomes a two-column icon grid backed by a nested G6FgCh2Adapter3. Each row view creates its
 * nested list adapter once and caches it in the RecyclerView tag, while grid adapters are rebuilt
 * on every bind. Clicks in a nested list are forwarded with the clicked inner item to the
 * OnChildClick given to setOnChildClick.
 */
package com.talviria.appxhshouye.fg.shouye.zx;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.appxhindex1.R;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11;
import com.example.libxhutils.utils.DeviceUtil;
import com.pelvivel.appcommon.widgets.GridSpaceItemDecoration;

public class G6FgCh2Adapter1 extends BaseQuickAdapter<BjyyBeanYewu11, BaseViewHolder> {

    private G6FgCh2Adapter1.OnChildClick onClick;
    /**
     * One pool is shared by every nested list RecyclerView, so inner row views can be reused
     * across sections instead of each inner list keeping its own pool.
     */
    private final RecyclerView.RecycledViewPool mSharedPool = new RecyclerView.RecycledViewPool();


    public G6FgCh2Adapter1() {
        super(R.layout.tab_itemn8);
    }

    @Override
    protected void convert(BaseViewHolder helper, BjyyBeanYewu11 item) {

        View view = helper.itemView;

        LinearLayout llcv122 = view.findViewById(R.id.llcv122);
        LinearLayout llcb23 = view.findViewById(R.id.llcb23);

        // Named items show the list section, unnamed ones the icon grid
        if (!TextUtils.isEmpty(item.getName())) {
            llcv122.setVisibility(View.VISIBLE);
            llcb23.setVisibility(View.GONE);
            set_vis_1(helper, item);
        } else {
            llcv122.setVisibility(View.GONE);
            llcb23.setVisibility(View.VISIBLE);
            set_vis_2(helper, item);
        }


    }

    public void set_vis_1(BaseViewHolder helper, BjyyBeanYewu11 yewu) {
        View view = helper.itemView;

        TextView tv4321 = view.findViewById(R.id.tv4321);
        tv4321.setText(yewu.getName());


        LinearLayout llva14 = view.findViewById(R.id.llva14);
        // llva14 shows only when the section's inner list is empty. getMlist must not return null
        // here, or isEmpty throws.
        if (yewu.getMlist().isEmpty()) {
            llva14.setVisibility(View.VISIBLE);
        } else {
            llva14.setVisibility(View.GONE);
        }

        RecyclerView rvb433 = view.findViewById(R.id.rvb433);
        rvb433.setRecycledViewPool(mSharedPool);

        // The inner adapter is cached in the RecyclerView tag under the key rvb433. A recycled row
        // therefore reuses the adapter, layout manager and click listener it received on its first
        // bind.
        G6FgCh2Adapter2 adapter = (G6FgCh2Adapter2) rvb433.getTag(R.id.rvb433);

        if (adapter == null) {

            GridLayoutManager manager = new GridLayoutManager(mContext, 1, GridLayoutManager.VERTICAL, false);
            rvb433.setLayoutManager(manager);


            rvb433.setNestedScrollingEnabled(false);
            adapter = new G6FgCh2Adapter2();
            rvb433.setAdapter(adapter);


            // The lambda reads onClick at click time, so a listener set after binding still
            // receives clicks; with no listener set, the click is dropped.
            adapter.setOnItemChildClickListener((adapter1, view1, position) -> {
                BjyyBeanYewu11 bean = (BjyyBeanYewu11) adapter1.getItem(position);
                OnChildClick on = this.onClick;
                if (on != null) {
                    on.onChildClick(bean);
                }
            });
        }

        // On a rebind only the data is swapped, replacing the previous section's items in the
        // cached adapter.
        adapter.setNewData(yewu.getMlist());


        // Clicks on llva14 arrive through this outer adapter's item-child listener, along with the
        // section position.
        helper.addOnClickListener(R.id.llva14);
    }

    /**
     * Unlike set_vis_1, this builds a fresh two-column GridLayoutManager and a fresh adapter on
     * every bind, so no adapter state carries over between sections. Inner clicks only show a
     * fixed long toast and never reach onClick.
     */
    public void set_vis_2(BaseViewHolder helper, BjyyBeanYewu11 bean) {
        View view = helper.itemView;
        RecyclerView rvb4331 = view.findViewById(R.id.rvb4331);

        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        rvb4331.setLayoutManager(manager);

        // The count check stops a recycled view from gaining another spacing decoration (6dp) each
        // time it is rebound.
        if (rvb4331.getItemDecorationCount() == 0) {
            rvb4331.addItemDecoration(new GridSpaceItemDecoration((int) DeviceUtil.dp2px(mContext, 6f), (int) DeviceUtil.dp2px(mContext, 0f), false));
        }


        rvb4331.setNestedScrollingEnabled(false);
        G6FgCh2Adapter3 adapter = new G6FgCh2Adapter3();
        adapter.setNewData(null);
        rvb4331.setAdapter(adapter);
        adapter.setNewData(bean.getMlist());


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                BjyyBeanYewu11 bean = (BjyyBeanYewu11) adapter1.getItem(position);
                ToastUtils.showLong("AI-图标");
            }
        });


    }


    /**
     * Replaces any previous listener; passing null silences clicks in nested lists.
     */
    public void setOnChildClick(G6FgCh2Adapter1.OnChildClick onClick) {
        this.onClick = onClick;
    }

    /**
     * Package-private, so only code in this package can implement it.
     */
    interface OnChildClick {
        void onChildClick(BjyyBeanYewu11 bean);
    }
}
