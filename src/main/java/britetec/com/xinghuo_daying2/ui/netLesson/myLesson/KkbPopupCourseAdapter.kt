/*
 * Binds KkbPopupCourseItem rows to the popup course list layout through BaseQuickAdapter, which
 * calls convert once for each row it binds. Each call styles two title lines with spans, picks a
 * cover icon and call-to-action text from the item's type, and shows an extra image when
 * correctNum is positive. Because rows are recycled, every branch sets text, visibility and color
 * again instead of relying on layout defaults.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.adapter.VerticalDividerSpan

class KkbPopupCourseAdapter(data: List<KkbPopupCourseItem>) : BaseQuickAdapter<KkbPopupCourseItem, BaseViewHolder>(R.layout.layout_kkb_popup_course_item,data) {

    override fun convert(holder: BaseViewHolder, item: KkbPopupCourseItem) {
        val tvTitle1 = holder.getView<TextView>(R.id.tvTitle1)
        // The tag view is shown only for items whose isSelect is false, the same case that gets
        // the prefixed title below.
        holder.setVisible(R.id.tvTag, !item.isSelect)
        if(!item.isSelect){
            // Two characters are prepended and then covered by the span on indices 0 to 2; for
            // example, title1 "Unit 1" becomes an eight-character string whose first two
            // characters go to KkbElectiveTagSpan with a 30x17dp size and 5dp corners, converted
            // to pixels by density.
            val selectTag = "选修" + item.title1
            val spannable = SpannableString(selectTag)
            val density: Float = tvTitle1.context.resources.displayMetrics.density
            val verticalSpan = KkbElectiveTagSpan(
                "",
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                Color.TRANSPARENT,
                0f,
                0f,
                30f * density, // 宽度 30
                17f * density, // 高度 17
                5f * density,  // 圆角 5
                0f,
                false
            )
            spannable.setSpan(verticalSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvTitle1.setText(spannable)
        }else
            tvTitle1.setText(item.title1)

        val tvTitle2 = holder.getView<TextView>(R.id.tvTitle2)
        val lable = item.title3
        val title2 = item.learnedCardinalNumbers
        val density: Float = tvTitle2.context.resources.displayMetrics.density
        // With no title3 the line is just learnedCardinalNumbers; otherwise the label, one space
        // and the numbers are joined.
        if (lable.isEmpty())
            tvTitle2.setText(title2)
        else{
            val selectTag = lable +" "+ title2
            val spannable = SpannableString(selectTag)
            // Example: label "Lesson" and "3/10" give "Lesson 3/10"; indices 0 to 6 are colored
            // blue, and the space at index 6 is handed to VerticalDividerSpan with a 1x11dp size
            // and 6dp padding on each side.
            spannable.setSpan(
                ForegroundColorSpan(
                    Color.parseColor("#FF0066FF")
                ), 0, lable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                VerticalDividerSpan(
                    width = 1f * density, // vertical width 1dp
                    height = 11f * density, // fixed height
                    color = Color.parseColor("#29000000"),
                    paddingStart = 6f * density,
                    paddingEnd = 6f * density
                ),
                lable.length, lable.length + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvTitle2.setText(spannable)
        }

        val imgCover = holder.getView<ImageView>(R.id.imgCover)
        val tvState = holder.getView<TextView>(R.id.tvState)
        val imgAi = holder.getView<ImageView>(R.id.imgAi)
        imgAi.visibility=if (item.correctNum>0) View.VISIBLE else View.GONE
        // Types 1 to 4 select distinct icons; any other value falls back to the type 1 icon, and
        // the state text below uses the same fallback.
        val drawableId=when(item.type){
            1->R.mipmap.icon_kkb_video
            2->R.mipmap.icon_kkb_words
            3->R.mipmap.icon_ba5
            4->R.mipmap.icon_kkb_exercise
            else->R.mipmap.icon_kkb_video
        }
        imgCover.setImageResource(drawableId)
        // Finished items show the green completed text whatever their type; both branches set the
        // color so a recycled row never keeps the other state's color.
        if(item.isFinished){
            tvState.setText("已完成")
            tvState.setTextColor(Color.parseColor("#FF00C34E"))
        }else{
            tvState.setText(
                when(item.type){
                    1->"去看课"
                    2->"去背词"
                    3->"去拍照"
                    4->"去做题"
                    else->"去看课"
                }
            )
            tvState.setTextColor(Color.parseColor("#FF0066FF"))
        }
    }

}
