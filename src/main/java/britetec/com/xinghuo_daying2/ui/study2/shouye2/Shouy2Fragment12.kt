/*
 * Shows a home screen that loads home data for the grade choice stored in MMKV under "选择学段bean",
 * caches it as JSON under "HomeData4", and places child fragments in containers taken from
 * G6FgItemFactory22. initData and refresh_data both request through HomePresenter.getHomeData3. On
 * success they stop the refresh spinner, mark the empty view as successful, write the cache and
 * pass the data to setdata, which places slots 0 and 3 through setupFragments. EventBus messages
 * can replace the stored grade choice and start a reload. Registration happens in configView and
 * is undone in onDestroy, so configView must run before any event can arrive.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.NetworkUtils
import com.example.libxhnet.SpUtil
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.newapi.ipresenter.Fuserinfo2Presenter
import com.example.libxhnet.newapi.iview.Fuserinfo2View
import com.example.libxhnet.oldapi.bean.GradeBean
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.HomeData2
import com.example.libxhnet.oldapi.bean.UserInfo
import com.example.libxhutils.widgets.MySwipeRefreshLayout
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.utils.FlexUtils2
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.libutils.app.FragmentHelper
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import britetec.com.xinghuo_daying2.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Shouy2Fragment12 : LifeV4Fragment<HomePresenter>() {
    //<editor-fold defaultstate="collapsed" desc="属性">

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    var srfl: MySwipeRefreshLayout? = null
    var nsclv1: NestedScrollView? = null
    var emptyview1: EmptyViewNewNew? = null
    var ivup1: ImageView? = null
    /**
     * Starts false. bendi_data uses it to skip the cache read on its first call, then keeps it
     * true.
     */
    var isfirst1 = false
    var gradeList: List<GradeMenu> = ArrayList()

    /**
     * Replaced by a new instance on every p_data call.
     */
    var presenter2: Fuserinfo2Presenter? = null
    override fun getLayoutResId(): Int {
        return R.layout.fragment_study_shouy2fragment12
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

    }

    override fun onStop() {
        super.onStop()
    }


    override fun onDestroy() {
        // Pairs with the guarded register call in configView.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: com.example.libxhnet.EventMsg) {
        if ("onRefresh" == (msg.action)) {
            if (msg.position == 1) {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: com.example.libxhnet.EventMsg2) {

        // A push message with content1 "997" resets the thread-scoped "imgcount" value to -1.
        if (TextUtils.equals(msg.action, "Pushservices")) {
            if (TextUtils.equals(msg.content1, "997")) {
                MmkvUtils.getInstance().set_xiancheng("imgcount", -1)
            }
        }

        if (TextUtils.equals(msg.action, "SettingActivityMineFragment2")) {
            // Overwrites the stored grade choice with a fixed bean, whose id and url are both
            // 532648787350438272, then reloads so the home data follows the new choice.
            val yewu = BjyyBeanYewu3()
            yewu.id = "532648787350438272"
            yewu.name = "英语四级"
            yewu.url = "532648787350438272"
            MmkvUtils.getInstance().set_common_json2("选择学段bean", yewu)
            refresh_data()
        }

        TextUtils.equals(msg.action, "HomeF3Pop2")
    }

    //<editor-fold defaultstate="collapsed" desc="初始化控件">
    override fun configView(view: View) {
        super.configView(view)
        // The check is needed because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // These lookups use requireView(), so they only work once the layout has been inflated.
        srfl = requireView().findViewById(R.id.srflvb2)
        nsclv1 = requireView().findViewById(R.id.nsclvb2)
        emptyview1 = requireView().findViewById(R.id.emptyviewvb2)
        ivup1 = requireView().findViewById(R.id.ivup2)
    }
    // </editor-fold>

    //<editor-fold defaultstate="collapsed" desc="添加监听事件">
    override fun handleEvent() {
        super.handleEvent()
        nsclv1?.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            srfl?.isEnabled = scrollY >= 0
            // The up arrow shows whenever the content is scrolled at all. For example, scrollY 0
            // hides it and scrollY 1 shows it.
            if (scrollY == 0) {
                ivup1?.visibility = View.GONE
            } else {
                ivup1?.visibility = View.VISIBLE
            }
        }
        ivup1?.setOnClickListener {
            // Jumps to the top without animation. The scroll listener then sees scrollY 0 and
            // hides the arrow.
            nsclv1?.scrollY = 0
        }
    }
    //</editor-fold>
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="请求网络数据">
    override fun initData() {
        super.initData()
        // Wires the pull-to-refresh and retry listeners and shows the loading state before the
        // first request starts.
        emptyview_data()
        // 请求网络数据
        val yewu = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
        val yewu1: BjyyBeanYewu3
        // With no stored choice, an empty bean is used, and a null id is sent as "".
        if (yewu != null) {
            yewu1 = yewu
        } else {
            yewu1 = BjyyBeanYewu3()

        }
        getPresenter().getHomeData3(yewu1.id
                ?: "", { resultBean ->
            srfl?.isRefreshing = false
            emptyview1?.success()
            val l: List<BjyyBeanYewu3> = java.util.ArrayList()
            val json = Gson().toJson(resultBean)
            // The result is cached as JSON so that bendi_data can rebuild the screen from it
            // later.
            MmkvUtils.getInstance().set_common("HomeData4", json)
            setdata(resultBean)
        }, {
            // On failure the empty view switches to the network error state. refresh_data's
            // failure path only stops the spinner.
            srfl?.isRefreshing = false
            emptyview1?.errorNet()
        })

    }
    //</editor-fold>

    fun emptyview_data() {
        srfl?.setColorSchemeResources(R.color.color_1482ff)
        //1、设置下拉刷新监听器
        srfl?.setOnRefreshListener { refresh_data() }
        // Retry in the empty view reloads through refresh_data, the same as pull-to-refresh.
        emptyview1?.bind(srfl)?.setRetryListener { refresh_data() }
        emptyview1?.loading()
    }

    /**
     * Needs a GradeBean under "DATA" in the arguments, otherwise the first access throws.
     */
    val gradeItem1: GradeBean by lazy { arguments?.getSerializable("DATA") as GradeBean }

    //<editor-fold defaultstate="collapsed" desc="内部实现逻辑">

//<editor-fold defaultstate="collapsed" desc="对外公开方法">

    fun bendi_data() {

        // The first call only sets the flag. Each later call reads the cached home data.
        if (!isfirst1) {
            isfirst1 = true
        } else {
            // The default "HomeData4" serves as the marker for no cache. Any other value is parsed
            // as HomeData2 JSON.
            val HomeData4 = MmkvUtils.getInstance().get_common("HomeData4", "HomeData4")
            MyLogUtil.e("asdadsadssadadsd", HomeData4)
            if (HomeData4 != "HomeData4") {
                // 使用缓存的首页数据
                val gson = Gson()
                val type = object : TypeToken<HomeData2>() {
                }.type
                var data: HomeData2? = gson.fromJson(HomeData4, type)
                // The cache is used only when it parses and has syzwList. Otherwise the network
                // error state appears only when the device is offline.
                if (data != null && data.syzwList != null) {
                    setdata(data)
                } else {
                    if (!NetworkUtils.isConnected()) {
                        emptyview1?.errorNet()
                    }
                }
            }
        }
    }

//endregion

    //<editor-fold defaultstate="collapsed" desc="初始化Fragment">

    fun guanggao() {
        // Falls back to an empty bean, so the id posted below may be null.
        var yewu3 = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
        if (yewu3 == null) {
            yewu3 = BjyyBeanYewu3()
        }
        // "pos1" defaults to "11", so this branch also runs when nothing is stored. It resets
        // imgcount and posts refreshDialog with the grade id.
        if ("11" == MmkvUtils.getInstance().get_common("pos1","11")) {
            MmkvUtils.getInstance().set_xiancheng("imgcount", -1)
            EventBus.getDefault().post(com.example.libxhnet.EventMsg2("refreshDialog", yewu3.id))
        }
        if ("44" == MmkvUtils.getInstance().get_common("pos1","11")) {
        }
    }


    /**
     * 获取用户信息后刷新数据
     */
    fun p_data() {
        // Each call builds a new presenter. Only the success callback does any work.
        presenter2 = Fuserinfo2Presenter()
        presenter2!!.onCreate(object : Fuserinfo2View {
            override fun OnFuserinfo2Success(bean: Any?, which: Int) {
                // A null bean still reloads, using whatever grade choice is already stored.
                if (bean == null) {
                    refresh_data()
                } else {
                    val user = bean as UserInfo

                    // Saves the user, then stores a grade choice built from the user's grade and
                    // gradename, so the reload requests data for that grade.
                    SpUtil.setUserInfo(user)
                    val yewu = BjyyBeanYewu3(user.grade, "", user.gradename, user.grade, false)
                    MmkvUtils.getInstance().set_common_json2("选择学段bean", yewu)
                    refresh_data()
                }

            }

            override fun OnFuserinfo2Fail(msg: String) {

            }

            override fun OnFuserinfo2Nodata(bean: String) {

            }

            override fun getIdentifier(): String {
                return ""
            }
        })
    }

    /**
     * Sends the same request as initData, but a failure leaves the empty view unchanged.
     */
    fun refresh_data() {
        //请求网络数据
        val yewu = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
        val yewu1: BjyyBeanYewu3
        if (yewu != null) {
            yewu1 = yewu
        } else {
            yewu1 = BjyyBeanYewu3()
        }
        getPresenter().getHomeData3(yewu1.id
                ?: "", { resultBean ->
            srfl?.isRefreshing = false
            emptyview1?.success()
            val l: List<BjyyBeanYewu3> = java.util.ArrayList()
            val json = Gson().toJson(resultBean)
            MmkvUtils.getInstance().set_common("HomeData4", json)
            setdata(resultBean)
        }, {
            srfl?.isRefreshing = false
        })
        // Posted right after the request call, whatever the request's outcome.
        EventBus.getDefault().post(com.example.libxhnet.EventMsg("Shouy2Fragment1onRefresh", 1))
    }

    /**
     * 设置数据
     */
    fun setdata(it: HomeData2) {
        // Stops when the fragment is not attached, because the child fragment manager is used
        // further down.
        if (!isAdded) {
            return
        }
        val yewu = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
        // Only slots 0 (banner1) and 3 (cate1) are placed. fragment_home6_n2 and fragment_home6_n3
        // are not called from here.
        fragment_home6_n1(it)
        fragment_home6_n4(it)
    }


    /**
     * banner1
     */
    fun fragment_home6_n1(bean: HomeData2) {
        setupFragments(0)
    }

    /**
     * card1
     */
    fun fragment_home6_n2(bean: HomeData2) {
        setupFragments(1)
    }

    /**
     * banner2
     */
    fun fragment_home6_n3(bean: HomeData2) {

        setupFragments(2)
    }

    /**
     * cate1
     */
    fun fragment_home6_n4(bean: HomeData2) {
        setupFragments(3)
    }

    //</editor-fold>

    companion object {
        /**
         * The bundle should carry a GradeBean under "DATA" for gradeItem1.
         */
        fun getInstance(bundle: Bundle): Shouy2Fragment12 {
            val fragment = Shouy2Fragment12()
            fragment.arguments = bundle
            return fragment
        }
    }


    //<editor-fold defaultstate="collapsed" desc="工具">
    private fun setupFragments(which_fg: Int) {
        if (!isAdded) {
            return
        }
        // Two transactions are used: a fresh one goes to FlexUtils2.clear with the factory result,
        // and this one holds the replace below and is committed at the end.
        val transaction = childFragmentManager.beginTransaction()
        val interfaces = G6FgItemFactory22.get()// 更换我们的组件
        FlexUtils2.clear(childFragmentManager.beginTransaction(), childFragmentManager, interfaces)
        val size = interfaces.size()
        // which_fg picks the container key, the fragment class at the same index and the
        // tablayoutId. For example, 3 uses keyAt(3), valueAt(3) and "cate1". Values outside 0..3
        // commit an empty transaction.
        if (which_fg == 0) {// 更换我们的组件
            val bundle = Bundle()
            bundle.putString("tablayoutId", "banner1")
            // FragmentHelper.newFragment builds the fragment from the class with the bundle as
            // input. The !! throws if it returns null.
            val fragm: Fragment = FragmentHelper.newFragment(interfaces.valueAt(which_fg) as Class<out Fragment>,bundle)!!
            // Replaces whatever sits in that container and tags the new fragment with its class
            // name.
            transaction.replace(interfaces.keyAt(which_fg), fragm, fragm::class.java.name)
        }
        if (which_fg == 1) {// 更换我们的组件
            val bundle = Bundle()
            bundle.putString("tablayoutId", "card1")
            val fragm: Fragment = FragmentHelper.newFragment(interfaces.valueAt(which_fg) as Class<out Fragment>,bundle)!!
            transaction.replace(interfaces.keyAt(which_fg), fragm, fragm::class.java.name)
        }
        if (which_fg == 2) {// 更换我们的组件
            val bundle = Bundle()
            bundle.putString("tablayoutId", "banner2")
            val fragm: Fragment = FragmentHelper.newFragment(interfaces.valueAt(which_fg) as Class<out Fragment>,bundle)!!
            transaction.replace(interfaces.keyAt(which_fg), fragm, fragm::class.java.name)
        }
        if (which_fg == 3) {// 更换我们的组件
            val bundle = Bundle()
            bundle.putString("tablayoutId", "cate1")
            val fragm: Fragment = FragmentHelper.newFragment(interfaces.valueAt(which_fg) as Class<out Fragment>,bundle)!!
            transaction.replace(interfaces.keyAt(which_fg), fragm, fragm::class.java.name)
        }
        // commitAllowingStateLoss lets this run after the state has been saved, but the change is
        // lost if that saved state is later restored.
        transaction.commitAllowingStateLoss();
    }




//</editor-fold>
}
