/*
 * Shows one community card on a home page from the first advert returned for a fixed request, in
 * one of three layouts chosen by the advert's card type. The flow is initData or a
 * "card1_onRefresh" event calling donetwork, which passes the first advert to initBannerView,
 * which stores it and dispatches to initType1, initType2 or initType3. Those methods fill cover,
 * subtitle, title, avatars and a horizontal benefit list, then pass groups of views to toggleAll.
 * configView must run before any of this, because it binds the view fields that the lazy lists and
 * click handlers read.
 */
package com.talviria.appxhshouye.fg.shouye.kapian

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.example.appxhindex1.R
import com.example.libxhnet.EventMsg
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11
import com.example.libxhnet.oldapi.bean.Advert
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.ext.toggleAll
import com.pelvivel.appcommon.jiekou.Banner2Detail
import com.pelvivel.appcommon.jiekou.HomeApp2Presenter
import com.pelvivel.appcommon.widgets.UniversalSpacingItemDecoration
import com.google.android.material.imageview.ShapeableImageView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class G6ItemFragment4  : LifeV4Fragment<HomeApp2Presenter>() {
    companion object {
        /**
         * A null bundle leaves arguments unset rather than assigning null.
         */
        fun getInstance(bundle: Bundle?): G6ItemFragment4 {
            val f = G6ItemFragment4()
            if (bundle != null) f.arguments = bundle
            return f
        }
    }

    override fun getPresenter(): HomeApp2Presenter {
        return HomeApp2Presenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_home6_n11
    }

    /**
     * Pairs with the guarded register in configView, so the fragment stops getting refresh events
     * once destroyed.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * POSTING runs the handler on whichever thread posted the event, and this is the only way a
     * refresh is triggered after the first load.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        // 刷新
        if (msg.action == "card1_onRefresh"){
            donetwork()
        }
    }

    override fun configView(view: View) {
        super.configView(view)
        // The isRegistered check prevents a second register call, which EventBus rejects, if
        // configView runs again for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)


        rvb1Cover= requireView().findViewById(R.id.rvb1Cover)//卡片封面
        tvbtn= requireView().findViewById(R.id.tvbtn)//去查看控件
        ctlType12= requireView().findViewById(R.id.ctlType12)
        llf548= requireView().findViewById(R.id.llf548)
        llType12= requireView().findViewById(R.id.llType12)
        rlff1= requireView().findViewById(R.id.rlff1)
        rl1= requireView().findViewById(R.id.rl1)
        rl2= requireView().findViewById(R.id.rl2)
        imgType3= requireView().findViewById(R.id.imgType3)

        tvb1131= requireView().findViewById(R.id.tvb1131)

        rvb1= requireView().findViewById(R.id.rvb1)
        // The benefit tabs scroll horizontally in normal (non-reversed) order.
        val mutiItemLayoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        rvb1?.setLayoutManager(mutiItemLayoutManager)
        tabAdapter2 = TabAdapter2()
        rvb1?.setAdapter(tabAdapter2)

    }

    var rvb1Cover: View? = null
    var tvbtn: TextView? = null
    var ctlType12: ConstraintLayout? = null
    var llf548: LinearLayout? = null
    var llType12: LinearLayout? = null
    var rlff1: RelativeLayout? = null
    var rl1: RelativeLayout? = null
    var rl2: RelativeLayout? = null
    var imgType3: ImageView? = null

    /**
     * Each lazy list captures the field values on first access, so it must first be read after
     * configView; a read before that would keep nulls for good.
     */
    private val listViewType1 by lazy {

        listOf(ctlType12 , llf548 , llType12 , rl1)
    }
    private val listViewType12 by lazy {

        listOf(rvb1Cover , tvbtn )
    }
    /**
     * Same as the type 1 group except that it holds rl2 instead of rl1.
     */
    private val listViewType2 by lazy {

        listOf(ctlType12 , llf548 , llType12 , rl2)
    }
    private val listViewType3 by lazy {
        listOf(imgType3)
    }

    /**
     * lateinit, so handleEvent and initType1 throw if they run before configView assigns it.
     */
    private lateinit var tvb1131: TextView

    var rvb1: RecyclerView? = null
    var tabAdapter2:TabAdapter2?=null

    override fun handleEvent() {
        super.handleEvent()
        // Both buttons below forward their clicks here, so this one handler covers the card;
        // before any advert has loaded, advert is null and a click does nothing.
        rlff1?.setOnClickListener {
            advert?.let { Banner2Detail().toBannerDetail0(it) }
        }


        tvb1131.setOnClickListener {
            rlff1?.performClick()
        }

        tvbtn?.setOnClickListener {
            rlff1?.performClick()
        }


    }

    override fun initData() {
        super.initData()
        donetwork()
    }

    fun donetwork(){
        // Failures are ignored by the empty error callback, and only the first advert of the
        // response is used.
        getPresenter().getAdvertisementb("v1_1.1", "9",
            { response->
                if (response.advertisementList.isEmpty()) {
                    // An empty list leaves the card exactly as it was, including any previously
                    // shown advert.
                    return@getAdvertisementb
                }
                initBannerView(response.advertisementList[0])
            },
            {
            })
    }


    /**
     * Written only by initBannerView and read by the rlff1 click handler.
     */
    private var advert: Advert?=null
    fun initBannerView(bean: Advert) {
        advert=bean
        rlff1?.visibility =View.VISIBLE


        // Types other than "1", "2" and "3" still show rlff1 and replace advert but change no
        // content.
        when (bean.communityCardsType) {
            "1" -> {
                initType1(bean)
            }
            "2" -> {
                initType2(bean)
            }
            "3" -> {
                initType3(bean)
            }
        }



    }


    /**
     * Fills up to three avatar slots in order; for two URLs ivb1 and ivb2 load and show while ivb3
     * is set GONE, and URLs past the third are ignored.
     */
    fun set_yuan_list(list: List<String>) {

        (listOf(
            requireView().findViewById<ShapeableImageView>(R.id.ivb1),
            requireView().findViewById<ShapeableImageView>(R.id.ivb2),
            requireView().findViewById<ShapeableImageView>(R.id.ivb3)
        )).forEachIndexed { index, view ->

            val url = list.getOrNull(index)
            view.visibility = if (url != null) View.VISIBLE else View.GONE
            url?.let {

                Glide
                    .with(view)
                    .load(it)
                    .placeholder(R.color.placeholder_color2)
                    .into(view);
            }
        }
    }

    /**
     * Same slot rule as set_yuan_list, applied to the type 2 avatar views.
     */
    fun set_yuan_list2(list: List<String>) {

        (listOf(
            requireView().findViewById<ShapeableImageView>(R.id.ivb1Type2),
            requireView().findViewById<ShapeableImageView>(R.id.ivb2Type2),
            requireView().findViewById<ShapeableImageView>(R.id.ivb3Type2)
        )).forEachIndexed { index, view ->

            val url = list.getOrNull(index)
            view.visibility = if (url != null) View.VISIBLE else View.GONE
            url?.let {

                Glide
                    .with(view)
                    .load(it)
                    .placeholder(R.color.placeholder_color2)
                    .into(view);
            }
        }
    }



    private fun initType1(bean:Advert){
        // Type 1 sets its text on tvb1131, while type 2 uses tvbtn, so the two layouts use
        // different buttons.
        requireView().findViewById<TextView>( R.id.tvType1).text=bean.communityMoreJoinText
        tvb1131.text=bean.groupButton
        requireView().findViewById<ShapeableImageView>(R.id.iv121341)?.let {
            Glide
                .with(requireActivity())
                .load(bean.communityCoverUrl)
                .placeholder(R.color.placeholder_color2)
                .into(it);
        }

        requireView().findViewById<TextView>(R.id.tvf2441)?.let {
            it.text=bean.communitySubtitle
        }
        set_yuan_list(bean.communityAvatars)



        // The last load's spacing is removed first, so refreshes don't widen the tab gaps.
        if ((rvb1?.itemDecorationCount ?: 0) > 0) rvb1?.removeItemDecorationAt(0)
        rvb1?.addItemDecoration(
            UniversalSpacingItemDecoration(
                0,
                DeviceUtil.dp2px(requireActivity(), 22f).toInt(),
                0,
                0,
                DeviceUtil.dp2px(requireActivity(), 16f).toInt(),
                DeviceUtil.dp2px(requireActivity(), 22f).toInt()
            )
        )

        requireView().findViewById<TextView>(R.id.tvk54871)?.let {
            it.text=bean.communityTitle
        }
        // Each comma-separated entry becomes an item whose id is its index; "a,b" gives
        // ("0","a",false) and ("1","b",false).
        bean.groupBenefit.split(",").mapIndexed { index, s ->
            BjyyBeanYewu11("${index}",s,false )
        }.let {
            tabAdapter2?.setNewData(it)
        }


        // Passes true for the type 1 group and false for the cover and button group that type 2
        // uses.
        listViewType1.toggleAll(true)
        listViewType12.toggleAll(false)
    }

    private fun initType2(bean:Advert){
        tvbtn?.text=bean.groupButton
        requireView().findViewById<ShapeableImageView>(R.id.iv121341type2)?.let {
            Glide
                .with(requireActivity())
                .load(bean.communityCoverUrl)
                .placeholder(R.color.placeholder_color2)
                .into(it);
        }


        requireView().findViewById<TextView>(R.id.tvf2441Type2)?.let {
            it.text=bean.communitySubtitle
        }

        // Uses the same single-decoration replacement as type 1, with 42dp instead of 22dp for the
        // last spacing argument.
        if ((rvb1?.itemDecorationCount ?: 0) > 0) rvb1?.removeItemDecorationAt(0)
        rvb1?.addItemDecoration(
            UniversalSpacingItemDecoration(
                0,
                DeviceUtil.dp2px(requireActivity(), 22f).toInt(),
                0,
                0,
                DeviceUtil.dp2px(requireActivity(), 16f).toInt(),
                DeviceUtil.dp2px(requireActivity(), 42f).toInt()
            )
        )

        requireView().findViewById<TextView>(R.id.tvk54871)?.let {
            it.text=bean.communityTitle
        }
        set_yuan_list2(bean.communityAvatars)
        // Same index-based mapping as in initType1, so the shared tab adapter holds the benefits
        // of whichever type loaded last.
        bean.groupBenefit.split(",").mapIndexed { index, s ->
            BjyyBeanYewu11("${index}",s,false )
        }.let {
            tabAdapter2?.setNewData(it)
        }


        listViewType2.toggleAll(true)
        // Unlike type 1, this passes true to the cover and button group as well.
        listViewType12.toggleAll(true)
    }

    private fun initType3(bean:Advert){
        imgType3?.let {
            Glide
            .with(requireActivity())
            .load(bean.cardUrl)
            .placeholder(R.color.placeholder_color2)
            .into(it);
        }
        // Only the image group is passed to toggleAll here; the type 1 and type 2 groups are not
        // touched.
        listViewType3.toggleAll(true)
    }


}
