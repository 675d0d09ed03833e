/*
 * Loads live-stream data for a home card and shows it. The data is loaded when the fragment first
 * loads and again on each "card1_onRefresh" event. The presenter's live info fills three text
 * views, a video banner and a product list. It also shows the entry layout only when a live video
 * URL is present. Tapping a product opens its detail page, and tapping the entry layout posts an
 * enter-room request whose relation type picks where to go. EventBus registration in configView is
 * paired with unregistration, and the banner is released in onDestroy.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.kapian1

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhnet.EventMsg
import com.example.libxhnet.oldapi.bean.LiveInfo
import com.example.libxhnet.oldapi.bean.LiveProduct
import com.example.libxhnet.oldapi.bean.ProductType
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.Banner2Detail
import com.pelvivel.appcommon.jiekou.HomeApp2Presenter
import com.pelvivel.appcommon.jiekou.Paper2Detail
import com.pelvivel.appcommon.widgets.VideoBanner2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import britetec.com.xinghuo_daying2.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class G6Item2Fragment3 : LifeV4Fragment<HomeApp2Presenter>() {
    override fun getPresenter() = HomeApp2Presenter(this)
    override fun getLayoutResId() = R.layout.fragment_study_g6item2fragment3
    var cvVideo: View? = null
    var rlVideoContainer: RelativeLayout? = null
    private var enterLayout: View? = null
    var rvkc2141: RecyclerView? = null
    var tabV2Adapter2: Adapterkapian1? = null
    var tvkcn1: TextView? = null
    var tvkcn2: TextView? = null
    var tvkcn3: TextView? = null
    var videoBanner: VideoBanner2? = null
    companion object {

        /**
         * A null bundle leaves arguments unset instead of assigning null.
         */
        fun getInstance(bundle: Bundle?): G6Item2Fragment3 {
            return G6Item2Fragment3().apply {
                bundle?.let {
                    arguments = it
                }
            }
        }
    }

    /**
     * The banner is released and the subscriber unregistered before the base class tears down.
     */
    override fun onDestroy() {
        videoBanner?.release()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Runs on the posting thread; every action other than "card1_onRefresh" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        when (msg.action) {
            "card1_onRefresh" -> donetwork()
        }
    }

    override fun configView(view: View) {
        super.configView(view)
        // configView can run again for a recreated view, and EventBus throws if the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        tvkcn1 = requireView().findViewById(R.id.tvkcn1)
        tvkcn2 = requireView().findViewById(R.id.tvkcn2)
        tvkcn3 = requireView().findViewById(R.id.tvkcn3)
        cvVideo = requireView().findViewById(R.id.cvVideo)
        videoBanner = requireView().findViewById(R.id.video_banner2)
        rlVideoContainer = requireView().findViewById(R.id.rl_video_container)
        rvkc2141 = requireView().findViewById(R.id.rvkc2141)
        enterLayout = requireView().findViewById(R.id.rlff1)
        rvkc2141?.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        tabV2Adapter2 = Adapterkapian1()
        rvkc2141?.adapter = tabV2Adapter2
    }

    override fun handleEvent() {
        super.handleEvent()
        // Child-view clicks cast the row to LiveProduct, so the adapter's data must hold only
        // LiveProduct items.
        tabV2Adapter2?.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as LiveProduct
            // Codes map by string, so "2" gives COURSE, and any unmatched value gives NONE.
            val productType: ProductType = when (item.productType) {
                "1" -> {
                    ProductType.BOOK
                }
                "2" -> {
                    ProductType.COURSE
                }
                "3" -> {
                    ProductType.EBOOK
                }
                else -> {
                    ProductType.NONE
                }
            }

            Paper2Detail.common2Detail(productType, item.productId, item.productName)
        }
    }

    override fun initData() {
        super.initData()
        donetwork()
    }

    fun donetwork() {
        // The first lambda handles success; on failure only the entry layout is hidden and older
        // card content stays.
        getPresenter().getHomeLiveInfo({ liveInfo ->
            //直播获取成功
            enterLayout?.visibility = if (liveInfo.liveVideo.isNotBlank()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            initVideoBanner(liveInfo)
        }, {
            enterLayout?.visibility = View.GONE
        })
    }

    fun initVideoBanner(info: LiveInfo) {
        tvkcn1?.text = info.title
        tvkcn2?.text = info.promotionLabel
        tvkcn3?.text = info.viewership
        tabV2Adapter2?.setNewData(info.productList)

        // The video card is shown whatever the URL, unlike the entry layout.
        cvVideo?.visibility = View.VISIBLE
        videoBanner?.setVideoUrl(info.liveVideo)
        // Each refresh replaces the listener, so a tap always uses the latest info's priKey.
        enterLayout?.setOnClickListener { v ->
            isLogin {
                postEnterLiveRoomParam(info.priKey)
            }
            // Click tracking runs after the isLogin call on every tap.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    fun postEnterLiveRoomParam(key: String) {
        // On success, a page view is recorded with the response's priKey, and relationType then
        // routes the user; the failure callback does nothing.
        getPresenter().postEnterLiveRoomParam(key, { it ->
            getPresenter().advertisingPv(info = it.priKey)
            when (it.relationType) {
                "1" -> {
                    Banner2Detail().banner2Live(key = it.relationLiveId, presenter = getPresenter())
                }
                "2" -> {
                    Banner2Detail().banner2Goods(key = it.relationLiveId,presenter = getPresenter())
                }
                "3" -> {
                    // Type "3" passes liveManageKey as the course key and relationLiveId as the
                    // video key; types other than "1" to "3" do nothing.
                    Banner2Detail().toLiveVideo(courseKey = it.liveManageKey,videoKey =  it.relationLiveId,getPresenter())
                }
            }
        }, {
        })
    }

}
