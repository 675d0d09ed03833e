/*
 * Binds a two-level expandable list of course catalog entries: header rows (Level0Item) that
 * expand or collapse their children, and lesson rows (Level1Item) whose ResourceListBean is drawn
 * by one of three binders chosen by liveType. Each lesson binder fills title, badges and status
 * labels through shared lookup helpers, then calls setParams to mark the last-viewed lesson. Taps
 * go back to the owner through the five constructor callbacks with the row's adapter position; in
 * the live binder all buttons share one clickTime, so taps closer than 500 ms are dropped. The
 * isSecond flag, set by the owner, switches lesson rows between inset and full-width styling.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.ResourceListBean
import com.example.libxhutils.utils.DeviceUtil
import britetec.com.xinghuo_daying2.R

/**
 * 课本Adapter
 */
class NewPlayBackSecListAdapter(
        var onItemClick: (ResourceListBean, Int) -> Unit,
        var onComClick: (ResourceListBean, Int) -> Unit,
        var onWorkClick: (ResourceListBean, Int) -> Unit,
        var onWorkPre: (ResourceListBean, Int) -> Unit,
        var onSpecial: (ResourceListBean, Int) -> Unit,
        data: MutableList<MultiItemEntity>
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * Minimum gap in milliseconds between two accepted taps in convertBse; a tap is accepted only
     * when strictly more than this has passed since the previous tap.
     */
    private val FAST_CLICK_DELAY_TIME: Long = 500
    /**
     * Time of the last tap on any live-row button or row, shared by every row, so a tap on one row
     * can suppress a tap on another. It is updated even for rejected taps: with taps at 0, 300 and
     * 700 ms, the second is 300 ms after the first and the third 400 ms after the second, so
     * neither fires.
     */
    private var clickTime = 0L
    /**
     * 布局类型:第一级
     */
    companion object {
        /**
         * View type values that item entities must report; convert switches on them and init maps
         * each one to its layout.
         */
        const val TYPE_LEVEL_0 = 0
        const val TYPE_LEVEL_1 = 1
    }

    /**
     * Registers the layout for each view type; without these entries the adapter has no layout to
     * inflate for rows of that type.
     */
    init {
        addItemType(TYPE_LEVEL_0, R.layout.layout_play_back_kanyan_0)
        addItemType(TYPE_LEVEL_1, R.layout.layout_play_back_kanyan_1)
    }

    //是否为2级目录
    private var isSecond = false

    /**
     * Only stores the flag; rows already on screen keep their old styling until the owner triggers
     * a rebind.
     */
    fun isSecond(isSecond: Boolean) {
        this.isSecond = isSecond
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            TYPE_LEVEL_0 -> {
                item as Level0Item
                // Position is captured when the row is bound, so the click handler below expands
                // or collapses whatever index the row had at bind time.
                val position = holder.bindingAdapterPosition
                // The toggle arrow's selected state mirrors the expansion state, so it is reset on
                // every bind of a recycled view.
                holder.getView<ImageView>(R.id.img_toggle_two).isSelected = item.isExpanded
                item.data?.let {
                    val imgLearned = holder.getView<ImageView>(R.id.img_learned_two)
                    holder.getView<TextView>(R.id.tv_title).text = it.catalogName
                    // Only the string "1" marks the catalog the user last viewed; any other value,
                    // including null, hides the badge.
                    if ("1" == it.isLastLook) {
                        imgLearned.visibility = View.VISIBLE
                        imgLearned.setImageResource(R.mipmap.icon_learned_one_1)
                    } else {
                        imgLearned.visibility = View.GONE
                    }

                    // An empty group shows its placeholder only while expanded and keeps a fully
                    // rounded background, since no child rows follow it.
                    if (item.emptyFlag) {
                        holder.setGone(R.id.ll_empty, item.isExpanded)
                        holder.setBackgroundRes(R.id.ctl_two, R.drawable.shape_10_1f2124)
                    } else {
                        holder.setGone(R.id.ll_empty, false)
                        // A group with children switches to the top-rounded shape when expanded,
                        // so the header visually joins the child rows drawn below it.
                        holder.setBackgroundRes(R.id.ctl_two, if (item.isExpanded) R.drawable.shape_10_1f2124_top else R.drawable.shape_10_1f2124)
                    }
                }
                holder.itemView.setOnClickListener {
                    if (item.isExpanded) {//判断点击的item是否展开
                        // The second argument false asks the adapter not to animate the change.
                        collapse(position, false)//收缩点击的item
                    } else {
                        expand(position, false)//展开点击的item
                        if (item.emptyFlag) {
                            // Expanding an empty group inserts no child rows, so the full refresh
                            // rebinds this header and redraws its placeholder and background for
                            // the new state.
                            notifyDataSetChanged()
                        }
                    }
                }
            }
            TYPE_LEVEL_1 -> {
                item as Level1Item
                item.data?.let {
                    // Types "0" and "4" use the replay binder and "3" the exercise binder; "1" and
                    // any other value fall through to the live binder.
                    when (it.liveType) {
                        "0", "4" -> {//回放
                            playBackConvert(holder, it)
                        }
                        "3" -> {//练习
                            exerciseConvert(holder, it)
                        }
                        "1" -> {//直播
                            convertBse(holder, it)
                        }
                        else -> convertBse(holder, it)
                    }
                }

                // The cast requires ctl_item's layout params to be RecyclerView.LayoutParams;
                // other params types would throw a ClassCastException here.
                val ctlItem = holder.getView<ConstraintLayout>(R.id.ctl_item)
                if (isSecond) {
                    (ctlItem.layoutParams as RecyclerView.LayoutParams).apply {
                        // Inside a second-level catalog, lesson rows are inset by 15 dp on each
                        // side and the params are reassigned so the new margins take effect.
                        leftMargin = DeviceUtil.dp2px(holder.itemView.context, 15F).toInt()
                        rightMargin = DeviceUtil.dp2px(holder.itemView.context, 15F).toInt()
                        ctlItem.layoutParams = this
                    }

                    // The child flagged as last in its group gets the bottom-rounded background
                    // and no divider, closing the card begun by the header's top-rounded shape.
                    if (item.endFlag) {
                        holder.setBackgroundRes(R.id.ctl_item, R.drawable.shape_10_1f2124_bottom)
                        holder.setVisible(R.id.line, false)
                    } else {
                        holder.setVisible(R.id.line, true)
                        holder.setBackgroundRes(R.id.ctl_item, R.color.color_bg_2)
                    }
                } else {
                    (ctlItem.layoutParams as RecyclerView.LayoutParams).apply {
                        // Margins are reset to 0 dp explicitly because recycled views may still
                        // carry the 15 dp inset from an earlier second-level bind.
                        leftMargin = DeviceUtil.dp2px(holder.itemView.context, 0F).toInt()
                        rightMargin = DeviceUtil.dp2px(holder.itemView.context, 0F).toInt()
                        ctlItem.layoutParams = this
                    }
                    if (item.endFlag) {
                        holder.setVisible(R.id.line, false)
                    } else {
                        holder.setVisible(R.id.line, true)
                    }
                    holder.setBackgroundRes(R.id.ctl_item, R.color.color_bg_1)
                }
            }
            else -> {
            }
        }
    }

    /**
     * 直播转换
     */
    private fun convertBse(holder: BaseViewHolder, item: ResourceListBean) {
        // Binder for live lessons: fills the text fields, wires debounced button callbacks, then
        // chooses between a compact class-state strip and a bottom bar of prep, homework, class
        // and exercise entries.
        val context = holder.itemView.context
        val name = item.name
        holder.getView<TextView>(R.id.tv_title).text = name
        // line_time receives true only when both liveTime and teacher are non-empty, as the
        // non-short-circuit or makes the negated value false if either one is missing.
        holder.setText(R.id.tv_sort, item.sort)
                .setText(R.id.tv_teacher, item.teacher)
                .setText(R.id.tv_time, item.liveTime)
                .setGone(R.id.tv_time, !(item.liveTime.isNullOrEmpty()))
                .setGone(R.id.line_time, !(item.liveTime.isNullOrEmpty() or item.teacher.isNullOrEmpty()))
                .setGone(R.id.img_end, "true" == item.allFinished)
                .setText(R.id.tv_living_state, getLivingState(item))
                .setGone(R.id.tv_living_state, !((getLivingState(item).isEmpty())))
                .setText(R.id.tv1, getItemTitle(item))
                .setBackgroundRes(R.id.tv1, setLivingBg(item))
                .setBackgroundRes(R.id.ctl_living_state, setLivingStateBackground(item.liveState))
                .setGone(R.id.lav_living, "1" == item.liveState)
                .setOnClickListener(R.id.ctl_pre) {
                    //预习
                    val currentTime = System.currentTimeMillis()
                    // The prep shortcut also requires prepareState other than "0"; the click time
                    // is recorded whether or not the callback runs.
                    if ("0" != item.prepareState && currentTime - clickTime > FAST_CLICK_DELAY_TIME) {
                        onWorkPre.invoke(item, holder.bindingAdapterPosition)
                    }
                    clickTime = currentTime
                }
                .setOnClickListener(R.id.ctl_common) {
                    //评论
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - clickTime > FAST_CLICK_DELAY_TIME) {
                        onComClick.invoke(item, holder.bindingAdapterPosition)
                    }
                    clickTime = currentTime
                }
                .setOnClickListener(R.id.ctl_b_pre) {
                    //课前预习
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - clickTime > FAST_CLICK_DELAY_TIME) {
                        onWorkPre.invoke(item, holder.bindingAdapterPosition)
                    }
                    clickTime = currentTime
                }
                .setOnClickListener(R.id.ctl_work) {
                    //课后作业
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - clickTime > FAST_CLICK_DELAY_TIME) {
                        onWorkClick.invoke(item, holder.bindingAdapterPosition)
                    }
                    clickTime = currentTime
                }
                .setOnClickListener(R.id.ctl_special) {
                    //专项练习
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - clickTime > FAST_CLICK_DELAY_TIME) {
                        onSpecial.invoke(item, holder.bindingAdapterPosition)
                    }
                    clickTime = currentTime
                }
                .itemView.setOnClickListener {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - clickTime > FAST_CLICK_DELAY_TIME) {
                        //已开课已开播可点击
                        if ("1" == item.liveState || "4" == item.liveState) {
                            onItemClick.invoke(item, holder.bindingAdapterPosition)
                        }
                    }
                    clickTime = currentTime
                }

        // tv1 is selected only while the lesson is live, matching the liveState "1" case in
        // setLivingBg.
        holder.getView<TextView>(R.id.tv1).isSelected = (item.liveState == "1")

        showCommon(holder, item, !isLiving(item))
        //直播有预习
        if ("0" == item.prepareState && !isLiving(item) && "0" == item.workState && "0" == item.exercisesState) {
            holder.setGone(R.id.ctl_pre, false)
            holder.setGone(R.id.ctl_bottom, false)
            holder.setGone(R.id.ctl_class, true)
                    .setText(R.id.tv_class_state, getClassState(item.completeState))
                    .setTextColor(R.id.tv_class_state, setClassStateColor(context, item.completeState))
        } else {
            holder.setGone(R.id.ctl_class, false)
            // The top prep shortcut receives true only when there is prep work and isLiving is
            // true; ctl_bottom receives true only when isLiving is false.
            holder.setGone(R.id.ctl_pre, ("0" != item.prepareState) && (isLiving(item)))
                    .setGone(R.id.ctl_bottom, !isLiving(item))
                    .setText(R.id.tv_pre_state, getPreState(item.prepareState))
                    .setTextColor(R.id.tv_pre_state, setPreStateColor(context, item.prepareState))

            showPre(holder, item, "0" != item.prepareState)
            // Homework and exercises additionally need isLiving false and liveState other than
            // "1", so they get false both before start and during the live session.
            showWork(holder, item, "0" != item.workState && !isLiving(item) && item.liveState != "1")
            showClass(holder, item, !isLiving(item))
            showExercises(holder, item, "0" != item.exercisesState && !isLiving(item) && item.liveState != "1")
        }
        setParams(holder, item)
    }

    /**
     * 直播内容文字背景
     */
    private fun setLivingBg(item: ResourceListBean): Int {
        // Live lessons (liveState "1") get the blue-bordered label background; every other state
        // gets the grey one.
        return if ("1" == item.liveState) {
            R.drawable.shape_1_008aff_4_ffffff
        } else
            R.drawable.shape_1_62656f_4_1a1c1f
    }

    /**
     * 课件类型
     */
    private fun getItemTitle(item: ResourceListBean): String {
        // liveType "4" maps to the empty string even though such rows go through playBackConvert.
        return when (item.liveType) {
            "0" -> "录播"
            "1" -> "直播"
            "3" -> "测评"
            else -> {
                ""
            }
        }
    }

    /**
     * 是否还未开播
     */
    private fun isLiving(item: ResourceListBean): Boolean {
        // True for liveState "0" or "99" only; all callers in convertBse use it to separate those
        // two states from the rest.
        return "0" == item.liveState || "99" == item.liveState
    }

    /**
     * 获取预习状态
     */
    private fun getPreState(state: String): String {
        // Codes 1 to 3 are mapped here; any other value falls through getWorkState to
        // getClassState. For "0" neither earlier table matches, and getClassState returns "未学习".
        return when (state) {
            "1" -> "未学习"
            "2" -> "继续学习"
            "3" -> "已完成"
            else -> getWorkState(state)
        }
    }

    /**
     * 获取作业状态
     */
    private fun getWorkState(state: String): String {
        // Homework codes swap 2 and 3 compared with prep: here "2" means finished and "3" means
        // continue.
        return when (state) {
            "1" -> "未学习"
            "2" -> "已完成"
            "3" -> "继续学习"
            else -> getClassState(state) //走入下一层
        }
    }

    /**
     * 获取班级状态
     */
    private fun getClassState(state: String): String {
        // Any code other than "1" or "2", including "0", yields the not-studied label.
        return when (state) {
            "1" -> "继续学习"
            "2" -> "已完成"
            else -> "未学习"
        }
    }

    /**
     * 设置预习标题颜色（1：未学习，2：继续学习，3：已完成）
     */
    private fun setPreStateColor(context: Context, state: String): Int {
        // Colours follow the label, not the code: continue is ff7800 and finished is 15d25f, which
        // is why prep "2" and homework "2" get different colours.
        return when (state) {
            "1" -> ContextCompat.getColor(context, R.color.color_title_nocheck)
            "2" -> ContextCompat.getColor(context, R.color.color_ff7800)
            "3" -> ContextCompat.getColor(context, R.color.color_15d25f)
            else -> setWorkStateColor(context, state) //走入下一层
        }
    }

    /**
     * 设置作业标题颜色
     */
    private fun setWorkStateColor(context: Context, state: String): Int {
        // Same swap as getWorkState: "2" finished gets 15d25f, "3" continue gets ff7800; other
        // codes fall through to setClassStateColor.
        return when (state) {
            "1" -> ContextCompat.getColor(context, R.color.color_title_nocheck)
            "2" -> ContextCompat.getColor(context, R.color.color_15d25f)
            "3" -> ContextCompat.getColor(context, R.color.color_ff7800)
            else -> setClassStateColor(context, state) //走入下一层
        }
    }

    /**
     * 设置班级学习标题颜色
     */
    private fun setClassStateColor(context: Context, state: String): Int {
        // Unknown codes get the same neutral colour as "0", so the result always resolves to a
        // colour resource.
        return when (state) {
            "0" -> ContextCompat.getColor(context, R.color.color_title_nocheck)
            "1" -> ContextCompat.getColor(context, R.color.color_ff7800)
            "2" -> ContextCompat.getColor(context, R.color.color_15d25f)
            else -> ContextCompat.getColor(context, R.color.color_title_nocheck)
        }
    }

    /**
     * 返回直播状态(直播中：1，回放生成中：2，看回放：4，今日开课：99，其余未开课)
     * 录播没有下载地址时为待更新
     */
    private fun getLivingState(item: ResourceListBean): String {
        // Recorded lessons (liveType "0") show "待更新" only when downUrl is null or empty; otherwise
        // the label is empty and the badge is passed false by the binders. All other types map
        // liveState to a label, with "0", "5" and unknown values sharing "未开课".
        return if ("0" == item.liveType) {//录播
            if (item.downUrl.isNullOrEmpty()) "待更新" else ""
        } else {//直播
            when (item.liveState) {
                "1" -> "直播中"
                "2" -> "回放生成中"
                "4" -> "看回放"
                "99" -> "今日开课"
                "0" -> "未开课"
                "5" -> "未开课"
                else -> "未开课"
            }
        }
    }

    /**
     * 直播状态背景色
     */
    private fun setLivingStateBackground(state: String): Int {
        // Live and replay ("1", "4") share the blue badge, replay-in-progress and today ("2",
        // "99") share orange, and "0", "5" and unknown states use grey.
        return when (state) {
            "1" -> R.drawable.shape_4_008aff
            "2" -> R.drawable.shape_4_ff7800
            "4" -> R.drawable.shape_4_008aff
            "5" -> R.drawable.shape_4_7a7e8c
            "99" -> R.drawable.shape_4_ff7800
            "0" -> R.drawable.shape_4_7a7e8c
            else -> R.drawable.shape_4_7a7e8c
        }
    }

    /**
     * 展示 预习
     */
    private fun showPre(holder: BaseViewHolder, item: ResourceListBean, isShow: Boolean) {
        val context = holder.itemView.context
        // The entry and its divider v2 get the same flag, and the label always uses the prep code
        // table.
        holder.setGone(R.id.ctl_b_pre, isShow)
                .setGone(R.id.v2, isShow)
                .setText(R.id.tv_2_state, getPreState(item.prepareState))
                .setTextColor(R.id.tv_2_state, setPreStateColor(context, item.prepareState))
    }

    /**
     * 作业
     */
    private fun showWork(holder: BaseViewHolder, item: ResourceListBean, isShow: Boolean) {
        val context = holder.itemView.context
        // The homework label is resolved through the homework table, where "2" means finished.
        holder.setGone(R.id.ctl_work, isShow)
                .setGone(R.id.v3, isShow)
                .setText(R.id.tv_3_state, getWorkState(item.workState))
                .setTextColor(R.id.tv_3_state, setWorkStateColor(context, item.workState))
    }

    /**
     * 学一学
     */
    private fun showClass(holder: BaseViewHolder, item: ResourceListBean, isShow: Boolean) {
        val context = holder.itemView.context
        // Title and state label of the study entry get the same flag; the state comes from
        // completeState.
        holder.setGone(R.id.tv_4, isShow)
                .setGone(R.id.tv_4_state, isShow)
                .setText(R.id.tv_4_state, getClassState(item.completeState))
                .setTextColor(R.id.tv_4_state, setClassStateColor(context, item.completeState))
    }

    /**
     * 学一学(直播)
     */
    private fun showClass1(holder: ViewHolder, item: ResourceListBean, isShow: Boolean) {
        val context = holder.itemView.context
        holder.setVisible(R.id.tv_4, if (isShow) View.VISIBLE else View.GONE)
                .setVisible(R.id.tv_4_state, if (isShow) View.VISIBLE else View.GONE)
                .setText(R.id.tv_4_state, getClassState(item.completeState))
                .setTextColor(R.id.tv_4_state, setClassStateColor(context, item.completeState))
    }

    /**
     * 隐藏专项测试
     */
    private fun showExercises(holder: BaseViewHolder, item: ResourceListBean, isShow: Boolean) {
        val context = holder.itemView.context
        // The exercises entry reads exercisesState through the prep tables, so "2" shows as
        // continue and "3" as finished.
        holder.setGone(R.id.ctl_special, isShow)
                .setGone(R.id.v4, isShow)
                .setText(R.id.tv_special_state, getPreState(item.exercisesState))
                .setTextColor(R.id.tv_special_state, setPreStateColor(context, item.exercisesState))
    }

    /**
     * 回放转换
     */
    private fun playBackConvert(holder: BaseViewHolder, item: ResourceListBean) {
        // Binder for recorded and replay lessons: the top prep shortcut and live animation are
        // passed false, the badge always uses grey, and taps reach the callbacks immediately with
        // no clickTime debounce.
        val context = holder.itemView.context
        val name = item.name
        holder.getView<TextView>(R.id.tv_title).text = name
        holder.setText(R.id.tv_sort, item.sort)
                .setText(R.id.tv_teacher, item.teacher)
                .setText(R.id.tv_time, item.liveTime)
                .setText(R.id.tv1, getItemTitle(item)) //录播
                .setBackgroundRes(R.id.tv1, R.drawable.shape_1_62656f_4_1a1c1f)
                .setGone(R.id.tv_time, !(item.liveTime.isNullOrEmpty()))
                .setGone(R.id.line_time, !(item.liveTime.isNullOrEmpty() or item.teacher.isNullOrEmpty()))
                .setGone(R.id.ctl_pre, false)
                .setGone(R.id.img_end, "true" == item.allFinished)
                .setGone(R.id.lav_living, false)
                .setText(R.id.tv_living_state, getLivingState(item))
                .setGone(R.id.tv_living_state, !((getLivingState(item).isEmpty())))
                .setBackgroundRes(R.id.ctl_living_state, R.drawable.shape_4_7a7e8c)
                .setOnClickListener(R.id.ctl_common) {
                    //评论
                    onComClick.invoke(item, holder.bindingAdapterPosition)
                }
                .setOnClickListener(R.id.ctl_b_pre) {
                    //课前预习
                    onWorkPre.invoke(item, holder.bindingAdapterPosition)
                }
                .setOnClickListener(R.id.ctl_work) {
                    //课后作业
                    onWorkClick.invoke(item, holder.bindingAdapterPosition)
                }
                .setOnClickListener(R.id.ctl_special) {
                    //专项练习
                    onSpecial.invoke(item, holder.bindingAdapterPosition)
                }
                .itemView.setOnClickListener {
                    onItemClick.invoke(item, holder.bindingAdapterPosition)
                }

        // Cleared explicitly so a recycled view last bound as a live row does not keep tv1
        // selected.
        holder.getView<TextView>(R.id.tv1).isSelected = false

        showCommon(holder, item, true)
        //录播有预习
        if ("0" == item.prepareState && "0" == item.workState && "0" == item.exercisesState) {
            holder.setGone(R.id.ctl_bottom, false)
            holder.setGone(R.id.ctl_class, true)
                    .setText(R.id.tv_class_state, getClassState(item.completeState))
                    .setTextColor(R.id.tv_class_state, setClassStateColor(context, item.completeState))
        } else {
            holder.setGone(R.id.ctl_bottom, true)
            holder.setGone(R.id.ctl_class, false)
            showPre(holder, item, "0" != item.prepareState)
            showWork(holder, item, "0" != item.workState)
            showClass(holder, item, true)
            showExercises(holder, item, "0" != item.exercisesState)
        }
        setParams(holder, item)
    }

    /**
     * 每日练习转换
     */
    private fun exerciseConvert(holder: BaseViewHolder, item: ResourceListBean) {
        // Binder for exercise items: shows a fixed motto instead of the teacher and passes false
        // for the time, status, prep, bottom bar and class strip, so the row offers only the item
        // tap.
        val name = item.name
        holder.getView<TextView>(R.id.tv_title).text = name
        holder.setText(R.id.tv_sort, item.sort)
                .setText(R.id.tv_teacher, "今日披星戴月，明日成就梦想！")
                .setText(R.id.tv1, getItemTitle(item))
                .setBackgroundRes(R.id.tv1, setLivingBg(item))
                .setBackgroundRes(R.id.ctl_living_state, android.R.color.transparent)
                .setGone(R.id.tv_time, false)
                .setGone(R.id.lav_living, false)
                .setGone(R.id.tv_living_state, false)
                .setGone(R.id.ctl_pre, false)
                .setGone(R.id.line_time, false)
                .setGone(R.id.ctl_bottom, false)
                .setGone(R.id.ctl_class, false)
                .setGone(R.id.img_end, "true" == item.allFinished)
                .setGone(R.id.ctl_living_state, true)
                .itemView.setOnClickListener {
                    onItemClick.invoke(item, holder.bindingAdapterPosition)
                }
        setParams(holder, item)
    }

    /**
     * 全部 隐藏评论
     */
    private fun showCommon(holder: BaseViewHolder, item: ResourceListBean, isShow: Boolean) {
        // Always passes false for the comment entry and its divider; the count text is still
        // written into tv_1_state.
        holder.setGone(R.id.ctl_common, false)
                .setGone(R.id.v1, false)
                .setText(R.id.tv_1_state, getCommentCount(item))
    }

    /**
     * 适配评论数量
     */
    private fun getCommentCount(item: ResourceListBean): String {
        return try {
            // Counts above 99 are shown as "99+": "150" gives "99+", "42" is returned unchanged.
            if (item.pointsCount.toInt() > 99) {
                "99+"
            } else {
                // The original string is returned, so a value such as "007" keeps its leading
                // zeros.
                item.pointsCount
            }
        } catch (e: Exception) {
            "0"
        }
    }

    /**
     * Runs last in every lesson binder so the last-viewed marker is set after the other fields.
     */
    private fun setParams(holder: BaseViewHolder, item: ResourceListBean) {
        val imgLearned = holder.getView<ImageView>(R.id.img_location)
        //isLastLook为1表示最后一次浏览，给去学习的课程加标志
        if ("1" == item.isLastLook && !isSecond) {
            imgLearned.setImageResource(R.mipmap.icon_learned_one_1)
            imgLearned.visibility = View.VISIBLE
        } else if ("1" == item.isLastLook && isSecond) {
            imgLearned.setImageResource(R.mipmap.ebook_learn_1)
            imgLearned.visibility = View.VISIBLE
        } else {
            imgLearned.visibility = View.GONE
        }
    }
}
