/*
 * Shared base for course-row item providers that fill a price TextView from a CourseData.
 * setPriceName turns status codes in priceType into fixed labels and formats every other price
 * through ProductUtils.getPrice with the small and large text sizes. setPriceCustomName shows
 * priceCustom unchanged when it contains a character in the 0x4E00–0x9FFF range, and otherwise
 * passes it to ProductUtils.setPrice.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.example.libxhnet.oldapi.bean.CourseData
import com.pelvivel.appcommon.utils.ProductUtils

abstract class NetClassStyleBaseProvider<K:BaseViewHolder> : BaseItemProvider<CourseData, K>() {

    /*
      *设置价格
      */
    fun setPriceName(tvPrice: TextView, data: CourseData,textSize: Int = 11,textSizeBig: Int = 17) {
        // Only codes 1, 5, 6 and 7 get fixed labels; codes 2, 3, 4 and any unknown or empty code
        // fall through to the formatted price.
        val price = when (data.priceType) {
            "1" -> {
                "免费"
            }

            "5"->{
                "已购买"
            }

            "6"->{
                "已领取"
            }
            "7"->{
                "已售罄"
            }
            else -> ProductUtils.getPrice(data.price,textSize,textSizeBig)
        }
        tvPrice.text = price
    }

    /**
     * 设置自定义价格*/
    fun setPriceCustomName(tvPrice: TextView, data: CourseData,textSize: Int = 11,textSizeBig: Int = 17){
        //如果priceCustom有中文，就直接展示中文，否则按价格展示
        var hasChinese = false
        for (element in data.priceCustom) {
            // The loop stops at the first character inside the range, so 限时 is shown as text. A
            // string like 99.00 is scanned to the end and then formatted as a price.
            if (element.code in 0x4E00..0x9FFF) {
                hasChinese = true
                break
            }
        }
        if (hasChinese){
            tvPrice.text = data.priceCustom
        }else{
            ProductUtils.setPrice(tvPrice,data.priceCustom,textSize,textSizeBig)
        }

    }
}
