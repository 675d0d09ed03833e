/*
 * Shows the result of a level run from a ThroughSubmit passed as an intent extra, filling the
 * score, accuracy, beat-rate and level-progress views. The lazy fields read intent extras once, on
 * first use; initData then fills the views and handleEvent wires the button. When throughState is
 * "2" the button only closes the screen. Otherwise it asks the presenter to delete the run's log
 * by reportKey and, in the callback, reopens ShuacicgAct1 with the same catalog key, title and
 * supporting key.
 */
package britetec.com.xinghuo_daying2.ui.ciku

import android.text.Html
import android.view.View

import com.example.libxhnet.oldapi.bean.ThroughSubmit
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.basex.LifeFullActivity

import kotlinx.android.synthetic.main.activity_shuacicg2.*

import org.jetbrains.anko.imageResource
import org.jetbrains.anko.startActivity

import britetec.com.xinghuo_daying2.R

class ShuacicgAct2: LifeFullActivity<BasePresenter>() {
    private val title2 by lazy {
        intent.getStringExtra("title") ?: ""
    }
    /**
     * Null when the extra is missing or is not a ThroughSubmit; initData and the button then do
     * nothing.
     */
    private val data by lazy {
        intent.getSerializableExtra(DATA) as? ThroughSubmit
    }
    private val catalogKey by lazy {
        intent.getStringExtra(CATALOG_KEY) ?: ""
    }

    private val title1 by lazy {
        intent.getStringExtra(TITLE) ?: ""
    }

    private val supportingKey by lazy {
        intent.getStringExtra(SUPPORTING_KEY) ?: ""
    }

    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_shuacicg2
    }

    override fun configView() {
        super.configView()
        setSupportActionBar(toolbar)
    }

    override fun handleEvent() {
        super.handleEvent()
        toolbar.setNavigationOnClickListener { onBackPressed() }
        tv_sure.setOnClickListener {
            data?.let {
                if (data?.throughState == "2"){
                    // parseInt throws NumberFormatException if either level count is null or not
                    // numeric.
                    if (Integer.parseInt(data?.totalLevelNum) == Integer.parseInt(data?.finishLevelNum)){//进入完全通过分支
                        finish()
                    }else{
                        finish()
                    }
                }else{
                    // ShuacicgAct1 starts only inside the delete callback, with queryPage set to
                    // 1, while finish() below runs at once without waiting for it.
                    presenter.deleteThroughLog(it.reportKey) {
                        startActivity<ShuacicgAct1>(Pair(CATALOG_KEY,catalogKey),
                            Pair(TITLE,title1),
                            Pair(SUPPORTING_KEY,supportingKey),
                            Pair("queryPage",1))
                    }
                    finish()
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        data?.let {
            // An empty rightNum shows "--" and hides the suffix view; for example, rightNum "8"
            // and totalNum "10" show "8" and "/10". The rate fields below follow the same rule
            // with a "%" suffix.
            tv_num.text = if (it.rightNum.isEmpty()) "--" else it.rightNum.toString()
            tv_num_1.visibility = if (it.rightNum.isEmpty()) View.GONE else View.VISIBLE
            tv_num_1.text = if (it.rightNum.isEmpty()) "" else "/" + it.totalNum
            tv_true_num.text = if (it.rightRate.isEmpty()) "--" else it.rightRate.toString()
            tv_true_num_1.visibility = if (it.rightRate.isEmpty()) View.GONE else View.VISIBLE
            tv_true_num_1.text = if (it.rightRate.isEmpty()) "" else "%"
            tv_beat.text = if (it.beatRate.isEmpty()) "--" else it.beatRate.toString()
            tv_beat_1.visibility = if (it.beatRate.isEmpty()) View.GONE else View.VISIBLE
            tv_beat_1.text = if (it.beatRate.isEmpty()) "" else "%"

            // For example, 3 of 5 levels finished shows a large blue "3" followed by a small "/5".
            tv_level.text = Html.fromHtml("<font color='#008aff'><big>${data?.finishLevelNum}</big></font><small>/${data?.totalLevelNum}</small>")
            // The bar's max is the total level count and its progress the finished count, so 3 of
            // 5 fills 60%.
            pb_class.max = Integer.parseInt(data?.totalLevelNum)
            pb_class.progress = Integer.parseInt(data?.finishLevelNum)

            if (data?.throughState == "2") {//通关
                iv_emo.imageResource = R.drawable.ic_cg_success
                iv_text.imageResource = R.drawable.ic_learning_good_job
                iv_text.imageResource = R.drawable.ic_learning_good_job
                tv_sure.setBackgroundResource(R.drawable.shape_22_008aff)
                if (Integer.parseInt(data?.totalLevelNum) == Integer.parseInt(data?.finishLevelNum)){//进入完全通过分支
                    tv_notice.text = "全部关卡均已通过"
                    tv_sure.text = "返回"
                }else{
                    tv_notice.text = "再接再厉，功到自然成"
                    tv_sure.text = "返回"
                }
            } else {
                iv_text.imageResource = R.drawable.ic_learning_come_on
                iv_emo.imageResource = R.drawable.ic_cg_fail
                tv_notice.text = "相信自己，再试一次！"
                tv_sure.text = "重新闯关"
                tv_sure.setBackgroundResource(R.drawable.shape_22_ffc800)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * Extra keys shared by the intent that opens this screen and the one it sends to ShuacicgAct1.
     */
    companion object {
        val CATALOG_KEY = "catalogKey"
        val TITLE = "title"
        val SUPPORTING_KEY = "supportingKey"
        val DATA = "data"
    }
}
