/*
 * Binds BjyyBeanYewu3 rows only by registering a child click on tv1, with no data set on views
 * here.
 */
package britetec.com.xinghuo_daying2.ui.paizhao

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3

import britetec.com.xinghuo_daying2.R

class Pz2AdapterItem1 : BaseQuickAdapter<BjyyBeanYewu3, BaseViewHolder>(R.layout.activity_ditu1_list1_item1_item1) {
    
    
    /**
     * Defaults to 5 and is not read in this class.
     */
    var spanCount = 5
    
    
    override fun convert(helper: BaseViewHolder, item: BjyyBeanYewu3?) {
        helper.apply {
            addOnClickListener(R.id.tv1)


        }

    }
}
