/*
 * Binds CData rows with a title and two buttons whose clicks go to the adapter's child-click
 * listener. Both buttons are selected only while isEnable is true and the row's state is "2".
 */
package britetec.com.xinghuo_daying.ui.study

import android.widget.Button
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.libxhnet.oldapi.bean.CData
import britetec.com.xinghuo_daying.R

class SchoolList2Adapter : BaseQuickAdapter<CData, BaseViewHolder>(R.layout.layout_school_exam2) {
    /**
     * Setting it redraws every row.
     */
    var isEnable = false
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
