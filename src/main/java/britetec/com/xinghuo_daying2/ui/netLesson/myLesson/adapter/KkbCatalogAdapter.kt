/*
 * Renders a two-level course catalog as an expandable list: chapter rows (KkbLevel1Item) and,
 * beneath an expanded chapter, lesson, resource or empty-placeholder rows (KkbLevel2Item, whose
 * getItemType picks the row type). convert switches on the holder's view type and binds text,
 * state colours, icons, backgrounds and top margin. Child rows look at the next entry in data to
 * decide whether they close their chapter, which selects the closing background. Data indices and
 * adapter positions differ by headerLayoutCount, so every position lookup adds or subtracts it.
 * showAddWx and onLevel2ItemClick are plain fields read at bind and click time.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson.adapter

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pelvivel.appcommon.ext.getDp

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.KkbElectiveTagSpan

/**
 * 课程目录适配器
 */
class KkbCatalogAdapter(data: MutableList<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * View type ids. KkbLevel1Item always returns TYPE_LEVEL_1, and KkbLevel2Item returns one of
     * the other three from its isEmpty and isResource flags.
     */
    companion object {
        const val TYPE_LEVEL_1 = 1
        const val TYPE_LEVEL_2 = 2
        const val TYPE_LEVEL_2_RESOURCE = 3
        const val TYPE_LEVEL_EMPTY = 4
    }

    /**
     * Each id is mapped to its layout here, and convert's when has a branch per id, so a new row
     * type needs both.
     */
    init {
        addItemType(TYPE_LEVEL_1, R.layout.layout_kkb_leve1)
        addItemType(TYPE_LEVEL_2, R.layout.layout_kkb_leve2)
        addItemType(TYPE_LEVEL_2_RESOURCE, R.layout.layout_kkb_leve3)
        addItemType(TYPE_LEVEL_EMPTY, R.layout.layout_kkb_level_empty)
    }

    /**
     * Invoked for TYPE_LEVEL_2 and TYPE_LEVEL_2_RESOURCE rows with the item bound at that time.
     * While null, those clicks do nothing. Empty rows get no listener.
     */
    var onLevel2ItemClick: ((KkbLevel2Item) -> Unit)? = null
    
    /**
     * 是否显示加群Header
     * 如果显示且第一个元素是一级列表项（章节），则第一个章节不增加顶部外边距
     */
    var showAddWx = false

    /**
     * Runs on every bind, including rebinds from notifyItemChanged, and holders are recycled
     * between rows of the same type. That is why each branch sets every property in both of its
     * states rather than only the non-default one.
     */
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            TYPE_LEVEL_1 -> {
                val level1 = item as KkbLevel1Item
                helper.setText(R.id.tvLevel1Title, level1.title)
                val tvState = helper.getView<TextView>(R.id.tvState)
                val imgExpand = helper.getView<ImageView>(R.id.imgExpand)
                
                // Finished chapters show green text, unfinished ones orange.
                if (level1.isFinished) {
                    tvState.text = "已完成"
                    tvState.setTextColor(0xFF00C34E.toInt()) // 绿色
                } else {
                    tvState.text = "未完成"
                    tvState.setTextColor(0xFFFF8B00.toInt()) // 橙色
                }

                // 图标切换
                if (level1.isExpanded) {
                    // Both the arrow icon and the row background follow isExpanded, so toggling
                    // expansion must be followed by a rebind of this row.
                    imgExpand.setImageResource(R.mipmap.icon_kkb_catalog_expand)
                    helper.itemView.setBackgroundResource(R.drawable.shape_kkb_level1_expanded_top)
                } else {
                    imgExpand.setImageResource(R.mipmap.icon_kkb_catalog_collapse)
                    helper.itemView.setBackgroundResource(R.drawable.shape_kkb_level1_collapsed)
                }
                
                // 设置上边距 (8dp)
                val layoutParams = helper.itemView.layoutParams
                // The margin is only touched when the parent supplied MarginLayoutParams;
                // otherwise the row keeps whatever margin it has.
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    // 如果有AddWx header且这是第一个章节（索引为headerLayoutCount），则不增加上边距
                    val bindingAdapterPosition = helper.bindingAdapterPosition
                    // An adapter position equal to headerLayoutCount is data index 0. For example,
                    // with one header the first chapter sits at position 1 and gets 0 margin while
                    // showAddWx is true; every other chapter gets 8dp.
                    val marginTop = if (showAddWx && bindingAdapterPosition == headerLayoutCount) {
                        0 // 第一个章节且有AddWx header时，不增加上边距
                    } else {
                        8.getDp() // 其他情况保持原有间距
                    }
                    // The params are reassigned only on a real change, since setting layoutParams
                    // requests a new layout.
                    if (layoutParams.topMargin != marginTop) {
                        layoutParams.topMargin = marginTop
                        helper.itemView.layoutParams = layoutParams
                    }
                }
                
                // Click to expand/collapse
                val listener = View.OnClickListener {
                    // The position is read at click time, not at bind time, because expanding and
                    // collapsing shift rows. -1 means the holder is no longer bound, and the click
                    // is ignored.
                    val position = helper.bindingAdapterPosition
                    if (position != -1) {
                        // Accordion behaviour: opening a chapter first closes one other open
                        // chapter.
                        if (!level1.isExpanded) {
                             // 收起其他已展开的一级节点
                             var expandedPos = -1
                             val dataSize = data.size
                             // The scan stops at the first other expanded chapter, so only one
                             // chapter is collapsed per click.
                             for (i in 0 until dataSize) {
                                 val entity = data[i]
                                 if (entity is KkbLevel1Item && entity.isExpanded && entity != level1) {
                                     expandedPos = i
                                     break
                                 }
                             }
                             
                             if (expandedPos != -1) {
                                 // Data indices are converted to adapter positions by adding
                                 // headerLayoutCount. Collapsing removes that chapter's child rows
                                 // from data.
                                 collapse(expandedPos + headerLayoutCount, false)
                                 // Rebinds the collapsed chapter so its icon and background switch
                                 // to the collapsed state.
                                 notifyItemChanged(expandedPos + headerLayoutCount)
                             }
                             
                             // 展开当前
                             val currentPos = data.indexOf(level1)
                             if (currentPos != -1) {
                                 expand(currentPos + headerLayoutCount, false)
                                 notifyItemChanged(currentPos + headerLayoutCount)
                             }
                        } else {
                            // Already expanded: the click-time position is already an adapter
                            // position, so no header offset is added.
                            collapse(position, false)
                            notifyItemChanged(position)
                        }
                    }
                }
                // The icon and the whole row share one listener, so tapping either toggles the
                // chapter.
                imgExpand.setOnClickListener(listener)
                helper.itemView.setOnClickListener(listener)
            }
            TYPE_LEVEL_2 -> {
                val level2 = item as KkbLevel2Item
                helper.setText(R.id.tvLevel2Title, level2.title)
                val tvState2 = helper.getView<TextView>(R.id.tvState2)
                
                if (level2.isFinished) {
                    tvState2.text = "已完成"
                    tvState2.setTextColor(0xFF00C34E.toInt())
                } else {
                    // 根据 type 显示不同按钮
                    val btnText = when (level2.type) {
                        // Action text by lesson type. Any type outside 1–4 falls back to the
                        // type-1 text.
                        1 -> "去看课"
                        2 -> "去背词"
                        3 -> "去拍照"
                        4 -> "去做题"
                        else -> "去看课"
                    }
                    tvState2.text = btnText
                    tvState2.setTextColor(0xFF0066FF.toInt()) // 蓝色
                }
                
                // 动态设置背景
                val position = helper.bindingAdapterPosition
                // INVALID_POSITION is -1, the same value bindingAdapterPosition returns when
                // unbound. In that case the background keeps its previous value.
                if (position != android.widget.AbsListView.INVALID_POSITION) {
                    // With one header, position 5 is data index 4. The row is last in its chapter
                    // if index 4 is the final entry or data[5] is a chapter.
                    val relativePos = position - headerLayoutCount
                    var isLast = false
                    if (relativePos >= 0) {
                        if (relativePos == data.size - 1) {
                            isLast = true
                        } else {
                            val nextIndex = relativePos + 1
                            if (nextIndex < data.size && data[nextIndex] is KkbLevel1Item) {
                                isLast = true
                            }
                        }
                    }
                    
                    if (isLast) {
                        helper.itemView.setBackgroundResource(R.drawable.shape_kkb_level2_last)
                    } else {
                        helper.itemView.setBackgroundResource(R.drawable.shape_kkb_level2_normal)
                    }
                }

                // 重置上方间距 (Level 2 之间不应该有间距)
                val layoutParams = helper.itemView.layoutParams
                // Child rows are kept flush with no top margin, so a chapter and its children read
                // as one block.
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    if (layoutParams.topMargin != 0) {
                        layoutParams.topMargin = 0
                        helper.itemView.layoutParams = layoutParams
                    }
                }
                
                // Item Click
                helper.itemView.setOnClickListener {
                    // Uses the item captured at bind time; a rebind replaces the listener with one
                    // for the new item.
                    onLevel2ItemClick?.invoke(level2)
                }
            }
            TYPE_LEVEL_2_RESOURCE -> {
                val level2 = item as KkbLevel2Item
                
                // Type 3
                // 蓝色tag: 选修 (仅当 isSelect=false 时显示)
                helper.setVisible(R.id.tvTag, !level2.isSelect)
                
                // Title with "选修" prefix if isSelect is false
                val tvTitle1 = helper.getView<TextView>(R.id.tvTitle1)
                
                // Electives show the tvTag view and also get a two-character prefix drawn by
                // KkbElectiveTagSpan. Its size is 30×17dp with a 5dp corner radius, converted with
                // the screen density.
                if (!level2.isSelect) {
                    // 使用自定义 Span 渲染 "选修" 标签
                    val fullTitle = "选修${level2.title}"
                    val spannable = SpannableString(fullTitle)
                    val density = tvTitle1.context.resources.displayMetrics.density
                    val tagSpan = KkbElectiveTagSpan(
                        widthPx = 30 * density,
                        heightPx = 17 * density,
                        cornerRadiusPx = 5 * density
                    )
                    // "选修"占2个字符
                    spannable.setSpan(tagSpan, 0, 2, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // The span covers indices 0–2, exactly the prefix, so changing the prefix text
                    // also needs a new end index.
                    tvTitle1.text = spannable
                } else {
                    tvTitle1.text = level2.title
                }

                // Title2 + Title3
                val tvTitle2 = helper.getView<TextView>(R.id.tvTitle2)
                val t3 = level2.title3
                val t2 = level2.title2
                val density = tvTitle2.context.resources.displayMetrics.density
                
                // With no title3 the second line is plain title2, with no colour or divider.
                if (t3.isEmpty()) {
                     tvTitle2.text = t2
                } else {
                     // The single space at index t3.length carries the divider span. For example,
                     // t3 "AB" and t2 "xyz" give "AB xyz": blue covers 0–2 and the divider covers
                     // 2–3.
                     val combinedText = "$t3 $t2"
                     val spannable = android.text.SpannableString(combinedText)
                     // Title3 Color: #0066FF (Blue)
                     spannable.setSpan(
                         android.text.style.ForegroundColorSpan(0xFF0066FF.toInt()), 
                         0, 
                         t3.length, 
                         android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                     )
                     
                     // Vertical divider between title3 and title2, color #29000000
                     spannable.setSpan(
                         VerticalDividerSpan(1 * density, 11 * density, 0x29000000, 6 * density, 6 * density),
                         t3.length,
                         t3.length + 1,
                         android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                     )
                     
                     tvTitle2.text = spannable
                }

                val imgCover = helper.getView<ImageView>(R.id.imgCover)
                
                val tvState = helper.getView<TextView>(R.id.tvState)
                
                // AI Mark
                val imgAi = helper.getView<android.widget.ImageView>(R.id.imgAi)
                // The AI mark appears only when correctNum is positive; zero or negative hides it.
                if (level2.correctNum > 0) {
                    imgAi.visibility = android.view.View.VISIBLE
                } else {
                    imgAi.visibility = android.view.View.GONE
                }

                // 根据 type 设置图标
                imgCover.setImageResource(when(level2.type) {
                    // Icon by type, falling back to the video icon for types outside 1–4.
                    1 -> R.mipmap.icon_kkb_video
                    2 -> R.mipmap.icon_kkb_words
                    3 -> R.mipmap.icon_ba5

                    4 -> R.mipmap.icon_kkb_exercise
                    else -> R.mipmap.icon_kkb_video
                })

                // Same finished and action text as the TYPE_LEVEL_2 branch; the two mappings must
                // be kept in step.
                if (level2.isFinished) {
                    tvState.text = "已完成"
                    tvState.setTextColor(0xFF00C34E.toInt())
                } else {
                    tvState.text = when(level2.type) {
                        1 -> "去看课"
                        2 -> "去背词"
                        3 -> "去拍照"
                        4 -> "去做题"
                        else -> "去看课"
                    }
                    tvState.setTextColor(0xFF0066FF.toInt())
                }

                // Line hidden for the last item of a chapter
                val line = helper.getView<android.view.View>(R.id.vLine)
                
                // 动态设置背景 (Logic same as Level 2)
                val position = helper.bindingAdapterPosition
                // Also decides the divider line's visibility, so both use the same "last in
                // chapter" test as the other child types.
                var isLast = false
                if (position != android.widget.AbsListView.INVALID_POSITION) {
                     val realPos = position - headerLayoutCount
                     if (realPos >= 0) {
                         if (realPos == data.size - 1) {
                             isLast = true
                         } else {
                             val nextIndex = realPos + 1
                             if (nextIndex < data.size && data[nextIndex] is KkbLevel1Item) {
                                 isLast = true
                             }
                         }
                     }
                
                     // The last child of a chapter hides its divider. When the position is
                     // invalid, the line and background keep their previously bound state.
                     line.visibility = if (isLast) android.view.View.GONE else android.view.View.VISIBLE
                
                     if (isLast) {
                         helper.itemView.setBackgroundResource(R.drawable.shape_kkb_level2_last)
                     } else {
                         // Non-last resource rows use their own background, while the last one
                         // shares shape_kkb_level2_last with the other child types.
                         helper.itemView.setBackgroundResource(R.drawable.shape_kkb_level2_resource_normal)
                     }
                }

                // 重置上方间距 (Level 2 之间不应该有间距)
                val layoutParams = helper.itemView.layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    if (layoutParams.topMargin != 0) {
                        layoutParams.topMargin = 0
                        helper.itemView.layoutParams = layoutParams
                    }
                }

                // Item Click
                helper.itemView.setOnClickListener {
                    onLevel2ItemClick?.invoke(level2)
                }
            }
            // Placeholder row for a chapter without children. Only the background and margin are
            // bound, with no text and no click handling.
            TYPE_LEVEL_EMPTY -> {
                // 设置背景
                val position = helper.bindingAdapterPosition
                if (position != android.widget.AbsListView.INVALID_POSITION) {
                    val relativePos = position - headerLayoutCount
                    var isLast = false
                    if (relativePos >= 0) {
                        // The last entry of data closes its chapter even when no chapter follows
                        // it.
                        if (relativePos == data.size - 1) {
                            isLast = true
                        } else {
                            val nextIndex = relativePos + 1
                            // 如果下一个项是 Level 1，则当前项是父级下最后一项
                            if (nextIndex < data.size && data[nextIndex] is KkbLevel1Item) {
                                isLast = true
                            }
                        }
                    }
                    
                    if (isLast) {
                        helper.itemView.setBackgroundResource(R.drawable.shape_kkb_level2_last)
                    } else {
                        helper.itemView.setBackgroundResource(R.drawable.shape_kkb_level2_normal)
                    }
                }

                // 重置上方间距
                val layoutParams = helper.itemView.layoutParams
                // Like the other child types, this row keeps no top margin so it stays attached to
                // its chapter.
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    if (layoutParams.topMargin != 0) {
                        layoutParams.topMargin = 0
                        helper.itemView.layoutParams = layoutParams
                    }
                }
            }
        }
    }
}
