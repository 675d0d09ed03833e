/*
 * Shows the campus mock-exam screen: a pull-to-refresh exam list, a registration prompt, a banner
 * and an embedded recommendation fragment. configView builds the list and adds
 * SchoolRecommendFragment, handleEvent wires the clicks, and initData starts the first getData.
 * getData fills both the Exam list datas and the adapter's CData rows from one response list, so
 * their positions match. The success callback is the only place that writes remark, qrCode and
 * isRegister, so clicks before a successful load see their empty or false starting values.
 */
package britetec.com.xinghuo_daying.ui.study

import britetec.com.xinghuo_daying2.ui.study.SchoolRecommendFragment
import britetec.com.xinghuo_daying2.ui.study.SchoolPresenter
import britetec.com.xinghuo_daying2.ui.study.SchoolExamActivity
import britetec.com.xinghuo_daying2.ui.study.SchoolExam2Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.example.libxhnet.oldapi.bean.AssembleTeam
import com.example.libxhnet.oldapi.bean.CData
import com.example.libxhnet.oldapi.bean.Exam
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle
import org.json.JSONException
import org.json.JSONObject
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.appcommon.widgets.DDialog
import britetec.com.xinghuo_daying.ui.mine.order.PaymentSuccessActivity

@SensorsDataFragmentTitle(title = "校园模块")
class SchoolFragment : LifeV4Fragment<SchoolPresenter>() {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_school
    }

    override fun getPresenter(): SchoolPresenter {
        return SchoolPresenter(this)
    }

    /**
     * Shows CData rows built in getData, and click handlers find the matching Exam in datas at the
     * same position.
     */
    private val schoolExamAdapter by lazy {
        SchoolExamAdapter()
    }

    /**
     * Holds the full Exam behind each adapter row and is cleared and refilled on each successful
     * load.
     */
    internal val datas by lazy {
        mutableListOf<Exam>()
    }
    /**
     * Stays false until a load succeeds, so until then goDetail rejects every item click.
     */
    private var isRegister = false
    private var dDialog: DDialog? = null

    override fun configView(view: View) {
        val srfl: SwipeRefreshLayout = requireView().findViewById(R.id.srfl)
        srfl.setColorSchemeResources(R.color.color_1482ff)
        val recyclerView: RecyclerView = requireView().findViewById(R.id.rv)
        recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        recyclerView.addItemDecoration(TopItemDecoration(15))
        recyclerView.adapter = schoolExamAdapter

        // The bundle passes the page name to the recommendation fragment, which is added to the
        // framelayout container with its class name as the tag.
        val bundle = Bundle()
        bundle.putString("page_name", "学习-校园模考")
        val transaction = childFragmentManager.beginTransaction()
        mFragment = SchoolRecommendFragment.newInstance(bundle)
        transaction.add(R.id.framelayout, mFragment!!, SchoolRecommendFragment::class.java.name).show(mFragment!!).commit()
    }

    private var mFragment: Fragment? = null

    override fun handleEvent() {
        val srfl: SwipeRefreshLayout = requireView().findViewById(R.id.srfl)
        // getData is the first lambda passed to isLogin, and the second lambda turns the spinner
        // off, because otherwise only getData's callbacks reset it.
        srfl.setOnRefreshListener { isLogin({ getData() }, { srfl.isRefreshing = false }) }

        schoolExamAdapter.setOnItemChildClickListener { adapter, view, position ->
            isLogin {
                // Item clicks pass both isLogin and goDetail. The position indexes datas, which
                // matches the adapter rows because both are built in order from the same response
                // list.
                goDetail {
                    val it = datas[position]
                    when (view.id) {
                        R.id.next -> {
                            // State "2" opens the report screen with the paper, evaluation and
                            // practice keys. Any other state, null included, opens the exercise
                            // detail screen for the same paper, using action strings prefixed with
                            // the app's package name.
                            if (it.state == "2") {
                                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.BookReportActivity")
                                intent.putExtra("paperkey", it.paperKey)
                                intent.putExtra("evalkey", it.evalKey)
                                intent.putExtra("userpractisekey", it.userPracticeKey)
                                requireActivity().startActivity(intent)
                            } else {
                                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ExerciseDetailKActivity")
                                intent.putExtra("key", it.paperKey)
                                intent.putExtra("name", it.name)
                                intent.putExtra("TYPE", "10")
                                intent.putExtra("cat_key", it.evalKey)
                                intent.putExtra("ex_type", 2)
                                intent.putExtra("USERPRACTISEKEY", it.userPracticeKey)
                                requireActivity().startActivity(intent)
                            }
                        }
                    }
                }
            }
        }


        // The screen opens only through isLogin, but the tracking call after it runs on every
        // click.
        requireView().findViewById<TextView>(R.id.info).setOnClickListener {
            isLogin {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.SchoolExamActivity")
                intent.putExtra("type", "校园模考-信息完善")
                requireActivity().startActivity(intent)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Both lower tiles start the same action and differ only in the title extra.
        requireView().findViewById<View>(R.id.ctl2_l).setOnClickListener {
            isLogin {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.SchoolExam2Activity")
                intent.putExtra("title", "往期模考")
                requireActivity().startActivity(intent)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        requireView().findViewById<View>(R.id.ctl2_r).setOnClickListener {
            isLogin {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.SchoolExam2Activity")
                intent.putExtra("title", "模考解析")
                requireActivity().startActivity(intent)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Passes the remark and QR code from the last successful load, or empty strings if none
        // has succeeded yet. Unlike the other handlers, this one is not login-gated.
        requireView().findViewById<CardView>(R.id.banner_home).setOnClickListener {
            val assembleTeam = AssembleTeam()
            assembleTeam.additiveGroup = "1"
            assembleTeam.remark = remark
            assembleTeam.qrCode = qrCode
            val intent = Intent(requireActivity(), PaymentSuccessActivity::class.java)
            intent.putExtra("assembleTeam", assembleTeam)
            startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }


    override fun initData() {
        super.initData()
        getData()
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onPause() {
        super.onPause()
        // When isRecordTime is set, reports the page's usage time and stores the value SaUtil
        // returns back into recordTime.
        if (isRecordTime) {
            val jsonObject = JSONObject()
            try {
                jsonObject.put("statistic_type", "页面")
                jsonObject.put("page_name", "学习-校园模考")
                recordTime = SaUtil.useDuration(jsonObject, recordTime)
            } catch (e: JSONException) {

            }
        }
    }


    /**
     * Runs next only for a registered user and otherwise shows a toast asking the user to complete
     * school information.
     */
    private fun goDetail(next: () -> Unit) {
        if (isRegister) {
            next()
        } else {
            ToastUtils.showLong("请完善学校信息")
        }
    }

    private var remark = ""
    private var qrCode = ""

    /**
     * Views are looked up before the request so the callbacks can update them, and both callbacks
     * stop the refresh spinner.
     */
    internal fun getData() {
        val mutableListOf = mutableListOf<CData>()
        val srfl: SwipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.srfl)
        val bannerHome = requireView().findViewById<CardView>(R.id.banner_home)
        val top1 = requireView().findViewById<ConstraintLayout>(R.id.top1)
        val img2 = requireView().findViewById<ImageView>(R.id.img2)

        presenter.getCurExam({
            remark = it.addGroupRemark
            qrCode = it.addGroupImg
            datas.clear()
            // A null list becomes empty and clears the screen. The adapter gets CData copies of
            // key, name and state in the same order.
            datas.addAll(it.list.orEmpty())
            // Only the exact string "1" counts as registered: for example "0" or null leaves
            // isRegister false, so top1 stays visible.
            isRegister = "1" == it.isRegister
            it.list?.forEach {
                val element = CData(it.key, it.name, it.state)
                mutableListOf.add(element)
            }
            schoolExamAdapter.setNewData(mutableListOf)
            top1.visibility = if (isRegister) View.GONE else View.VISIBLE
            // The banner shows only when a school-exam QR image URL is present, and Glide loads
            // that image into img2.
            if (it.schoolExamQrCode.isNullOrEmpty()) {
                bannerHome.visibility = View.GONE
            } else {
                bannerHome.visibility = View.VISIBLE
                Glide.with(requireActivity()).load(it.schoolExamQrCode).into(img2)
            }
            srfl.isRefreshing = false
        }, {
            srfl.isRefreshing = false
        })
    }

}
