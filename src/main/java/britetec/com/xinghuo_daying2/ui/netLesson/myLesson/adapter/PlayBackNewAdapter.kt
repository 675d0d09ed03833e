/*
 * Binds a three-level collapsible lesson catalogue into a RecyclerView using the multi-item
 * adapter from the BRVAH library. Level-0 and level-1 rows are headers that expand or collapse
 * their children when tapped. Level-2 rows are lessons; convert sends each one by liveType to one
 * of three binders. Those binders set texts, visibility and click callbacks, then finish with
 * setParams, which sizes the title and places the completion badge. The caller sets isSecond and
 * setSortType; convertBase's click handlers share one clickTime field, so a fast tap in any of
 * those rows is blocked for all of them.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.libxhnet.oldapi.bean.ResourceListBean
import com.example.libxhutils.utils.DeviceUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import britetec.com.xinghuo_daying2.R

/**
 * Each callback gets the row's ResourceListBean and the holder's bindingAdapterPosition as read at
 * click time. onWorkPre serves both the pre-class bar (ctl_pre) and the after-class cell
 * (ctl_b_pre).
 */
class PlayBackNewAdapter(
    var onItemClick: (resourcesBean: ResourceListBean, position: Int) -> Unit,//去学习
    var onComClick: (resourcesBean: ResourceListBean, position: Int) -> Unit,//评论
    var onWorkClick: (resourcesBean: ResourceListBean, position: Int) -> Unit,//作业
    var onWorkPre: (resourcesBean: ResourceListBean, position: Int) -> Unit,//课前/课后
    data: MutableList<MultiItemEntity>
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * Time of the last tap on any debounced view in any convertBase row, in milliseconds. A tap
     * counts only if more than FAST_CLICK_DELAY_TIME has passed since then.
     */
    private var clickTime: Long = 0
    private val FAST_CLICK_DELAY_TIME = 500L // 快速点击间隔
    /**
     * Read only when binding level-1 rows, to choose the learned icon. The setter does not rebind,
     * so rows already on screen keep their old icon until convert runs again.
     */
    private var isSecond = false//二级目录

    /**
     * Compared only with "1" in setParams and setImgEndParams; any other value gets the
     * wider-title, 20-margin and 30-margin layout. Like isSecond, changing it redraws nothing
     * until rows are rebound.
     */
    private var sortType = "0"

    fun isSecond(isSecond: Boolean) {
        this.isSecond = isSecond
    }

    fun setSortType(type: String) {
        this.sortType = type
    }

    companion object {
        const val TYPE_LEVEL_0 = 0
        const val TYPE_LEVEL_1 = 1
        const val TYPE_LEVEL_2 = 2
    }

    /**
     * Each item must report one of these three values as its itemType, because convert switches on
     * holder.itemViewType and does nothing for any other value.
     */
    init {
        //注册三级目录各自的item布局
        addItemType(TYPE_LEVEL_0, R.layout.layout_lesson_level_1)//一级
        addItemType(TYPE_LEVEL_1, R.layout.layout_lesson_level_2)//二级
        addItemType(TYPE_LEVEL_2, R.layout.layout_lesson_level_3)//三级
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            TYPE_LEVEL_0 -> {//一级目录
                val lv: Level0Item = item as Level0Item
                val bean = lv.data
                // The position is read once, at bind time, and captured by the click listener
                // below. expand and collapse therefore act on the index the header had when it was
                // last bound.
                val position = holder.bindingAdapterPosition
                val context = holder.itemView.context
                val imgToggle = holder.getView<ImageView>(R.id.img_toggle_one)//折叠or展开
                // Selected state mirrors expansion so the toggle image can show a different
                // drawable when open.
                imgToggle.isSelected = lv.isExpanded
                val imgLearned = holder.getView<ImageView>(R.id.img_learned_one)//已学习
                val tvTitle = holder.getView<TextView>(R.id.tv_title_one)//标题
                if (bean != null) {
                    tvTitle.text = bean!!.catalogName
                    if ("1" == bean.isLastLook) {
                        imgLearned.visibility = View.VISIBLE
                    } else {
                        imgLearned.visibility = View.GONE
                    }
                }
                // With emptyFlag set, the ll_empty placeholder is shown only while the header is
                // expanded. Without it, ll_empty is always hidden. Passing true to setGone shows
                // the view in this library version, which matches the inline notes further down.
                if (lv.emptyFlag) {
                    holder.setGone(R.id.ll_empty, lv.isExpanded)
                } else {
                    holder.setGone(R.id.ll_empty, false)
                }

                holder.itemView.setOnClickListener { v ->
                    if (lv.isExpanded) {
                        collapse(position, false)
                    } else {
                        // Expansion runs without animation.
                        expand(position, false)
                        if (lv.emptyFlag) {
                            // expand adds no rows for an empty section, so a full rebind is
                            // forced. convert then runs again for this header with isExpanded now
                            // true, which reveals ll_empty.
                            notifyDataSetChanged()
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
            TYPE_LEVEL_1 -> {//二级目录
                val lv = item as Level1Item
                val position = holder.bindingAdapterPosition
                val context = holder.itemView.context
                val imgToggle = holder.getView<ImageView>(R.id.img_toggle_two)//折叠or展开
                imgToggle.isSelected = lv.isExpanded
                val imgLearned = holder.getView<ImageView>(R.id.img_learned_two)//已学习
                val tvTitle = holder.getView<TextView>(R.id.tv_title)//标题
                lv.data?.let {
                    tvTitle.text = it.catalogName
                    if ("1" == it.isLastLook) {
                        imgLearned.visibility = View.VISIBLE
                        // Same "last looked" flag as level 0, but the icon depends on isSecond:
                        // icon_learned_one when set, ebook_learn otherwise.
                        if (isSecond) {
                            imgLearned.setImageResource(R.mipmap.icon_learned_one)
                        } else {
                            imgLearned.setImageResource(R.mipmap.ebook_learn)
                        }
                    } else {
                        imgLearned.visibility = View.GONE
                    }
                }
                // An empty section always uses the fully rounded shape. A non-empty expanded
                // section switches to the _top variant, so it joins visually with its child rows;
                // the last child uses the _bottom variant (see endFlag below).
                if (lv.emptyFlag) {
                    holder.setGone(R.id.ll_empty, lv.isExpanded)
                    holder.setBackgroundRes(R.id.ctl_two, R.drawable.shape_30_f9fafc)
                } else {
                    holder.setGone(R.id.ll_empty, false)
                    holder.setBackgroundRes(
                        R.id.ctl_two,
                        if (lv.isExpanded) R.drawable.shape_30_f9fafc_top else R.drawable.shape_30_f9fafc
                    )
                }
                holder.itemView.setOnClickListener { v ->
                    if (lv.isExpanded) {
                        collapse(position, false)
                    } else {
                        expand(position, false)
                        if (lv.emptyFlag) {
                            notifyDataSetChanged()
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
            TYPE_LEVEL_2 -> {//三级目录
                val lv = item as Level2Item
                val resourcesBean = lv.data
                resourcesBean?.let {
                    // liveType "0" and "4" bind as recorded or audio lessons, and "3" as an
                    // exercise. Every other value, including null, goes to convertBase as a live
                    // lesson. If data is null, only the background below is set.
                    when (resourcesBean.liveType) {
                        "0" -> {
                            playBackConvert(holder, resourcesBean)
                        }
                        "3" -> {//练肆业程
                            exerciseConvert(holder, resourcesBean)
                        }
                        "4" -> {
                            playBackConvert(holder, resourcesBean)
                        }
                        else -> convertBase(holder, resourcesBean)
                    }
                }
                // endFlag marks the last child row. It gets the bottom-rounded shape and closes
                // the card opened by the expanded parent; other rows get a flat fill.
                if (lv.endFlag) {
                    holder.setBackgroundRes(R.id.ctl_item, R.drawable.shape_30_f9fafc_bottom)
                } else {
                    holder.setBackgroundRes(R.id.ctl_item, R.color.color_f9fafc)
                }
            }
            else -> {
            }
        }
    }

    private fun convertBase(holder: BaseViewHolder, item: ResourceListBean) {
        val context = holder.itemView.context
        val name = item.name
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        tvTitle.text = name
        // Flags here mean "show". Example: liveState "1" and prepareState "2" make isLiving true.
        // ctl_pre then shows with orange "继续学习", ctl_bottom hides, the badge reads "直播中" on blue
        // and lav_living shows. With liveState "2", the pre bar hides, the bottom bar shows and
        // the badge reads "回放生成中".
        holder.setText(R.id.tv_sort, item.sort)
            .setText(R.id.tv_teacher, item.teacher)
            .setGone(R.id.tv_tag, "1" == item.sectionProperties)
            .setText(R.id.tv_time, item.liveTime).setGone(R.id.tv_time, true)
            .setGone(
                R.id.ctl_pre,
                !("0" == item.prepareState || !isLiving(item))
            )//课前三个未学习为0时不显示,直播中显示
            .setGone(R.id.ctl_bottom, !isLiving(item))//直播中隐藏底部栏
            .setGone(R.id.img_end, "true" == item.allFinished)//是否全部完成
            //课前
            .setText(R.id.tv_pre_state, getPreState(item.prepareState))
            .setTextColor(
                R.id.tv_pre_state,
                setPreStateColor(context, item.prepareState)
            )
            //直播状态
            .setGone(R.id.ctl_living_state, "4" != item.liveState)
            .setText(R.id.tv_living_state, getLivingState(item.liveState))
            .setBackgroundRes(
                R.id.ctl_living_state,
                setLivingStateBackground(item.liveState)
            )
            .setGone(R.id.lav_living, "1" == item.liveState)
            //课前
            .setOnClickListener(R.id.ctl_pre) { v ->
                val currentTimeMillis = System.currentTimeMillis()
                // The pre bar also ignores taps while prepareState is "0". Example: with clickTime
                // 1000, a tap at 1400 is ignored (400 ≤ 500), and a tap at 1600 would pass.
                if ("0" != item.prepareState && currentTimeMillis - clickTime > FAST_CLICK_DELAY_TIME){
                    //进入学习详情页
                    onWorkPre(item, holder.bindingAdapterPosition)
                }
                // clickTime is updated even when the tap was ignored, so steady tapping at under
                // 500 ms intervals keeps every debounced view blocked. Taps at 0, 300 and 700 let
                // only the first through.
                clickTime = currentTimeMillis
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            //评论
            .setOnClickListener(R.id.ctl_common) { v ->
                val currentTimeMillis = System.currentTimeMillis()
                if ( currentTimeMillis - clickTime > FAST_CLICK_DELAY_TIME){
                    //进入评论
                    onComClick(item, holder.bindingAdapterPosition)
                }
                clickTime = currentTimeMillis
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            //课后
            .setOnClickListener(R.id.ctl_b_pre) { v ->
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - clickTime > FAST_CLICK_DELAY_TIME){
                    //进入学习详情页
                    onWorkPre(item, holder.bindingAdapterPosition)
                }
                clickTime = currentTimeMillis
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            //作业
            .setOnClickListener(R.id.ctl_work) { v ->
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - clickTime > FAST_CLICK_DELAY_TIME){
                    //进入作业
                    onWorkClick(item, holder.bindingAdapterPosition)
                }
                clickTime = currentTimeMillis
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            .itemView.setOnClickListener { v ->
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - clickTime > FAST_CLICK_DELAY_TIME){
                    // The row body opens the lesson only for liveState "1" or "4"; any other state
                    // makes a row tap do nothing apart from analytics tracking.
                    if ("1" == item.liveState || "4" == item.liveState) {
                        //直播状态为1或4时进入
                        onItemClick(item, holder.bindingAdapterPosition)
                    }
                }
                clickTime = currentTimeMillis
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

        // The comment, work and class cells show only for lessons that are not live. The
        // after-class cell depends only on prepareState, so a live lesson can show it next to the
        // pre bar.
        showCommon(holder, item, !isLiving(item))
        showPre(holder, item, "0" != item.prepareState)
        showWork(holder, item, "0" != item.workState && !isLiving(item))
        showClass(holder, item, !isLiving(item))

        setParams(holder, item)
    }

    /**
     * "0", "1" and "99" map to "未开课", "直播中" and "今日开课" in getLivingState, so not-yet-started, live
     * and today's lessons are all treated as live. Other states, such as "2", count as finished.
     */
    private fun isLiving(item: ResourceListBean): Boolean {
        //直播状态为0、1或99时视为直播课
        return "0" == item.liveState
                || "1" == item.liveState
                || "99" == item.liveState
    }

    /**
     * Codes "1" to "3" map to not started, in progress and done. Any other code, including "0",
     * falls back to "未学习".
     */
    private fun getPreState(state: String): String {
        var stateStr = "未学习"
        when (state) {
            "1" -> {
                stateStr = "未学习"
            }
            "2" -> {
                stateStr = "继续学习"
            }
            "3" -> {
                stateStr = "已完成"
            }
        }
        return stateStr
    }

    /**
     * The order differs from getPreState: here "2" means done and "3" means in progress.
     * setWorkStateColor uses the same order, so the text and its colour stay matched.
     */
    private fun getWorkState(state: String): String {
        var stateStr = "未学习"
        when (state) {
            "1" -> {
                stateStr = "未学习"
            }
            "2" -> {
                stateStr = "已完成"
            }
            "3" -> {
                stateStr = "继续学习"
            }
        }
        return stateStr
    }

    /**
     * Completion codes start at "0" here rather than "1"; unknown codes again read "未学习".
     */
    private fun getClassState(state: String): String {
        var stateStr = "未学习"
        when (state) {
            "0" -> {
                stateStr = "未学习"
            }
            "1" -> {
                stateStr = "继续学习"
            }
            "2" -> {
                stateStr = "已完成"
            }
        }
        return stateStr
    }

    /**
     * Grey for not started and unknown codes, orange for in progress, green for done. The two
     * functions below use the same colours for their own codes.
     */
    private fun setPreStateColor(context: Context, state: String): Int {
        return when (state) {
            "1" -> {
                ContextCompat.getColor(context, R.color.color_c4cbde)
            }
            "2" -> {
                ContextCompat.getColor(context, R.color.color_ff7800)
            }
            "3" -> {
                ContextCompat.getColor(context, R.color.color_15d25f)
            }
            else -> ContextCompat.getColor(context, R.color.color_c4cbde)
        }
    }

    private fun setWorkStateColor(context: Context, state: String): Int {
        return when (state) {
            "1" -> {
                ContextCompat.getColor(context, R.color.color_c4cbde)
            }
            "2" -> {
                ContextCompat.getColor(context, R.color.color_15d25f)
            }
            "3" -> {
                ContextCompat.getColor(context, R.color.color_ff7800)
            }
            else -> ContextCompat.getColor(context, R.color.color_c4cbde)
        }
    }

    private fun setClassStateColor(context: Context, state: String): Int {
        return when (state) {
            "0" -> {
                ContextCompat.getColor(context, R.color.color_c4cbde)
            }
            "1" -> {
                ContextCompat.getColor(context, R.color.color_ff7800)
            }
            "2" -> {
                ContextCompat.getColor(context, R.color.color_15d25f)
            }
            else -> ContextCompat.getColor(context, R.color.color_c4cbde)
        }
    }

    /**
     * "0", "5" and any unknown code all read "未开课". "4" also lands here, but convertBase hides the
     * badge for "4".
     */
    private fun getLivingState(state: String): String {
        var stateStr = "未开课"
        when (state) {
            "1" -> {//直播中
                stateStr = "直播中"
            }
            "99" -> {//今日开课
                stateStr = "今日开课"
            }
            "2" -> {//回放生成中
                stateStr = "回放生成中"
            }
            "0", "5" -> {
                stateStr = "未开课"
            }
        }
        return stateStr
    }

    /**
     * Blue for live or today, orange while the replay is being generated, grey for everything
     * else.
     */
    private fun setLivingStateBackground(state: String): Int {
        return when (state) {
            "1", "99" -> {
                R.drawable.shape_8_008aff
            }
            "2" -> {//回放生成中
                R.drawable.shape_8_ff7800
            }
            "0" -> R.drawable.shape_8_c4cbde
            "5" -> {
                R.drawable.shape_8_c4cbde
            }
            else -> R.drawable.shape_8_c4cbde
        }
    }

    /**
     * isShow controls the cell and its divider v1 together. The count text is set either way, so
     * it is already correct if the cell is shown later.
     */
    private fun showCommon(holder: BaseViewHolder, item: ResourceListBean, isShow: Boolean) {
        holder.setGone(R.id.ctl_common, isShow)
            .setGone(R.id.v1, isShow)
            .setText(R.id.tv_1_state, getCommentCount(item))
    }

    /**
     * The after-class cell reuses the pre-class text and colour mapping on prepareState.
     */
    private fun showPre(holder: BaseViewHolder, item: ResourceListBean, isShow: Boolean) {
        val context = holder.itemView.context
        holder.setGone(R.id.ctl_b_pre, isShow)
            .setGone(R.id.v2, isShow)
            .setText(R.id.tv_2_state, getPreState(item.prepareState))
            .setTextColor(R.id.tv_2_state, setPreStateColor(context, item.prepareState))
    }

    private fun showWork(holder: BaseViewHolder, item: ResourceListBean, isShow: Boolean) {
        val context = holder.itemView.context
        holder.setGone(R.id.ctl_work, isShow)
            .setGone(R.id.v3, isShow)
            .setText(R.id.tv_3_state, getWorkState(item.workState))
            .setTextColor(R.id.tv_3_state, setWorkStateColor(context, item.workState))
    }

    private fun showClass(holder: BaseViewHolder, item: ResourceListBean, isShow: Boolean) {
        val context = holder.itemView.context
        // The class cell has no divider of its own, so the label tv_4 and the value tv_4_state
        // share one flag.
        holder.setGone(R.id.tv_4, isShow)
            .setGone(R.id.tv_4_state, isShow)
            .setText(R.id.tv_4_state, getClassState(item.completeState))
            .setTextColor(R.id.tv_4_state, setClassStateColor(context, item.completeState))
    }

    /**
     * 录播课+音频课
     */
    private fun playBackConvert(holder: BaseViewHolder, item: ResourceListBean) {
        val name = item.name
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        tvTitle.text = name
        // Recorded lessons never show the pre bar and always show the bottom bar. The status badge
        // appears only for liveType "0" with an empty downUrl, reading "待更新" on orange; otherwise
        // it is hidden with empty text.
        holder
            .setText(R.id.tv_sort, item.sort)
            .setText(R.id.tv_teacher, item.teacher)
            .setGone(R.id.tv_tag, "1" == item.sectionProperties)
            .setText(
                R.id.tv_time,
                if (2001 == holder.itemViewType) "音频课" else "录播课"
            )
            .setGone(R.id.tv_time, true)
            .setGone(R.id.ctl_pre, false)
            .setGone(R.id.ctl_bottom, true)
            .setGone(
                R.id.ctl_living_state,
                "0" == item.liveType && TextUtils.isEmpty(item.downUrl)
            )//0且无下载地址时显示"待更新"
            .setGone(R.id.img_end, "true" == item.allFinished)//是否全部完成
            .setGone(R.id.lav_living, false)//直播中
            .setText(
                R.id.tv_living_state,
                if ("0" == item.liveType && TextUtils.isEmpty(item.downUrl)) "待更新" else ""
            )
            .setBackgroundRes(R.id.ctl_living_state, R.drawable.shape_8_ff7800)
            //评论
            .setOnClickListener(R.id.ctl_common) {
                // Unlike convertBase, these listeners fire on every tap and do not read or update
                // clickTime.
                onComClick(item, holder.bindingAdapterPosition)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            //课后
            .setOnClickListener(R.id.ctl_b_pre) {
                onWorkPre(item, holder.bindingAdapterPosition)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            //作业
            .setOnClickListener(R.id.ctl_work) {
                onWorkClick(item, holder.bindingAdapterPosition)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            .itemView.setOnClickListener {
                onItemClick(item, holder.bindingAdapterPosition)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

        // The comment and class cells always show here; the after-class and work cells depend on
        // their state codes not being "0".
        showCommon(holder, item, true)
        showPre(holder, item, "0" != item.prepareState)
        showWork(holder, item, "0" != item.workState)
        showClass(holder, item, true)

        setParams(holder, item)
    }

    /**
     * 练肆业程
     */
    private fun exerciseConvert(holder: BaseViewHolder, item: ResourceListBean) {
        val name = item.name
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        tvTitle.text = name
        // Exercise rows replace the teacher with a fixed slogan and hide the time, pre bar, bottom
        // bar and status badge. Only the row tap is wired, and it is not debounced.
        holder.setText(R.id.tv_sort, item.sort)
            .setText(R.id.tv_teacher,"今日披星戴月，明日成就梦想！")
            .setGone(R.id.tv_tag, "1" == item.sectionProperties)
            .setGone(R.id.tv_time, false)
            .setGone(R.id.ctl_pre, false)
            .setGone(R.id.ctl_bottom, false)
            .setGone(R.id.img_end, "true" == item.allFinished)//是否全部完成
            .setGone(R.id.ctl_living_state, false)//直播状态
            .itemView.setOnClickListener {
                onItemClick(item, holder.bindingAdapterPosition)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

        setParams(holder, item)
    }
    private fun getCommentCount(item: ResourceListBean): String {
        var commentCount = "0"
        try {
            // Counts above 99 are capped. "150" becomes "99+" and "42" stays "42". Text that
            // Integer.parseInt cannot read, such as "abc", throws, and the catch keeps the "0"
            // default.
            commentCount = if (Integer.parseInt(item.pointsCount) > 99) "99+" else item.pointsCount
        } catch (e: Exception) {
        }
        return commentCount
    }


    /**
     * Every binder calls this last, after img_end's visibility is set, because setImgEndParams
     * reads that visibility. Title width is the device width minus a fixed dp2px amount. If
     * getDeviceWidth returns 1080 and dp2px(200f) returns 600, maxWidth is 480.
     */
    private fun setParams(holder: BaseViewHolder, item: ResourceListBean) {
        val context = holder.itemView.context
        val viewImgLocation = holder.getView<ImageView>(R.id.img_location)
        val viewTitle = holder.getView<TextView>(R.id.tv_title)
        val layoutParams = viewTitle.layoutParams as ConstraintLayout.LayoutParams
        val viewBottom = holder.getView<ConstraintLayout>(R.id.ctl_bottom)
        val layoutParamsBottom = viewBottom.layoutParams as ConstraintLayout.LayoutParams
        // Four layouts come from two flags. Each one sets the title width, the bottom bar's right
        // margin and background, and whether img_location is shown. When sortType is "1", the bar
        // gets a 30 margin and the f9fafc shape; otherwise it gets a 20 margin and the ff shape.
        // When the lesson was last looked at, the location icon shows and the title reserves more
        // room (200 or 125 instead of 105 or 115).
        if ("1" == item.isLastLook && "1" == sortType) {//三级目录显示
            viewImgLocation.setImageResource(R.mipmap.icon_learned_one)
            viewTitle.maxWidth = DeviceUtil.getDeviceWidth(context) - DeviceUtil.dp2px(context, 200f).toInt()
            layoutParamsBottom.setMargins(0, DeviceUtil.dp2px(context, 10f).toInt(), DeviceUtil.dp2px(context, 30f).toInt(), 0)
            viewImgLocation.visibility = View.VISIBLE
            viewBottom.setBackgroundResource(R.drawable.shape_12_f9fafc)
        } else if ("1" == item.isLastLook) {//电子书显示
            viewImgLocation.setImageResource(R.mipmap.ebook_learn)
            viewTitle.maxWidth = DeviceUtil.getDeviceWidth(context) - DeviceUtil.dp2px(context, 125f).toInt()
            layoutParamsBottom.setMargins(0, DeviceUtil.dp2px(context, 10f).toInt(), DeviceUtil.dp2px(context, 20f).toInt(), 0)
            viewImgLocation.visibility = View.VISIBLE
            viewBottom.setBackgroundResource(R.drawable.shape_12_ff)
        } else if ("1" == sortType) {//三级目录不显示
            viewTitle.maxWidth = DeviceUtil.getDeviceWidth(context) - DeviceUtil.dp2px(context, 105f).toInt()
            layoutParamsBottom.setMargins(0, DeviceUtil.dp2px(context, 10f).toInt(), DeviceUtil.dp2px(context, 30f).toInt(), 0)
            viewImgLocation.visibility = View.GONE
            viewBottom.setBackgroundResource(R.drawable.shape_12_f9fafc)
        } else {//电子书不显示
            viewTitle.maxWidth = DeviceUtil.getDeviceWidth(context) - DeviceUtil.dp2px(context, 115f).toInt()
            layoutParamsBottom.setMargins(0, DeviceUtil.dp2px(context, 10f).toInt(), DeviceUtil.dp2px(context, 20f).toInt(), 0)
            viewImgLocation.visibility = View.GONE
            viewBottom.setBackgroundResource(R.drawable.shape_12_ff)
        }
        // Must run after the visibility of tv_time and img_end has been set in this bind, since it
        // branches on both.
        setImgEndParams(holder)
    }

    private fun setImgEndParams(holder: BaseViewHolder) {
        val imgEnd = holder.getView<ImageView>(R.id.img_end)
        // A hidden badge keeps whatever layout params it already had.
        if (imgEnd.visibility == View.VISIBLE) {
            val context = holder.itemView.context
            // New params replace the old ones entirely, so any constraint on img_end from the XML
            // layout is dropped. Every anchor the badge needs has to be set here.
            val layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // With tv_time hidden the badge anchors to the bottom of tv_teacher, else to tv_time.
            if (holder.getView<View>(R.id.tv_time).visibility == View.GONE) {
                layoutParams.bottomToBottom = R.id.tv_teacher
            } else {
                layoutParams.bottomToBottom = R.id.tv_time
            }
            layoutParams.rightToRight = ConstraintSet.PARENT_ID
            // The badge sits 40 from the right edge when sortType is "1" and 30 otherwise,
            // matching the wider bottom-bar margin of that layout.
            if ("1" == sortType) {//三级目录
                layoutParams.setMargins(0, 0, DeviceUtil.dp2px(context, 40f).toInt(), 0)
            } else {
                layoutParams.setMargins(0, 0, DeviceUtil.dp2px(context, 30f).toInt(), 0)
            }
            imgEnd.layoutParams = layoutParams
        }
    }
}
