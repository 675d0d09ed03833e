package britetec.com.xinghuo_daying.ui.mine.order

import android.widget.TextView
import britetec.com.xinghuo_daying.R
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.jiekou.Pay2Detail
import com.pelvivel.appcommon.webviews.ProductBean2

/**
 * 订单支付 (hs.act.PaymentOrderActivity): the order its caller made ("key"), with its "title" and "price"; 立即支付 pays
 * it through the app's pay step (Pay2Detail: order/payOrder, then the pay SDK). Only a real payment can succeed, so
 * a caller waiting for RESULT_OK (request 999) hears nothing until then.
 */
class PaymentOrderActivity : LifeActivity<BasePresenter>() {

    override fun getPresenter() = BasePresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_plain_page

    override fun configView() {
        super.configView()
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title") ?: ""
        findViewById<TextView>(R.id.tv_content).text = "应付金额：¥" + (intent.getStringExtra("price") ?: "")
        findViewById<TextView>(R.id.tv_action).text = "立即支付"
    }

    override fun handleEvent() {
        super.handleEvent()
        findViewById<TextView>(R.id.tv_action).setOnClickListener {
            val order = ProductBean2()
            order.key = intent.getStringExtra("key") ?: ""
            order.title = intent.getStringExtra("title") ?: ""
            order.price = intent.getStringExtra("price") ?: ""
            order.payType = "1"
            order.mainOrderNumber = intent.getStringExtra("mainOrderNumber") ?: ""
            order.dpOrderNumber = intent.getStringExtra("dpOrderNumber") ?: ""
            Pay2Detail().toPay1(this, presenter, order, intent.getStringExtra("ASSEMBLE_KEY") ?: "",
                    intent.getStringExtra("lessonKey") ?: "")
        }
    }
}
