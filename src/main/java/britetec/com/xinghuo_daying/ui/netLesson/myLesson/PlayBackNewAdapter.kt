/*
 * Renders a flat list of ResourceListBean rows in a RecyclerView as a collapsible two-level
 * catalog with lesson rows under it. getItemViewType takes each row's type from the bean's
 * viewType, onCreateViewHolder inflates one of four layouts for it, and onBindViewHolder sizes the
 * row in initParams before binding content by type and liveType. Expanding and collapsing work by
 * rewriting showType on beans in data and then calling notifyDataSetChanged. Hidden rows stay in
 * data with zero height. sortType is shared mutable state that changes widths, margins, icons and
 * backgrounds, so it must be set before rows are bound or followed by a refresh. Clicks leave
 * through onClick as an action code, the bean and the adapter position.
 */
package britetec.com.xinghuo_daying.ui.netLesson.myLesson

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.example.libxhnet.oldapi.bean.ResourceListBean

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder
import britetec.com.xinghuo_daying.utlis.DeviceUtil

/**
 * onClick receives "1" for a whole-row click, "2" for the preview area, "3" for the ctl_common
 * area and "4" for homework, plus the bean and holder.adapterPosition at the time of the click.
 */
class PlayBackNewAdapter(val onClick: (String, ResourceListBean,Int) -> Unit) : BaseAdapter<ResourceListBean>(footer = true) {
    /**
     * Compared only against "1", "2" and "3"; the default "0" falls into the else branches of
     * initParams, showLastLook, setParams and setImgEndParams.
     */
    var sortType: String = "0"

    /**
     * Rows are inflated and bound in the onCreateViewHolder and onBindViewHolder overrides below,
     * so these base hooks return a bare View and do nothing.
     */
    override fun convertView(context: Context, parent: ViewGroup): View = View(context)

    override fun convert(holder: ViewHolder, item: ResourceListBean) {}

    override fun getItemViewType(position: Int): Int {
        // Position itemCount - 1 is the footer slot when footer is on, and the empty state applies
        // when isEmpty is set and dateCount is 0; both keep the base type. Every other position
        // takes its type from the bean, so each bean's viewType must be 1 to 4 or one the base
        // adapter handles.
        return if ((footer && position == itemCount - 1) || (isEmpty && dateCount == 0)) {
            super.getItemViewType(position)
        } else {
            data[position].viewType
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Type 1 is a top catalog row, type 2 is a second-level catalog row, type 3 is a lesson
        // row and type 4 is the empty-playback layout; other types go to the base adapter.
        return when (viewType) {
            1 -> ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_catalog_one, parent, false))
            2 -> ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_catalog_two, parent, false))
            3 -> ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_lesson_living_item, parent, false))
            4 -> ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_playback_empty, parent, false))
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Must use the same test as getItemViewType, otherwise data[position] would be read for
        // the footer position, which has no bean.
        if ((footer && position == itemCount - 1) || (isEmpty && dateCount == 0)) {
            super.onBindViewHolder(holder, position)
            return
        }
        val item = data[position]

        // initParams runs for every data row, type 4 included, so showType controls whether any
        // row is visible at all.
        initParams(holder, item)
        when {
            holder.itemViewType == 1 -> {
                fConvert(holder, data[position])
            }
            holder.itemViewType == 2 -> {
                sConvert(holder, data[position])
            }
            // Lesson rows split on liveType: "0" and "4" bind as playback, "3" binds as exercise,
            // and any other value binds as a live lesson.
            holder.itemViewType == 3 && (item.liveType == "0" || item.liveType == "4") -> {
                playBackConvert(holder, item)
            }

            holder.itemViewType == 3 && item.liveType == "3" -> {
                exerciseConvert(holder, item)
            }

            holder.itemViewType == 3 -> {
                tConvert(holder, item)
            }
        }
    }


    /**
     * Exercise row: it shows fixed motto text in place of a teacher, hides the time, preview and
     * playback panels, and sends action "1" on a click anywhere in the row.
     */
    private fun exerciseConvert(holder: ViewHolder, item: ResourceListBean) {
        // When sectionProperties is "1", two ideographic spaces and two plain spaces are added
        // before the name to leave room for tv_tag, which is shown in exactly that case.
        val name = if ("1" == item.sectionProperties)
            "\u3000\u3000  ${item.name}"
        else
            item.name

        (holder.getView(R.id.tv_title) as TextView).text = name
        holder.setText(R.id.tv_lesson_type, item.sort)
            .setText(R.id.tv_teacher, "今日披星戴月，明日成就梦想！")
            .setVisible(R.id.tv_tag, if ("1" == item.sectionProperties) View.VISIBLE else View.GONE)
            .setVisible(R.id.tv_live_time, View.GONE)
            .setVisible(R.id.ctl_pre, View.GONE)
            .setVisible(R.id.ctl_playback_common, View.GONE)

            .setVisible(R.id.img_end, if ("true" == item.allFinished) View.VISIBLE else View.GONE)
            .setVisible(R.id.ctl_living_state, View.GONE)
            .itemView.setOnClickListener {
                onClick.invoke("1", item,holder.adapterPosition)
            }

        setParams(holder, item)
    }


    /**
     * Playback row: the time slot shows a course-kind label, the audio label for liveType "4" and
     * the recorded label otherwise. The playback panel is always visible, and the preview, comment
     * and homework areas each send their own action code.
     */
    private fun playBackConvert(holder: ViewHolder, item: ResourceListBean) {
        val name = if ("1" == item.sectionProperties)
            "\u3000\u3000  ${item.name}"
        else
            item.name

        (holder.getView(R.id.tv_title) as TextView).text = name
        holder.setText(R.id.tv_lesson_type, item.sort)
            .setText(R.id.tv_teacher, item.teacher)
            .setVisible(R.id.tv_tag, if ("1" == item.sectionProperties) VISIBLE else GONE)
            .setText(R.id.tv_live_time, if (holder.itemViewType == 3 && item.liveType == "4") "音频课" else "录播课")
            .setVisible(R.id.ctl_pre, GONE)
            .setVisible(R.id.ctl_playback_common, if (true) VISIBLE else GONE)
            .setVisible(R.id.ctl_living_state, View.GONE)

            .setVisible(R.id.img_end, if ("true" == item.allFinished) VISIBLE else GONE)

            .setOnClickListener(R.id.ctl_common) { onClick.invoke("3", item,holder.adapterPosition) }//课程 问题 讨论
            .setOnClickListener(R.id.ctl_b_pre) { onClick.invoke("2", item,holder.adapterPosition) }//预习课
            .setOnClickListener(R.id.ctl_work) { onClick.invoke("4", item,holder.adapterPosition) }//作业
                .itemView.setOnClickListener {
                onClick.invoke("1", item,holder.adapterPosition)
            }
        // The show* helpers come after the chain because they set both the visibility and the
        // state labels of the action areas. The comment and class areas are always shown here,
        // while preview and homework appear only when their state is not "0".
        showCommon(holder, item, true)
        showPre(holder, item, "0" != item.prepareState)
        showWork(holder, item, "0" != item.workState)
        showClass(holder, item, true)
        setParams(holder, item)
    }


    /**
     * showType "1" (expanded) and "2" (collapsed) both mean the row itself is visible. Any other
     * value, such as "0", gives height 0, which hides the row without removing it from data. A
     * second-level catalog row whose childIndex is not 0 gets an 8dp top margin, so sibling groups
     * are spaced apart while the first one sits flush.
     */
    private fun initParams(holder: ViewHolder, item: ResourceListBean) {
        when {
            (item.showType == "1" || item.showType == "2") && item.childIndex == 0 && holder.itemViewType == 2 -> {
                holder.itemView.layoutParams = ViewGroup.LayoutParams(-1, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            (item.showType == "1" || item.showType == "2") && holder.itemViewType == 2 -> {
                holder.itemView.layoutParams = ConstraintLayout.LayoutParams(-1, ViewGroup.LayoutParams.WRAP_CONTENT).apply { topMargin = DeviceUtil.dp2px(holder.itemView.context, 8f).toInt() }

            }
            (item.showType == "1" || item.showType == "2") -> {
                holder.itemView.layoutParams = ViewGroup.LayoutParams(-1, ViewGroup.LayoutParams.WRAP_CONTENT)
            }

            else -> {
                holder.itemView.layoutParams = ViewGroup.LayoutParams(-1, 0)
            }
        }

        // Lesson rows under a sortType other than "1" get a flat background, or a bottom-rounded
        // shape for the last lesson of a group (isLast). When sortType is "1", no background is
        // set here.
        if (holder.itemViewType == 3 && "1" != sortType && item.isLast) {
            holder.itemView.setBackgroundResource(R.drawable.shape_f9fafc_b_r30)
        } else if (holder.itemViewType == 3 && "1" != sortType) {
            holder.itemView.setBackgroundResource(R.color.color_f9fafc)
        }
    }


    /**
     * The toggle icon is selected while the top row is expanded. A click rewrites showType across
     * data through initFCatalog and then redraws every row.
     */
    private fun fConvert(holder: ViewHolder, item: ResourceListBean) {
        (holder.getView(R.id.img_toggle) as ImageView).isSelected = item.showType == "1"
        holder.setText(R.id.tv_title, item.name)
            .itemView.setOnClickListener {
               initFCatalog(item)
                notifyDataSetChanged()
            }
    }

    /**
     * The second-level row uses a top-rounded background while expanded (showType "1") and a fully
     * rounded one otherwise, so an expanded header joins its lesson rows visually.
     */
    private fun sConvert(holder: ViewHolder, item: ResourceListBean) {
        val mContext = holder.itemView.context
        (holder.getView(R.id.img_toggle) as ImageView).isSelected = item.showType == "1"

        if (item.showType == "1") {
            holder.setBackgroundResource(R.id.ctl_two, R.drawable.shape_f9fafc_t_r30)
        } else {
            holder.setBackgroundResource(R.id.ctl_two, R.drawable.shape_30_f9fafc)
        }

        holder.setText(R.id.tv_title, item.name)
            .itemView.setOnClickListener {
                initSCatalog(item)
                notifyDataSetChanged()
            }
        showLastLook(mContext, holder, item)
    }

    /**
     * The clicked top row flips between "1" and "2", and any value other than "1" becomes "1".
     * Each direct child flips between hidden "0" and collapsed "2". parentKey remembers the last
     * child seen, and later rows whose parentKey matches it are forced to "0", so this depends on
     * a child's lessons following it in list order. Example: A "1", child B "1", lessons "1"
     * becomes A "2", B "0", lessons "0"; a second click gives A "1", B "2", lessons still "0".
     */
    private  fun initFCatalog(item: ResourceListBean){
        item.showType = if ("1" == item.showType) "2" else "1"

        var parentKey = ""
        data.forEach {
            if (it.parentKey == item.id) {
                parentKey = it.id
                it.showType = if ("0" != it.showType) "0" else "2"
            }

            if (parentKey.isNotEmpty() && parentKey == it.parentKey) {
                it.showType = "0"
            }
        }
    }

    /**
     * The clicked second-level row flips between "1" and "2". Its lesson rows flip between "1" and
     * "0", and anything other than "1" becomes "1", so lessons use "1" as shown and "0" as hidden.
     */
    private  fun initSCatalog(item: ResourceListBean){
        item.showType = if ("1" == item.showType) "2" else "1"
        data.forEach {
            if (it.parentKey == item.id) {
                it.showType = if ("1" == it.showType) "0" else "1"
            }
        }
    }

    /**
     * Marks the last-viewed second-level row. The title's maxWidth is the device width minus
     * 187.5dp for sortType "2" or 139.5dp for "3", each with its own icon. For other sortType
     * values the icon is only made visible, and its image and the width are left as they were.
     * Rows not marked reserve 109.5dp and hide the icon.
     */
    private fun showLastLook(context: Context, holder: ViewHolder, item: ResourceListBean) {
        val img_learned = holder.getView(R.id.img_learned) as ImageView
        val title = holder.getView(R.id.tv_title) as TextView
        if ("1" == item.isLastLook) {
            img_learned.visibility = View.VISIBLE
            when (sortType) {
                "2" -> {
                    title.maxWidth = DeviceUtil.getDeviceWidth(context) - DeviceUtil.dp2px(context, 187.5f).toInt()
                    img_learned.setImageResource(R.mipmap.icon_learned_one)

                }
                "3" -> {
                    title.maxWidth = DeviceUtil.getDeviceWidth(context) - DeviceUtil.dp2px(context, 139.5f).toInt()
                    img_learned.setImageResource(R.mipmap.ebook_learn)

                }
            }

        } else {
            title.maxWidth = DeviceUtil.getDeviceWidth(context) - DeviceUtil.dp2px(context, 109.5f).toInt()
            img_learned.visibility = View.GONE
        }
    }


    /**
     * Live lesson row. isLiving (liveState "0", "1" or "99") hides the playback panel and the
     * comment, homework and class areas, and shows the preview strip when prepareState is not "0".
     * Any other liveState reverses this. The state badge is hidden only for liveState "4", and the
     * animation plays only for "1".
     */
    private fun tConvert(holder: ViewHolder, item: ResourceListBean) {
        val context = holder.itemView.context
        val name = if ("1" == item.sectionProperties)
            "\u3000\u3000  ${item.name}"
        else
            item.name

        (holder.getView(R.id.tv_title) as TextView).text = name
        holder.setText(R.id.tv_lesson_type, item.sort)
            .setText(R.id.tv_teacher, item.teacher)
            .setVisible(R.id.tv_tag, if ("1" == item.sectionProperties) VISIBLE else GONE)
            .setText(R.id.tv_live_time, item.liveTime)
            .setVisible(R.id.ctl_pre, if ("0" != item.prepareState && isLiving(item)) View.VISIBLE else GONE)

            .setVisible(R.id.ctl_playback_common, if (isLiving(item)) GONE else VISIBLE)
            .setVisible(R.id.img_end, if ("true" == item.allFinished) VISIBLE else GONE)
            .setText(R.id.tv_pre_state, getPreState(item.prepareState))
            .setTextColor(R.id.tv_pre_state, setPreStateColor(context, item.prepareState))

            .setVisible(R.id.ctl_living_state, if ("4" == item.liveState) GONE else VISIBLE)
            .setText(R.id.tv_living_state, getLivingState(item.liveState))
            .setBackgroundResource(R.id.ctl_living_state, setLivingStateBackground(item.liveState))
//            直播中的动画
            .setVisible(R.id.lav_living, if ("1" == item.liveState) VISIBLE else GONE)
            .setOnClickListener(R.id.ctl_pre) {
                // 展示预习 去预习 的时候
                if ("0" != item.prepareState) onClick.invoke("2", item,holder.adapterPosition)
            }
            .setOnClickListener(R.id.ctl_common) { onClick.invoke("3", item,holder.adapterPosition) }//课程 问题 讨论
            .setOnClickListener(R.id.ctl_b_pre) { onClick.invoke("2", item,holder.adapterPosition) }//预习课
            .setOnClickListener(R.id.ctl_work) { onClick.invoke("4", item,holder.adapterPosition) }//作业
            .itemView.setOnClickListener {
                // A row click is forwarded only for liveState "1" or "4"; in every other state the
                // row swallows the click.
                if ("1" == item.liveState || "4" == item.liveState) {
                    onClick.invoke("1", item,holder.adapterPosition)
                }
            }
        showCommon(holder, item, !isLiving(item))
        showPre(holder, item, "0" != item.prepareState)
        showWork(holder, item, "0" != item.workState && !isLiving(item))
        showClass(holder, item, !isLiving(item))
        setParams(holder, item)
    }

    /**
     * ctl_common and ctl_b_common switch together; the label shows the comment count capped by
     * getCommentCount.
     */
    private fun showCommon(holder: ViewHolder, item: ResourceListBean, isShow: Boolean) {
        holder.setVisible(R.id.ctl_common, if (isShow) VISIBLE else GONE)
            .setVisible(R.id.ctl_b_common, if (isShow) VISIBLE else GONE)
            .setText(R.id.tv_1_state, getCommentCount(item))
    }

    /**
     * Preview and homework labels come from different code maps, so the same prepareState and
     * workState values can read differently.
     */
    private fun showPre(holder: ViewHolder, item: ResourceListBean, isShow: Boolean) {
        val context = holder.itemView.context
        holder.setVisible(R.id.ctl_b_pre, if (isShow) VISIBLE else GONE)
            .setVisible(R.id.ctl_b_pre_logo, if (isShow) VISIBLE else GONE)
            .setText(R.id.tv_2_state, getPreState(item.prepareState))
            .setTextColor(R.id.tv_2_state, setPreStateColor(context, item.prepareState))

    }

    /**
     * v3 switches with ctl_work, so hiding homework also hides v3.
     */
    private fun showWork(holder: ViewHolder, item: ResourceListBean, isShow: Boolean) {
        val context = holder.itemView.context
        holder.setVisible(R.id.ctl_work, if (isShow) VISIBLE else GONE)
            .setVisible(R.id.v3, if (isShow) VISIBLE else GONE)
            .setText(R.id.tv_3_state, getWorkState(item.workState))
            .setTextColor(R.id.tv_3_state, setWorkStateColor(context, item.workState))


    }

    /**
     * tv_4_state switches with ctl_class, and its text and color come from completeState.
     */
    private fun showClass(holder: ViewHolder, item: ResourceListBean, isShow: Boolean) {
        val context = holder.itemView.context

        holder.setVisible(R.id.ctl_class, if (isShow) VISIBLE else GONE)
            .setVisible(R.id.tv_4_state, if (isShow) VISIBLE else GONE)
            .setText(R.id.tv_4_state, getClassState(item.completeState))
            .setTextColor(R.id.tv_4_state, setClassStateColor(context, item.completeState))


    }


    /**
     * Needs img_location, tv_title and ctl_playback_common in the lesson layout, with
     * ConstraintLayout params on the title and a ConstraintLayout as ctl_playback_common,
     * otherwise the casts throw. It is called for all three lesson kinds. Showing the last-viewed
     * icon reserves more width (153dp or 145dp versus 115dp or 125dp). sortType "1" uses a 30dp
     * right panel margin and a 50dp title indent, and other values use 20dp and 45dp. The margins
     * change the existing params objects in place.
     */
    private fun setParams(holder: ViewHolder, item: ResourceListBean) {

        val context = holder.itemView.context
        val img_location = holder.getView(R.id.img_location) as ImageView
        val tv_title = holder.getView(R.id.tv_title) as TextView
        val titleParams = tv_title.layoutParams as ConstraintLayout.LayoutParams
        val ctl_bg = holder.getView(R.id.ctl_playback_common) as ConstraintLayout
        val ctlBgParams = ctl_bg.layoutParams as ConstraintLayout.LayoutParams

        when {
            "1" == item.isLastLook && "1" == sortType -> {
                img_location.setImageResource(R.mipmap.icon_learned_one)
                tv_title.maxWidth = DeviceUtil.getDeviceWidth(context) - DeviceUtil.dp2px(context, 153f).toInt()
                ctlBgParams.setMargins(0, DeviceUtil.dp2px(context, 10f).toInt(), DeviceUtil.dp2px(context, 30f).toInt(), 0)
                titleParams.setMargins(DeviceUtil.dp2px(context, 50f).toInt(), 0, 0, 0)
                img_location.visibility = View.VISIBLE
                ctl_bg.setBackgroundResource(R.drawable.shape_12_f9fafc)
            }
            "1" == item.isLastLook -> {
                img_location.setImageResource(R.mipmap.ebook_learn)
                tv_title.maxWidth = DeviceUtil.getDeviceWidth(context) - DeviceUtil.dp2px(context, 145f).toInt()
                ctlBgParams.setMargins(0, DeviceUtil.dp2px(context, 10f).toInt(), DeviceUtil.dp2px(context, 20f).toInt(), 0)
                titleParams.setMargins(DeviceUtil.dp2px(context, 45f).toInt(), 0, 0, 0)
                img_location.visibility = View.VISIBLE
                ctl_bg.setBackgroundResource(R.drawable.shape_12_ff)
            }
            "1" == sortType -> {
                tv_title.maxWidth = DeviceUtil.getDeviceWidth(context) - DeviceUtil.dp2px(context, 115f).toInt()
                ctlBgParams.setMargins(0, DeviceUtil.dp2px(context, 10f).toInt(), DeviceUtil.dp2px(context, 30f).toInt(), 0)
                titleParams.setMargins(DeviceUtil.dp2px(context, 50f).toInt(), 0, 0, 0)
                img_location.visibility = View.GONE
                ctl_bg.setBackgroundResource(R.drawable.shape_12_f9fafc)
            }
            else -> {
                tv_title.maxWidth = DeviceUtil.getDeviceWidth(context) - DeviceUtil.dp2px(context, 125f).toInt()
                ctlBgParams.setMargins(0, DeviceUtil.dp2px(context, 10f).toInt(), DeviceUtil.dp2px(context, 20f).toInt(), 0)
                titleParams.setMargins(DeviceUtil.dp2px(context, 45f).toInt(), 0, 0, 0)
                img_location.visibility = View.GONE
                ctl_bg.setBackgroundResource(R.drawable.shape_12_ff)
            }
        }
        // Must run last, after img_end and tv_live_time have their final visibility, because it
        // reads both.
        setImgEndParams(holder)

    }

    /**
     * Replaces img_end's layout params wholesale while it is visible. It anchors the bottom to
     * tv_teacher when tv_live_time is gone, as on exercise rows, and to tv_live_time otherwise,
     * plus the parent's right edge. The right margin is 40dp for sortType "1" and 30dp otherwise.
     */
    private fun setImgEndParams(holder: ViewHolder) {
        val view = holder.getView(R.id.img_end) as ImageView
        if (view.visibility == View.VISIBLE) {
            val mContext = holder.itemView.context
            val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            if ((holder.getView(R.id.tv_live_time) as View).visibility == View.GONE) {
                params.bottomToBottom = R.id.tv_teacher
            } else {
                params.bottomToBottom = R.id.tv_live_time
            }
            params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID

            if ("1" == sortType) {
                params.setMargins(0, 0, DeviceUtil.dp2px(mContext, 40f).toInt(), 0)
            } else {
                params.setMargins(0, 0, DeviceUtil.dp2px(mContext, 30f).toInt(), 0)
            }
            view.layoutParams = params

        }
    }


    /**
     * "150" gives "99+" and "42" gives "42" (the original string is returned, so "007" stays
     * "007"). A non-numeric value such as "abc" makes toInt throw, and the result is "0".
     */
    private fun getCommentCount(item: ResourceListBean): String {
        return try {
            val count = item.pointsCount.toInt()
            if (count > 99) {
                "99+"
            } else {
                item.pointsCount
            }

        } catch (ex: Exception) {
            "0"
        }

    }


    /**
     * "2" and "4" and every other value count as not live, which is what lets rows in those states
     * show the playback panel.
     */
    private fun isLiving(item: ResourceListBean): Boolean {
        return "0" == item.liveState || "1" == item.liveState || "99" == item.liveState
    }


    /**
     * Preview codes: "2" means in progress, "3" means done, and anything else means not started.
     */
    private fun getPreState(state: String): String {
        return when (state) {

            "2" -> "继续学习"
            "3" -> "已完成"
            else -> "未学习"
        }
    }

    /**
     * Homework codes reverse the preview ones: "2" means done and "3" means in progress.
     */
    private fun getWorkState(state: String): String {
        return when (state) {
            "2" -> "已完成"
            "3" -> "继续学习"
            else -> "未学习"
        }
    }

    /**
     * Class codes: "1" means in progress and "2" means done.
     */
    private fun getClassState(state: String): String {
        return when (state) {
            "1" -> "继续学习"
            "2" -> "已完成"

            else -> "未学习"
        }
    }


    /**
     * The color map must match the getPreState labels code by code; change the two together.
     */
    private fun setPreStateColor(context: Context, state: String): Int {
        val resource: Int
        when (state) {
            "2" -> resource = R.color.color_ff7800
            "3" -> resource = R.color.color_15d25f
            else -> resource = R.color.color_c4cbde
        }

        return ContextCompat.getColor(context, resource)
    }

    /**
     * Follows the getWorkState order, where "2" and "3" are swapped compared with preview.
     */
    private fun setWorkStateColor(context: Context, state: String): Int {
        val resource: Int
        when (state) {
            "2" -> resource = R.color.color_15d25f
            "3" -> resource = R.color.color_ff7800
            else -> resource = R.color.color_c4cbde
        }
        return ContextCompat.getColor(context, resource)
    }

    /**
     * Follows the getClassState order, "1" for in progress and "2" for done.
     */
    private fun setClassStateColor(context: Context, state: String): Int {
        val resource: Int
        when (state) {
            "1" -> resource = R.color.color_ff7800
            "2" -> resource = R.color.color_15d25f
            else -> resource = R.color.color_c4cbde
        }
        return ContextCompat.getColor(context, resource)
    }


    /**
     * "1" and "99" are the two liveState values that fall under isLiving with their own label; "0"
     * and other unknown codes share the default label.
     */
    private fun getLivingState(state: String): String {

        return when (state) {
            "1" -> "直播中"
            "2" -> "回放生成中"
            "99" -> "今日开课"
            else -> "未开课"
        }

    }

    /**
     * "1" and "99" share one badge background, "2" has its own, and everything else gets the
     * default.
     */
    private fun setLivingStateBackground(state: String): Int {
        return when (state) {
            "1" -> R.drawable.shape_8_5467ff
            "2" -> R.drawable.shape_8_ff7800
            "99" -> R.drawable.shape_8_5467ff
            else -> R.drawable.shape_8_c4cbde
        }

    }


    /**
     * The footer is a blank 60dp full-width spacer.
     */
    override fun footerView(context: Context, parent: ViewGroup): View {
        return View(context).apply { layoutParams = ViewGroup.LayoutParams(-1, DeviceUtil.dp2px(context, 60f).toInt()) }
    }


}
