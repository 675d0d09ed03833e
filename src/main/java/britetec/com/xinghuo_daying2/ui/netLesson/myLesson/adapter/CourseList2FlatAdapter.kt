/*
 * Binds each ResourceListBean lesson row into item_course_level_02_flat and sends taps to the
 * onClick callback with a numeric action code. convert always runs convertBase first, which fills
 * the title, tag, teacher and status texts, picks one of three bottom layouts from the four isShow
 * flags and wires every click listener. It then runs a liveType-specific pass (playBackConvert,
 * exerciseConvert or convertOther) that adjusts the time and live-status views. The type field
 * chooses the bottom-area background and sortType chooses the last-watched marker icon. All
 * listeners share one clickTime field, so a tap anywhere in the list blocks any other tap within
 * 500 ms.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.libxhnet.oldapi.bean.ResourceListBean
import com.pelvivel.appcommon.utils.ToastUtils
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.KkbElectiveTagSpan

/**
 * type is read only by setTypeBg. onClick receives an action code, the bound item and the holder's
 * adapterPosition at the moment of the tap.
 */
class CourseList2FlatAdapter(
    var type: String,
    val onClick: (String, item: ResourceListBean, position: Int) -> Unit, /* 1：课堂，2：预习，3：评论，4：作业，5：专项练习 */
) :
    BaseQuickAdapter<ResourceListBean, BaseViewHolder>(R.layout.item_course_level_02_flat) {

    internal var sortType = "0"
    /**
     * Time of the last accepted tap, shared by every row and every button of this adapter. It is
     * updated only when a tap passes the 500 ms check.
     */
    private var clickTime = 0L
    private val FAST_CLICK_DELAY_TIME = 500L

    /**
     * A null liveType or an unlisted value falls back to convertOther. "0" and "4" take the
     * playback pass, and "3", "5" and "6" take the exercise pass.
     */
    override fun convert(helper: BaseViewHolder, item: ResourceListBean) {
        convertBase(helper, item)
        if (item.liveType == null) {
            convertOther(helper, item)
            return
        }
        // Type "2" hides the time and status views the same way exercise rows do.
        when (item.liveType) {
            "0", "4" -> {
                playBackConvert(helper, item)
            }

            "1" -> {
                convertOther(helper, item)
            }

            "2" -> {
                exerciseConvert(helper, item)
            }

            "3" -> {
                exerciseConvert(helper, item)
            }

            "5", "6" -> {
                exerciseConvert(helper, item)
            }

            else -> {
                convertOther(helper, item)
            }
        }

    }

    /**
     * 基本
     */
    private fun convertBase(helper: BaseViewHolder, item: ResourceListBean) {
        // bg
        setTypeBg(helper)
        // title
        val title = item.name
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val sectionProperties = item.sectionProperties
        if (sectionProperties == "1") {
            // The two-character prefix added by getTitle is drawn as a tag sized from screen
            // density. The same sectionProperties == "1" test is also passed to setGone for tvTag
            // below.
            tvTitle.text = getTitle(title, tvTitle.context.resources.displayMetrics.density)
        } else {
            tvTitle.text = title
        }
        // Exercise-style rows replace the teacher name with a fixed slogan.
        val teacherText =
            if (item.isExerciseStyle) "今日披星戴月，明日成就梦想！" else item.teacher
        helper.setText(R.id.tv_sort, item.sort)
            .setGone(R.id.tvTag, sectionProperties == "1")
            .setText(R.id.tv_teacher, teacherText)
            .setText(R.id.tv_time, item.liveTime)
            .setText(R.id.tv1, item.tagName)
            .setGone(R.id.img_end, "true" == item.allFinished)
            .setText(R.id.tv_living_state, getLivingState(item))
            .setBackgroundRes(R.id.tv1, setLivingBg(item)).apply {
                // tv1 is marked selected for liveState "1" or "4", the same states for which
                // setLivingBg picks the 008aff drawable, so the two stay in step.
                val tv1 = getView<TextView>(R.id.tv1)
                tv1.isSelected = (item.liveState == "1" || item.liveState == "4")
            }


        // 按显示项切换底部布局
        val showCommon = item.isShowComment
        val showPre = item.isShowPre
        val showWork = item.isShowWork
        val showClass = item.isShowClass
        val context = helper.itemView.context
        // Layout choice: with no flags set, all three containers get false. Class alone uses
        // ctl_class and preview alone uses ctl_pre. Any other mix, such as comment alone or
        // preview plus homework, uses ctl_bottom and lets the four show* methods toggle each
        // entry.
        if (!showClass && !showPre && !showWork && !showCommon) {
            helper.setGone(R.id.ctl_pre, false)
                .setGone(R.id.ctl_bottom, false)
                .setGone(R.id.ctl_class, false)
        } else if (showClass && !showPre && !showWork && !showCommon) {
            helper.setGone(R.id.ctl_pre, false)
                .setGone(R.id.ctl_bottom, false)
                .setGone(R.id.ctl_class, true)
                .setText(R.id.tv_class_state, getClassState(item.completeState))
                .setTextColor(
                    R.id.tv_class_state, setClassStateColor(
                        context, item.completeState
                    )
                )
        } else if (!showClass && showPre && !showWork && !showCommon) {
            helper.setGone(R.id.ctl_bottom, false)
                .setGone(R.id.ctl_class, false)
                .setGone(R.id.ctl_pre, true)
                .setText(R.id.tv_pre_state, getPreState(item.prepareState))
                .setTextColor(
                    R.id.tv_pre_state, setPreStateColor(
                        context, item.prepareState
                    )
                )
        } else {
            // Each show* call passes its own flag to setGone, so inside ctl_bottom only the
            // flagged entries and their dividers are shown.
            helper.setGone(R.id.ctl_class, false)
                .setGone(R.id.ctl_pre, false)
                .setGone(R.id.ctl_bottom, true)
            showCommon(helper, item)
            showPre(helper, item)
            showWork(helper, item)
            showClass(helper, item)
        }

        // 可能有的场景需要显示有做到第几节课了
        setParams(helper, item)

        // 点击事件
        helper.setOnClickListener(R.id.ctl_pre) {
            // Debounce example: with clickTime at 1000, a tap at 1400 gives 400, which is not over
            // 500, so it is dropped and clickTime stays 1000. A tap at 1501 is accepted and stores
            // 1501. showPrepareBtn "2" blocks the preview action and only toasts prepareBtnTip
            // when it is non-empty.
            val zeroClickTime = System.currentTimeMillis()
            if (zeroClickTime - clickTime > FAST_CLICK_DELAY_TIME) {
                if (item.showPrepareBtn == "2") {
                    if (item.prepareBtnTip.isNotEmpty()) ToastUtils.showLong(item.prepareBtnTip)
                } else {
                    onClick("2", item, helper.adapterPosition)
                }
                clickTime = zeroClickTime
            }
        }.setOnClickListener(R.id.ctl_common) {
            // The comment entry has no blocking flag, so any tap that passes the debounce sends
            // action "3".
            val hourClickTime = System.currentTimeMillis()
            if (hourClickTime - clickTime > FAST_CLICK_DELAY_TIME) {
                onClick("3", item, helper.adapterPosition)
                clickTime = hourClickTime
            }
        }.setOnClickListener(R.id.ctl_b_pre) {
            // ctl_b_pre is the preview entry inside ctl_bottom and repeats ctl_pre's gate, so both
            // preview entries behave the same.
            val oneClickTime = System.currentTimeMillis()
            if (oneClickTime - clickTime > FAST_CLICK_DELAY_TIME) {
                if (item.showPrepareBtn == "2") {
                    if (item.prepareBtnTip.isNotEmpty()) ToastUtils.showLong(item.prepareBtnTip)
                } else {
                    onClick("2", item, helper.adapterPosition)
                }
                clickTime = oneClickTime
            }
        }.setOnClickListener(R.id.ctl_work) {
            val twoClickTime = System.currentTimeMillis()
            if (twoClickTime - clickTime > FAST_CLICK_DELAY_TIME) {
                // showHomeworkBtn "2" blocks action "4" in the same way, showing homeworkBtnTip if
                // present.
                if (item.showHomeworkBtn == "2") {
                    if (item.homeworkBtnTip.isNotEmpty()) ToastUtils.showLong(item.homeworkBtnTip)
                } else {
                    onClick("4", item, helper.adapterPosition)
                }
                clickTime = twoClickTime
            }
        }.setOnClickListener(R.id.ctl_class) {
            val threeClickTime = System.currentTimeMillis()
            if (threeClickTime - clickTime > FAST_CLICK_DELAY_TIME) {
                if (item.showClassBtn == "2") {
                    if (item.classBtnTip.isNotEmpty()) ToastUtils.showLong(item.classBtnTip)
                } else {
                    // Class action "1" fires only for liveType "0", "3" or "4", or when liveState
                    // is "1" or "4". For example, liveType "1" with liveState "0" does nothing,
                    // yet clickTime is still updated, so the next tap is debounced.
                    if (item.liveType == "0" || item.liveType == "3" || item.liveType == "4" || setOf("1", "4").contains(item.liveState)) {
                        onClick("1", item, helper.adapterPosition)
                    }
                }
                clickTime = threeClickTime
            }
        }.setOnClickListener(R.id.ctl_special) {
            val fourClickTime = System.currentTimeMillis()
            if (fourClickTime - clickTime > FAST_CLICK_DELAY_TIME) {
                // The special-practice entry sends action "5" with no blocking flag.
                onClick("5", item, helper.adapterPosition)
                clickTime = fourClickTime
            }
        }.itemView.setOnClickListener {
            // A tap anywhere else on the row runs the same gate as ctl_class, so the whole row
            // acts as the class entry.
            val threeClickTime = System.currentTimeMillis()
            if (threeClickTime - clickTime > FAST_CLICK_DELAY_TIME) {
                if (item.showClassBtn == "2") {
                    if (item.classBtnTip.isNotEmpty()) ToastUtils.showLong(item.classBtnTip)
                } else {
                    if (item.liveType == "0" || item.liveType == "3" || item.liveType == "4" || setOf("1", "4").contains(item.liveState)) {
                        onClick("1", item, helper.adapterPosition)
                    }
                }
                clickTime = threeClickTime
            }
        }
    }

    private fun convertOther(helper: BaseViewHolder, item: ResourceListBean) {
        // The time text is hidden when liveTime is empty, and the separator unless both time and
        // teacher are present. The live animation lav_living shows only while liveState is "1".
        helper.setGone(R.id.tv_time, !item.liveTime.isNullOrEmpty())
            .setGone(
                R.id.line_time, !item.liveTime.isNullOrEmpty() && !item.teacher.isNullOrEmpty()
            )
            .setGone(R.id.tv_living_state, getLivingState(item).isNotEmpty()).setBackgroundRes(
                R.id.ctl_living_state, setLivingStateBackground(item.liveState)
            ).setGone(R.id.lav_living, "1" == item.liveState)
        // The divider is made visible for every position whose bindingAdapterPosition differs from
        // mData.size.
        helper.setVisible(
            R.id.line, helper.bindingAdapterPosition != mData.size || false
        )
    }

    /**
     * 底部标签背景
     */
    private fun setLivingBg(item: ResourceListBean): Int {
        return if (item.liveState == "1" || item.liveState == "4") {
            R.drawable.shape_0_5_008aff_3_5_ffffff
        } else {
            R.drawable.shape_0_5_afb3bf_3_5_fffff
        }
    }

    /**
     * 直播状态是否为未开课(0)或今日开课(99)
     */
    private fun isLiving(item: ResourceListBean): Boolean {
        return "0" == item.liveState || "99" == item.liveState
    }

    /**
     * 获取预习状态文本
     */
    private fun getPreState(state: String): String {
        // getPreState and getWorkState swap the meaning of "2" and "3": preview "3" is done while
        // homework "2" is done. The matching color functions swap the same way, so done always
        // pairs with color_15d25f and continue with color_ff7800.
        return when (state) {
            "1" -> "未学习"
            "2" -> "继续学习"
            "3" -> "已完成"
            else -> "未学习"
        }
    }

    /**
     * 获取作业状态文本
     */
    private fun getWorkState(state: String): String {
        // If these codes change, setWorkStateColor must change with them, or text and color will
        // disagree.
        return when (state) {
            "1" -> "未学习"
            "2" -> "已完成"
            "3" -> "继续学习"
            else -> "未学习"
        }
    }

    /**
     * 获取课堂状态文本
     */
    private fun getClassState(completeState: String): String {
        // Class completion uses "0" as its not-started code, unlike preview and homework, which
        // use "1".
        return when (completeState) {
            "0" -> "未学习"
            "1" -> "继续学习"
            "2" -> "已完成"
            else -> "未学习"
        }
    }

    /**
     * 设置预习状态字体颜色
     */
    private fun setPreStateColor(context: Context, state: String): Int {
        // Unknown states get the same grey as not studied, matching getPreState's fallback.
        // showExercises also uses this for exercisesState.
        return when (state) {
            "1" -> ContextCompat.getColor(context, R.color.color_c4cbde)
            "2" -> ContextCompat.getColor(context, R.color.color_ff7800)
            "3" -> ContextCompat.getColor(context, R.color.color_15d25f)
            else -> ContextCompat.getColor(context, R.color.color_c4cbde)
        }
    }

    /**
     * 设置作业状态字体颜色
     */
    private fun setWorkStateColor(context: Context, state: String): Int {
        return when (state) {
            "1" -> ContextCompat.getColor(context, R.color.color_c4cbde)
            "2" -> ContextCompat.getColor(context, R.color.color_15d25f)
            "3" -> ContextCompat.getColor(context, R.color.color_ff7800)
            else -> ContextCompat.getColor(context, R.color.color_c4cbde)
        }
    }

    /**
     * 设置课堂状态字体颜色
     */
    private fun setClassStateColor(context: Context, completeState: String): Int {
        return when (completeState) {
            "0" -> ContextCompat.getColor(context, R.color.color_c4cbde)
            "1" -> ContextCompat.getColor(context, R.color.color_ff7800)
            "2" -> ContextCompat.getColor(context, R.color.color_15d25f)
            else -> ContextCompat.getColor(context, R.color.color_c4cbde)
        }
    }

    /**
     * 获取直播状态文本
     */
    private fun getLivingState(item: ResourceListBean): String {
        // Playback rows (liveType "0") ignore liveState. An empty downUrl shows 待更新, otherwise an
        // empty string is returned, and the view passes then hide tv_living_state. Other rows map
        // liveState, and any unknown value shows 未开课.
        if ("0" == item.liveType) {
            return if (item.downUrl.isNullOrEmpty()) "待更新" else ""
        }
        return when (item.liveState) {
            "1" -> "直播中"
            "2" -> "回放生成中"
            "4" -> "看回放"
            "99" -> "今日开课"
            else -> "未开课"
        }
    }

    /**
     * 获取底部直播状态背景
     */
    private fun setLivingStateBackground(liveState: String): Int {
        // Blue for live and replay, orange for generating or opening today, grey otherwise.
        // playBackConvert bypasses this and always uses grey.
        return when (liveState) {
            "1", "4" -> R.drawable.shape_3_5_008aff
            "2", "99" -> R.drawable.shape_3_5_ff7800
            else -> R.drawable.shape_3_5_c4cbde
        }
    }

    /**
     * 显示评论
     */
    private fun showCommon(helper: BaseViewHolder, item: ResourceListBean) {
        val show = item.isShowComment
        // The comment entry and its v1 divider follow isShowComment, and the label is the capped
        // count from getCommentCount.
        helper.setGone(R.id.ctl_common, show).setGone(R.id.v1, show)
            .setText(R.id.tv_1_state, getCommentCount(item))
    }

    /**
     * 显示课前预习
     */
    private fun showPre(helper: BaseViewHolder, item: ResourceListBean) {
        val show = item.isShowPre
        val context = helper.itemView.context
        helper.setGone(R.id.ctl_b_pre, show).setGone(R.id.v2, show)
            .setText(R.id.tv_2_state, getPreState(item.prepareState))
            .setTextColor(R.id.tv_2_state, setPreStateColor(context, item.prepareState))
    }

    /**
     * 显示作业状态
     */
    private fun showWork(helper: BaseViewHolder, item: ResourceListBean) {
        val show = item.isShowWork
        val context = helper.itemView.context
        helper.setGone(R.id.ctl_work, show).setGone(R.id.v3, show)
            .setText(R.id.tv_3_state, getWorkState(item.workState))
            .setTextColor(R.id.tv_3_state, setWorkStateColor(context, item.workState))
    }

    /**
     * 显示课堂学习状态
     */
    private fun showClass(helper: BaseViewHolder, item: ResourceListBean) {
        val show = item.isShowClass
        val context = helper.itemView.context
        // Unlike the other entries, the class entry toggles its label tv_4 and its state text
        // rather than a container and a divider.
        helper.setGone(R.id.tv_4, show).setGone(R.id.tv_4_state, show)
            .setText(R.id.tv_4_state, getClassState(item.completeState))
            .setTextColor(R.id.tv_4_state, setClassStateColor(context, item.completeState))
    }

    /**
     * 显示专项练习
     */
    private fun showExercises(helper: BaseViewHolder, item: ResourceListBean, show: Boolean) {
        val context = helper.itemView.context
        // Reuses the preview text and color mapping for exercisesState, so "3" reads as done.
        helper.setGone(R.id.ctl_special, show).setGone(R.id.v4, show)
            .setText(R.id.tv_special_state, getPreState(item.exercisesState))
            .setTextColor(R.id.tv_special_state, setPreStateColor(context, item.exercisesState))
    }

    /**
     * 回放类型转化视图显示
     */
    private fun playBackConvert(helper: BaseViewHolder, item: ResourceListBean) {
        // Playback rows never show the live animation and always take the grey status background,
        // whatever the liveState.
        helper.setGone(R.id.tv_time, !item.liveTime.isNullOrEmpty())
            .setGone(
                R.id.line_time, !item.liveTime.isNullOrEmpty() && !item.teacher.isNullOrEmpty()
            ).setGone(R.id.lav_living, false)
            .setGone(R.id.tv_living_state, getLivingState(item).isNotEmpty())
            .setBackgroundRes(R.id.ctl_living_state, R.drawable.shape_3_5_c4cbde)
        helper.setVisible(
            R.id.line, helper.bindingAdapterPosition != mData.size || false
        )
    }

    /**
     * 练习类型转化视图显示
     */
    private fun exerciseConvert(helper: BaseViewHolder, item: ResourceListBean) {
        // Exercise rows pass false for the time, animation, status text and separator and make the
        // status container transparent, while passing true for ctl_living_state itself.
        helper.setBackgroundRes(R.id.ctl_living_state, android.R.color.transparent)
            .setGone(R.id.tv_time, false).setGone(R.id.lav_living, false)
            .setGone(R.id.tv_living_state, false).setGone(R.id.line_time, false)
            .setGone(R.id.ctl_living_state, true)
        helper.setVisible(
            R.id.line, helper.bindingAdapterPosition != mData.size || false
        )
    }

    /**
     * 获取带选修标签的标题
     */
    private fun getTitle(title: String?, density: Float): SpannableString {
        // The span covers indices 0 to 2, which are exactly the two prefix characters. At density
        // 3.0 the tag is 96 by 51 px with a 15 px corner radius.
        val courseTitle = "选修$title"
        val spanString = SpannableString(courseTitle)
        val span = KkbElectiveTagSpan(
            widthPx = 32 * density,
            heightPx = 17 * density,
            cornerRadiusPx = 5 * density
        )
        spanString.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanString
    }

    /**
     * 根据类型设置背景
     */
    private fun setTypeBg(helper: BaseViewHolder) {
        // Types other than "1" and "2" set no background, so a recycled holder keeps the one it
        // already had.
        if (type == "1") {
            helper.setBackgroundRes(R.id.ctl_bottom, R.drawable.shape_12_ff)
            helper.setBackgroundRes(R.id.ctl_pre, R.drawable.shape_12_ff)
            helper.setBackgroundRes(R.id.ctl_class, R.drawable.shape_12_ff)
        } else if (type == "2") {
            helper.setBackgroundRes(R.id.ctl_bottom, R.drawable.shape_12_f9fafc)
            helper.setBackgroundRes(R.id.ctl_pre, R.drawable.shape_12_f9fafc)
            helper.setBackgroundRes(R.id.ctl_class, R.drawable.shape_12_f9fafc)
        }
    }

    /**
     * 获取评论数量
     */
    private fun getCommentCount(item: ResourceListBean): String? {
        return try {
            // Examples: "150" gives "99+" and "42" gives "42". A null or non-numeric pointsCount
            // throws and is caught, giving "0". Negative numbers are returned unchanged.
            val count = Integer.parseInt(item.pointsCount)
            if (count > 99) "99+" else item.pointsCount
        } catch (e: Exception) {
            "0"
        }
    }

    /**
     * Only stores the value. Rows already on screen change their marker icon only when they are
     * bound again.
     */
    fun setSortType(type: String) {
        sortType = type
    }

    /**
     * 可能有的场景需要显示有做到第几节课了
     */
    private fun setParams(helper: BaseViewHolder, item: ResourceListBean) {
        // sortType "1" picks icon_learned_one and any other sortType picks ebook_learn. Rows whose
        // isLastLook is not "1" are set to GONE explicitly, so a recycled holder does not keep
        // another item's marker.
        val img = helper.getView<ImageView>(R.id.img_location)
        if ("1" == item.isLastLook && "1" == sortType) {
            // 排序类型为1时的上次学习标记
            img.setImageResource(R.mipmap.icon_learned_one)
            img.visibility = View.VISIBLE
        } else if ("1" == item.isLastLook) {
            // 上次学习标记
            img.setImageResource(R.mipmap.ebook_learn)
            img.visibility = View.VISIBLE
        } else {
            img.visibility = View.GONE
        }

    }
}
