/*
 * Binds CData rows to a three-button layout whose first button's label depends on the row's state,
 * and routes taps on all three buttons to the adapter's child-click listener.
 */
package britetec.com.xinghuo_daying2.ui.study

import android.widget.Button

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.libxhnet.oldapi.bean.CData

import britetec.com.xinghuo_daying2.R

class SchoolListAdapter : BaseQuickAdapter<CData, BaseViewHolder>(R.layout.layout_school_exam1){

    /**
     * Setting it rebinds every row, since all button selections depend on it.
     */
    var isEnable: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(helper: BaseViewHolder, item: CData) {
        val btn1 = helper.getView<Button>(R.id.btn1)
        val btn2 = helper.getView<Button>(R.id.btn2)
        val btn3 = helper.getView<Button>(R.id.btn3)
        // btn1 is selected whenever the adapter is enabled, while btn2 and btn3 also need state
        // "2"; for example, enabled with state "1" selects only btn1.
        btn1.isSelected = isEnable
        btn2.isSelected = isEnable && item.state == "2"
        btn3.isSelected = isEnable && item.state == "2"

        helper.setText(R.id.title, item.title)
        // States "2" and "1" have their own labels; any other state, including null, gets the
        // third label.
        helper.setText(R.id.btn1, when (item.state) {
            "2" -> "测评报告"
            "1" -> "继续考试"
            else -> "立即考试"
        })

        helper.addOnClickListener(R.id.btn1)
        helper.addOnClickListener(R.id.btn2)
        helper.addOnClickListener(R.id.btn3)
    }

}
