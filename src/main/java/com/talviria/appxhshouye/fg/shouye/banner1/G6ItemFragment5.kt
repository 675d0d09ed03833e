/*
 * Shows the advertisement banner for slot "v1_1" with "2". configView registers the fragment on
 * the default EventBus and binds the container and banner views. initData, and any
 * "banner15_onRefresh" event, call donetwork, whose success callback passes the AdCommon to
 * initBannerView. initBannerView marks each advert with the response position, then shows or hides
 * the banner, wires clicks to Banner2Detail navigation and picks the auto-play mode. The
 * registration made in configView is undone in onDestroy.
 */
package com.talviria.appxhshouye.fg.shouye.banner1

import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.example.appxhindex1.R
import com.example.libxhbase.OnProgress
import com.example.libxhnet.EventMsg
import com.example.libxhnet.newapi.ibean.AdCommon
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.Banner2Detail
import com.pelvivel.appcommon.jiekou.HomeApp2Presenter
import com.pelvivel.appcommon.widgets.FlyBanner
import com.pelvivel.libutils.data.MmkvUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class G6ItemFragment5 : LifeV4Fragment<HomeApp2Presenter>() {

  companion object {
    /**
     * Arguments are attached only when the bundle is non-null, so a null bundle leaves the
     * fragment's arguments unset.
     */
    fun getInstance(args: Bundle?): G6ItemFragment5 {
      val fragment = G6ItemFragment5()
      args?.let {
        fragment.arguments = it
      }
      return fragment
    }
  }

  var banner_recommed2: FlyBanner? = null
  var csl12: ConstraintLayout? = null

  /**
   * Each call builds a new HomeApp2Presenter around this fragment; the cast throws if the fragment
   * is not an OnProgress.
   */
  override fun getPresenter(): HomeApp2Presenter {
    return HomeApp2Presenter(this as OnProgress)
  }

  override fun getLayoutResId(): Int = R.layout.fragment_home6_n2

  /**
   * Unregistering before super stops events reaching a fragment that is being destroyed.
   */
  override fun onDestroy() {
    EventBus.getDefault().unregister(this)
    super.onDestroy()
  }

  /**
   * POSTING runs donetwork on whatever thread posted the event; every other action is ignored.
   */
  @Subscribe(threadMode = ThreadMode.POSTING)
  fun update(msg: EventMsg) {
    if (msg.action == "banner15_onRefresh") {
      donetwork()
    }
  }

  override fun configView(view: View) {
    super.configView(view)
    // The check keeps a repeated configView from registering twice, which EventBus rejects with an
    // exception.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
    csl12 = requireView().findViewById(R.id.csl12)
    banner_recommed2 = requireView().findViewById(R.id.banner_recommed2)
  }

  override fun initData() {
    super.initData()
    donetwork()
  }

  /**
   * The empty failure lambda leaves the views as they were when the request fails.
   */
  fun donetwork() {
    getPresenter().getAdvertisementb(
      "v1_1",
      "2",
      { bean: AdCommon -> initBannerView(bean) },
      {})
  }

  /**
   * Copying bean.position into every advert first means each clicked advert carries its slot
   * position into navigation.
   */
  private fun initBannerView(bean: AdCommon) {
    for (advert in bean.advertisementList) {
      advert.position = bean.position
    }
    if (bean.advertisementList.isEmpty()) {
      csl12?.visibility = View.GONE
    } else {
      csl12?.visibility = View.VISIBLE
      banner_recommed2?.setImagesUrl(bean.advertisementList)
      banner_recommed2?.setPointsIsVisible(false)
      // The stored school stage is read from MMKV on each click, falling back to an empty
      // BjyyBeanYewu3, and its id and name become the GradeBean key and name.
      banner_recommed2?.setOnItemClickListener { i: Int ->
        val advert = bean.advertisementList[i]
        val xueduan = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
          ?: BjyyBeanYewu3()
        val gradeItem = GradeBean()
        gradeItem.key = xueduan.id
        gradeItem.name = xueduan.name
        val bannerRouter = Banner2Detail()
        val navigationAction: () -> Unit = {
          bannerRouter.toBannerDetail(
            gradeItem= gradeItem,
            item= advert,
            bannerLocation ="v1_1",
            pos = "1号",
            presenter = getPresenter() as BasePresenter
          )
        }
        // 需要登录的广告先登录再跳转
        if (bannerRouter.isLoginRequired(advert)) {
          isLogin { navigationAction() }
        } else {
          navigationAction()
        }
      }

      // With one advert, auto-play stops so the single image stays still; with two or more, it
      // starts.
      if (bean.advertisementList.size > 1) {
        banner_recommed2?.startAutoPlay()
      } else {
        banner_recommed2?.stopAutoPlay()
      }
    }
  }

}
