/*
 * Hosts a home page that fills two child-fragment slots, taken from the container-id-to-class map
 * from Shouye3Factory1.get(), inside a swipe-refresh layout wrapped by an empty/loading view.
 * configView registers with the default EventBus and finds the views. handleEvent wires the
 * refresh, scroll and retry listeners. initData shows loading and then calls refresh_data, which
 * also runs on retry or on the "Study3Fragment3onRefresh" event. onPause reports time on the page.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye3

import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.example.libxhnet.EventMsg
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.GradeBean
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhutils.widgets.MySwipeRefreshLayout
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.appcommon.utils.FlexUtils2
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.libutils.app.FragmentHelper
import com.pelvivel.libutils.data.MmkvUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import britetec.com.xinghuo_daying2.R

class Study3Fragment3 : LifeV4Fragment<HomePresenter>() {

    companion object {
        const val DATA = "data"
        fun getInstance(bundle: Bundle?): Study3Fragment3 {
            val fragment = Study3Fragment3()
            // Arguments are set only for a non-null bundle; otherwise the fragment keeps its
            // default arguments.
            bundle?.let { fragment.arguments = it }
            return fragment
        }
    }

    override fun getPresenter(): HomePresenter = HomePresenter(this)

    override fun getLayoutResId(): Int {
        return R.layout.fragment_study5
    }

    override fun onResume() {
        super.onResume()


    }

    override fun onStart() {
        super.onStart()
    }

    override fun onPause() {
        super.onPause()
        //记录页面流量
        var bean1 : BjyyBeanYewu3? = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
        if (bean1 == null) {
            bean1 = BjyyBeanYewu3()
        }
        if (isRecordTime) {
            val map = JSONObject()
            map.put("statistic_type", "页面")
            map.put(
                "page_name",
                "首页-" + SaUtil.getGradeName(bean1.id))
            // recordTime is replaced by what SaUtil.useDuration returns, so the next pause starts
            // from that updated value.
            recordTime = SaUtil.useDuration(map, recordTime)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.d("devtag", "onHiddenChanged: " + hidden)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        // This unregister pairs with the registration in configView, so events stop reaching this
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this!!)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        // Only this action string triggers a reload; every other EventMsg is ignored here.
        if (msg.action == "Study3Fragment3onRefresh") {
            refresh_data()
        }
    }

    val gradeItem1: GradeBean by lazy {
        // Lazy, so the "data" argument is read and cast only on first access, not when the
        // fragment is created.
        arguments?.getSerializable(DATA) as GradeBean
    }
    public override fun configView(view: View) {
        super.configView(view)
        // The check prevents a second registration if configView runs again; EventBus throws when
        // the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this!!)) {
            EventBus.getDefault().register(this!!)
        }
        srfl = requireView().findViewById(R.id.srfl)
        nsclv1 = requireView().findViewById(R.id.nsclv1)
        emptyview1 = requireView().findViewById(R.id.emptyview1)
    }
    var nsclv1: NestedScrollView? = null
    var srfl: MySwipeRefreshLayout? = null
    var emptyview1: EmptyViewNewNew? = null
    var isfirst1 : Boolean = false
    var gradeList : List<GradeMenu> = arrayListOf()
    public override fun handleEvent() {
        super.handleEvent()
        srfl?.setColorSchemeResources(R.color.color_1482ff)
        // A pull ends the spinner at once and does not reload this page; instead it posts two
        // refresh events, both with code 10086, for the child pages to handle.
        srfl?.setOnRefreshListener {
            srfl?.isRefreshing = false
            emptyview1?.success()
            EventBus.getDefault().post(EventMsg("Study3Fragment31C1_onRefresh",10086))
            EventBus.getDefault().post(EventMsg("Study3Fragment32_onRefresh",10086))
        }
        nsclv1?.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            srfl?.isEnabled = (scrollY >= 0)
        })

        emptyview1?.notices("暂无数据","没有网络了,检查一下吧","正在加载....","")
        // Retrying from the empty view runs the same path as the initial load.
        emptyview1?.bind(srfl)?.setRetryListener(object : EmptyViewNewNew.OnRetryListener{
            override fun onRetry() {
                refresh_data()
            }
        })
    }
    override fun initData() {
        super.initData()
        emptyview_data()
        refresh_data()
    }
    fun emptyview_data(){
        emptyview1?.loading()
    }

    fun refresh_data(){
        val bean_bjyy = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)?:BjyyBeanYewu3()
        // Needs a Looper on the calling thread, since myLooper()!! throws otherwise; after 10 ms
        // it ends the refresh, shows content and rebuilds the child fragments.
        android.os.Handler(Looper.myLooper()!!).postDelayed({
            srfl?.isRefreshing = false // 结束刷新动画
            emptyview1?.success()
            setdata()
        }, 10)
    }
    fun setdata() {
        // Slot 0 is filled first, then slot 1; each call clears the slots before filling its own.
        fragment_home6_n1()
        fragment_home6_n2()
    }
    fun fragment_home6_n1() {
        setupFragments(0)
    }
    fun fragment_home6_n2() {
        setupFragments(1)
    }
    /**
     * Index 0 gets tablayoutId "今日学习" and index 1 gets "我的学习概览". The container id is keyAt(index)
     * and the class is valueAt(index). Any other index commits an empty transaction.
     */
    fun setupFragments(which_fg: Int) {
        val k = childFragmentManager.beginTransaction()
        val sparseArray = Shouye3Factory1.get()
        // Clearing goes through its own transaction, separate from k, which carries the replace.
        FlexUtils2.clear(childFragmentManager.beginTransaction(), childFragmentManager, sparseArray)
        val size1 = sparseArray.size()
        if (which_fg == 0) {
            val arguments: Bundle = Bundle()
            arguments.putString("tablayoutId","今日学习")
            val fragment: Fragment = FragmentHelper.newFragment<Fragment>(
                sparseArray.valueAt(which_fg) as Class<Fragment?>, arguments
            )!!
            k.replace(sparseArray.keyAt(which_fg), fragment, fragment.javaClass.name)
        }
        if (which_fg == 1) {
            val arguments: Bundle = Bundle()
            arguments.putString("tablayoutId","我的学习概览")
            val fragment: Fragment = FragmentHelper.newFragment<Fragment>(
                sparseArray.valueAt(which_fg) as Class<Fragment?>, arguments
            )!!
            k.replace(sparseArray.keyAt(which_fg), fragment, fragment.javaClass.name)
        }
        // Allowing state loss lets the commit run even after the host's state has been saved.
        k.commitAllowingStateLoss()
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
    }
}
