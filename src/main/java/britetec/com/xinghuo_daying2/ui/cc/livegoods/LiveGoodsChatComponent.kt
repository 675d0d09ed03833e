package britetec.com.xinghuo_daying2.ui.cc.livegoods

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.example.libxhnet.oldapi.bean.GoodsLiveBean1
import britetec.com.xinghuo_daying2.R

/**
 * The goods live room's chat bar: the cart with the number of goods (R.id.tv_goods_num) and the good the anchor is
 * presenting now.
 */
class LiveGoodsChatComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_live_goods_chat, this, true)
    }

    /** 正在讲解的商品 */
    fun set_goods_data(detail: GoodsLiveBean1?) {
        findViewById<TextView>(R.id.tv_goods_detail).text = detail?.let { "${it.name} ¥${it.price}" } ?: ""
    }
}
