/*
 * Handles a received shopping list. It writes the item count into the tv_goods_num text inside the
 * chat component, then stores the whole list as JSON in MMKV.
 */
package britetec.com.xinghuo_daying2.ui.cc

import android.widget.TextView
import com.example.libxhnet.oldapi.bean.LiveShopping
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.cc.livegoods.LiveGoodsChatComponent
import britetec.com.xinghuo_daying.ui.cc.GoodsLiveActivity

// （在onCustomMessage中）用于处理直播商品列表，相关类和接口：GoodsLiveActivity（通过其findViewById方法获取视图），LiveGoodsChatComponent（通过其findViewById方法获取商品数量视图），MmkvUtils（Mmkv工具类），LiveShopping（直播商品列表实体类）,Gson（通过其toJson方法将数据转换为JSON字符串）
class RoomShoppingListCallback(private val activity: GoodsLiveActivity):
    (LiveShopping) -> Unit {
    override fun invoke(it: LiveShopping) {
        val view =
            activity.findViewById<LiveGoodsChatComponent>(R.id.live_goods_chat)
                .findViewById<TextView>(R.id.tv_goods_num)
        // The count is the list size, or 0 when list is null, so three items show "3".
        view.text = (it.list?.size ?: 0).toString()
        var shoppingList = Gson().toJson(it)
        // The entire LiveShopping object is serialized and saved under "goodsPopup1_商品列表",
        // replacing whatever was stored there before.
        MmkvUtils.getInstance().set_common("goodsPopup1_商品列表", shoppingList)
    }}
