/*
 * Handles a PayQuery result for the fragment. When isOwn is "1" it shows a toast, marks the
 * question owned and calls chooseRengong; otherwise it opens the order screen for the pay plan
 * key.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.pigai

import android.content.Intent
import android.widget.Toast
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.PayQuery

internal class PayQueryCallback(
    private val owner: TikuPiGaiTranslationMoreFragment11
) : (PayQuery) -> Unit {
  override fun invoke(it: PayQuery) {
    if (it.isOwn == "1") {

      Toast.makeText(owner.requireActivity(), "您已购买该试题的人工批改服务", Toast.LENGTH_SHORT).show()
      owner.itemData!!.questionInfo?.own = "1"
      owner.chooseRengong()
    } else {
      // Nothing opens when questionPayPlan or its key is null.
      owner.questionPayPlan?.key?.let {
        owner.startActivity(Intent("${AppUtils.getAppPackageName()}.hs.act.PostActivity").apply {
          putExtra("url", "ordersubmit_new?goodsKey=${it}&goodsNum=1&goodsType=4&isCart=0")
          putExtra("key", it)
          putExtra("type", "11")
        })

      }
    }
  }
}
