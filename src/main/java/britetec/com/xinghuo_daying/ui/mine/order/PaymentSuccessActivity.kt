package britetec.com.xinghuo_daying.ui.mine.order

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import britetec.com.xinghuo_daying.R
import com.blankj.utilcode.util.AppUtils
import com.bumptech.glide.Glide
import com.example.libxhnet.oldapi.bean.AssembleTeam
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity

/**
 * The page after a lesson is claimed (hs.act.PaymentSuccessActivity): a claimed lesson ("lessonKey") offers 去上课,
 * its my-lessons page; a group to join ("assembleTeam") shows its remark and the QR code to scan.
 */
class PaymentSuccessActivity : LifeActivity<BasePresenter>() {

    override fun getPresenter() = BasePresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_plain_page

    override fun configView() {
        super.configView()
        val team = intent.getSerializableExtra("assembleTeam") as? AssembleTeam
        val lessonKey = intent.getStringExtra("lessonKey")
        findViewById<TextView>(R.id.tv_title).text = if (team != null) "扫码加入学习群" else "领取成功"
        if (team != null) {
            findViewById<TextView>(R.id.tv_content).text = team.remark
            Glide.with(this).load(team.qrCode).into(findViewById<ImageView>(R.id.iv_img))
        }
        if (lessonKey != null) {
            findViewById<TextView>(R.id.tv_action).text = "去上课"
            findViewById<TextView>(R.id.tv_action).setOnClickListener {
                startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.MineLessonActivity").putExtra("key", lessonKey))
                finish()
            }
        }
    }
}
