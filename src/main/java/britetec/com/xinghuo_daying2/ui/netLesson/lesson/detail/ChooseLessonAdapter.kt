/*
 * Shows Compose options as selectable rows and reports a newly chosen one through choose. The row
 * whose key equals the stored key is drawn selected with a bold title; every other row is
 * unselected and at normal weight. setKey only replaces the stored key, so the caller must refresh
 * the list for the highlight to move.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.Compose
import com.example.libxhutils.utils.DeviceUtil
import britetec.com.xinghuo_daying2.R

/**
 * Description:备授课选择适配器
 */
class ChooseLessonAdapter(var choose: (compose: Compose) -> Unit) : BaseAdapter<Compose>(false, true) {
    internal var key: String = ""

    fun setKey(value: String) {
        key = value
    }

    override fun convertView(context: Context, parent: ViewGroup): View = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.layout_lesson_choose, parent, false)

    @SuppressLint("ResourceType")
    override fun convert(holder: ViewHolder, item: Compose) {
        // Selection and typeface are both set on every bind, so recycled rows lose the highlight
        // when their item no longer matches.
        holder.setSelected(R.id.ll, key == item.key)
        (holder.getView(R.id.tv) as TextView).typeface = Typeface.create(Typeface.DEFAULT, if (key == item.key) Typeface.BOLD else Typeface.NORMAL)
        holder.setText(R.id.tv, item.title)
        // Tapping the item that is already selected does nothing; any other item is passed to
        // choose, and the key is not changed here.
        holder.setOnClickListener(holder.itemView.id) {
            if (key != item.key) {
                choose(item)
            }
        }
    }

    /**
     * A spacer with a fixed width of 22 dp that fills the parent's height, added after the last
     * item.
     */
    override fun footerView(context: Context, parent: ViewGroup): View {
        val tv = TextView(context)
        tv.layoutParams = ViewGroup.LayoutParams(DeviceUtil.dp2px(context, 22f).toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
        return tv
    }
}
