/*
 * Style 300 is the style 100 row with the four topic views shown. They are shown after
 * super.convert, because the parent's reset hides them. The class is final, so nothing extends it.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1

import com.chad.library.adapter.base.BaseViewHolder
import com.example.libxhnet.oldapi.bean.CourseData
import com.pelvivel.appcommon.ext.showAll
import britetec.com.xinghuo_daying2.R

class NetClassStyle3Provider : NetClassStyle1Provider() {

    override fun viewType(): Int = 300

    override fun convert(helper: BaseViewHolder, data: CourseData, position: Int) {
        super.convert(helper, data, position)
        showAll(
            listOf(
                helper.getView(R.id.imgZhuanti1),
                helper.getView(R.id.tvZhuanti2),
                helper.getView(R.id.imgZhuanti3),
                helper.getView(R.id.viewZhuanti4)
            )
        )
    }

}
