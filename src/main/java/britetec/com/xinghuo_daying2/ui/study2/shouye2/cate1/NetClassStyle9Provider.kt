/*
 * Registers view type 900 for a row that inherits the style-8 binding, with its hidden name views
 * and view1, then makes the tvTry text and imgTry image visible.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1

import com.chad.library.adapter.base.BaseViewHolder
import com.example.libxhnet.oldapi.bean.CourseData
import com.pelvivel.appcommon.ext.showAll
import britetec.com.xinghuo_daying2.R

class NetClassStyle9Provider : NetClassStyle8Provider() {

    override fun viewType(): Int {
        return 900
    }


    override fun convert(helper: BaseViewHolder, data: CourseData, position: Int) {
        super.convert(helper, data, position)

        // Showing happens last, so these two views stay visible after both parent bindings have
        // run.
        showAll(listOf(helper.getView(R.id.tvTry),helper.getView(R.id.imgTry)))

    }
}
