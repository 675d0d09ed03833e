/*
 * Style 200 is the style 100 row with the try-out text and icon shown; the parent binding must run
 * first, because its reset hides these two views.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1

import com.chad.library.adapter.base.BaseViewHolder
import com.example.libxhnet.oldapi.bean.CourseData
import com.pelvivel.appcommon.ext.showAll
import britetec.com.xinghuo_daying2.R

open class NetClassStyle2Provider : NetClassStyle1Provider() {

    override fun viewType(): Int = 200

    override fun convert(helper: BaseViewHolder, data: CourseData, position: Int) {
        super.convert(helper, data, position)
        showAll(
            listOf(
                helper.getView(R.id.tvTry),
                helper.getView(R.id.imgTry)
            )
        )
    }

}
