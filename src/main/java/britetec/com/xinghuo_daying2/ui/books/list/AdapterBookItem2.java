/*
 * Renders expandable groups, each row holding a header with title, state label and arrow, plus a
 * nested list of its children built with AdapterBookItem21. Tapping a header flips the group's
 * expanded flag and rebinds that row, which shows or hides the nested list. Tapping a child in
 * state "98" marks it done, recomputes the group's completed flag through set_update and posts an
 * event. The remaining public methods expand or collapse groups by inserting or removing children
 * in this adapter's own data list and then refresh everything.
 */
package britetec.com.xinghuo_daying2.ui.books.list;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.libxhnet.EventMsg2;
import com.example.libxhnet.newapi.ibean.ChildItem2;
import com.example.libxhnet.newapi.ibean.GroupItem2;
import com.pelvivel.appcommon.widgets.OnZNGHClickListener;
import com.pelvivel.libutils.app.MyLogUtil;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying2.R;

public class AdapterBookItem2 extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final String TAG_5 = "去看课";
    public static final String TAG_4 = "去背词";
    /**
     * Stays null until set; while it is null, taps on children that would reach it do nothing.
     */
    private OnZNGHClickListener onZNGHClickListener;

    public AdapterBookItem2() {
        super(R.layout.ditem_child1);
    }

    public OnZNGHClickListener getOnZNGHClickListener() {
        return onZNGHClickListener;
    }

    public void setOnZNGHClickListener(OnZNGHClickListener onZNGHClickListener) {
        this.onZNGHClickListener = onZNGHClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

        RelativeLayout rlKy = helper.itemView.findViewById(R.id.rl1974);
        ImageView ivArrow = helper.itemView.findViewById(R.id.iv_arrow);
        TextView tvTitle = helper.itemView.findViewById(R.id.tv_group_title);
        TextView cb_child2 = helper.itemView.findViewById(R.id.cb_child2);
        ImageView iv1971 = helper.itemView.findViewById(R.id.iv1971);
        RecyclerView recyclerViewKy = helper.itemView.findViewById(R.id.recycler_viewky123);
        // Every item in this adapter must be a GroupItem2, otherwise this cast throws
        // ClassCastException.
        GroupItem2 groupItem3 = (GroupItem2) item;

        tvTitle.setText(groupItem3.getGroupTitle());
        set_text(cb_child2, iv1971, groupItem3);


        //控制闭合
        if (!groupItem3.isExpanded()) {
            ivArrow.setImageResource(R.mipmap.icon_kya13);
            rlKy.setBackgroundResource(R.drawable.bg_ky_new19);
        } else {
            ivArrow.setImageResource(R.mipmap.icon_kya12);
            rlKy.setBackgroundResource(R.drawable.bg_ky_new18);
        }


        // The nested adapter and layout manager are rebuilt on every bind, so after
        // notifyItemChanged the nested rows come from the group's current child list.
        set_list2(recyclerViewKy, groupItem3, helper.getLayoutPosition());
        set_list_vis(groupItem3, rlKy, recyclerViewKy);

        //这里设置对应的点击逻辑
        View.OnClickListener v12 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A group with no children cannot expand, so the tap is only recorded by the
                // click-tracking helper; otherwise the flag flips and this row is rebound, so a
                // collapsed group turns expanded and its nested list becomes visible.
                if (groupItem3.getChildList().size() == 0) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                } else {
                    groupItem3.setExpanded(!groupItem3.isExpanded());
                    AdapterBookItem2.this.notifyItemChanged(helper.getLayoutPosition());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            }
        };
        rlKy.setOnClickListener(v12);
    }


    //更新组的状态和颜色
    public void set_update(int position) {
        // A group counts as completed only when every child's state name equals the completed
        // label, so a group with no children also ends up completed; a null state name makes
        // equals throw.
        GroupItem2 groupItem3 = (GroupItem2) getItem(position);
        boolean allChildrenCompleted = true;
        for (int i = 0; i < groupItem3.getChildList().size(); i++) {
            if (!groupItem3.getChildList().get(i).getCompleteStateName().equals("已完成")) {
                allChildrenCompleted = false;
            }
        }
        groupItem3.setCompleted(allChildrenCompleted);

        notifyItemChanged(position);
    }

    //子容器列表
    private void set_list2(RecyclerView recyclerViewKy, GroupItem2 groupItem3, int pos1) {
        recyclerViewKy.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerViewKy.setNestedScrollingEnabled(false);
        AdapterBookItem21 adapterFg3Item1 = new AdapterBookItem21();
        recyclerViewKy.setAdapter(adapterFg3Item1);

        adapterFg3Item1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ChildItem2 childItem = (ChildItem2) adapter.getItem(position);
                // Maps the state code to an action: "0" gives 0, "98" gives 1, "99" gives 2, and
                // any other code leaves -1, which falls to the default branch.
                int action = -1;
                switch (childItem.getCompleteState()) {
                    case "0":  //学习
                        action = 0;
                        break;
                    case "98":  //点击完成
                        action = 1;
                        break;
                    case "99":  //已完成
                        action = 2;
                        break;
                }
                switch (action) {
                    case 0:  //学习
                        break;
                    case 1:  //点击完成
                    {
                        //1.修改子项的code名称
                        childItem.setAction("已完成");
                        childItem.setCompleteState("99");
                        childItem.setCompleteStateName("已完成");
                        // Only this child row is rebound here; set_update then rebinds the whole
                        // group row at pos1, the group's layout position captured when it was
                        // bound.
                        adapterFg3Item1.notifyItemChanged(position);
                        //2.修改组的颜色和状态
                        set_update(pos1);
                        // Posted on the default EventBus with the child's catalog key, after the
                        // local child and group state already show it as completed.
                        EventBus.getDefault().post(new EventMsg2("ZNGHCommonUtils_确认完成",childItem.getUserCatalogKey()));
                        break;
                    }
                    case 2:   //已完成
                        break;
                    default:  //跳转
                        // Children in other states reach the listener only when they have a
                        // resource and a listener is set; any other tap is ignored.
                        if (childItem.isHaveResource()) {
                            new Gson().toJson(childItem);
                            if (onZNGHClickListener!=null){
                                onZNGHClickListener.onClick(childItem);
                            }
                        }
                        break;
                }
            }
        });

        adapterFg3Item1.setNewData(groupItem3.getChildList());


    }


    //设置展开和闭合的控件
    public void set_list_vis(GroupItem2 item1, RelativeLayout rlKy, RecyclerView recyclerViewKy) {
        // Expanded shows the nested list with the open background; collapsed uses GONE so the row
        // shrinks to just the header.
        if (item1.isExpanded()) {
            rlKy.setBackgroundResource(R.drawable.bg_ky_new18);
            recyclerViewKy.setVisibility(View.VISIBLE);
        } else {
            rlKy.setBackgroundResource(R.drawable.bg_ky_new19);
            recyclerViewKy.setVisibility(View.GONE);
        }
    }


    //设置文字和状态
    public void set_text(TextView cb_child2, ImageView iv1971, GroupItem2 childItem1) {
        cb_child2.setBackgroundResource(R.drawable.bg_ky_new17);
        cb_child2.setText(childItem1.getCompleteStateName());
        // Group rows only tell apart states "99" and "0", giving each its own text colour and
        // hiding the marker icon in both cases.
        if (childItem1.getCompleteState().equals("99")) {
            cb_child2.setTextColor(Color.parseColor("#FF00C34E"));
            iv1971.setVisibility(View.INVISIBLE);
        } else if (childItem1.getCompleteState().equals("0")) {
            cb_child2.setTextColor(Color.parseColor("#FFFC7100"));
            iv1971.setVisibility(View.INVISIBLE);
        }
    }


    //默认展开第一个未完成
    public void processFirstIncompleteGroup(List<MultiItemEntity> viewDataList) {
        // Only the expanded flag of the first group not marked completed is set: for groups [done,
        // open, open] only index 1 expands. Null entries are skipped, and a non-GroupItem2 entry
        // makes the cast throw.
        for (int i = 0; i < viewDataList.size(); i++) {
            GroupItem2 groupInfo = (GroupItem2) viewDataList.get(i);
            if (groupInfo != null && !groupInfo.isCompleted()) {
                groupInfo.setExpanded(true);
                MyLogUtil.e("Expanded group at index " + i);
                break;
            }
        }
    }

    /**
     * 展开所有分组
     */
    public void expandAllGroups() {
        // 先收集所有GroupItem（避免循环中修改数据）
        List<GroupItem2> groups = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            MultiItemEntity item = getData().get(i);
            if (item instanceof GroupItem2) {
                groups.add((GroupItem2) item);
            }
        }
        for (GroupItem2 group : groups) {
            group.setExpanded(true);
            // The index is looked up again for each group because every insertion shifts later
            // groups down: groups at 0 and 1 with 2 children each end up at 0 and 3.
            int groupIndex = getData().indexOf(group);
            if (groupIndex != -1) {
                getData().addAll(groupIndex + 1, group.getChildList());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 收起所有分组
     */
    public void collapseAllGroups() {
        // 1. 收集所有GroupItem
        List<GroupItem2> groups = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            MultiItemEntity item = getData().get(i);
            if (item instanceof GroupItem2) {
                groups.add((GroupItem2) item);
            }
        }
        // 2. 删除每个分组后面的子项
        for (GroupItem2 group : groups) {
            group.setExpanded(false);
            int groupIndex = getData().indexOf(group);
            if (groupIndex != -1) {
                List<MultiItemEntity> data = getData();
                // Assumes each group's children sit directly after it in the data list: a group at
                // 2 with 3 children clears indices 3 to 5, and a range past the end of the list
                // makes subList throw IndexOutOfBoundsException.
                data.subList(groupIndex + 1, groupIndex + 1 + group.getChildList().size()).clear();
            }
        }
        notifyDataSetChanged();
    }


    /**
     * 展开第一个未完成的分组，其他分组收起
     */
    public void expandFirstIncompleteGroup() {

        // 先收起所有分组并移除其子项
        collapseAllGroups();

        // 查找第一个未完成的分组并展开
        for (int i = 0; i < getData().size(); i++) {
            // Completion here is judged by child state codes through isGroupCompleted, not by the
            // group's completed flag; only one insertion happens before the break, so it does not
            // disturb the scan.
            MultiItemEntity item = getData().get(i);
            if (item instanceof GroupItem2) {
                GroupItem2 group = (GroupItem2) item;
                if (!isGroupCompleted(group)) {
                    group.setExpanded(true);
                    int groupIndex = getData().indexOf(group);
                    if (groupIndex != -1) {
                        getData().addAll(groupIndex + 1, group.getChildList());
                    }
                    break; // 只展开第一个未完成的分组
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 判断分组是否完成（所有子项都完成）
     */
    private boolean isGroupCompleted(GroupItem2 group) {
        // A group with no children counts as completed, so it is never the one expanded; a null
        // child state counts as incomplete because the literal is the receiver of equals.
        for (ChildItem2 child : group.getChildList()) {
            if (!"99".equals(child.getCompleteState())) {
                return false;
            }
        }
        return true;
    }
}
