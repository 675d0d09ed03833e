/*
 * Binds a three-level check tree (parent, child, grandchild) to a multi-type RecyclerView, where
 * each parent row hosts a nested list of children and each child row hosts a nested list of
 * grandchildren. The nested adapters call back into this adapter, so every level shares one set of
 * binding code and one data list. Tapping a checkbox cycles its state, pushes the result down to
 * the descendants, recomputes the ancestors through StatusUtils, and then calls the optional
 * parent-update listener. Check and expand state live only in the model objects, and every rebind
 * reads them back from there.
 */
package britetec.com.xinghuo_daying2.ui.kaoyannew2.a.news1;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.libxhutils.utils.DeviceUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.common.LinearSpacingItemDecorationA;

public class MultiLevelAdapter11 extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View-type keys that convert() and addItemType() share; each one must match the item's
     * getItemType().
     */
    public static final int TYPE_PARENT = 0;
    public static final int TYPE_CHILD = 1;
    public static final int TYPE_GRANDCHILD = 2;

    public MultiLevelAdapter11(List<MultiItemEntity> data) {
        super(data);
        // 注册多布局项类型
        addItemType(TYPE_PARENT, R.layout.ditem_parent3);
        addItemType(TYPE_CHILD, R.layout.ditem_child3);
        addItemType(TYPE_GRANDCHILD, R.layout.ditem_grandchild1);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The cast follows the type key, so an item that reports TYPE_CHILD must be a ChildItem11,
        // and so on; other type values bind nothing.
        switch (item.getItemType()) {
            case TYPE_PARENT:
                handleParentItem(helper, (ParentItem11) item);
                break;
            case TYPE_CHILD:
                handleChildItem(helper, (ChildItem11) item);
                break;
            case TYPE_GRANDCHILD:
                handleGrandChildItem(helper, (GrandChildItem11) item);
                break;
        }
    }

    // 处理父级项
    private void handleParentItem(BaseViewHolder helper, ParentItem11 parent) {
        ImageView cbParent = helper.getView(R.id.cb_parent11);
        ImageView iv1 = helper.getView(R.id.iv1);
        TextView tvParent = helper.getView(R.id.tv_parent11);
        RecyclerView childRecyclerView = helper.getView(R.id.rv_child11);
        View viewBg = helper.getView(R.id.view_bg);

        tvParent.setText(parent.getTitle());
        Glide.with(mContext).load(parent.getImg()).into(iv1);
        setCheckIcon(cbParent, parent.getIsModuleChecked_1_2_3());

        // The nested list and its background follow the parent's own expanded flag, which both the
        // checkbox and the row click below can change.
        childRecyclerView.setVisibility(parent.isExpanded() ? View.VISIBLE : View.GONE);
        viewBg.setVisibility(parent.isExpanded() ? View.VISIBLE : View.GONE);

        Log.d("MultiLevelAdapter", "parent.isExpanded====" + parent.isExpanded());

        // 为子级列表添加间距（仅添加一次）
        if (childRecyclerView.getItemDecorationCount() == 0) {
            // View holders are recycled, so this check keeps the spacing decoration from stacking
            // up a new copy on every bind.
            childRecyclerView.addItemDecoration(new LinearSpacingItemDecorationA(
                    (int) DeviceUtil.dp2px(mContext, 14f),
                    (int) DeviceUtil.dp2px(mContext, 8f),
                    (int) DeviceUtil.dp2px(mContext, 14f)));
        }

        // Cycles the parent, then forces the same state onto every child and grandchild. Example:
        // from state 2, nextCheckState gives 1, so the parent collapses and every grandchild is
        // unchecked. Nothing here calls notify; any redraw is left to the listener.
        cbParent.setOnClickListener(v -> {
            int currentState = parent.getIsModuleChecked_1_2_3();
            int nextState = nextCheckState(currentState);

            parent.setIsModuleChecked_1_2_3(nextState);
            // Checking the parent (state 3) also expands it and all of its children, so the newly
            // selected items come into view.
            parent.setExpanded(nextState != 1);

            // 更新子集及其孙子集的状态
            for (ChildItem11 child : parent.getChildList()) {
                child.setIsModuleChecked_1_2_3(nextState);
                // 子级展开状态应与父级保持一致
                child.setExpanded(nextState != 1);

                for (GrandChildItem11 grandChild : child.getGrandChildList()) {
                    // nextCheckState only ever returns 1 or 3, so one of these two branches always
                    // applies.
                    if (nextState == 3) {
                        grandChild.setChecked(true);
                    } else if (nextState == 1) {
                        grandChild.setChecked(false);
                    }
                }
            }
            // 提醒父容器更新
            if (parentUpdateListener != null) {
                parentUpdateListener.onParentNeedsUpdate();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The row click toggles only expansion and leaves the check state alone. The full refresh
        // rebinds this row, which rebuilds the child list below.
        helper.itemView.setOnClickListener(v -> {
            parent.setExpanded(!parent.isExpanded());
            for (ChildItem11 child : parent.getChildList()) {
                child.setExpanded(parent.isExpanded());
            }
            notifyDataSetChanged();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // A new ChildAdapter is built on each bind of an expanded parent. A collapsed parent keeps
        // whatever adapter it had before, behind a GONE view.
        if (parent.isExpanded()) {
            ChildAdapter childAdapter = new ChildAdapter(parent.getChildList(), this);
            childRecyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext()));
            childRecyclerView.setAdapter(childAdapter);
        }
    }

    // 处理子级项
    private void handleChildItem(BaseViewHolder helper, ChildItem11 child) {
        ImageView cbChild = helper.getView(R.id.cb_child11);
        TextView cbChild1 = helper.getView(R.id.tv_child111);
        ImageView ivToggle = helper.getView(R.id.ivToggle);
        RecyclerView grandChildRecyclerView = helper.getView(R.id.rv_grandchild11);

        cbChild1.setText(child.getModuleName());
        setCheckIcon(cbChild, child.getIsModuleChecked_1_2_3());
        grandChildRecyclerView.setVisibility(child.isExpanded() ? View.VISIBLE : View.GONE);
        // The expand arrow appears only when there are grandchildren to show; this assumes
        // getGrandChildList() is never null.
        ivToggle.setVisibility(child.getGrandChildList().isEmpty() ? View.GONE : View.VISIBLE);
        ivToggle.setSelected(child.isExpanded());

        ivToggle.setOnClickListener(v -> {
            // 切换子级展开状态
            child.setExpanded(!child.isExpanded());
            ivToggle.setSelected(child.isExpanded());
            // This method belongs to the outer adapter even when ChildAdapter calls it, so the
            // refresh rebinds the parent rows, and those rebuild the child and grandchild lists
            // with the new expanded flag.
            notifyDataSetChanged();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // 如果子级展开，设置孙子级的RecyclerView
        if (child.isExpanded() && !child.getGrandChildList().isEmpty()) {
            // The grandchild list is built only when the child is both expanded and non-empty.
            GrandChildAdapter adapter = new GrandChildAdapter(child.getGrandChildList(), this);
            grandChildRecyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext()));
            grandChildRecyclerView.setAdapter(adapter);
        }

        // Cycles the child's state, copies it onto its grandchildren, and then finds the owning
        // parent so the parent's tri-state can be recomputed from its children.
        cbChild.setOnClickListener(v -> {
            int currentState = child.getIsModuleChecked_1_2_3();
            int nextState = nextCheckState(currentState);

            child.setIsModuleChecked_1_2_3(nextState);

            // 根据子级的新状态来更新它所有孙子级的复选框状态
            for (GrandChildItem11 grandChild : child.getGrandChildList()) {
                if (nextState == 3) {
                    grandChild.setChecked(true);
                } else if (nextState == 1) {
                    grandChild.setChecked(false);
                }
            }
            // 状态更改后更新父级状态
            for (MultiItemEntity parentItem : getData()) {
                // The owner is found by scanning the outer data with contains(), which uses
                // equals(); the scan stops at the first parent that matches.
                if (parentItem instanceof ParentItem11) {
                    ParentItem11 parent = (ParentItem11) parentItem;
                    if (parent.getChildList().contains(child)) {
                        updateParentState(parent);
                        break;
                    }
                }
            }
            // 提醒父容器更新
            if (parentUpdateListener != null) {
                parentUpdateListener.onParentNeedsUpdate();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // A tap on the row acts exactly like a tap on the checkbox.
        helper.itemView.setOnClickListener(v -> {
            cbChild.performClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    // 处理孙子级项
    private void handleGrandChildItem(BaseViewHolder holder, GrandChildItem11 grandChild) {
        ImageView cbGrandchild = holder.getView(R.id.iv_grandchild11);
        TextView cbGrandchild1 = holder.getView(R.id.tv_grandchild11);

        cbGrandchild1.setText(grandChild.getName());

        if (grandChild.isChecked()) {
            cbGrandchild.setImageResource(R.mipmap.icon_xuan3);
        } else {
            cbGrandchild.setImageResource(R.mipmap.icon_xuan1);
        }

        cbGrandchild.setOnClickListener(v -> {
            Log.d("MultiLevelAdapter", "cbGrandchild====");

            // Flips one leaf, then recomputes its child and that child's parent from the bottom
            // up. The child must be updated first, because the parent's state is derived from the
            // children.
            grandChild.setChecked(!grandChild.isChecked());

            for (MultiItemEntity parentEntity : getData()) {
                if (parentEntity instanceof ParentItem11) {
                    ParentItem11 parent = (ParentItem11) parentEntity;
                    for (ChildItem11 childItem : parent.getChildList()) {
                        if (childItem.getGrandChildList().contains(grandChild)) {
                            updateChildState(childItem);
                            updateParentState(parent);
                            // This break leaves only the inner child loop, so the scan goes on
                            // through the remaining parents.
                            break;
                        }
                    }
                }
            }
            // 提醒父容器更新
            if (parentUpdateListener != null) {
                parentUpdateListener.onParentNeedsUpdate();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        holder.itemView.setOnClickListener(v -> {
            cbGrandchild.performClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    // 设置复选框图标
    private void setCheckIcon(ImageView imageView, int checkState) {
        // State 1, 2 and 3 each pick one icon; any other value leaves the image unchanged.
        if (checkState == 1) {
            imageView.setImageResource(R.mipmap.icon_xuan1);
        }

        if (checkState == 2) {
            imageView.setImageResource(R.mipmap.icon_xuan2);
        }

        if (checkState == 3) {
            imageView.setImageResource(R.mipmap.icon_xuan3);
        }
    }

    // 更新父级项的状态
    private void updateParentState(ParentItem11 parent) {
        List<ChildItem11> childList = parent.getChildList();
        if (childList == null || childList.isEmpty()) {
            // A parent with no children keeps its current state rather than being recomputed.
            return;
        }

        int newState = StatusUtils.INSTANCE.getParentCheckStatus(childList);
        parent.setIsModuleChecked_1_2_3(newState);
    }

    private void updateChildState(ChildItem11 child) {
        List<GrandChildItem11> grandChildList = child.getGrandChildList();
        if (grandChildList == null || grandChildList.isEmpty()) {
            // A child with no grandchildren keeps the state set on it directly, so only a checkbox
            // tap can change it.
            return;
        }
        int newState = StatusUtils.INSTANCE.getChildCheckStatus(grandChildList);
        child.setIsModuleChecked_1_2_3(newState);
    }

    // 用于通知父容器的接口
    public interface OnParentUpdateListener {
        void onParentNeedsUpdate();
    }

    /**
     * One listener is shared by all three levels. The nested adapters reach it through their
     * outer-adapter reference, and it may be null.
     */
    private OnParentUpdateListener parentUpdateListener;

    public void setOnParentUpdateListener(OnParentUpdateListener listener) {
        this.parentUpdateListener = listener;
    }

    // 计算下一个复选框状态
    private int nextCheckState(int currentState) {
        // Three-way cycle: 1 becomes 3, while 2, 3 and any unknown value become 1. A partly
        // checked item therefore clears on its next tap instead of filling.
        int result;

        switch (currentState) {

            case 2:
                result = 1;
                break;

            case 3:
                result = 1;
                break;

            case 1:
                result = 3;
                break;

            default:
                result = 1;
        }
        return result;
    }

    // 子级适配器
    private static class ChildAdapter extends BaseQuickAdapter<ChildItem11, BaseViewHolder> {
        /**
         * Holds the outer adapter so child rows reuse its binding code and its data list for the
         * ancestor lookups.
         */
        private final MultiLevelAdapter11 parentAdapter;

        public ChildAdapter(List<ChildItem11> data, MultiLevelAdapter11 parentAdapter) {
            super(R.layout.ditem_child3, data);
            this.parentAdapter = parentAdapter;
        }

        @Override
        protected void convert(BaseViewHolder helper, ChildItem11 child) {
            parentAdapter.handleChildItem(helper, child);
        }
    }

    // 孙子级适配器
    private static class GrandChildAdapter extends BaseQuickAdapter<GrandChildItem11, BaseViewHolder> {
        /**
         * Gives access to the outer adapter's data, state updaters and listener from within
         * grandchild rows.
         */
        private final MultiLevelAdapter11 parentAdapter;

        public GrandChildAdapter(List<GrandChildItem11> data, MultiLevelAdapter11 parentAdapter) {
            super(R.layout.ditem_grandchild1, data);
            this.parentAdapter = parentAdapter;
        }

        /**
         * Same binding and click logic as handleGrandChildItem, plus a background that depends on
         * the row's position.
         */
        @Override
        protected void convert(BaseViewHolder holder, GrandChildItem11 grandChild) {
            ImageView cbGrandchild = holder.getView(R.id.iv_grandchild11);
            TextView cbGrandchild1 = holder.getView(R.id.tv_grandchild11);
            LinearLayout gradeItem = holder.getView(R.id.gradeItem);

            cbGrandchild1.setText(grandChild.getName());

            if (grandChild.isChecked()) {
                cbGrandchild.setImageResource(R.mipmap.icon_xuan3);
            } else {
                cbGrandchild.setImageResource(R.mipmap.icon_xuan1);
            }

            cbGrandchild.setOnClickListener(v -> {
                grandChild.setChecked(!grandChild.isChecked());
                for (MultiItemEntity parentEntity : parentAdapter.getData()) {
                    if (parentEntity instanceof ParentItem11) {
                        ParentItem11 parent = (ParentItem11) parentEntity;
                        for (ChildItem11 childItem : parent.getChildList()) {
                            if (childItem.getGrandChildList().contains(grandChild)) {
                                parentAdapter.updateChildState(childItem);
                                parentAdapter.updateParentState(parent);
                                break;
                            }
                        }
                    }
                }
                // 提醒父容器更新
                if (parentAdapter.parentUpdateListener != null) {
                    parentAdapter.parentUpdateListener.onParentNeedsUpdate();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            holder.itemView.setOnClickListener(v -> {
                cbGrandchild.performClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            // The last row gets its own background shape. Both branches must set a background,
            // because a recycled holder would otherwise keep the shape from an earlier position.
            if (holder.getLayoutPosition() == getItemCount() - 1) {
                gradeItem.setBackgroundResource(R.drawable.shape_ky_line11);
            } else {
                gradeItem.setBackgroundResource(R.drawable.shape_ky_line1);
            }

        }
    }
}
