/*
 * Shows the school mock-exam screen: a list of current exams fetched through the presenter, a
 * header prompting the user to complete school info, a QR banner, and a recommendation child
 * fragment. Loading starts in initData and again on pull-to-refresh. Both go to getData, whose
 * success callback fills datas, remark, qrCode and isRegister before refreshing the adapter and
 * views. Clicks open activities by implicit intent actions prefixed with the app package name.
 * Exam clicks also depend on isRegister from the last successful load, and onPause reports time
 * spent on the page.
 */
package com.example.appxhstudy

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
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
import com.example.appxhindex2.R
import britetec.com.xinghuo_daying2.ui.study2.SchoolRecommendFragment
import britetec.com.xinghuo_daying2.ui.study2.TopItemDecoration
import com.example.libxhnet.oldapi.bean.AssembleTeam
import com.example.libxhnet.oldapi.bean.CData
import com.example.libxhnet.oldapi.bean.Exam
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.SchoolPresenter
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.appcommon.widgets.DDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle
import org.jetbrains.anko.support.v4.find
import org.json.JSONException
import org.json.JSONObject

//校园模考
@SensorsDataFragmentTitle(title = "校园模块")
class SchoolFragment : LifeV4Fragment<SchoolPresenter>() {

    /**
     * Set inside the transaction chain in configView so the following show call can use it with a
     * non-null assertion.
     */
    private var mFragment: Fragment? = null

    override fun getPresenter(): SchoolPresenter =
        SchoolPresenter(this)

    override fun getLayoutResId(): Int =
        R.layout.fragment_school


    override fun configView(view: View) {
        find<SwipeRefreshLayout>(R.id.srfl).setColorSchemeResources(R.color.color_1482ff)

        val rlvRecommend = find<RecyclerView>(R.id.rlv_recommend)
        rlvRecommend.layoutManager = LinearLayoutManager(requireActivity())
        rlvRecommend.addItemDecoration(TopItemDecoration(15))
        rlvRecommend.adapter = schoolExamAdapter
        //底部推荐
        val bundle = Bundle()
        bundle.putString("page_name", "学习-校园模考")
        // The recommendation fragment is added under its class name as tag and gets the page name
        // through its arguments bundle.
        childFragmentManager.beginTransaction()
            .add(R.id.framelayout, SchoolRecommendFragment.newInstance(bundle).also { mFragment = it }, SchoolRecommendFragment::class.java.name)
            .show(mFragment!!)
            .commit()
    }

    override fun handleEvent() {
        val srfl = find<SwipeRefreshLayout>(R.id.srfl)
        // The refresh spinner is stopped in the second lambda, so it does not stay spinning when
        // getData is not reached.
        srfl.setOnRefreshListener { isLogin({ getData() }, { srfl.isRefreshing = false }) }

        // The position indexes datas, while the adapter holds a parallel CData list. Both are
        // built from the same response list in the same order, so row positions line up.
        schoolExamAdapter.setOnItemChildClickListener { _, view, position ->
            isLogin {
                goDetail {
                    val exam = datas[position]
                    if (view.id == R.id.tv2) {
                        // State "2" opens the report screen with the paper, eval and practice
                        // keys. Any other state, including null, opens the exercise detail screen.
                        if (exam.state == "2") {
                            val intent = Intent("${AppUtils.getAppPackageName()}.hs.act.BookReportActivity")
                            intent.putExtra("paperkey", exam.paperKey)
                            intent.putExtra("evalkey", exam.evalKey)
                            intent.putExtra("userpractisekey", exam.userPracticeKey)
                            requireActivity().startActivity(intent)
                        } else {
                            val intent = Intent("${AppUtils.getAppPackageName()}.hs.act.ExerciseDetailKActivity")
                            intent.putExtra("key", exam.paperKey)
                            intent.putExtra("name", exam.name)
                            intent.putExtra("TYPE", "10")
                            intent.putExtra("cat_key", exam.evalKey)
                            intent.putExtra("ex_type", 2)
                            intent.putExtra("USERPRACTISEKEY", exam.userPracticeKey)
                            requireActivity().startActivity(intent)
                        }
                    }
                }
            }
        }

        find<TextView>(R.id.tv2).setOnClickListener {
            isLogin {
                val intent = Intent("${AppUtils.getAppPackageName()}.hs.act.SchoolExamActivity")
                intent.putExtra("type", "校园模考-信息完善")
                requireActivity().startActivity(intent)
            }

        }
        find<View>(R.id.ctl2_l).setOnClickListener {
            isLogin {
                val intent = Intent("${AppUtils.getAppPackageName()}.hs.act.SchoolExam2Activity")
                intent.putExtra("title", "往期模考")
                requireActivity().startActivity(intent)
            }
        }
        find<View>(R.id.ctl2_r).setOnClickListener {
            isLogin {
                val intent = Intent("${AppUtils.getAppPackageName()}.hs.act.SchoolExam2Activity")
                intent.putExtra("title", "模考解析")
                requireActivity().startActivity(intent)
            }
        }

        // Runs without the isLogin check. remark and qrCode come from the last successful getData,
        // so they are still empty strings if no response has arrived yet.
        find<CardView>(R.id.banner_home).setOnClickListener {
            val assembleTeam = AssembleTeam()
            assembleTeam.additiveGroup = "1"
            assembleTeam.remark = remark
            assembleTeam.qrCode = qrCode
            val intent = Intent("${AppUtils.getAppPackageName()}.hs.act.PaymentSuccessActivity")
            intent.putExtra("assembleTeam", assembleTeam as Parcelable)
            startActivity(intent)
        }
    }


    private val schoolExamAdapter by lazy { SchoolExamAdapter() }
    /**
     * Holds the raw Exam objects for click handling; the adapter only receives the reduced CData
     * copies.
     */
    internal val datas by lazy { mutableListOf<Exam>() }
    private var remark = ""
    private var qrCode = ""
    /**
     * Defaults to false, so goDetail shows the toast until a response reports isRegister as "1".
     */
    private var isRegister = false
    private var dDialog: DDialog? = null

    /**
     * Runs onNext only when the user is registered. Otherwise it shows a toast and drops the
     * action.
     */
    internal fun goDetail(onNext: () -> Unit) {
        if (isRegister) {
            onNext()
        } else {
            ToastUtils.showLong("请完善学校信息")
        }
    }


    override fun initData() {
        super.initData()
        getData()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Views are looked up on each call, so this must run while the fragment's view exists.
     */
    internal fun getData() {
        val srfl = find<SwipeRefreshLayout>(R.id.srfl)
        val bannerHome = find<CardView>(R.id.banner_home)
        val top1 = find<ConstraintLayout>(R.id.top1)
        val img2 = find<ImageView>(R.id.img2)
        // Built fresh per call and passed to the adapter as its new data, so a refresh replaces
        // the rows rather than appending to them.
        val list = mutableListOf<CData>()
        presenter.getCurExam({
            remark = it.addGroupRemark
            qrCode = it.addGroupImg
            datas.apply {
                clear()
                // A null list from the response leaves datas empty, and the adapter list stays
                // empty too because the forEach below is skipped.
                addAll(it.list.orEmpty())
            }
            isRegister = it.isRegister == "1"

            it.list?.forEach {
                list.add(CData(it.key, it.name, it.state))
            }

            schoolExamAdapter.setNewData(list)
            // The header prompting school info completion is hidden once the user is registered.
            top1.visibility = if (isRegister) View.GONE else View.VISIBLE
            // The banner is shown only when a QR image URL is present. Glide then loads that URL
            // into img2.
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

    override fun onPause() {
        super.onPause()
        // Duration reporting only happens when the base class says timing is active.
        // SaUtil.useDuration receives the page properties with the current recordTime, and its
        // result is stored back as the new recordTime.
        if (isRecordTime()) {
            val obj = JSONObject()
            try {
                obj.put("statistic_type", "页面")
                obj.put("page_name", "学习-校园模考")
                recordTime = SaUtil.useDuration(obj, recordTime)
            } catch (e: JSONException) {
            }
        }
    }

}
