/*
 * Binds each CData row's title and sends taps on its img view to the adapter's item-child click
 * listener.
 */
package britetec.com.xinghuo_daying.ui.study

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.libxhnet.oldapi.bean.CData
import britetec.com.xinghuo_daying.R

class SchoolList3Adapter : BaseQuickAdapter<CData, BaseViewHolder>(R.layout.layout_school_exam3) {

    override fun convert(helper: BaseViewHolder, item: CData) {
        helper.setText(R.id.title, item.title)
        helper.addOnClickListener(R.id.img)
    }
}
