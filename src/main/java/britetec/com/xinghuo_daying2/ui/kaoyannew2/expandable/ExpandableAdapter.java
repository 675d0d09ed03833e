/*
 * Drives a RecyclerView that shows a two-level list of groups and their children, both held flat
 * in getData(): a group's children sit directly after it only while it is expanded. Expanding
 * inserts the group's whole child list at group position + 1, and collapsing clears that many
 * items from the same spot. Each group's expanded and completed flags, and each child's action
 * string, are shared state that convert reads when binding. A child's action picks its button
 * style and click behaviour, and a group counts as completed once every child's action equals
 * TAG_1. Positions are looked up again with indexOf or a reference scan before each change,
 * because earlier insertions and removals shift them.
 */
package britetec.com.xinghuo_daying2.ui.kaoyannew2.expandable;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.libxhnet.newapi.ibean.ChildItem2;
import com.example.libxhnet.newapi.ibean.GroupItem2;
import com.just.agentweb.geek.hois3.HiosHelperNew;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying2.R;

public class ExpandableAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View type ids: each item's getItemType() must return one of these values for convert's
     * switch to choose the group or child branch.
     */
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_CHILD = 1;

    /**
     * Action labels compared with equals against ChildItem2.getAction(); TAG_1 and TAG_2 also
     * serve as the group status text, and TAG_1 is the value the completion check looks for.
     */
    private static final String TAG_1 = "已完成";
    private static final String TAG_2 = "未完成";
    private static final String TAG_3 = "确认完成";
    private static final String TAG_4 = "去背词";
    private static final String TAG_5 = "去看课";

    /**
     * Each view type is registered with its own row layout; the list passed in becomes the flat
     * data list that every method here edits in place.
     */
    public ExpandableAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_GROUP, R.layout.ditem_child2);
        addItemType(TYPE_CHILD, R.layout.ditem_grandchild2);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The view type comes from the item's getItemType(), so the casts below hold only while
        // groups report TYPE_GROUP and children report TYPE_CHILD.
        switch (helper.getItemViewType()) {
            case TYPE_GROUP:
                final GroupItem2 groupItem = (GroupItem2) item;
                View view = helper.getView(R.id.view213);
                RelativeLayout relativeLayout = helper.getView(R.id.rl1974);
                TextView tv_group_title = helper.getView(R.id.tv_group_title);
                TextView btn_action = helper.getView(R.id.cb_child2);
                ImageView image = helper.getView(R.id.iv1971);
                final ImageView iv_arrow = helper.getView(R.id.iv_arrow);
                tv_group_title.setText(groupItem.getGroupTitle());
                // The arrow follows the expanded flag, so a rebind after notifyItemChanged keeps
                // it in step with the flag.
                iv_arrow.setImageResource(groupItem.isExpanded() ? R.mipmap.icon_kya12 : R.mipmap.icon_kya13);
                // The group's status label comes only from its completed flag, which
                // checkAndUpdateGroupCompletion keeps up to date.
                if (groupItem.isCompleted()) {
                    set_text(btn_action,image,TAG_1);
                } else {
                    set_text(btn_action,image,TAG_2);
                }

                // indexOf finds the first equal item; the group at index 0 hides its top divider,
                // and every later group shows it.
                int pxositon = getData().indexOf(groupItem);
                List<ChildItem2> childItemList = groupItem.getChildList();
                if (pxositon==0){
                    view.setVisibility(View.GONE);
                }else {
                    view.setVisibility(View.VISIBLE);
                }

                // This must come after set_text, which has already reset the background; a group
                // with no children gets a different background than one with children.
                if (childItemList.isEmpty()){
                    btn_action.setBackgroundResource(R.drawable.bg_ky_new19);
                }else {
                    btn_action.setBackgroundResource(R.drawable.bg_ky_new18);
                }


                // 组项点击事件
                helper.itemView.setOnClickListener(v -> {
                    // 切换展开状态
                    groupItem.setExpanded(!groupItem.isExpanded());
                    // The arrow is updated directly here because the click handler does not rebind
                    // the row.
                    iv_arrow.setImageResource(groupItem.isExpanded() ? R.mipmap.icon_kya12 : R.mipmap.icon_kya13);
                    // 添加/移除子项
                    int groupPos = getData().indexOf(groupItem);
                    // The position is looked up again at click time, since expanding or collapsing
                    // earlier groups has shifted it since binding. Example: a group at index 3
                    // with 4 children inserts them at indexes 4 to 7.
                    List<ChildItem2> childList = groupItem.getChildList();

                    if (groupItem.isExpanded()) {
                        // 展开操作：添加子项
                        getData().addAll(groupPos + 1, childList);
                        notifyItemRangeInserted(groupPos + 1, childList.size());
                    } else {
                        // 闭合时：移除子项
                        getData().subList(groupPos + 1, groupPos + 1 + childList.size()).clear();
                        // Removal assumes the children sit together right after the group, which
                        // holds because expansion is the only path that inserts them there; the
                        // count given to the notification must match the number cleared.
                        notifyItemRangeRemoved(groupPos + 1, childList.size());
                    }
                    // Reports the click to the analytics library after the list change.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });

                break;





            case TYPE_CHILD:
                final ChildItem2 childItem = (ChildItem2) item;
                // 找到所属父组
                GroupItem2 parentGroup = findGroupItem2ByChild(childItem);
                // parentGroup is the first group in data order whose child list contains this
                // child by equals, or null when no group holds it.
                TextView tvTitle = helper.getView(R.id.tv_child_title);
                TextView btnAction = helper.getView(R.id.btn_action);
                ImageView iv197 = helper.getView(R.id.iv197);
                View view1 = helper.getView(R.id.view98);
                // 设置标题文字
                tvTitle.setText(childItem.getTitle());

                // 设置按钮文本
                btnAction.setText(childItem.getAction());

                // 调用更新方法
                updateChildPosition(parentGroup, childItem);

                // 判断是否为第一个子项
                boolean isFirst = childItem.getPositionInGroup() == 0;
                // The first child of a group hides its divider (view98, the same view as view1);
                // the index comes from updateChildPosition just above.
                helper.getView(R.id.view98).setVisibility(isFirst ? View.GONE : View.VISIBLE);

                // Styles the button and its icon from the child's current action, so the style
                // always matches the action text set just above.
                set_text(btnAction,iv197,childItem.getAction());


                // Rows are recycled, so any earlier listener is cleared first; only the TAG_3,
                // TAG_4 and TAG_5 cases attach a new one, and other actions leave the button
                // without a click handler.
                btnAction.setOnClickListener(null);
                switch (childItem.getAction()) {

                    case TAG_3:
                        // Confirming sets the action to the TAG_1 text, rebinds this row so
                        // set_text restyles it, then rechecks whether the whole group is now
                        // completed.
                        btnAction.setOnClickListener(view2 -> {
                            childItem.setAction("已完成");
                            notifyItemChanged(helper.getAdapterPosition());
                            // 检查并更新父组状态
                            checkAndUpdateGroupCompletion(getData().indexOf(parentGroup));
                            SensorsDataAutoTrackHelper.trackViewOnClick(view2);
                        });
                        break;
                    case TAG_4:
                        btnAction.setOnClickListener(view2 -> {
                            // The action stays as TAG_4, so the group's completion does not change
                            // here; the click then opens the route built below.
                            childItem.setAction("去背词");
                            notifyItemChanged(helper.getAdapterPosition());
                            // 检查并更新父组状态
                            checkAndUpdateGroupCompletion(getData().indexOf(parentGroup));
                            // The route string embeds the child's action text as the query2 value;
                            // mContext is cast to Activity, so the adapter needs an Activity
                            // context or the cast throws ClassCastException.
                            String temrs = "app://britetec.com.xinghuo_daying.hs.act.KyActDemo1" +
                                    "{act}?query1={s}1&query2={s}"+childItem.getAction()+"&query3={s}3a";
                            HiosHelperNew.resolveAd((Activity) mContext, mContext, temrs);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view2);
                        });
                        break;
                    case TAG_5:
                        btnAction.setOnClickListener(view2 -> {
                            // The child is marked completed before navigating, so the group may
                            // switch to completed by the time the user returns.
                            childItem.setAction("已完成");
                            notifyItemChanged(helper.getAdapterPosition());
                            // 检查并更新父组状态
                            checkAndUpdateGroupCompletion(getData().indexOf(parentGroup));
                            // Same route as the TAG_4 case, but query2 carries the TAG_5 constant
                            // rather than the child's current action.
                            String temrs = "app://britetec.com.xinghuo_daying.hs.act.KyActDemo1" +
                                    "{act}?query1={s}1&query2={s}"+TAG_5+"&query3={s}3a";
                            HiosHelperNew.resolveAd((Activity) mContext, mContext, temrs);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view2);
                        });
                        break;
                }
                break;

        }


    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // The superclass binds first, which calls convert; the index reset below only runs for
        // full binds, not for payload updates.
        super.onBindViewHolder(holder, position, payloads);

        // 初始化时立即更新位置（没有payloads）
        if (payloads.isEmpty()) {
            // On every full bind, each child of every group gets its index in its group's list,
            // whether or not the group is expanded. Example: children A, B, C get 0, 1 and 2.
            for (MultiItemEntity item : getData()) {
                if (item instanceof GroupItem2) {
                    GroupItem2 group = (GroupItem2) item;
                    List<ChildItem2> children = group.getChildList();
                    for (int i = 0; i < children.size(); i++) {
                        ChildItem2 child = children.get(i);
                        child.setPositionInGroup(i);
                    }
                }
            }
        }
    }

    // 更新子项位置的方法
    private void updateChildPosition(GroupItem2 parentGroup, ChildItem2 childItem) {
        // indexOf compares with equals; when the child is not found (index -1) its stored position
        // is left as it was.
        List<ChildItem2> children = parentGroup.getChildList();
        int index = children.indexOf(childItem);
        if (index >= 0 && index < children.size()) {
            childItem.setPositionInGroup(index);
        }
    }

    /**
     * Linear scan of the data list; a child shared by two groups resolves to the first group in
     * data order.
     */
    private GroupItem2 findGroupItem2ByChild(ChildItem2 child) {
        for (int i = 0; i < getData().size(); i++) {
            MultiItemEntity entity = getData().get(i);
            if (entity instanceof GroupItem2) {
                GroupItem2 group = (GroupItem2) entity;
                if (group.getChildList().contains(child)) {
                    return group;
                }
            }
        }
        return null;
    }


    private void checkAndUpdateGroupCompletion(int groupPos) {
        // groupPos must point at a GroupItem2; a position of -1 from indexOf makes get throw
        // IndexOutOfBoundsException.
        GroupItem2 groupItem = (GroupItem2) getData().get(groupPos);
        // Starts as true, so a group with an empty child list counts as completed.
        boolean isAllCompleted = true;

        for (ChildItem2 child : groupItem.getChildList()) {
            if (!TAG_1.equals(child.getAction())) {
                isAllCompleted = false;
                break;
            }
        }
        // 若状态发生变化则更新
        if (isAllCompleted != groupItem.isCompleted()) {
            groupItem.setCompleted(isAllCompleted);
            notifyItemChanged(groupPos);
        }
    }

    /**
     * 一键展开所有组项（不闭合状态）
     */
    public void expandAllGroups() {
        // Groups are collected first because the loop below inserts into the same list it would
        // otherwise be walking.
        List<GroupItem2> allGroups = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            MultiItemEntity item = getData().get(i);
            if (item instanceof  GroupItem2 ) {
                allGroups.add((GroupItem2) item);
            }
        }

        // 从后向前遍历，避免展开时子项位置变化导致的索引错乱
        for (int i = allGroups.size() - 1; i >= 0; i--) {
            // Working from the last group backwards means an insertion never moves a group that is
            // still waiting to be expanded; positions are still looked up again with indexOf.
            GroupItem2 group = allGroups.get(i);
            if (!group.isExpanded()) {
                int groupPos = getData().indexOf(group);
                if (groupPos != -1) {
                    group.setExpanded(true);
                    List<ChildItem2> childList = group.getChildList();
                    getData().addAll(groupPos + 1, childList);
                    // The inserted range is announced, and the group row is rebound so its arrow
                    // shows the expanded state.
                    notifyItemRangeInserted(groupPos + 1, childList.size());
                    notifyItemChanged(groupPos);
                }
            }
        }
    }

    /**
     * Resets the background to the default before matching, so only TAG_3 ends with a different
     * background; a tag that matches no label changes only the background.
     */
    public void set_text(TextView textView,ImageView iImageView,String tages){
        textView.setBackgroundResource(R.drawable.bg_ky_new17);
        // The checks are separate ifs rather than else-if, but the labels differ, so at most one
        // branch runs.
        if (tages.equals(TAG_1)){
            textView.setText(TAG_1);
            textView.setTextColor(Color.parseColor("#FF00C34E"));
            iImageView.setVisibility(View.VISIBLE);
        }
        if (tages.equals(TAG_2)){
            textView.setText(TAG_2);
            textView.setTextColor(Color.parseColor("#FFFC7100"));
            iImageView.setVisibility(View.INVISIBLE);
        }
        if (tages.equals(TAG_3)){
            textView.setText(TAG_3);
            textView.setTextColor(Color.parseColor("#FF0066FF"));
            textView.setBackgroundResource(R.drawable.bg_ky_new16);
            iImageView.setVisibility(View.GONE);
        }

        if (tages.equals(TAG_4)){
            textView.setText(TAG_4);
            textView.setTextColor(Color.parseColor("#FF0066FF"));
            iImageView.setVisibility(View.VISIBLE);
        }
        if (tages.equals(TAG_5)){
            textView.setText(TAG_5);
            textView.setTextColor(Color.parseColor("#FF0066FF"));
            iImageView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Collapses everything first so that, afterwards, at most one group is expanded: the first
     * group in data order whose completed flag is false.
     */
    public void expandFirstIncompleteGroup() {
        // 收起所有组项
        collapseAllGroups();

        // 查找第一个未完成的组项
        GroupItem2 firstIncompleteGroup = null;
        for (int i =0;i < getData().size();i++){
            MultiItemEntity item = getData().get(i);
            if (item instanceof GroupItem2) {
                GroupItem2 group = (GroupItem2) item;
                if (!group.isCompleted()) {
                    firstIncompleteGroup = group;
                    break;
                }
            }
        }

        // 如果找到未完成的组项，将其展开
        if (firstIncompleteGroup != null) {
            // The position is taken after collapsing, since removing children has shifted the
            // groups.
            int groupPosition = getData().indexOf(firstIncompleteGroup);
            if (groupPosition != -1) {
                firstIncompleteGroup.setExpanded(true);
                // 添加该组的子项
                List<ChildItem2> childList = firstIncompleteGroup.getChildList();
                getData().addAll(groupPosition + 1,childList);
                notifyItemRangeInserted(groupPosition + 1,childList.size());
                notifyItemChanged(groupPosition);
            }
        }
    }

    /**
     * Same back-to-front pass as expandAllGroups, so clearing a later group's children never moves
     * an earlier group.
     */
    public void collapseAllGroups() {
        List<GroupItem2> allGroups = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            MultiItemEntity item = getData().get(i);
            if (item instanceof GroupItem2) {
                allGroups.add((GroupItem2) item);
            }
        }

        // 从后向前遍历，避免收起时子项位置变化导致的索引错乱
        for (int i = allGroups.size() - 1; i >= 0; i--) {
            GroupItem2 group = allGroups.get(i);
            if (group.isExpanded()) {
                int groupPos = getData().indexOf(group);
                if (groupPos != -1) {
                    group.setExpanded(false);
                    // 安全地移除子项
                    List<ChildItem2> childList = group.getChildList();
                    // Children are removed and rows notified only when the whole range fits inside
                    // the list; the expanded flag has already been cleared by this point either
                    // way.
                    if (groupPos + 1 + childList.size() <= getData().size()) {
                        getData().subList(groupPos + 1, groupPos + 1 + childList.size()).clear();
                        notifyItemRangeRemoved(groupPos + 1, childList.size());
                        notifyItemChanged(groupPos);
                    }
                }
            }
        }
    }

    /**
     * 自动滚动到第一个未完成的组项（月）或子项（日期）
     */
    public void autoScrollToFirstUnfinished(RecyclerView recyclerView,
                                            List<MultiItemEntity> list,
                                            List<GroupItem2> monthTextData) {
        // 1. 查找第一个未完成的子项及其所在组项
        GroupItem2 firstUnfinishedGroup = null;
        // The first unfinished item is the first child, in monthTextData order, whose action is
        // not the TAG_1 text; groups' completed flags are not consulted here.
        ChildItem2 firstUnfinishedChild = null;

        // 遍历所有月份组寻找第一个未完成项
        for (GroupItem2 group : monthTextData) {
            boolean groupCompleted = true;
            for (ChildItem2 child : group.getChildList()) {
                if (!"已完成".equals(child.getAction())) {
                    firstUnfinishedGroup = group; // 记录第一个未完成组项
                    firstUnfinishedChild = child; // 记录第一个未完成目标（子项）
                    groupCompleted = false;
                    break;
                }
            }
            // Stops the outer loop as soon as a group yielded an unfinished child, so the earliest
            // one wins.
            if (!groupCompleted) break; // 一旦找到未完成项就退出外层循环
        }


        // 2. 没有找到未完成项（全部已完成）时滚动到顶部
        if (firstUnfinishedChild == null) {
            // No unfinished child was found in any group, so the list scrolls to the top.
            recyclerView.scrollToPosition(0);
            return;
        }

        // 3. 展开第一个未完成的组项（如果未展开）
        if (firstUnfinishedGroup != null && !firstUnfinishedGroup.isExpanded()) {
            // The notifications describe positions in list, so they match what is on screen only
            // when list is this adapter's own data list.
            firstUnfinishedGroup.setExpanded(true);
            // 按引用查找组项位置
            int groupPos = -1;
            for (int j = 0; j < list.size(); j++) {
                // Matched by reference rather than equals, so only this exact group object counts.
                if (list.get(j) == firstUnfinishedGroup) {
                    groupPos = j;
                    break;
                }
            }
            // 添加该组的子项到列表
            if (groupPos != -1) {
                list.addAll(groupPos + 1, firstUnfinishedGroup.getChildList());
                notifyItemRangeInserted(groupPos + 1, firstUnfinishedGroup.getChildList().size());
                notifyItemChanged(groupPos);
            }
        }

        // 4. 计算目标项位置（考虑展开后的新位置）
        int targetPosition = -1;
        // The target child is found by reference after any expansion; when it is not in list,
        // targetPosition stays -1 and nothing scrolls.
        for (int i = 0; i < list.size(); i++) {
            MultiItemEntity item = list.get(i);
            if (item instanceof ChildItem2) {
                ChildItem2 childItem = (ChildItem2) item;
                // 判断是否是目标（子项）
                if (childItem == firstUnfinishedChild) {
                    targetPosition = i;
                    break;
                }
            }
        }

        // 5. 滚动到目标位置
        if (targetPosition != -1) {
            final int finalPosition = targetPosition;
            // 使用post确保在布局完成后执行滚动
            recyclerView.post(() -> {
                // post runs the scroll after the pending layout from the insertions; the cast
                // assumes a LinearLayoutManager is attached.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // An offset of 0 places the target row at the top edge of the list.
                layoutManager.scrollToPositionWithOffset(finalPosition,0);
            });
        }
    }


    /**
     * Unlike autoScrollToFirstUnfinished, this picks the target by the group's completed flag,
     * collapses every other expanded group, and scrolls to the group row rather than to a child.
     */
    public void scrollToFirstIncompleteGroup(RecyclerView recyclerView,
                                             List<MultiItemEntity> list,
                                             List<GroupItem2> monthTextData) {
        // 1. 查找第一个未完成的组项
        GroupItem2 firstUnfinishedGroup = null;
        for (GroupItem2 group : monthTextData) {
            if (!group.isCompleted()) {
                firstUnfinishedGroup = group;
                break;
            }
        }

        // 2. 如果没有找到未完成组项（全部已完成），滚动到顶部
        if (firstUnfinishedGroup == null) {
            recyclerView.scrollToPosition(0);
            return;
        }

        // 3. 收起其他组项
        for (GroupItem2 group : monthTextData) {
            // Each collapsed group's position is looked up fresh, since earlier removals in this
            // loop shift everything after them.
            if (group != firstUnfinishedGroup && group.isExpanded()) {
                group.setExpanded(false);
                // 按引用查找组项位置
                int groupPos = -1;
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j) == group) {
                        groupPos = j;
                        break;
                    }
                }
                // 收起操作：从展开列表中移除子项
                if (groupPos != -1 && groupPos + 1 + group.getChildList().size() <= list.size()) {
                    // Clears exactly the child count after the group, relying on the children
                    // sitting together right after it.
                    list.subList(groupPos + 1, groupPos + 1 + group.getChildList().size()).clear();
                    notifyItemRangeRemoved(groupPos + 1, group.getChildList().size());
                    notifyItemChanged(groupPos);
                }
            }
        }

        // 4. 展开未完成组项（如果未展开）
        if (!firstUnfinishedGroup.isExpanded()) {
            // Expansion happens after the collapses, so the position found below already reflects
            // every removal.
            firstUnfinishedGroup.setExpanded(true);
            // 按引用查找组项位置
            int groupPos = -1;
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j) == firstUnfinishedGroup) {
                    groupPos = j;
                    break;
                }
            }
            // 展开操作：添加子项到列表
            if (groupPos != -1) {
                list.addAll(groupPos + 1, firstUnfinishedGroup.getChildList());
                notifyItemRangeInserted(groupPos + 1, firstUnfinishedGroup.getChildList().size());
                notifyItemChanged(groupPos);
            }
        }

        // 5. 计算未完成组项位置（考虑展开状态）
        int targetPosition = -1;
        for (int i = 0; i < list.size(); i++) {
            // The scroll target is the group row itself, found by reference after the list has
            // been rebuilt.
            if (list.get(i) == firstUnfinishedGroup) {
                targetPosition = i;
                break;
            }
        }

        // 6. 滚动到目标位置
        if (targetPosition != -1) {
            final int finalPosition = targetPosition;
            // 使用post确保在布局完成后执行滚动
            recyclerView.post(() -> {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The null check skips the scroll when no layout manager is attached at the time
                // the posted task runs.
                if (layoutManager != null) {
                    // 滚动到位置，并设置偏移为0（完全对齐顶部）
                    layoutManager.scrollToPositionWithOffset(finalPosition, 0);
                }
            });
        }
    }



}
