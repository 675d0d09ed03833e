/*
 * Shows a swipeable banner of adverts fetched through HomePresenter.getBookBanner2 and keeps a
 * "current/total" counter in step with the visible page. configView registers the fragment with
 * EventBus and binds the four views. initData then reads the tablayoutId argument and calls
 * donetwork, which reads cached values from MmkvUtils before calling getBookBanner. An EventMsg
 * whose action is "G6Item2Fragment12_onRefresh" repeats that request, and onDestroy removes the
 * EventBus registration. Tapping a banner item routes through Banner2Detail, behind isLogin when
 * the item requires it.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.banner1

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.NetworkUtils
import com.example.libxhnet.EventMsg
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.oldapi.bean.Advert
import com.example.libxhnet.oldapi.bean.GradeBean
import com.example.libxhnet.oldapi.bean.HomeData2
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.Banner2Detail
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.widgets.FlyBanner
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying2.R
import java.lang.reflect.Type

class G6Item2Fragment12 : LifeV4Fragment<HomePresenter>() {
    var tv_rmtj13: TextView? = null
    var rlnew1312: RelativeLayout? = null
    var ll56902: LinearLayout? = null
    var banner_home2: FlyBanner? = null
    /**
     * Null when there are no arguments or "data" is not a GradeBean; the banner click handler
     * builds its own local GradeBean under the same name instead of reading this one.
     */
    val gradeItem: GradeBean? by lazy { arguments?.getSerializable("data") as? GradeBean }

    private var tablayoutId: String? = null

    companion object {
        /**
         * A null bundle leaves arguments unset, so initData skips reading tablayoutId and
         * gradeItem stays null.
         */
        fun getInstance(bundle: Bundle?): G6Item2Fragment12 {
            val fragment = G6Item2Fragment12()
            bundle?.let {
                fragment.arguments = it
            }
            return fragment
        }
    }

    override fun getPresenter(): HomePresenter = HomePresenter(this)

    override fun getLayoutResId(): Int = R.layout.fragment_study_g6item2fragment1

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    /**
     * POSTING delivers on the poster's thread, and only the exact action string triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        if (msg.action.equals("G6Item2Fragment12_onRefresh")) {
            donetwork()
        }
    }


    override fun configView(view: View) {
        super.configView(view)
        // configView can run again on the same instance, while unregistering happens only in
        // onDestroy; EventBus throws if a subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        tv_rmtj13 = requireView().findViewById<TextView>(R.id.tv_rmtj132)
        rlnew1312 = requireView().findViewById<RelativeLayout>(R.id.rlnew1312)
        ll56902 = requireView().findViewById<LinearLayout>(R.id.ll56902)
        banner_home2 = requireView().findViewById<FlyBanner>(R.id.banner_home2)

    }

    override fun handleEvent() {
        super.handleEvent()

    }

    override fun initData() {
        super.initData()
        if (arguments != null) {
            tablayoutId = requireArguments().getString("tablayoutId")
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId)
        }
        donetwork()

    }

    fun donetwork() {
        // Falls back to an empty BjyyBeanYewu3 when no selected-stage bean is cached.
        var bjyyBeanYewu3: BjyyBeanYewu3? =
            MmkvUtils.getInstance().get_common_json<BjyyBeanYewu3>("选择学段bean", BjyyBeanYewu3::class.java) ?: BjyyBeanYewu3()
        val get: String = MmkvUtils.getInstance().get_common("HomeData4", "HomeData4")
        // "HomeData4" is also the default passed to get_common, so this branch runs only when a
        // real value has been stored under that key.
        if (get != "HomeData4") {
            val gson = Gson()
            val listType: Type = object : TypeToken<HomeData2?>() {}.type
            val data = gson.fromJson<HomeData2?>(get, listType)
            data?.sybnList
        } else {
            NetworkUtils.isConnected()
        }


        getBookBanner()
    }

    fun getBookBanner() {
        getPresenter().getBookBanner2(
            "v1_2.2",
            "1"
        ) { t: FtkBeanCom2<Advert> ->
            val dataList = t.advertisementList as MutableList<Advert>
            for (i in dataList) {
                i.position = "v1_2.2"
            }
            // With no adverts the whole container is hidden; with one advert only the counter row
            // is hidden; with 3 the counter starts at "1/3".
            if (dataList.isEmpty()) {
                rlnew1312?.visibility = View.GONE
            } else {
                rlnew1312?.visibility = View.VISIBLE
                if (dataList.size == 1) {
                    ll56902?.visibility = View.GONE
                } else {
                    ll56902?.visibility = View.VISIBLE
                    tv_rmtj13?.text = "1/" + dataList.size
                }
                banner_home2?.setImagesUrl(dataList)
                banner_home2?.setOnItemClickListener { position: Int ->
                    val item = dataList[position]
                    // The stage bean is read again at click time, so a stage chosen after the
                    // banner loaded is the one passed on.
                    val bjyyBeanYewu3: BjyyBeanYewu3 = MmkvUtils.getInstance()
                        .get_common_json<BjyyBeanYewu3>("选择学段bean", BjyyBeanYewu3::class.java) ?: BjyyBeanYewu3()

                    val gradeItem = GradeBean()
                    gradeItem.key = bjyyBeanYewu3.id
                    gradeItem.name = bjyyBeanYewu3.name
                    val bannerRouter = Banner2Detail()
                    // Wrapping the routing call lets it run either directly or as the callback
                    // isLogin invokes.
                    val navigationAction = fun(): Unit {
                        bannerRouter.toBannerDetail(gradeItem, item, "v1_2.2", "1号", getPresenter())
                    }
                    //是否需要登录
                    if (bannerRouter.isLoginRequired(item)) {
                        isLogin { navigationAction() }
                    } else {
                        navigationAction()
                    }
                }
                // The page index is 0-based, so page index 2 of 5 adverts shows "3/5".
                banner_home2?.setOnItemClickListener2 { position: Int ->
                    if (dataList.isNullOrEmpty()) {
                        return@setOnItemClickListener2
                    }
                    val idx: Int = position
                    if (tv_rmtj13 != null && !TextUtils.isEmpty("" + idx)) {
                        tv_rmtj13?.text = "" + (idx + 1) + "/" + dataList.size
                    }
                }
            }
        }
    }
}
