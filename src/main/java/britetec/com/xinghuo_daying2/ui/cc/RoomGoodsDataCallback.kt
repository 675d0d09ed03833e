/*
 * Hands the detail of received live goods data to the chat component with id live_goods_chat. The
 * view must exist in the activity's layout, because the lookup result is used without a null
 * check.
 */
package britetec.com.xinghuo_daying2.ui.cc

import com.example.libxhnet.oldapi.bean.GoodsLiveBean
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.cc.livegoods.LiveGoodsChatComponent
import britetec.com.xinghuo_daying.ui.cc.GoodsLiveActivity

// （在onCustomMessage中）用于加载直播商品数据，相关类和接口：GoodsLiveActivity（通过其findViewById方法获取视图），LiveGoodsChatComponent（通过其set_goods_data方法设置商品数据），GoodsLiveBean（商品直播实体类）
class RoomGoodsDataCallback(private val activity: GoodsLiveActivity) : (GoodsLiveBean) -> Unit {
    override fun invoke(it: GoodsLiveBean) {
        activity.findViewById<LiveGoodsChatComponent>(R.id.live_goods_chat)
            .set_goods_data(it.detail)
    }
}
