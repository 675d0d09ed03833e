/*
 * Binds a course row exactly as the parent provider does under view type 800, then hides tvName2,
 * tvName3 and view1.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1

import com.chad.library.adapter.base.BaseViewHolder
import com.example.libxhnet.oldapi.bean.CourseData
import com.pelvivel.appcommon.ext.hideAll
import britetec.com.xinghuo_daying2.R

open class NetClassStyle8Provider : NetClassStyle1Provider() {

    override fun viewType(): Int {
        return 800
    }


    override fun convert(helper: BaseViewHolder, data: CourseData, position: Int) {
        super.convert(helper, data, position)
        // This runs after super.convert, so these three views end up hidden whatever visibility
        // the parent binding gave them.
        hideAll(listOf(helper.getView(R.id.tvName2),helper.getView(R.id.tvName3),helper.getView(R.id.view1)))

    }
}
