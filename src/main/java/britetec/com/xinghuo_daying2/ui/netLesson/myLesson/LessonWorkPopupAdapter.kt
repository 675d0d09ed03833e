/*
 * Binds a popup list of lesson work with three row kinds: catalog headers that expand and
 * collapse, practice rows, and preview-content rows. The caller supplies a mixed MultiItemEntity
 * list, and the init block maps each item type to a layout. convert picks a branch by view type
 * and casts the item to its matching level class. Header taps call the base adapter's expand or
 * collapse. Row taps pass the row's LessonWork to the optional onItemClick and report the click to
 * the SensorsData tracker.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.libxhnet.oldapi.bean.LessonWork
import com.pelvivel.appcommon.ext.dp
import com.pelvivel.appcommon.widgets.ExactHeightTextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import britetec.com.xinghuo_daying2.R

/**
 * onItemClick may be null, in which case tapping a practice or preview row only records the
 * tracking event.
 */
class LessonWorkPopupAdapter(
        data: MutableList<MultiItemEntity>,
        private val onItemClick:((data: LessonWork) -> Unit)? = null
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    init { // 目录
        addItemType(TYPE_LEVEL_0, R.layout.layout_course2)
        // 练习
        addItemType(TYPE_LEVEL_1, R.layout.layout_work_popup_course_item)
        // 预习内容
        addItemType(TYPE_LEVEL_2, R.layout.layout_work_pre_popup_course_item)
    }



    /**
     * Each cast assumes the item's type code matches its class; a level-0 code on any other class
     * would throw ClassCastException here.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when(holder.itemViewType) {
            TYPE_LEVEL_0 -> {
                val level0Item = item as LessonWorkLevel0Item
                val position = holder.bindingAdapterPosition
                (holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    topMargin = 10.dp
                    holder.itemView.layoutParams = this
                }
                val toggleIv = holder.getView<ImageView>(R.id.img_toggle_two)
                val learnedIv = holder.getView<ImageView>(R.id.img_learned_two)
                val titleTv = holder.getView<TextView>(R.id.tv_title)
                val lookMoreLl = holder.getView<View>(R.id.ll_empty)
                titleTv.text = level0Item.data.catalogName
                // The selected state drives the toggle arrow, and the background below switches
                // with the same expanded flag, so both always agree.
                toggleIv.isSelected = level0Item.isExpanded
                learnedIv.visibility = View.GONE
                lookMoreLl.visibility = View.GONE
                holder.setBackgroundRes(R.id.ctl_two, if (level0Item.isExpanded) R.drawable.shape_fff_b_0_5_14000 else R.drawable.shape_8_fff_0_5_14000)
                holder.itemView.setOnClickListener {
                    // The position is read again at tap time because expanding or collapsing
                    // earlier headers shifts later ones. NO_POSITION means the holder is detached,
                    // so the tap then does nothing but track.
                    val pos = holder.bindingAdapterPosition
                    if (pos != RecyclerView.NO_POSITION) {
                        if (level0Item.isExpanded) {
                            collapse(pos, false)
                        } else {
                            expand(pos, false)
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
            TYPE_LEVEL_1 -> {
                val level1Item = item as LessonWorkLevel1Item
                val lessonWork = level1Item.data
                val title = holder.getView<ExactHeightTextView>(R.id.tvTitle1)
                val tvTag = holder.getView<TextView>(R.id.tvTag)
                val imgCover = holder.getView<ImageView>(R.id.imgCover)
                val state = holder.getView<TextView>(R.id.tvState)
                val line = holder.getView<View>(R.id.vLine)
                // A tag is shown only when getTagText returns non-empty text. Otherwise the plain
                // paper name is the title.
                tvTag.text = lessonWork.getTagText()
                tvTag.isVisible = lessonWork.getTagText().isNotEmpty()
                if (tvTag.isVisible) {
                    // measure(0, 0) passes UNSPECIFIED specs, which gives the tag view's natural
                    // width before layout. getTitle then reserves that width for the tag span.
                    tvTag.measure(0, 0)
                    val spanStr = getTitle(lessonWork.paperName, lessonWork.getTagText(), tvTag.measuredWidth.toFloat())
                    title.text = spanStr
                } else {
                    title.text = lessonWork.paperName
                }
                // Type codes map to cover icons, and several codes share one icon. Any code not
                // listed, such as "12", falls back to the exercise icon.
                val id = when (lessonWork.type) {
                    "1", "2" -> R.mipmap.icon_kkb_exercise // 试卷练习
                    "3" -> R.mipmap.icon_kkb_video //视频
                    "4" -> R.mipmap.icon_kkb_pic //图文
                    "5", "8" -> R.mipmap.icon_course_information //资料
                    "6" -> R.mipmap.icon_course_doc //文档
                    "7" -> R.mipmap.icon_course_listen //听力
                    "11" -> R.mipmap.icon_course_information //资料包
                    "13", "14" -> R.mipmap.icon_kkb_words  //生词
                    "15", "16" -> R.mipmap.icon_course_listen_task //听力任务课
                    "17","18" -> R.mipmap.icon_ba5 // 高能阶梯
                    else -> R.mipmap.icon_kkb_exercise // 试卷练习
                }
                imgCover.setImageResource(id)
                val stateText = lessonWork.getStateText()
                val stateTxtColor = lessonWork.getStateTextColor()
                state.text = stateText
                state.setTextColor(stateTxtColor)
                // endFlag marks the last row of a group. That row hides its divider and uses the
                // last-row background, while other rows keep the divider and the plain background.
                line.visibility = if (level1Item.endFlag) View.GONE else View.VISIBLE
                val bgId = if (level1Item.endFlag) R.drawable.shape_8_b_work_last else R.drawable.shape_l_r_work
                holder.itemView.setBackgroundResource(bgId)
                holder.itemView.setOnClickListener {
                    onItemClick?.invoke(level1Item.data)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
            // Preview rows bind the same title, icon and state as practice rows but have no
            // divider or last-row background handling.
            TYPE_LEVEL_2-> {
                val level2Item = item as LessonWorkLevel2Item
                val lessonWork = level2Item.data
                val title = holder.getView<ExactHeightTextView>(R.id.tvTitle1)
                val tvTag = holder.getView<TextView>(R.id.tvTag)
                val imgCover = holder.getView<ImageView>(R.id.imgCover)
                val state = holder.getView<TextView>(R.id.tvState)
                tvTag.text = lessonWork.getTagText()
                tvTag.isVisible = lessonWork.getTagText().isNotEmpty()
                if (tvTag.isVisible) {
                    tvTag.measure(0, 0)
                    val spanStr = getTitle(lessonWork.paperName, lessonWork.getTagText(), tvTag.measuredWidth.toFloat())
                    title.text = spanStr
                } else {
                    title.text = lessonWork.paperName
                }
                val id = when (lessonWork.type) {
                    "1", "2" -> R.mipmap.icon_kkb_exercise // 试卷练习
                    "3" -> R.mipmap.icon_kkb_video //视频
                    "4" -> R.mipmap.icon_kkb_pic //图文
                    "5", "8" -> R.mipmap.icon_course_information //资料
                    "6" -> R.mipmap.icon_course_doc //文档
                    "7" -> R.mipmap.icon_course_listen //听力
                    "11" -> R.mipmap.icon_course_information //资料包
                    "13", "14" -> R.mipmap.icon_kkb_words  //生词
                    "15", "16" -> R.mipmap.icon_course_listen_task //听力任务课
                    "17","18" -> R.mipmap.icon_ba5 // 高能阶梯
                    else -> R.mipmap.icon_kkb_exercise // 试卷练习
                }
                imgCover.setImageResource(id)
                val stateText = lessonWork.getStateText()
                val stateTxtColor = lessonWork.getStateTextColor()
                state.text = stateText
                state.setTextColor(stateTxtColor)
                holder.itemView.setOnClickListener {
                    onItemClick?.invoke(level2Item.data)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
        }
    }

    /**
     * 设置标题
     */
    private fun getTitle(title:String, tagText: String, tagWidthPx: Float): SpannableString{
        // The tag text is placed in front of the title, and the span covers only the tag
        // characters. For example, tag "AB" and title "Unit 1" give "ABUnit 1" with the span on
        // indices 0 to 1.
        val spannableStr = SpannableString(tagText+title)
        // The span width comes from the measured tag view, the height is fixed at 17dp, and 4dp of
        // space follows before the title. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
        // out of the span.
        spannableStr.setSpan(KkbElectiveTagSpan(widthPx = tagWidthPx, heightPx = 17f.dp, marginEndPx = 4f.dp),
            0, tagText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableStr
    }


    companion object {
        /**
         * These codes are the view types that items must report so that convert chooses the right
         * branch and layout.
         */
        const val TYPE_LEVEL_0 = 0  //目录
        const val TYPE_LEVEL_1 = 1 //练习
        const val TYPE_LEVEL_2 = 2 // 预习内容
    }
}
