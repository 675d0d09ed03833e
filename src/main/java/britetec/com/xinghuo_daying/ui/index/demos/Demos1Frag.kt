/*
 * Builds a demo screen whose buttons each open another screen, popup or visual effect, so that
 * those components can be tried one at a time. configView attaches one click listener per view id
 * in the layout, and most listeners either start an activity through an implicit action string or
 * build an XPopup dialog. Some listeners first write values into the MMKV common store with
 * MmkvUtils, and those writes always happen before the activity or popup they belong to is opened.
 * A custom keyboard and a background blur hold state on the fragment, and the theme picker keeps
 * its popup in a field so that a second tap does not stack a copy. Every listener ends by passing
 * the clicked view to SensorsDataAutoTrackHelper for click tracking.
 */
package britetec.com.xinghuo_daying.ui.index.demos

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cc.shinichi.library.ImagePreview

import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.libxhnet.newapi.ibean.Ftiku2Bean1
import com.pelvivel.libkeyboards.k1.KeyboardTouchListener
import com.pelvivel.libkeyboards.k1.KeyboardUtil
import com.pelvivel.libkeyboards.k2.RichEditor
import com.pelvivel.libskin.skinbase.SkinManager
import com.pelvivel.libutils.app.BaseApp
import com.pelvivel.libutils.data.MmkvUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lxj.xpopup.util.XPopupUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import eightbitlab.com.blurview.BlurAlgorithm
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.qiaojidanci.widgets.CommentEditTextBottomPopup21
import britetec.com.xinghuo_daying.qiaojidanci.widgets.CommentEditTextBottomPopup3
import britetec.com.xinghuo_daying.qiaojidanci.widgets.CommentPopup2
import britetec.com.xinghuo_daying.qiaojidanci.widgets.CommentPopup3
import britetec.com.xinghuo_daying.qiaojidanci.widgets.Fx2PopupView
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.Fx3PopupView
import com.pelvivel.appcommon.utils.DarkModeUtils
import britetec.com.xinghuo_daying.ui.index.demos.wdebiji.CommentPopup1
import britetec.com.xinghuo_daying2.ui.tiku1.widgets.F1PopupView
import britetec.com.xinghuo_daying2.ui.tiku1.widgets.F2PopupView
import britetec.com.xinghuo_daying.utlis.RestartAPPTool

/**
 * Fragment driven by LifeV4Fragment: the base class supplies the layout through getLayoutResId,
 * calls configView with the root view, and calls initData; this class only fills in those hooks.
 */
class Demos1Frag : LifeV4Fragment<BasePresenter>() {
    /**
     * Stays null until initMoveKeyBoard runs near the end of configView, and after that holds the
     * one KeyboardUtil shared by the two EditTexts tv141 and tv142.
     */
    var keyboardUtil: KeyboardUtil? = null
    companion object {
        /**
         * A null bundle leaves arguments unset rather than setting an empty Bundle, so later reads
         * of arguments must handle null.
         */
        fun newInstance(bundle: Bundle?): Demos1Frag {
            val myFragment = Demos1Frag()
            if (bundle != null) {
                myFragment.arguments = bundle
            }
            return myFragment
        }
    }

    /**
     * Builds a plain BasePresenter bound to this fragment, because the screen has no presenter
     * logic of its own.
     */
    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    /**
     * Every view id looked up in configView and initMoveKeyBoard must exist in this layout, or
     * findViewById returns null and the non-null typed lookups throw when a listener is attached.
     */
    override fun getLayoutResId(): Int {
        return R.layout.action_demo_act101
    }
    /**
     * The theme bottom list from tv5; it is kept so that a later tap can check isShow, and so that
     * the list's own selection callback can dismiss it, since autoDismiss is turned off.
     */
    private var loadingPopup1: BasePopupView? = null

    /**
     * Uses requireView(), so it must run only once the fragment view exists; configView calls it
     * after the popup listeners are attached.
     */
    private fun initMoveKeyBoard() {
        keyboardUtil = KeyboardUtil(requireActivity())
        // tv141 is handed to KeyboardUtil as its other EditText, while tv142 gets the touch
        // listener below, so a single KeyboardUtil instance serves both fields.
        keyboardUtil!!.setOtherEdittext(requireView().findViewById(R.id.tv141))
        keyboardUtil!!.setKeyBoardStateChangeListener { data1, data2 -> }
        // The input-over callback only prints its first argument, and the state-change listener
        // above ignores both of its arguments.
        keyboardUtil!!.setInputOverListener { data1, data2 -> println("onclickType" + data1) }
        // Touching tv142 goes through KeyboardTouchListener, which receives the shared
        // keyboardUtil and the value 6.
        requireView().findViewById<EditText>(R.id.tv142).setOnTouchListener(
            KeyboardTouchListener(
                keyboardUtil,
                6
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Each listener runs findViewById again when it is clicked instead of keeping references, so
     * none of them holds a view past the current view hierarchy.
     */
    override fun configView(root: View) {
        super.configView(root)
        // Hides the blur overlay ll2222 that tv12 shows; hiding it does not undo the setupWith
        // call, so a later tv12 tap simply configures the overlay again.
        requireView().findViewById<TextView>(R.id.tv_title).setOnClickListener { v ->
            requireView().findViewById<BlurView>(R.id.ll2222).visibility = View.GONE
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Shows F2PopupView in view mode, anchored at tv_title2, with clicks passing through to
        // the screen behind; the popup also receives ll11111 and an activity name string.
        requireView().findViewById<TextView>(R.id.tv_title2).setOnClickListener { v ->
            XPopup.Builder(requireActivity()).isViewMode(true)
                .dismissOnBackPressed(true) // 按返回键是否关闭弹窗，默认为true
                .isRequestFocus(false)
                .isClickThrough(true)
                .dismissOnTouchOutside(true) //弹窗体外部点击取消
                .hasShadowBg(false) // 去掉半透明背景
                .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_66000000))
                .autoOpenSoftInput(false)
                .atView(requireView().findViewById(R.id.tv_title2))
                .popupAnimation(PopupAnimation.NoAnimation)
                .asCustom(
                    F2PopupView(
                        requireActivity(),
                        requireView().findViewById(R.id.ll11111),
                        ".hs.act.Demos1Act"
                    )
                )
                .show()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Runs once during setup rather than on a click: when the stored FontScaleNum1 string is
        // null or empty, TextUtils.isEmpty is true and nothing is shown; otherwise the same
        // anchored F2PopupView as tv_title2 opens right away.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("FontScaleNum1"))) {
            XPopup.Builder(requireActivity()).isViewMode(true)
                .dismissOnBackPressed(true) // 按返回键是否关闭弹窗，默认为true
                .isRequestFocus(false)
                .isClickThrough(true)
                .dismissOnTouchOutside(true) //弹窗体外部点击取消
                .hasShadowBg(false) // 去掉半透明背景
                .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_66000000))
                .popupAnimation(PopupAnimation.NoAnimation)
                .autoOpenSoftInput(false)
                .atView(requireView().findViewById(R.id.tv_title2))
                .asCustom(
                    F2PopupView(
                        requireActivity(),
                        requireView().findViewById(R.id.ll11111),
                        ".hs.act.Demos1Act"
                    )
                )
                .show()
        }
        // Action strings are the app's package name plus a suffix, so the target activity must
        // declare a matching intent filter; if nothing matches, startActivity throws
        // ActivityNotFoundException.
        requireView().findViewById<TextView>(R.id.tv1).setOnClickListener { v ->
            startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.TDemo1Act1"))
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        requireView().findViewById<TextView>(R.id.tv2).setOnClickListener { v ->
            startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.TDemo2Act1"))
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Opens a single-image preview at index 0, which can be closed by a click, by dragging, or
        // by dragging upward.
        requireView().findViewById<TextView>(R.id.tv3).setOnClickListener { v ->
            ImagePreview.getInstance().setContext(requireActivity())
                .setEnableClickClose(true)
                .setEnableDragClose(true)
                .setEnableUpDragClose(true)
                .setIndex(0)
                .setImage("https://up.enterdesk.com/photo/2011-2-17/enterdesk.com-44A7FC3D97AE023E06C196D1B7F72E99.jpg")
                .start()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        requireView().findViewById<TextView>(R.id.tv4).setOnClickListener { v ->
            startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.FeedbackActivity"))
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // When the theme list already exists and is showing, the tap is only tracked and the
        // listener returns, so repeated taps do not open a second list on top of the first.
        requireView().findViewById<TextView>(R.id.tv5).setOnClickListener { v ->
            if (loadingPopup1 != null) {
                if (loadingPopup1!!.isShow) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return@setOnClickListener
                }
            }
            loadingPopup1 = XPopup.Builder(ActivityUtils.getTopActivity())
                .autoDismiss(false)
                .asBottomList("主题设置", arrayOf("浅色模式", "深色模式", "跟随系统"),
                    { position, text ->
                        if (position == 0) {
                            DarkModeUtils.applyDayMode(BaseApp.get())
                        }
                        if (position == 1) {
                            DarkModeUtils.applyNightMode(BaseApp.get())
                        }
                        if (position == 2) {
                            DarkModeUtils.applySystemMode(BaseApp.get())
                        }
                        // The list is dismissed before the toast and the restart, which makes the
                        // new mode take effect; RestartAPPTool receives the application context
                        // and the value 2000.
                        loadingPopup1!!.dismiss()
                        ToastUtils.showLong("已切换，生效中")
                        RestartAPPTool.restartAPP(BaseApp.get(), 2000)
                    }
                ).show()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        requireView().findViewById<TextView>(R.id.tv6).setOnClickListener { v ->
            startActivity(
                Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.XpopupMainActivity")
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        requireView().findViewById<TextView>(R.id.tv7).setOnClickListener { v ->
            val commonLoginInfo_c2 = JSONObject()
            commonLoginInfo_c2["exerciseKey"] = "1821056719000551873"
            commonLoginInfo_c2["paperKey"] = "1821056719000551873"
            commonLoginInfo_c2["questionKey"] = "1821056719000551873"
            commonLoginInfo_c2["materialKey"] = "1821056719000551873"
            MmkvUtils.getInstance().set_common("key", commonLoginInfo_c2.toString())
            XPopup.Builder(requireActivity())
                .moveUpToKeyboard(false) //如果不加这个，评论弹窗会移动到软键盘上面
                .enableDrag(false)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .asCustom(CommentPopup1(requireActivity()))
                .show()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        requireView().findViewById<TextView>(R.id.tv8).setOnClickListener { v ->
            startActivity(
                Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.TablayoutAct")
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // tv9 and tv10 open the same TDemo3Act1 action with the same rvitem, from and title_vis
        // extras, and differ only in the name extra.
        requireView().findViewById<TextView>(R.id.tv9).setOnClickListener { v ->
            val intent = Intent(
                AppUtils.getAppPackageName() + ".hs.act.TDemo3Act1"
            )
            // Four extras are attached: a name string plus three integers (rvitem 1, from 0,
            // title_vis 0).
            intent.putExtra("name", "重点词汇及短语")
            intent.putExtra("rvitem", 1)
            intent.putExtra("from", 0)
            intent.putExtra("title_vis",0)
            startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        requireView().findViewById<TextView>(R.id.tv10).setOnClickListener { v ->
            val intent = Intent(
                AppUtils.getAppPackageName() + ".hs.act.TDemo3Act1"
            )
            intent.putExtra("name", "长难句")
            intent.putExtra("rvitem", 1)
            intent.putExtra("from", 0)
            intent.putExtra("title_vis",0)
            startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        requireView().findViewById<TextView>(R.id.tv11).setOnClickListener { v ->
            val commonLoginInfo_c2 = JSONObject()
            commonLoginInfo_c2["exerciseKey"] = "1821056719000551873"
            commonLoginInfo_c2["paperKey"] = "1821056719000551873"
            commonLoginInfo_c2["questionKey"] = "1821056719000551873"
            commonLoginInfo_c2["materialKey"] = "1821056719000551873"
            MmkvUtils.getInstance().set_common("key", commonLoginInfo_c2.toString())
            // Same target family as tv9 but a different action, TDemo4Act0, and from is 1 here
            // instead of 0.
            val intent = Intent(
                AppUtils.getAppPackageName() + ".hs.act.TDemo4Act0"
            )
            intent.putExtra("name", "我的笔记")
            intent.putExtra("rvitem", 1)
            intent.putExtra("from", 1)
            intent.putExtra("title_vis",0)
            startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Binds the BlurView ll2222 to blur the content of RelativeLayout rl, using the algorithm
        // that getBlurAlgorithm picks for the running API level; every tap runs setupWith again.
        requireView().findViewById<TextView>(R.id.tv12).setOnClickListener { v ->
            requireView().findViewById<BlurView>(R.id.ll2222).setupWith(
                requireView().findViewById<RelativeLayout>(
                    R.id.rl
                ) as ViewGroup, getBlurAlgorithm(requireActivity())
            )
                .setFrameClearDrawable(
                    requireActivity()?.window?.decorView?.background
                )
                .setBlurRadius(1f)
            // The overlay is made visible only after it is set up, so it never shows without a
            // blur source.
            requireView().findViewById<BlurView>(R.id.ll2222).visibility = View.VISIBLE
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        requireView().findViewById<TextView>(R.id.tv13).setOnClickListener { v ->
            val intent = Intent(
                AppUtils.getAppPackageName() + ".hs.act.TDemo4Act1"
            )
            intent.putExtra("name", "标题")
            intent.putExtra("rvitem", 1)
            intent.putExtra("from", 0)
            intent.putExtra("title_vis",0)
            startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        requireView().findViewById<TextView>(R.id.tv14).setOnClickListener { v ->
            startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.TDemo5Act1"))
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // TDemoOtherAct1 receives only the name extra, with none of the integer extras used by the
        // other demo activities.
        requireView().findViewById<TextView>(R.id.tv14001).setOnClickListener { v ->
            val intent = Intent(
                AppUtils.getAppPackageName() + ".hs.act.TDemoOtherAct1"
            )
            intent.putExtra("name", "课程日历")
            startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // tv141 and tv142 only record clicks; their input is handled by the KeyboardUtil wiring in
        // initMoveKeyBoard.
        requireView().findViewById<EditText>(R.id.tv141).setOnClickListener { v ->
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        requireView().findViewById<EditText>(R.id.tv142).setOnClickListener { v ->
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // tv15, tv17 and tv18 all open QjdcszAct1 with the same integer extras; each one also
        // writes an MMKV common entry whose key equals its name extra and whose value is "id",
        // just before startActivity.
        requireView().findViewById<TextView>(R.id.tv15).setOnClickListener { v ->
            val intent = Intent(
                AppUtils.getAppPackageName() + ".hs.act.QjdcszAct1"
            )
            intent.putExtra("name", "课程配套词书")
            intent.putExtra("rvitem", 1)
            intent.putExtra("from", 0)
            MmkvUtils.getInstance().set_common("课程配套词书", "id")
            startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        requireView().findViewById<TextView>(R.id.tv16).setOnClickListener { v ->
            val intent = Intent(
                AppUtils.getAppPackageName() + ".hs.act.QjdcAct1"
            )
            // QjdcAct1 gets a name and a fixed key extra and no integer extras.
            intent.putExtra("name", "词书选择")
            intent.putExtra("key", "18107338111464068471")
            startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        requireView().findViewById<TextView>(R.id.tv17).setOnClickListener { v ->
            val intent = Intent(
                AppUtils.getAppPackageName() + ".hs.act.QjdcszAct1"
            )
            intent.putExtra("name", "背词设置")
            intent.putExtra("rvitem", 1)
            intent.putExtra("from", 0)
            MmkvUtils.getInstance().set_common("背词设置", "id")
            startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        requireView().findViewById<TextView>(R.id.tv18).setOnClickListener { v ->
            val intent = Intent(
                AppUtils.getAppPackageName() + ".hs.act.QjdcszAct1"
            )
            intent.putExtra("name", "更换词书")
            intent.putExtra("rvitem", 1)
            intent.putExtra("from", 0)
            MmkvUtils.getInstance().set_common("更换词书", "id")
            startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Shows F1PopupView with a fixed multi-line help text over a dimmed background; touching
        // outside does not close it.
        requireView().findViewById<TextView>(R.id.tv19).setOnClickListener { v ->
            XPopup.Builder(requireActivity())
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_66000000))
                .asCustom(
                    F1PopupView(
                        requireActivity(),
                        "仅统计本人已交卷且做题模式为“测试模式”的历年套题。\n1. 默认排行榜：\n默认按最近一次交卷的试卷的得分排，若做多次取最近一次的得分。\n2. 自定义排行榜：\n按试卷名称查询试卷，按所查试卷的得分排行。\n3.关于主观题：\n若主观题已付费还未出分，该试卷也会参与排行榜统计。主观题被批改后，排行将实时更新。"
                    )
                )
                .show()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Confirm dialog sized to the full window width: the factor 1.0f keeps the width
        // unchanged, so 1080 px stays 1080 after toInt(). The first lambda is the confirm action
        // and the second the cancel action; false for isHideCancel keeps both buttons, and
        // xpop_item1 replaces the default layout.
        requireView().findViewById<TextView>(R.id.tv20).setOnClickListener { v ->
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .maxWidth((XPopupUtils.getWindowWidth(context) * 1.0f).toInt())
                .asConfirm("是否确定删除？", "删除后仍可在我的-我的词书中查看，若重新背该词书，已删除单词自动恢复。", "取消", "确定",
                    {
                        ToastUtils.showLong("确定")
                    },
                    {
                        ToastUtils.showLong("取消")
                    },
                    false, R.layout.xpop_item1
                )
                .show()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        requireView().findViewById<TextView>(R.id.tv21).setOnClickListener { v ->
            XPopup.Builder(requireActivity())
                .moveUpToKeyboard(false) //如果不加这个，评论弹窗会移动到软键盘上面
                .enableDrag(false)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .asCustom(CommentPopup2(requireActivity()))
                .show()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Same dialog setup as tv20, but with isHideCancel set to true, so only the confirm button
        // is shown.
        requireView().findViewById<TextView>(R.id.tv22).setOnClickListener { v ->
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .maxWidth((XPopupUtils.getWindowWidth(context) * 1.0f).toInt())
                .asConfirm(
                    "提示",
                    "笔记内容中包含敏感词，请修改后再保存。若未发现敏感词，可在线联系客服反馈嗷~",
                    "取消",
                    "我知道了",
                    {
                        ToastUtils.showLong("确定")
                    },
                    {
                        ToastUtils.showLong("取消")
                    },
                    true, R.layout.xpop_item1
                )
                .show()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Opens CommentEditTextBottomPopup21 with a freshly built, empty Ftiku2Bean1; the popup
        // callbacks and the onback1 listener are all left empty.
        requireView().findViewById<TextView>(R.id.tv23).setOnClickListener { v ->
            val item = Ftiku2Bean1()
            XPopup.Builder(context)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onShow(popupView: BasePopupView) {
                    }

                    override fun onDismiss(popupView: BasePopupView) {
                    }
                })
                .asCustom(
                    CommentEditTextBottomPopup21(requireContext(), item, object :
                        CommentEditTextBottomPopup21.OnPopBackClickLinster {
                        override fun onback1(et: RichEditor, choose: Int) {
                        }
                    })
                ).show()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // CommentPopup3 is shown without requesting focus or focusing its EditText automatically,
        // so the soft keyboard does not open along with it.
        requireView().findViewById<TextView>(R.id.tv24).setOnClickListener { v ->
            XPopup.Builder(requireActivity())
                .moveUpToKeyboard(false) //如果不加这个，评论弹窗会移动到软键盘上面
                .enableDrag(false)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .isRequestFocus(false)
                .autoFocusEditText(false)
                .asCustom(CommentPopup3(requireActivity()))
                .show()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Opens Fx2PopupView; its onf callback opens a second confirm dialog on top of it, while
        // ons does nothing.
        requireView().findViewById<TextView>(R.id.tv25).setOnClickListener { v ->
            XPopup.Builder(requireActivity())
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_66000000))
                .asCustom(
                    Fx2PopupView(
                        requireActivity(),
                        object : Fx2PopupView.Onclick {
                            override fun onf() {
                                // The nested confirm uses the same width and isHideCancel false
                                // layout as tv20, and its two lambdas only show toasts.
                                XPopup.Builder(context)
                                    .dismissOnTouchOutside(false)
                                    .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                                    .maxWidth((XPopupUtils.getWindowWidth(context) * 1.0f).toInt())
                                    .asConfirm(
                                        "是否确定重新背？",
                                        "重新背会清除该词书的背词进度，但保留过往的收藏及笔记数据。",
                                        "取消",
                                        "确定",
                                        {
                                            ToastUtils.showLong("确定")
                                        },
                                        {
                                            ToastUtils.showLong("取消")
                                        },
                                        false, R.layout.xpop_item1
                                    )
                                    .show()
                            }

                            override fun ons() {
                            }
                        }
                    )
                )
                .show()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Opens Fx3PopupView with empty callbacks and an empty string as the third argument.
        requireView().findViewById<TextView>(R.id.tv26).setOnClickListener { v ->
            XPopup.Builder(requireActivity())
                .hasShadowBg(true)
                .dismissOnTouchOutside(false)
                .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_66000000))
                .asCustom(
                    Fx3PopupView(requireActivity(), object : Fx3PopupView.Onclick {
                        override fun ons(txt1: Int) {
                        }

                        override fun onf() {
                        }
                    }, "")
                )
                .show()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Runs inside configView after the listeners above are attached, which is why keyboardUtil
        // is still null up to this point.
        initMoveKeyBoard()

        // CommentEditTextBottomPopup3 opens without the soft keyboard or auto focus; its lambda
        // receives an object with a text property, and that text is shown as a toast.
        requireView().findViewById<TextView>(R.id.tv27).setOnClickListener { v ->
            XPopup.Builder(requireActivity())
                .autoOpenSoftInput(false)
                .isRequestFocus(false)
                .autoFocusEditText(false)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onShow(popupView: BasePopupView) {
                    }

                    override fun onDismiss(popupView: BasePopupView) {
                    }
                })
                .asCustom(CommentEditTextBottomPopup3(
                    requireActivity()
                ) { ToastUtils.showLong(it.text.toString()) })
                .show()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Like tv15, the MMKV common entry uses the name extra as its key and "id" as its value,
        // and it is written before the activity starts.
        requireView().findViewById<TextView>(R.id.tv28).setOnClickListener { v ->
            val intent = Intent(
                AppUtils.getAppPackageName() + ".hs.act.QjdctxAct1Act4"
            )
            intent.putExtra("name", "听写答案")
            intent.putExtra("rvitem", 1)
            intent.putExtra("from", 0)
            MmkvUtils.getInstance().set_common("听写答案", "id")
            startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * Selects the blur implementation by API level: 31 (S) and above get RenderEffectBlur, and
     * anything lower, such as API 30, falls back to RenderScriptBlur built with the given context.
     */
    private fun getBlurAlgorithm(context: Context): BlurAlgorithm {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            RenderEffectBlur()
        } else {
            RenderScriptBlur(context)
        }
    }

    /**
     * Applies the skin through SkinManager to the host activity after the base class has done its
     * own data setup.
     */
    override fun initData() {
        super.initData()
        SkinManager.getInstance().tryInitSkin(requireActivity())
    }
}
