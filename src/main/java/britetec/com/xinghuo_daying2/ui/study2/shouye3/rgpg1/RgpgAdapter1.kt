/*
 * Shows each BookList in a layout_study_class_item22 row. The title is rendered into tv_title
 * through TextViewEx1.set_txt2, and ll719 is registered as a child click target, so taps on it
 * reach the owning fragment's child-click listener.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye3.rgpg1

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.libxhnet.oldapi.bean.BookList
import com.pelvivel.appcommon.tagtext2.TextViewEx1
import britetec.com.xinghuo_daying2.R

class RgpgAdapter1 () : BaseQuickAdapter<BookList, BaseViewHolder>(R.layout.layout_study_class_item22) {
    override fun convert(helper: BaseViewHolder, item: BookList) {
        val layout1: LinearLayout? = helper.itemView.findViewById<LinearLayout>(R.id.ll719)

        val tv_title = helper.itemView.findViewById<AppCompatTextView>(R.id.tv_title)
        // If title is null, toString() gives the text "null", and that text is what the row shows.
        var strImag1 = "" + item.title.toString()
        TextViewEx1.set_txt2(
            strImag1,
            tv_title
        )

        helper.addOnClickListener(R.id.ll719)

    }
}
