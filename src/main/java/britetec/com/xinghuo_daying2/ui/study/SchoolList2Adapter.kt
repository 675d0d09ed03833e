/*
 * Binds CData rows to a two-button layout whose btn2 and btn3 show as selected only while the
 * adapter is enabled and the row's state is "2", and routes taps on either button to the adapter's
 * child-click listener.
 */
package britetec.com.xinghuo_daying2.ui.study

import android.widget.Button

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.libxhnet.oldapi.bean.CData

import britetec.com.xinghuo_daying2.R

class SchoolList2Adapter : BaseQuickAdapter<CData, BaseViewHolder>(R.layout.layout_school_exam2) {

    /**
     * Changing it rebinds every row, because each row's button selection depends on it.
     */
    var isEnable: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(helper: BaseViewHolder, item: CData) {

        val btn2 = helper.getView<Button>(R.id.btn2)
        val btn3 = helper.getView<Button>(R.id.btn3)
        btn2.isSelected = isEnable && item.state == "2"
        btn3.isSelected = isEnable && item.state == "2"

        helper.setText(R.id.title, item.title)

        helper.addOnClickListener(R.id.btn2)
        helper.addOnClickListener(R.id.btn3)
    }

}
