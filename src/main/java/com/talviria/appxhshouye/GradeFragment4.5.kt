package com.talviria.appxhshouye

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.example.libxhnet.EventMsg
import com.example.libxhnet.SpUtil
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.newapi.ipresenter.Fuserinfo2Presenter
import com.example.libxhnet.newapi.iview.Fqjdc1View
import com.example.libxhnet.newapi.iview.Fuserinfo2View
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.UserInfo
import com.example.libxhsaoma.new1.SaomaBean
import com.example.libxhsaoma.new1.ScanManager1
import com.example.libxhutils.widgets.MySwipeRefreshLayout
import com.pelvivel.appcommon.ViewShowCountUtils
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus

class GradeFragment4 : LifeV4Fragment<HomePresenter>(), Fqjdc1View {


    var index11: Int = 0

    public override fun initData() {
        super.initData()
        presenter2 = Fuserinfo2Presenter()
        presenter2!!.onCreate(object : Fuserinfo2View {
            override fun OnFuserinfo2Success(bean: Any?, which: Int) {
                // A null result keeps the current cached grade and only refreshes the title and
                // list from it.
                if (bean == null) {
                    setgradebean()
                    return
                } else {
                    // Any non-null result is assumed to be UserInfo; another type throws here.
                    val info = bean as UserInfo
                    // The grade is written to the cache before setgradebean, which reads it back,
                    // so the title and reload use the new grade.
                    SpUtil.setUserInfo(info)
                    val yewu = BjyyBeanYewu3(info.grade, "", info.gradename, info.grade, false)
                    MmkvUtils.getInstance()
                        .set_common_json2("选择学段bean", yewu)
                    setgradebean()
                    EventBus.getDefault()
                        .post(
                            EventMsg(
                                "图书配套_智能规划刷新_已登录判断",
                                1008611
                            )
                        )
                }
            }

            override fun OnFuserinfo2Fail(msg: String) {}
            override fun OnFuserinfo2Nodata(bean: String) {}
            override fun getIdentifier(): String {
                return ""
            }
        })

        // 读取缓存的学段
        var yewu: BjyyBeanYewu3? =
            MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
        // With nothing cached, a default bean is used, so an empty name shows the placeholder
        // title and a null id is sent as an empty string.
        if (yewu == null) {
            yewu = BjyyBeanYewu3()
        }
        tv1.text =
            if (TextUtils.isEmpty(yewu!!.name)) "备考目标备考目标" else yewu!!.name + "考试"

        initdata2(yewu)
    }

    // 按缓存的学段刷新标题并重新加载
    fun setgradebean() {
        var yewu: BjyyBeanYewu3? =
            MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
        if (yewu == null) {
            yewu = BjyyBeanYewu3()
        }
        tv1.text =
            if (TextUtils.isEmpty(yewu!!.name)) "备考目标备考目标" else yewu!!.name + "考试"

        getdata1(yewu)
    }

    private var presenter2: Fuserinfo2Presenter? = null
    var page: Int = 0
    val step: Int = 0
    lateinit var viewShowCountUtils: ViewShowCountUtils
    private lateinit var tv1: TextView

    private var gradeList: List<GradeMenu> = ArrayList()
    var index: Int = 0
    private lateinit var ll_exam: LinearLayout
    private lateinit var rlv_class: RecyclerView
    private lateinit var srfl: MySwipeRefreshLayout
    /**
     * 下拉刷新
     */
    fun getData() {
        // Pull-to-refresh always restarts at page 1 and replaces the list, while loadMore
        // increments the page and appends.
        page = 1

        // index11 must be a valid position in gradeList whenever the list is non-empty; an empty
        // list sends an empty grade id.
        val id = if (gradeList.isEmpty()) "" else gradeList.get(index11).id
        val yewu = MmkvUtils.getInstance()
            .get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
        var bjyyBeanYewu3 = yewu
        if (bjyyBeanYewu3 == null) {
            bjyyBeanYewu3 = BjyyBeanYewu3()
        }
        presenter.getHomeCateList13(
            bjyyBeanYewu3.id ?: "", id,
            page.toString(), step.toString(),
            {
                srfl.isRefreshing = false
                if (it.list.size < step) {
                    adapter.setFooter(true)
                } else {
                    adapter.setFooter(false)
                }
                adapter.setData(it.list)
                rlv_class.scrollToPosition(0)
                viewShowCountUtils.recordViewShowCount(rlv_class)


                //刷新的时候,再次从缓存取

                val yewu1 = MmkvUtils.getInstance()
                    .get_common_json("选择学段bean", BjyyBeanYewu3::class.java) ?: BjyyBeanYewu3()
                tv1.text =
                    if (TextUtils.isEmpty(yewu1.name)) "备考目标备考目标" else yewu1.name + "考试"

            },
            { }
        )
    }

    /**
     * 上拉加载
     */
    fun loadMore() {
        page += 1
        val id = if (gradeList.isEmpty()) "" else gradeList.get(index11).id
        val yewu = MmkvUtils.getInstance()
            .get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
        var bjyyBeanYewu3 = yewu
        if (bjyyBeanYewu3 == null) {
            bjyyBeanYewu3 = BjyyBeanYewu3()
        }
        presenter.getHomeCateList13(
            bjyyBeanYewu3.id ?: "", id,
            page.toString(), step.toString(),
            {
                srfl.isRefreshing = false
                if (it.list.size < step) {
                    adapter.setFooter(true)
                } else {
                    adapter.setFooter(false)
                }
                adapter.addData(it.list)
            },
            { }
        )
    }

    internal fun saoma_new1() {
        ScanManager1.startScan(requireActivity()) { resultCode, data ->
            if (data == null) return@startScan

            handlerResult(resultCode, data)
        }
    }

    // 结果码: 0 成功, 1 失败, 2 取消
    private fun handlerResult(resultCode: Int, data: Intent) {
        when (resultCode) {
            0 -> {
                val result_data = data.getStringArrayListExtra("INTENT_KEY_RESULT_SUCCESS")

                val resultStr = StringBuilder()
                var result = ""
                // Only the first scan result is kept: result is set at index 0 and later appends
                // do not change it. An empty list posts an empty string, and a missing extra
                // throws here.
                for (i in result_data!!.indices) {
                    resultStr.append(result_data.get(i))
                    if (i == 0) {
                        // 只取第一条结果
                        result = resultStr.toString()
                    }
                }

                val saomaBean = SaomaBean("返回扫码结果", result)
                EventBus.getDefault().post(saomaBean)
            }

            1 -> {
                val result_err = data.getStringExtra("INTENT_KEY_RESULT_ERROR")
                // A missing error extra throws here.
                ToastUtils.showLong(result_err!!)
            }

            2 -> {
                ToastUtils.showLong("取消扫码")
            }

            else -> {}
        }
    }

    private fun refresh_data() {
        //*****缓存--------
        var yewu: BjyyBeanYewu3? =
            MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
        if (yewu == null) {
            yewu = BjyyBeanYewu3()
        }
        tv1.text =
            if (TextUtils.isEmpty(yewu!!.name)) "备考目标备考目标" else yewu!!.name + "考试"
        //*****网络--------
        presenter.getHomeData3(
            yewu!!.id ?: "", { it ->
                srfl.isRefreshing = false
                val list: MutableList<Any> = ArrayList<Any>()

                val homeData4 = it

                val s = Gson().toJson(it)
                // The home data is stored as JSON under HomeData4 before it is displayed.
                MmkvUtils.getInstance().set_common("HomeData4", s)

                setdata(homeData4)
            }, {
                /*
                无网络/数据异常
                 */
                srfl.isRefreshing = false
                // On failure the exam section is hidden instead of keeping older content.
                ll_exam.visibility = View.GONE
            })

        getLiveFlag2()
        val id = yewu!!.id
        this.getDialog(id?:"")
    }
}
