/*
 * Shows the advertisement banner for slot "v1_1" with "1", plus a "current/total" counter.
 * configView registers on the default EventBus and binds four views. initData reads "tablayoutId"
 * from the arguments, logs it and calls donetwork, and "banner12_onRefresh" events call donetwork
 * again. initBannerView hides the whole block when the list is empty. Otherwise it hides the
 * counter for a single advert, starts it at "1/n" for several, and updates it from the index given
 * to setOnItemClickListener2.
 */
package com.talviria.appxhshouye.fg.shouye.banner2

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.example.appxhindex1.R
import com.example.libxhbase.OnProgress
import com.example.libxhnet.EventMsg
import com.example.libxhnet.newapi.ibean.AdCommon
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.Banner2Detail
import com.pelvivel.appcommon.jiekou.HomeApp2Presenter
import com.pelvivel.appcommon.widgets.FlyBanner
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class G6ItemFragment6 : LifeV4Fragment<HomeApp2Presenter>() {

  companion object {
    /**
     * A null bundle leaves the arguments unset, so gradeItem and tablayoutId then stay null.
     */
    fun getInstance(args: Bundle?): G6ItemFragment6 {
      val fragment = G6ItemFragment6()
      if (args != null) {
        fragment.arguments = args
      }
      return fragment
    }
  }

  var tv_rmtj13: TextView? = null
  var rlnew1312: RelativeLayout? = null
  var ll56902: LinearLayout? = null
  var banner_home2: FlyBanner? = null

  /**
   * Evaluated on first access; a missing "data" entry, or one that is not a GradeBean, gives null
   * through the safe cast. The click handler below declares its own local gradeItem, which shadows
   * this one.
   */
  val gradeItem by lazy { arguments?.getSerializable("data") as? GradeBean }

  /**
   * Each call returns a new presenter wrapping this fragment as OnProgress.
   */
  override fun getPresenter(): HomeApp2Presenter {
    return HomeApp2Presenter(this as OnProgress)
  }

  override fun getLayoutResId(): Int = R.layout.fragment_home6_n5

  override fun onDestroy() {
    EventBus.getDefault().unregister(this)
    super.onDestroy()
  }

  override fun onResume() {
    super.onResume()
  }

  override fun onPause() {
    super.onPause()
  }

  /**
   * Only "banner12_onRefresh" reloads the banner, and it runs on the posting thread.
   */
  @Subscribe(threadMode = ThreadMode.POSTING)
  fun update(msg: EventMsg) {
    if (msg.action == "banner12_onRefresh") {
      donetwork()
    }
  }

  override fun configView(view: View) {
    super.configView(view)
    // The guard keeps repeated configView calls from registering twice, which EventBus would
    // reject.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
    // The field tv_rmtj13 holds the counter view whose id is tv_rmtj132.
    tv_rmtj13 = requireView().findViewById(R.id.tv_rmtj132)
    rlnew1312 = requireView().findViewById(R.id.rlnew1312)
    ll56902 = requireView().findViewById(R.id.ll56902)
    banner_home2 = requireView().findViewById(R.id.banner_home2)
  }

  override fun handleEvent() {
    super.handleEvent()
  }

  /**
   * It stays null when no arguments were supplied; in this class it is only logged.
   */
  private var tablayoutId: String? = null

  override fun initData() {
    super.initData()
    if (arguments != null) {
      // requireArguments cannot throw here because the null check above has passed.
      tablayoutId = requireArguments().getString("tablayoutId")
      MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId)
    }
    donetwork()
  }

  /**
   * The empty failure callback keeps the current banner state when the request fails.
   */
  fun donetwork() {
    getPresenter().getAdvertisementb(
      "v1_1",
      "1",
      { bean: AdCommon -> initBannerView(bean) },
      {})
  }

  private fun initBannerView(bean: AdCommon) {
    for (advert in bean.advertisementList) {
      advert.position = bean.position
    }
    if (bean.advertisementList.isEmpty()) {
      rlnew1312?.visibility = View.GONE
    } else {
      rlnew1312?.visibility = View.VISIBLE
      // For example, with 3 adverts the counter is shown as "1/3"; with 1 it is hidden because
      // there is nothing to page through.
      if (bean.advertisementList.size == 1) {
        ll56902?.visibility = View.GONE
      } else {
        ll56902?.visibility = View.VISIBLE
        tv_rmtj13?.text = "1/" + bean.advertisementList.size
      }
      banner_home2?.setImagesUrl(bean.advertisementList)

      // Navigation receives a GradeBean rebuilt from the stored school stage on every click, not
      // the gradeItem taken from the arguments.
      banner_home2?.setOnItemClickListener { i: Int ->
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
            presenter = getPresenter()
          )
        }
        // 需要登录的广告先登录再跳转
        if (bannerRouter.isLoginRequired(advert)) {
          isLogin { navigationAction() }
        } else {
          navigationAction()
        }
      }

      // The index is zero-based, so i = 2 with 3 adverts shows "3/3"; an empty list returns early
      // and leaves the text as it is.
      banner_home2?.setOnItemClickListener2 { i: Int ->
        if (bean.advertisementList.isNullOrEmpty()) {
          return@setOnItemClickListener2
        }
        tv_rmtj13?.run {
          text = "${i + 1}/${bean.advertisementList.size}"
        }
      }
    }
  }
}
