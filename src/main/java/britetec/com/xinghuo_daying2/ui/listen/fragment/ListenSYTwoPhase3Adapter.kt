/*
 * Binds listening entries into rows of the single item_listen_online_exam layout through
 * BaseQuickAdapter, showing the title, a learned-by count and a progress badge. No click handlers
 * or load-more are wired here. The badge follows the same finishState values as the other
 * listening adapters.
 */
package britetec.com.xinghuo_daying2.ui.listen.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.libxhnet.oldapi.bean.ListeningListBean
import britetec.com.xinghuo_daying2.R

class ListenSYTwoPhase3Adapter : BaseQuickAdapter<ListeningListBean, BaseViewHolder>(R.layout.item_listen_online_exam) {
    override fun convert(helper: BaseViewHolder, item: ListeningListBean) {
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_do, item.peopleNum + "人已学")

        // "1" shows the continue badge and "2" the learn-again badge. Any other value hides
        // ll_label, which also clears a badge left over on a recycled row.
        when (item.finishState) {
            "1" -> {
                helper.setVisible(R.id.ll_label, true)
                helper.setBackgroundRes(R.id.ll_label, R.mipmap.ic_listen_continue)
                helper.setText(R.id.tv_label, "继续学")
            }
            "2" -> {
                helper.setVisible(R.id.ll_label, true)
                helper.setBackgroundRes(R.id.ll_label, R.mipmap.ic_listen_again)
                helper.setText(R.id.tv_label, "再学一次")
            }
            else -> {
                helper.setVisible(R.id.ll_label, false)
            }
        }
    }
}
