package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.Comment

import org.jetbrains.anko.below
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

import britetec.com.xinghuo_daying2.R

/**
 * The lesson's comments (LessonComFragment): a header with the lesson's score and the number of comments, then one
 * row per comment. While load-more is on, binding the footer asks for the next page through onLoadMore.
 * Rows are built in code like TeacherAdapter's.
 */
class ComAdapter(private val onLoadMore: () -> Unit) : BaseAdapter<Comment>(true) {
    /** The number of comments the server counts (all pages). */
    var total = 0

    private var points = 5.0

    fun setPoints(points: Double) {
        this.points = points
        notifyDataSetChanged()
    }

    override fun headerView(context: Context, parent: ViewGroup): View {
        return with(context) {
            relativeLayout {
                textView {
                    id = R.id.tv_score
                    textSize = 15f
                    textColor = Color.parseColor("#222831")
                    paint.isFakeBoldText = true
                }.lparams(wrapContent, wrapContent) {
                    topMargin = dip(15)
                    leftMargin = dip(15)
                }
                textView {
                    id = R.id.tv_total_score
                    textSize = 13f
                    textColor = Color.parseColor("#999999")
                }.lparams(wrapContent, wrapContent) {
                    topMargin = dip(15)
                    rightMargin = dip(15)
                    addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                }
            }
        }
    }

    override fun header(holder: ViewHolder) {
        holder.setText(R.id.tv_score, "课程评分 $points")
                .setText(R.id.tv_total_score, "共${total}条评价")
    }

    override fun loadMore(holder: ViewHolder) {
        onLoadMore()
    }

    override fun convert(holder: ViewHolder, item: Comment) {
        holder.setText(R.id.tv1, item.name ?: "匿名用户")
                .setText(R.id.tv_time, item.time ?: "")
                .setText(R.id.tv_comment_content, item.content ?: "")
                .setCircularImage(R.id.img_avatar, item.img ?: "")
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return with(context) {
            relativeLayout {
                imageView {
                    id = R.id.img_avatar
                }.lparams(dip(34), dip(34)) {
                    topMargin = dip(15)
                    leftMargin = dip(15)
                }
                textView {
                    id = R.id.tv1
                    textSize = 14f
                    textColor = Color.parseColor("#222831")
                }.lparams(wrapContent, wrapContent) {
                    topMargin = dip(15)
                    leftMargin = dip(10)
                    addRule(RelativeLayout.RIGHT_OF, R.id.img_avatar)
                }
                textView {
                    id = R.id.tv_time
                    textSize = 12f
                    textColor = Color.parseColor("#999999")
                }.lparams(wrapContent, wrapContent) {
                    addRule(RelativeLayout.ALIGN_LEFT, R.id.tv1)
                    below(R.id.tv1)
                }
                textView {
                    id = R.id.tv_comment_content
                    textSize = 14f
                    textColor = Color.parseColor("#222831")
                }.lparams(wrapContent, wrapContent) {
                    topMargin = dip(8)
                    rightMargin = dip(15)
                    bottomMargin = dip(10)
                    addRule(RelativeLayout.ALIGN_LEFT, R.id.tv1)
                    below(R.id.tv_time)
                }
            }
        }
    }
}
