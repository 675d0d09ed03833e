/*
 * Binds a two-level expandable list of catalog groups and their resources into a RecyclerView
 * through BRVAH's multi-item adapter. convert dispatches on view type. Level-0 headers show the
 * group name and a last-viewed marker, and toggle expansion on tap. Level-1 rows go by liveType to
 * one of three binders that fill the title, teacher, time, status badge and action slots, and each
 * binder ends in setParams to set the row's last-viewed marker. Taps reach the five constructor
 * callbacks with the item and its position; in convertBse they are throttled through one shared
 * timestamp.
 */
package britetec.com.xinghuo_daying2.xiaobaiban.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.ResourceListBean
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import britetec.com.xinghuo_daying2.R

/**
 * The five callbacks are vars, so a host can swap them after construction. Each receives the row's
 * ResourceListBean and the holder's bindingAdapterPosition, which is read when the tap happens,
 * not when the row was bound.
 */
class PlayBackSecList1Adapter(
    var onItemClick: (ResourceListBean, Int) -> Unit,
    var onComClick: (ResourceListBean, Int) -> Unit,
    var onWorkClick: (ResourceListBean, Int) -> Unit,
    var onWorkPre: (ResourceListBean, Int) -> Unit,
    var onSpecial: (ResourceListBean, Int) -> Unit,
    data: MutableList<MultiItemEntity>,
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * View-type keys matched against holder.itemViewType in convert; init maps 0 and 1 to layouts.
     */
    companion object {
        const val TYPE_LEVEL_0 = 0
        const val TYPE_LEVEL_1 = 1
        const val TYPE_LEVEL_2 = 2
    }

    /**
     * Time of the last tap on any throttled view in any row, in epoch milliseconds. Every listener
     * that convertBse sets shares it, so a tap on one row can suppress a tap on another row within
     * FAST_CLICK_DELAY_TIME.
     */
    private var clickTime = 0L
    /**
     * Chooses the icon for a level-0 header's last-viewed marker: icon_learned_one when true,
     * ebook_learn otherwise.
     */
    private var isSecond = false


    /**
     * Only stores the flag; rows already on screen keep their icon until they are rebound.
     */
    fun isSecond(isSecond: Boolean) {
        this.isSecond = isSecond
    }

    /**
     * Registers the layouts BaseMultiItemQuickAdapter inflates per item type; convert casts to
     * Level0Item or Level1Item based on the same view type, so the types and layouts must stay
     * paired.
     */
    init {
        addItemType(TYPE_LEVEL_0, R.layout.layout_play_back_xb_0)
        addItemType(TYPE_LEVEL_1, R.layout.layout_play_back_xb_1)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            TYPE_LEVEL_0 -> {
                // Position captured at bind time; the listener below expands or collapses this
                // index, so it is correct as long as the header has not moved since its last bind.
                val targetPos = holder.bindingAdapterPosition
                val level0Item = item as Level0Item
                // The toggle image's selected state tracks isExpanded on every bind.
                holder.getView<ImageView>(R.id.img_toggle_two).isSelected = level0Item.isExpanded
                level0Item.data?.let {
                    val img = holder.getView<ImageView>(R.id.img_learned_two)
                    holder.getView<TextView>(R.id.tv_title).text = it.catalogName
                    // isLastLook "1" marks the last-viewed group; the GONE branch is needed
                    // because a recycled holder may still carry the marker from another group.
                    if ("1" == it.isLastLook) {
                        img.visibility = View.VISIBLE
                        if (isSecond) {
                            img.setImageResource(R.mipmap.icon_learned_one)
                        } else {
                            img.setImageResource(R.mipmap.ebook_learn)
                        }
                    } else {
                        img.visibility = View.GONE
                    }
                    // For emptyFlag groups, ll_empty's flag follows isExpanded and the card keeps
                    // the fully rounded shape. Other groups hide ll_empty and, while expanded,
                    // switch to the top-only rounded shape so the card joins the level-1 rows
                    // below, whose last row takes the bottom-rounded shape.
                    if (level0Item.emptyFlag) {
                        holder.setGone(R.id.ll_empty, level0Item.isExpanded)
                        holder.setBackgroundRes(R.id.ctl_two, R.drawable.shape_10_f9fafc)
                    } else {
                        holder.setGone(R.id.ll_empty, false)
                        holder.setBackgroundRes(R.id.ctl_two,if(level0Item.isExpanded) R.drawable.shape_10_f9fafc_top else R.drawable.shape_10_f9fafc)
                    }
                }
                // Toggles without animation (the false argument). For an emptyFlag group,
                // notifyDataSetChanged rebinds every row, including this header, so ll_empty and
                // the background are recomputed from the new isExpanded.
                holder.itemView.setOnClickListener { view ->
                    if (level0Item.isExpanded) {
                        collapse(targetPos, false)
                    } else {
                        expand(targetPos, false)
                        if (level0Item.emptyFlag) {
                            notifyDataSetChanged()
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }

            // liveType routes the row: "0" and "4" go to playBackConvert, "3" to exerciseConvert,
            // and any other value to convertBse.
            TYPE_LEVEL_1 -> {
                val item1 = item as Level1Item
                item1.data?.let {
                    when (it.liveType) {
                        "0" -> {
                            playBackConvert(holder, it)
                        }

                        "3" -> {//练习

                            exerciseConvert(holder, it)
                        }

                        "4" -> {
                            playBackConvert(holder, it)
                        }

                        else -> {
                            convertBse(holder, it)
                        }
                    }
                }
                // endFlag closes the group's card with the bottom-rounded shape and no divider
                // line; other rows get a flat color and a visible divider.
                if (item1.endFlag) {
                    holder.setBackgroundRes(R.id.ctl_item, R.drawable.shape_10_f9fafc_bottom)
                    holder.setVisible(R.id.line,false)
                } else {
                    holder.setVisible(R.id.line, true)
                    holder.setBackgroundRes(R.id.ctl_item, R.color.color_f9fafc)
                }
            }
        }
    }

    /**
     * Binds rows whose liveType is not "0", "3" or "4". Unlike the other binders, every tap here
     * goes through the clickTime throttle, the whole-row tap fires only for some liveStates, and
     * which action slots show depends on isLiving.
     */
    private fun convertBse(holder: BaseViewHolder, item: ResourceListBean) {
        setTypeBg(holder)
        val context = holder.itemView.context
        val name = item.name
        holder.getView<TextView>(R.id.tv_title).text = name
        holder.setText(R.id.tv_sort, item.sort)
            .setText(R.id.tv_teacher, item.teacher)
            .setText(R.id.tv_time, item.liveTime)
            .setGone(R.id.tv_time, !item.liveTime.isNullOrEmpty())
            .setGone(R.id.line_time, !item.liveTime.isNullOrEmpty() && !item.teacher.isNullOrEmpty())
            .setGone(R.id.img_end, "true" == item.allFinished)
            .setText(R.id.tv_living_state, getLivingState(item))
            .setGone(R.id.tv_living_state, getLivingState(item).isNotEmpty())
            .setText(R.id.tv1, getItemTitle(item))
            .setBackgroundRes(R.id.tv1, setLivingBg(item))
            .setBackgroundRes(R.id.ctl_living_state, setLivingStateBackground(item.liveState))
            .setGone(R.id.lav_living, "1" == item.liveState)
            .setOnClickListener(R.id.ctl_pre) { view ->
                    val time = System.currentTimeMillis()
                    // The top preview slot fires only when prepareState is not "0" and more than
                    // 500 ms have passed since the last recorded tap. clickTime updates even when
                    // a tap is dropped: taps at 1000, 1300 and 1700 ms fire only the first, since
                    // each later gap to the previous tap is under 500.
                    if ("0" != item.prepareState && time - clickTime > FAST_CLICK_DELAY_TIME) {
                        onWorkPre(item, holder.bindingAdapterPosition)
                    }
                    clickTime = time
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            .setOnClickListener(R.id.ctl_common) { view ->
                val time = System.currentTimeMillis()
                if (time - clickTime > FAST_CLICK_DELAY_TIME) {
                    onComClick(item, holder.bindingAdapterPosition)
                }
                clickTime = time
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            .setOnClickListener(R.id.ctl_b_pre) { view ->
                    val time = System.currentTimeMillis()
                    if (time - clickTime > FAST_CLICK_DELAY_TIME) {
                        onWorkPre(item, holder.bindingAdapterPosition)
                    }
                    clickTime = time
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            .setOnClickListener(R.id.ctl_work) { view ->
                    val time = System.currentTimeMillis()
                    if (time - clickTime > FAST_CLICK_DELAY_TIME) {
                        onWorkClick(item, holder.bindingAdapterPosition)
                    }
                    clickTime = time
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            .setOnClickListener(R.id.ctl_special){ view ->
                val time = System.currentTimeMillis()
                if (time - clickTime > FAST_CLICK_DELAY_TIME) {
                    onSpecial(item, holder.bindingAdapterPosition)
                }
                clickTime = time
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            .itemView.setOnClickListener { view ->
                val time = System.currentTimeMillis()
                // The whole-row tap reaches onItemClick only for liveState "1" (labelled 直播中) or
                // "4" (看回放); taps in other states still update clickTime.
                if (time - clickTime > FAST_CLICK_DELAY_TIME && ("1" == item.liveState||"4"==item.liveState)) {
                    onItemClick(item, holder.bindingAdapterPosition)
                }
                clickTime = time
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

        // tv1 is selected only for liveState "1", the same state for which setLivingBg picks its
        // distinct shape.
        holder.getView<TextView>(R.id.tv1).isSelected = "1" == item.liveState

        showCommon(holder, item, !isLiving(item))

        // Class-only layout: when isLiving is false and the preview, homework and exercise states
        // are all "0", the top preview slot and bottom bar are dropped and ctl_class shows the
        // completeState label alone. Example: liveState "4" with all three states "0" takes this
        // branch; with liveState "0" it does not, because isLiving is then true.
        if ("0" == item.prepareState && !isLiving(item) && "0" == item.workState && "0" == item.exercisesState) {
            holder.setGone(R.id.ctl_pre, false)
            holder.setGone(R.id.ctl_bottom, false)
            holder.setGone(R.id.ctl_class, true)
                .setText(R.id.tv_class_state, getClassState(item.completeState))
                .setTextColor(
                    R.id.tv_class_state,
                    setClassStateColor(context, item.completeState)
                )

        } else {
            holder.setGone(R.id.ctl_class, false)
            // ctl_pre is flagged only while isLiving is true and a preview exists, whereas
            // ctl_bottom is flagged only when isLiving is false, so the two are never both shown
            // by this branch.
            holder.setGone(R.id.ctl_pre, "0" != item.prepareState && isLiving(item) )
            holder.setGone(R.id.ctl_bottom, !isLiving(item))
                .setText(R.id.tv_pre_state, getPreState(item.prepareState))
                .setTextColor(R.id.tv_pre_state, setPreStateColor(context, item.prepareState))

            // Slot flags: preview shows when prepareState is not "0"; homework and exercises also
            // need isLiving false and liveState not "1"; class follows !isLiving. Example:
            // liveState "4", prepareState "1", workState "2", exercisesState "0" shows preview
            // labelled 未学习, homework labelled 已完成, the class slot, and no exercises slot.
            showPre(holder, item, "0" != item.prepareState)
            //作业
            showWork(holder, item, "0" != item.workState && !isLiving(item) && item.liveState != "1")

            //课堂学习
            showClass(holder, item, !isLiving(item))

            //特训显示
            showExercises(
                holder,
                item,
                "0" != item.exercisesState && !isLiving(item) && item.liveState != "1"
            )
        }
        setParams(holder, item)
    }

    /**
     * Picks tv1's frame shape: one for liveState "1", another for every other state.
     */
    private fun setLivingBg(item: ResourceListBean): Int {
        return if (item.liveState == "1") {
            R.drawable.shape_1_008aff_4_ffffff
        } else {
            R.drawable.shape_1_afb3bf_4_fffff
        }
    }

    /**
     * Type badge text: 录播 (recorded), 直播 (live), 测评 (assessment); any other liveType, including
     * "4", gives an empty badge.
     */
    private fun getItemTitle(item: ResourceListBean): String {
        return when (item.liveType) {
            "0" -> "录播"
            "1" -> "直播"
            "3" -> "测评"
            else -> ""
        }
    }

    /**
     * True for liveState "0" and "99", which getLivingState labels 未开课 and 今日开课; convertBse uses
     * it to choose between the top preview slot and the bottom action bar.
     */
    private fun isLiving(item: ResourceListBean): Boolean {

        return "0" == item.liveState || "99" == item.liveState
    }

    /**
     * The three label mappers read the same codes differently. For prepareState, and
     * exercisesState through showExercises, "2" is 继续学习 and "3" is 已完成; for workState the two are
     * swapped; completeState starts at "0". Unknown codes fall back to 未学习.
     */
    private fun getPreState(state: String): String {
        return when (state) {
            "1" -> "未学习"
            "2" -> "继续学习"
            "3" -> "已完成"
            else -> "未学习"
        }
    }

    private fun getWorkState(state: String): String {
        return when (state) {
            "1" -> "未学习"
            "2" -> "已完成"
            "3" -> "继续学习"
            else -> "未学习"
        }
    }

    private fun getClassState(state: String): String {
        return when (state) {
            "0" -> "未学习"
            "1" -> "继续学习"
            "2" -> "已完成"
            else -> "未学习"
        }
    }

    /**
     * Colors follow the labels above, so workState "2" and prepareState "3" both get color_15d25f,
     * and unknown codes get the same color as 未学习.
     */
    private fun setPreStateColor(context: Context, state: String): Int {
        return when (state) {
            "1" -> ContextCompat.getColor(context, R.color.color_c4cbde)
            "2" -> ContextCompat.getColor(context, R.color.color_ff7800)
            "3" -> ContextCompat.getColor(context, R.color.color_15d25f)
            else -> ContextCompat.getColor(context, R.color.color_c4cbde)
        }
    }

    private fun setWorkStateColor(context: Context, state: String): Int {
        return when (state) {
            "1" -> ContextCompat.getColor(context, R.color.color_c4cbde)
            "2" -> ContextCompat.getColor(context, R.color.color_15d25f)
            "3" -> ContextCompat.getColor(context, R.color.color_ff7800)
            else -> ContextCompat.getColor(context, R.color.color_c4cbde)
        }
    }

    private fun setClassStateColor(context: Context, state: String): Int {
        return when (state) {
            "0" -> ContextCompat.getColor(context, R.color.color_c4cbde)
            "1" -> ContextCompat.getColor(context, R.color.color_ff7800)
            "2" -> ContextCompat.getColor(context, R.color.color_15d25f)
            else -> ContextCompat.getColor(context, R.color.color_c4cbde)
        }
    }

    /**
     * Status badge text. For liveType "0" it depends only on downUrl: 待更新 when it is missing or
     * empty, otherwise an empty string so callers hide the badge. Other types map liveState, with
     * "0", "5" and unknown codes all reading 未开课.
     */
    private fun getLivingState(item: ResourceListBean): String {
        return if ("0" == item.liveType) {
            if (item.downUrl.isNullOrEmpty()) {
                "待更新"
            } else {
                ""
            }
        } else {
            when (item.liveState) {
                "0" -> "未开课"
                "1" -> "直播中"
                "2" -> "回放生成中"
                "4" -> "看回放"
                "5" -> "未开课"
                "99" -> "今日开课"
                else -> {
                    "未开课"
                }
            }
        }
    }

    /**
     * Badge background per liveState, grouped the way the labels are: "1" and "4" share one shape,
     * "2" and "99" another, and "0", "5" and unknown codes a third.
     */
    private fun setLivingStateBackground(state: String): Int {
        return when (state) {
            "0" -> R.drawable.shape_4_c4cbde
            "1" -> R.drawable.shape_4_008aff
            "2" -> R.drawable.shape_4_ff7800
            "4" -> R.drawable.shape_4_008aff
            "5" -> R.drawable.shape_4_c4cbde
            "99" -> R.drawable.shape_4_ff7800
            else -> {
                R.drawable.shape_4_c4cbde
            }
        }
    }

    /**
     * Writes the capped count into tv_1_state and passes false for ctl_common and its divider v1.
     */
    private fun showCommon(holder: BaseViewHolder, item: ResourceListBean, isShow: Boolean) {
        holder.setGone(R.id.ctl_common, false)
            .setGone(R.id.v1, false)
            .setText(R.id.tv_1_state, getCommentCount(item))
    }

    /**
     * Each show helper sets the flag on a slot and its divider (v2, v3 or v4) together from the
     * caller's flag. It refreshes the state label and color even when the slot is hidden, so a
     * recycled holder never shows a stale label.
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
        holder.setGone(R.id.tv_4, isShow)
            .setGone(R.id.tv_4_state, isShow)
            .setText(R.id.tv_4_state, getClassState(item.completeState))
            .setTextColor(R.id.tv_4_state, setClassStateColor(context, item.completeState))
    }

    private fun showClass1(holder: ViewHolder, item: ResourceListBean, isShow: Boolean) {
        val context = holder.itemView.context
        holder.setVisible(R.id.tv_4, if (isShow) View.VISIBLE else View.GONE)
            .setVisible(R.id.tv_4_state, if (!isShow) View.GONE else View.VISIBLE)
            .setText(R.id.tv_4_state, getClassState(item.completeState))
            .setTextColor(R.id.tv_4_state, setClassStateColor(context, item.completeState))
    }

    /**
     * Exercises reuse the preview mappers, so exercisesState "3" reads 已完成 in the preview's color.
     */
    private fun showExercises(holder: BaseViewHolder, item: ResourceListBean, isShow: Boolean) {
        val context = holder.itemView.context
        holder.setGone(R.id.ctl_special, isShow)
            .setGone(R.id.v4, isShow)
            .setText(R.id.tv_special_state, getPreState(item.exercisesState))
            .setTextColor(R.id.tv_special_state, setPreStateColor(context, item.exercisesState))
    }


    /**
     * Binds liveType "0" and "4" rows. Listeners here are not throttled and the whole-row tap
     * always fires onItemClick. The badge uses the neutral shape, the live animation is hidden,
     * and slot visibility ignores isLiving.
     */
    private fun playBackConvert(holder: BaseViewHolder, item: ResourceListBean) {
        setTypeBg(holder)
        val name = item.name
        holder.getView<TextView>(R.id.tv_title).text = name
        holder.setText(R.id.tv_sort, item.sort)
            .setText(R.id.tv_teacher, item.teacher)
            .setText(R.id.tv_time, item.liveTime)
            .setText(R.id.tv1, getItemTitle(item))
            .setBackgroundRes(R.id.tv1, setLivingBg(item))
            .setGone(R.id.tv_time, !item.liveTime.isNullOrEmpty())
            .setGone(R.id.line_time, !item.liveTime.isNullOrEmpty() && !item.teacher.isNullOrEmpty())
            .setGone(R.id.ctl_pre, false)
            .setGone(R.id.img_end, "true" == item.allFinished)
            .setGone(R.id.lav_living, false)
            .setText(R.id.tv_living_state, getLivingState(item))
            .setGone(R.id.tv_living_state, getLivingState(item).isNotEmpty())
            .setBackgroundRes(R.id.ctl_living_state, R.drawable.shape_4_c4cbde)
            .setOnClickListener(R.id.ctl_common) { view ->
                onComClick(item, holder.bindingAdapterPosition)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            .setOnClickListener(R.id.ctl_b_pre) { view ->
                onWorkPre(item, holder.bindingAdapterPosition)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            .setOnClickListener(R.id.ctl_work) { view ->
                onWorkClick(item, holder.bindingAdapterPosition)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            .setOnClickListener(R.id.ctl_special){ view ->
                onSpecial(item, holder.bindingAdapterPosition)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            .itemView.setOnClickListener { view ->
                onItemClick(item, holder.bindingAdapterPosition)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

        holder.getView<TextView>(R.id.tv1).isSelected = "1" == item.liveState

        showCommon(holder, item, true)

        // Example: prepareState "0", workState "1", exercisesState "0" takes the else branch,
        // showing the bottom bar with only the homework slot (labelled 未学习) plus the class slot.
        if ("0" == item.prepareState && "0" == item.workState && "0" == item.exercisesState) {
            holder.setGone(R.id.ctl_bottom, false)
            holder.setGone(R.id.ctl_class, true)
                .setText(R.id.tv_class_state, getClassState(item.completeState))
                .setTextColor(
                    R.id.tv_class_state,
                    setClassStateColor(holder.itemView.context, item.completeState)
                )

        } else {
            holder.setGone(R.id.ctl_bottom, true)
            holder.setGone(R.id.ctl_class, false)
            showPre(holder, item, "0" != item.prepareState)
            //作业
            showWork(holder, item, "0" != item.workState)

            //课堂学习
            showClass(holder, item, true)
            showExercises(holder, item, "0" != item.exercisesState)
        }
        setParams(holder, item)

    }

    /**
     * Binds liveType "3" rows: a fixed motto in the teacher field, the time, status, preview,
     * bottom and class areas hidden, and only the whole-row tap wired to onItemClick.
     */
    private fun exerciseConvert(holder: BaseViewHolder, item: ResourceListBean) {
        setTypeBg(holder)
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
            .itemView.setOnClickListener { view ->
                onItemClick(item, holder.bindingAdapterPosition)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        holder.getView<TextView>(R.id.tv1).isSelected = "1" == item.liveState
        setParams(holder, item)
    }

    /**
     * Resets the three container backgrounds on each bind, since holders are recycled between
     * rows.
     */
    private fun setTypeBg(holder: BaseViewHolder) {
        holder.setBackgroundRes(R.id.ctl_bottom, R.drawable.shape_12_ff)
        holder.setBackgroundRes(R.id.ctl_pre, R.drawable.shape_12_ff)
        holder.setBackgroundRes(R.id.ctl_class, R.drawable.shape_12_ff)
    }


    /**
     * Caps the displayed count: "150" gives "99+", "42" stays "42", and text that toInt rejects
     * leaves the default "0".
     */
    private fun getCommentCount(item: ResourceListBean): String {
        var commentCount = "0"
        try {
            commentCount = if (item.pointsCount.toInt() > 99) {
                "99+"
            } else {
                item.pointsCount
            }
        } catch (e: Exception) {
        }
        return commentCount

    }

    /**
     * Chooses the last-viewed icon in setParams, where "1" selects icon_learned_one; like
     * isSecond, it applies from the next bind.
     */
    private var sortType = "0"
    fun setSortType(type: String) {
        sortType = type
    }

    /**
     * Minimum gap in milliseconds between accepted taps in convertBse; the check is a strict
     * greater-than, so a tap exactly 500 ms after the last is dropped.
     */
    private val FAST_CLICK_DELAY_TIME = 500L

    /**
     * Shows img_location only when isLastLook is "1", with icon_learned_one for sortType "1" and
     * ebook_learn otherwise; the GONE branches clear a marker a recycled holder may still carry.
     */
    private fun setParams(holder: BaseViewHolder, item: ResourceListBean) {
        val img = holder.getView<ImageView>(R.id.img_location)
        if ("1" == item.isLastLook && "1" == sortType) {
            img.setImageResource(R.mipmap.icon_learned_one)
            img.visibility = View.VISIBLE
        } else if ("1" == item.isLastLook) {
            img.setImageResource(R.mipmap.ebook_learn)
            img.visibility = View.VISIBLE
        } else if ("1" == sortType) {
            img.visibility = View.GONE
        } else {
            img.visibility = View.GONE
        }

    }
}
