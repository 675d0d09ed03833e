/*
 * Shows a banner of advertisements fetched through HomeApp2Presenter and sends taps on a banner
 * item to Banner2Detail. Data enters through initData or an EventBus "banner12_onRefresh" message,
 * both of which call donetwork. The success callback of donetwork hands the AdCommon result to
 * initBannerView, which fills the FlyBanner and the "current/total" counter. Refresh messages are
 * handled only while the fragment is registered, which is from configView until onDestroy. The
 * view fields are looked up in configView and are nullable, so a view that is not found just skips
 * its update.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.banner1

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.example.libxhnet.EventMsg
import com.example.libxhnet.newapi.ibean.AdCommon
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.Advert
import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.Banner2Detail
import com.pelvivel.appcommon.jiekou.HomeApp2Presenter
import com.pelvivel.appcommon.widgets.FlyBanner
import com.pelvivel.libutils.data.MmkvUtils

import britetec.com.xinghuo_daying2.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class G6Item2Fragment1 : LifeV4Fragment<HomeApp2Presenter>() {

    override fun getPresenter(): HomeApp2Presenter = HomeApp2Presenter(this)

    override fun getLayoutResId(): Int = R.layout.fragment_study_g6item2fragment1

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * POSTING delivers the event on the poster's thread, so donetwork starts on whatever thread
     * posted the refresh message.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        if (msg.action == "banner12_onRefresh") {
            donetwork()
        }
    }

    companion object {
        /**
         * Arguments are attached only when a bundle is given, and a null bundle leaves them unset.
         */
        fun getInstance(bundle: Bundle?): G6Item2Fragment1 {
            val fragment = G6Item2Fragment1()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    var tv_rmtj13: TextView? = null
    var rlnew1312: RelativeLayout?=null
    var ll56902: LinearLayout?=null
    var banner_home2: FlyBanner?=null

    override fun configView(view: View) {
        super.configView(view)
        // The check stops EventBus from throwing on a second registration if configView runs again
        // for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        tv_rmtj13 = requireView().findViewById(R.id.tv_rmtj132)
        rlnew1312 = requireView().findViewById<RelativeLayout?>(R.id.rlnew1312)
        ll56902 = requireView().findViewById<LinearLayout?>(R.id.ll56902)
        banner_home2 = requireView().findViewById<FlyBanner?>(R.id.banner_home2)
    }

    override fun initData() {
        super.initData()
        donetwork()
    }

    /**
     * The ad slot is requested with fixed arguments. The failure callback is empty, so on error
     * the banner keeps whatever it showed before.
     */
    fun donetwork() {
        presenter.getAdvertisementb(
            "v1_2.1",
            "1",
            { bean1 ->
                initBannerView(bean1)
            }
        ) {
        }
    }

    private fun initBannerView(bean: AdCommon?) {
        if (bean != null) {
            if (bean.advertisementList != null) {
                // Each Advert is stamped with the container's position before it is shown or
                // passed to Banner2Detail.
                for (advert: Advert in bean.advertisementList) {
                    advert.position = bean.position
                }
                if (bean.advertisementList.isEmpty()) {
                    rlnew1312?.setVisibility(View.GONE)
                } else {
                    rlnew1312?.setVisibility(View.VISIBLE)
                    // With one ad the counter row is hidden. With three ads it is shown and starts
                    // at "1/3".
                    if(bean.advertisementList.size == 1){
                        ll56902?.visibility = View.GONE
                    }else{
                        ll56902?.visibility = View.VISIBLE
                        tv_rmtj13?.text = "1/"+bean.advertisementList.size
                    }
                    banner_home2?.setImagesUrl(bean.advertisementList!!)
                    banner_home2?.setOnItemClickListener {
                        val advert: Advert = bean.advertisementList[it]
                        // The grade selection is read from MMKV as JSON under a fixed key. If it
                        // is absent, a default BjyyBeanYewu3 fills gradeBean's key and name.
                        var bjyyBean: BjyyBeanYewu3? = MmkvUtils.getInstance()
                            .get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
                        if (bjyyBean == null) {
                            bjyyBean = BjyyBeanYewu3()
                        }
                        val gradeBean = GradeBean()
                        gradeBean.key = bjyyBean.id
                        gradeBean.name = bjyyBean.name
                        val bannerDetail2 = Banner2Detail()
                        // Ads that need login run the navigation inside isLogin, and all others
                        // navigate at once with the same arguments.
                        if (bannerDetail2.isLoginRequired(advert)) {
                            isLogin {
                                bannerDetail2.toBannerDetail(
                                    gradeBean,
                                    advert,
                                    "v1_2.1",
                                    "1号",
                                    presenter
                                )
                            }
                        } else {
                            bannerDetail2.toBannerDetail(
                                gradeBean,
                                advert,
                                "v1_2.1",
                                "1号",
                                presenter
                            )
                        }
                    }
                    // This local copy of the counter view, found by the same id as the field, is
                    // captured by the scroll listener below.
                    val tv_rmtj13 = requireView().findViewById<TextView?>(R.id.tv_rmtj132)
                    // Updates the "current/total" page indicator as the banner scrolls
                    banner_home2?.setOnItemClickListener2 {
                        if (!bean.advertisementList.isNullOrEmpty() && tv_rmtj13 != null) {
                            // The listener's index is zero-based, so index 2 of 3 ads shows "3/3".
                            tv_rmtj13.text = "${it + 1}/${bean.advertisementList.size}"
                        }
                    }
                }
            }
        }
    }

}
