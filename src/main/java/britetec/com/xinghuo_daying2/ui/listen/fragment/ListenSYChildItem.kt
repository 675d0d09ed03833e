/*
 * Wraps a ListeningListBean as a multi-type list entry.
 */
package britetec.com.xinghuo_daying2.ui.listen.fragment

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.libxhnet.oldapi.bean.ListeningListBean

class ListenSYChildItem (data: ListeningListBean) : MultiItemEntity {

    val data : ListeningListBean

    init {
        this.data = data
    }

    /**
     * Every instance reports the same type, 1.
     */
    override fun getItemType(): Int {
        return 1
    }

}
