/*
 * A FrameLayout that rebuilds its children for each course item. setViewData maps priceType to one
 * of three layouts. setViewType removes all existing children, inflates the chosen layout into
 * this view, and fills its price and buyer-count text. Because the old children are cleared on
 * every call, the same view can be bound again and again, for example in a reused list row,
 * without layouts piling up. currentType holds the layout chosen by the most recent call.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.example.libxhnet.oldapi.bean.CourseData
import com.pelvivel.appcommon.utils.ProductUtils
import britetec.com.xinghuo_daying2.R

/**
 * 三种商品的展示形式
 */
class PriceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    // 定义一个枚举类来表示不同的视图类型
    enum class ViewType {
        ONE_PRICE,                         // 一口价
        TWO_PRICE,                         // 两口价
        FREE_PURCHASED_SOLD_OUT_RECEIVED  // 免费 / 已购买 / 售罄 / 已领取
    }

    // 用于追踪当前视图类型
    private var currentType: ViewType? = null

    // 用于根据每个item 数据初始化布局
    fun setViewData(data: CourseData) {
        // An unknown or empty code falls back to the one-price layout, so data.price is still
        // shown. Codes 1, 5, 6 and 7 share the status layout, and initFreeLayout reads priceType
        // again to choose its label.
        when (data.priceType) {
            //免费
            "1" -> {
                setViewType(ViewType.FREE_PURCHASED_SOLD_OUT_RECEIVED, data)
            }
            //一口价
            "2" -> {
                setViewType(ViewType.ONE_PRICE, data)
            }
            //两口价
            "3", "4" -> {
                setViewType(ViewType.TWO_PRICE, data)
            }
            //已购买
            "5" -> {
                setViewType(ViewType.FREE_PURCHASED_SOLD_OUT_RECEIVED, data)
            }
            //已领取
            "6" -> {
                setViewType(ViewType.FREE_PURCHASED_SOLD_OUT_RECEIVED, data)
            }
            //已售罄
            "7" -> {
                setViewType(ViewType.FREE_PURCHASED_SOLD_OUT_RECEIVED, data)
            }
            else -> {
                setViewType(ViewType.ONE_PRICE, data)
            }
        }
    }

    // 函数用于设置视图类型
    fun setViewType(type: ViewType, data: CourseData) {
        // The type does not have to match priceType. For example, FREE_PURCHASED_SOLD_OUT_RECEIVED
        // with priceType 2 reaches the else branch in initFreeLayout and shows an empty label.
        currentType = type

        // 清除现有的布局
        removeAllViews()

        // 根据视图类型添加不同的布局
        when (type) {
            ViewType.ONE_PRICE -> {
                initOnePriceLayout(data)
            }

            ViewType.TWO_PRICE -> {
                initTwoPriceLayout(data)
            }

            ViewType.FREE_PURCHASED_SOLD_OUT_RECEIVED -> {
                initFreeLayout(data)
            }
        }
    }

    // 一口价布局
    private fun initOnePriceLayout(data: CourseData) {
        // With attachToRoot set to true, inflate returns this PriceView, so the lookups search its
        // new children. This relies on removeAllViews having run first, so no earlier tvPrice or
        // tvNum can be matched.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_one_price, this, true)
        val tvPrice = view.findViewById<TextView>(R.id.tvPrice)
        val tvNum = view.findViewById<TextView>(R.id.tvNum)
        // A null price becomes an empty string before formatting, with 12 and 20 as the two text
        // sizes.
        ProductUtils.setPrice(tvPrice, data.price ?: "", 12, 20)
        tvNum.text = data.buyPeoples
    }

    // 两口价布局
    private fun initTwoPriceLayout(data: CourseData) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_two_price, this, true)
        val tvOriPrice = view.findViewById<TextView>(R.id.tvOriPrice)
        val tvPrice = view.findViewById<TextView>(R.id.tvPrice)
        val tvNum = view.findViewById<TextView>(R.id.tvNum)
        // Both prices in this layout are joined to the ￥ sign as plain text, without ProductUtils
        // formatting.
        tvOriPrice.text = "￥" + data.originalPrice
        //加横线
        tvOriPrice.paintFlags = tvOriPrice.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG
        tvPrice.text = "￥" + data.price
        tvNum.text = data.buyPeoples

    }

    // 免费 / 已购买 / 售罄 / 已领取布局
    private fun initFreeLayout(data: CourseData) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_free_price, this, true)
        val tvNum = view.findViewById<TextView>(R.id.tvNum)
        val tvPrice = view.findViewById<TextView>(R.id.tvPrice)
        // The second element is a #AARRGGBB string for Color.parseColor. Code 1 has its own
        // colour, and the other statuses and the fallback share one colour.
        val (price, color) = when (data.priceType) {
            "1" -> {
                //免费
                "免费" to "#FFFC3C3C"
            }

            "5" -> {
                //已购买
                "已购买" to "#FFABB2BD"
            }

            "6" -> {
                //已领取
                "已领取" to "#FFABB2BD"
            }

            "7" -> {
                //已售罄
                "已售罄" to "#FFABB2BD"
            }

            else -> {
                "" to "#FFABB2BD"
            }
        }
        tvPrice.text = price
        tvPrice.setTextColor(Color.parseColor(color))
        // All three layouts set the buyer count the same way, straight from buyPeoples.
        tvNum.text = data.buyPeoples
    }


}
