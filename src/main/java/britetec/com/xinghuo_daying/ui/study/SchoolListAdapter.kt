/*
 * Binds each CData row to a title and three buttons. The buttons' selected state and the first
 * button's label depend on the shared isEnable flag and the item's state.
 */
package britetec.com.xinghuo_daying.ui.study

import android.widget.Button

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.libxhnet.oldapi.bean.CData

import britetec.com.xinghuo_daying.R

class SchoolListAdapter : BaseQuickAdapter<CData, BaseViewHolder>(R.layout.layout_school_exam1) {
    /**
     * Setting this redraws every row, because convert reads the flag for each row.
     */
    var isEnable=false
        set(value) {
            field=value
            notifyDataSetChanged()
        }


    override fun convert(helper: BaseViewHolder, item: CData) {
        val btn1=helper.getView<Button>(R.id.btn1)
        val btn2=helper.getView<Button>(R.id.btn2)
        val btn3=helper.getView<Button>(R.id.btn3)

        btn1.isSelected=isEnable
        // btn2 and btn3 are selected only when enabled and state is "2". For example, enabled with
        // state "1" selects btn1 alone.
        btn2.isSelected= isEnable&&(item.state=="2")
        btn3.isSelected= isEnable&&(item.state=="2")


        helper.setText(R.id.title, item.title)
        helper.setText(R.id.btn1, if (item.state == "2") "测评报告"
        else if (item.state == "1") "继续考试" else "立即考试")
        helper.addOnClickListener(R.id.btn1)
        helper.addOnClickListener(R.id.btn2)
        helper.addOnClickListener(R.id.btn3)
    }

}
