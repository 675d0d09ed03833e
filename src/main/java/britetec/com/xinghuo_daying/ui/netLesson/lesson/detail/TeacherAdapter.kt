/*
 * Builds each teacher row in code with Anko instead of XML and fills it from a TeacherListBean.
 * convertView creates the view tree and assigns the ids. convert then looks up those same ids to
 * set the name, the introduction and a circular avatar.
 */
package britetec.com.xinghuo_daying.ui.netLesson.lesson.detail

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.example.libxhnet.oldapi.bean.TeacherListBean
import org.jetbrains.anko.below
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.rightOf
import org.jetbrains.anko.sameLeft
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.ViewHolder

class TeacherAdapter : BaseAdapter<TeacherListBean>() {
    /**
     * The ids set here are the ones convert uses, so renaming one means changing both methods.
     */
    override fun convertView(context: Context, parent: ViewGroup): View {
        return context.relativeLayout {

                // The avatar is fixed at 34dp square and sits 15dp in from the top and left.
                imageView {
                    id = R.id.iv_img
                }.lparams(width = dip(34), height = dip(34)) {
                    topMargin = dip(15)
                    leftMargin = dip(15)
                }

                // The name is bolded with a fake-bold paint flag rather than a bold typeface.
                textView {
                    id = R.id.tv_teacher_name
                    textSize = 15f
                    textColor = Color.parseColor("#222831")
                    paint.isFakeBoldText = true

                }.lparams(width = wrapContent, height = wrapContent) {
                    topMargin = dip(20)
                    leftMargin = dip(15)
                    rightOf(R.id.iv_img)
                }
                textView {
                    id = R.id.tv_teacher_info
                    textSize = 14f

                    textColor = Color.parseColor("#222831")
                }.lparams(width = wrapContent, height = wrapContent) {
                    topMargin = dip(17)
                    rightMargin = dip(15)
                    // The introduction lines up with the name's left edge, below it, so it stays
                    // indented past the avatar.
                    sameLeft(R.id.tv_teacher_name)
                    below(R.id.tv_teacher_name)
                }
        }
    }
    override fun convert(holder: ViewHolder, item: TeacherListBean) {
        // A null headImg becomes "" so setCircularImage always receives a non-null path.
        holder.setText(R.id.tv_teacher_name, item.teacherName)
                .setText(R.id.tv_teacher_info, item.introduce).
                setCircularImage(R.id.iv_img,item.headImg?:"")

    }
}
