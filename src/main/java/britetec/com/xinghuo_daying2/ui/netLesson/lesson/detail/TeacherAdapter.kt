/*
 * Binds teacher entries to list rows whose view is built in code with Anko rather than inflated
 * from XML. convertView creates a RelativeLayout holding an avatar, a name and an introduction,
 * and gives each one the id that convert then uses to fill in the name, the introduction and a
 * circular avatar image. The ids in the two methods must therefore stay in step.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.TeacherListBean

import org.jetbrains.anko.below
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

import britetec.com.xinghuo_daying2.R

class TeacherAdapter : BaseAdapter<TeacherListBean>() {

    override fun convert(holder: ViewHolder, item: TeacherListBean) {
        holder.setText(R.id.tv_teacher, item.teacherName)
                .setText(R.id.tv_teacher_info, item.introduce)
                .setCircularImage(R.id.iv_avatar, item.headImg ?: "")
    }

    override fun convertView(context: Context, parent: ViewGroup): View {
        return with(context) {
            relativeLayout {
                imageView {
                    id = R.id.iv_avatar
                }.lparams(dip(34), dip(34)) {
                    topMargin = dip(15)
                    leftMargin = dip(15)
                }
                textView {
                    id = R.id.tv_teacher
                    textSize = 15f
                    textColor = Color.parseColor("#222831")
                    paint.isFakeBoldText = true
                }.lparams(wrapContent, wrapContent) {
                    // The name sits to the right of the avatar and starts 5dp lower than the
                    // avatar's top (20dp against 15dp).
                    topMargin = dip(20)
                    leftMargin = dip(15)
                    addRule(RelativeLayout.RIGHT_OF, R.id.iv_avatar)
                }
                textView {
                    id = R.id.tv_teacher_info
                    textSize = 14f
                    textColor = Color.parseColor("#222831")
                }.lparams(wrapContent, wrapContent) {
                    topMargin = dip(17)
                    rightMargin = dip(15)
                    // Left-aligned with the name and placed below it, so the introduction starts
                    // in the name's column rather than under the avatar.
                    addRule(RelativeLayout.ALIGN_LEFT, R.id.tv_teacher)
                    below(R.id.tv_teacher)
                }
            }
        }
    }

}
