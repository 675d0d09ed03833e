/*
 * Fragment for the campus mock-exam section: a pull-to-refresh list of current exams, a
 * registration prompt, a QR-code banner, and a child SchoolRecommendFragment placed in
 * R.id.framelayout. configView sets up the list and adds the child fragment, and handleEvent
 * attaches the refresh and click handlers. onResume calls getData, which asks the presenter for
 * the current exam and fills the shared fields (datas, isRegister, remark, qrCode) that the click
 * handlers later read. Navigation uses intents whose action is the app package name plus an
 * activity path. onPause reports page time through SaUtil when recording is on.
 */
package britetec.com.xinghuo_daying2.ui.study2

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.example.libxhnet.oldapi.bean.AssembleTeam
import com.example.libxhnet.oldapi.bean.CData
import com.example.libxhnet.oldapi.bean.Exam
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.SchoolPresenter
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.appcommon.widgets.DDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle
import org.json.JSONException
import org.json.JSONObject
import britetec.com.xinghuo_daying2.R

@SensorsDataFragmentTitle(title = "校园模块")
class SchoolFragment : LifeV4Fragment<SchoolPresenter>() {

    private var mFragment: Fragment? = null
    /**
     * Receives the CData rows built in getData, while datas keeps the matching Exam objects. Both
     * come from the same exam.list in the same order, so a click position in the adapter indexes
     * datas directly.
     */
    private val schoolExamAdapter by lazy { SchoolExamAdapter() }
    private val datas by lazy { mutableListOf<Exam>() }
    /**
     * Stays false until a response arrives with isRegister equal to "1", so goDetail shows the
     * prompt toast before the first load succeeds.
     */
    private var isRegister = false
    /**
     * remark and qrCode are copied into the AssembleTeam sent from the banner click, and stay
     * empty until getData succeeds.
     */
    private var remark = ""
    private var qrCode = ""
    private var dDialog: DDialog? = null

    override fun getPresenter(): SchoolPresenter {
        return SchoolPresenter(this)
    }

    override fun getLayoutResId(): Int = R.layout.fragment_school

    override fun configView(view: View?) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.srfl)
            .setColorSchemeResources(R.color.color_1482ff)
        val view1 = requireView().findViewById<RecyclerView>(R.id.rlv_recommend)
        view1.layoutManager = LinearLayoutManager(requireActivity())
        view1.addItemDecoration(TopItemDecoration(15))
        view1.adapter = schoolExamAdapter
        val bundle = Bundle()
        bundle.putString("page_name", "学习-校园模考")
        // The child is added with its class name as the tag and shown in the same transaction.
        mFragment = SchoolRecommendFragment.newInstance(bundle)
        childFragmentManager
            .beginTransaction()
            .add(R.id.framelayout, mFragment!!, SchoolRecommendFragment::class.java.name)
            .show(mFragment!!)
            .commit()
    }

    override fun handleEvent() {
        val layout1 = requireView().findViewById<SwipeRefreshLayout>(R.id.srfl)
        layout1.setOnRefreshListener {
            // The second block only clears the refresh spinner, so the spinner stops when isLogin
            // takes that path instead of running getData.
            isLogin({ getData() }) {
                layout1.isRefreshing = false
            }
        }
        schoolExamAdapter.setOnItemChildClickListener { _, view, position ->
            isLogin({
                goDetail({
                    // Looked up at click time, so it reflects the most recent getData result.
                    val exam = datas[position]
                    // Only clicks on the item's tv2 child navigate, and any other child click does
                    // nothing.
                    if (view.id == R.id.tv2) {
                        // An exam in state "2" opens the report screen with its paper, eval and
                        // practice keys. Any other state opens the exercise detail screen with
                        // TYPE "10" and ex_type 2.
                        if (exam.state == "2") {
                            val intent =
                                Intent(com.blankj.utilcode.util.AppUtils.getAppPackageName() + ".hs.act.BookReportActivity")
                            intent.putExtra("paperkey", exam.paperKey)
                            intent.putExtra("evalkey", exam.evalKey)
                            intent.putExtra("userpractisekey", exam.userPracticeKey)
                            requireActivity().startActivity(intent)
                        } else {
                            val intent = Intent(
                                com.blankj.utilcode.util.AppUtils.getAppPackageName() + ".hs.act.ExerciseDetailKActivity"
                            )
                            intent.putExtra("key", exam.paperKey)
                            intent.putExtra("name", exam.name)
                            intent.putExtra("TYPE", "10")
                            intent.putExtra("cat_key", exam.evalKey)
                            intent.putExtra("ex_type", 2)
                            intent.putExtra("USERPRACTISEKEY", exam.userPracticeKey)
                            requireActivity().startActivity(intent)
                        }
                    }
                })
            })
        }
        requireView().findViewById<TextView>(R.id.tv2)
            .setOnClickListener {
                isLogin({
                    val intent =
                        Intent(com.blankj.utilcode.util.AppUtils.getAppPackageName() + ".hs.act.SchoolExamActivity")
                    intent.putExtra("type", "校园模考-信息完善")
                    requireActivity().startActivity(intent)
                })
            }

        requireView().findViewById<View>(R.id.ctl2_l).setOnClickListener {
            isLogin({
                val intent =
                    Intent(com.blankj.utilcode.util.AppUtils.getAppPackageName() + ".hs.act.SchoolExam2Activity")
                intent.putExtra("title", "往期模考")
                requireActivity().startActivity(intent)
            })

        }
        requireView().findViewById<View>(R.id.ctl2_r).setOnClickListener {
            isLogin({
                val intent =
                    Intent(com.blankj.utilcode.util.AppUtils.getAppPackageName() + ".hs.act.SchoolExam2Activity")
                intent.putExtra("title", "模考解析")
                requireActivity().startActivity(intent)
            })

        }
        // Unlike the other handlers, this one is not wrapped in isLogin. It always sends
        // additiveGroup "1" along with the latest remark and qrCode.
        requireView().findViewById<androidx.cardview.widget.CardView>(R.id.banner_home)
            .setOnClickListener {
                val team = AssembleTeam()
                team.additiveGroup = "1"
                team.remark = remark
                team.qrCode = qrCode
                val intent =
                    Intent(com.blankj.utilcode.util.AppUtils.getAppPackageName() + ".hs.act.PaymentSuccessActivity")
                intent.putExtra("assembleTeam", team)
                startActivity(intent)
            }

    }

    override fun initData() {
        super.initData()
    }


    override fun onResume() {
        // Runs before super.onResume, so the exam data reloads every time the fragment resumes,
        // not just the first time.
        getData()
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // The value returned by useDuration replaces the stored record time. A JSONException skips
        // the update and leaves the old value.
        if (isRecordTime()) {
            val jsonObject = JSONObject()
            try {
                jsonObject.put("statistic_type", "页面")
                jsonObject.put("page_name", "学习-校园模考")
                setRecordTime(SaUtil.useDuration(jsonObject, getRecordTime()))
            } catch (e: JSONException) {
            }

        }
    }

    /**
     * Runs onNext only for registered users and otherwise shows the toast asking the user to
     * complete their school information.
     */
    private fun goDetail(onNext: () -> Unit) {
        if (isRegister) {
            onNext()
        } else {
            ToastUtils.showLong("请完善学校信息")
        }
    }

    private fun getData() {
        // A fresh list on each call, handed to setNewData, so earlier rows are not kept.
        val datas1 = mutableListOf<CData>()
        val layout1 = requireView().findViewById<SwipeRefreshLayout>(R.id.srfl)
        val view = requireView().findViewById<androidx.cardview.widget.CardView>(R.id.banner_home)
        val layout2 = requireView().findViewById<ConstraintLayout>(R.id.top1)
        val view1 = requireView().findViewById<ImageView>(R.id.img2)
        presenter.getCurExam({ exam ->
            remark = exam.addGroupRemark
            qrCode = exam.addGroupImg
            datas.clear()
            // orEmpty covers a null list. For example, a null list leaves both datas and the
            // adapter empty, because the forEach below is skipped.
            datas.addAll(exam.list.orEmpty())
            isRegister = exam.isRegister == "1"
            exam.list?.forEach {
                datas1.add(CData(it.key, it.name, it.state))
            }
            schoolExamAdapter.setNewData(datas1)
            // The top1 registration block shows only while the user is unregistered.
            layout2.visibility = if (isRegister) View.GONE else View.VISIBLE
            // The banner is hidden when the QR code is null or empty. Otherwise it is shown and
            // Glide loads the image into img2.
            if (exam.schoolExamQrCode.isNullOrEmpty()) {
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
                Glide.with(requireActivity()).load(exam.schoolExamQrCode).into(view1)
            }
            layout1.isRefreshing = false
        }) {
            // On failure only the spinner is cleared, so the list and fields keep their previous
            // values.
            layout1.isRefreshing = false
        }
    }

}
