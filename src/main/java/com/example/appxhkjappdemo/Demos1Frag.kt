/*
 * Backs a fragment screen whose configView wires dozens of buttons, each of which launches another
 * activity by action string, opens an XPopup dialog or shows a blurred overlay. Activities are
 * addressed by implicit intents whose action is the app's package name plus a suffix, so each
 * target must declare a matching intent filter. Some buttons first write JSON or marker strings
 * into MMKV storage, so those values are already stored when the screen or popup starts.
 * configView also sets up the custom keyboard through initMoveKeyBoard. initData asks SkinManager
 * to initialize the skin for the host activity.
 */
package com.example.appxhkjappdemo

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cc.shinichi.library.ImagePreview

import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.appxhkjappdemo.wdebiji.CommentPopup1
import com.example.appxhkjappdemo.widgets.CommentEditTextBottomPopup21
import com.example.appxhkjappdemo.widgets.CommentEditTextBottomPopup3
import com.example.appxhkjappdemo.widgets.CommentPopup2
import com.example.appxhkjappdemo.widgets.CommentPopup3
import com.example.appxhkjappdemo.widgets.F1PopupView
import com.example.appxhkjappdemo.widgets.F2PopupView
import com.example.appxhkjappdemo.widgets.Fx2PopupView
import com.example.appxhkjappdemo.widgets.Fx3PopupView
import com.example.libxhnet.newapi.ibean.Ftiku2Bean1
import com.example.libxhutils.RestartAPPTool
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.utils.DarkModeUtils
import com.pelvivel.libkeyboards.k1.KeyboardTouchListener
import com.pelvivel.libkeyboards.k1.KeyboardUtil
import com.pelvivel.libkeyboards.k2.RichEditor
import com.pelvivel.libskin.skinbase.SkinManager
import com.pelvivel.libutils.app.BaseApp
import com.pelvivel.libutils.data.MmkvUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.interfaces.OnSelectListener
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lxj.xpopup.util.XPopupUtils

import eightbitlab.com.blurview.BlurAlgorithm
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur

class Demos1Frag : LifeV4Fragment<BasePresenter>() {
    companion object {
        /**
         * Creates the fragment and attaches the bundle as its arguments. A null bundle leaves
         * arguments unset rather than empty, so code reading arguments must handle null.
         */
        fun newInstance(bundle: Bundle?): Demos1Frag {
            return Demos1Frag().apply {
                bundle?.run { arguments = this }
            }
        }
    }

    /**
     * Returns a new BasePresenter bound to this fragment on each call.
     */
    override fun getPresenter(): BasePresenter = BasePresenter(this)

    /**
     * This layout must contain every view id looked up in configView and initMoveKeyBoard. A
     * missing id makes findViewById return null, and the following listener call then throws.
     */
    override fun getLayoutResId(): Int = R.layout.action_demo_act101

    /**
     * Stays null until initMoveKeyBoard runs from configView. The same instance is then shared by
     * the tv141 registration and the touch listener on tv142.
     */
    var keyboardUtil: KeyboardUtil? = null
    /**
     * Must run after the view exists, because requireView throws otherwise. tv141 is registered as
     * an extra edit text with the keyboard helper. tv142 gets a KeyboardTouchListener bound to the
     * same helper, with 6 as its second argument.
     */
    private fun initMoveKeyBoard() {
        keyboardUtil = KeyboardUtil(requireActivity())//监听软件盘弹出隐藏
        keyboardUtil?.setOtherEdittext(requireView().findViewById<EditText>(R.id.tv141))
        // Keyboard show and hide changes are received and ignored.
        keyboardUtil?.setKeyBoardStateChangeListener { _, _ -> }
        // When input finishes, only the keyboard number is printed to standard output; the input
        // result is dropped.
        keyboardUtil?.setInputOverListener { keyboardNumber, inputResult ->
            println("onclickType$keyboardNumber")
        }
        requireView().findViewById<EditText>(R.id.tv142).setOnTouchListener(
            KeyboardTouchListener(keyboardUtil, 6)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Holds the last theme list popup so a later tap on tv5 can check whether it is still showing.
     * It is null until the first tap.
     */
    private var loadingPopup1: BasePopupView? = null//主题选择
    override fun configView(view: View) {
        super.configView(view)
        // Inside run, findViewById resolves against the fragment's root view, so every lookup
        // below searches the whole inflated layout.
        requireView().run {
            findViewById<TextView>(R.id.tv_title).setOnClickListener {
                // Hides the blur overlay that tv12 configures and shows. GONE also removes it from
                // layout.
                findViewById<BlurView>(R.id.ll2222).visibility = View.GONE
            }
            findViewById<TextView>(R.id.tv_title2).setOnClickListener {
                // Shows F2PopupView anchored to tv_title2 as a view-mode popup with no shadow, no
                // animation, no focus and no soft input. Back or an outside touch closes it. It
                // receives the ll11111 container and an activity-name suffix string.
                XPopup.Builder(requireActivity())
                    .isViewMode(true)
                    .dismissOnBackPressed(true)
                    .isRequestFocus(false)
                    .isClickThrough(false)
                    .dismissOnTouchOutside(true)
                    .hasShadowBg(false)
                    .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.skin_color_66000000))
                    .autoOpenSoftInput(false)
                    .atView(findViewById<TextView>(R.id.tv_title2))  // put this above(attachView/targetView/watchView)
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .asCustom(
                        F2PopupView(
                            requireActivity(),
                            findViewById<LinearLayout>(R.id.ll11111),
                            ".hs.act.Demos1Act"
                        )
                    )
                    .show()
            }
            // When the stored FontScaleNum1 string is non-empty, the same F2PopupView opens during
            // view setup without any tap. SPUtils returns an empty string for an absent key, so in
            // that case nothing opens.
            if (!TextUtils.isEmpty(SPUtils.getInstance().getString("FontScaleNum1"))) {
                XPopup.Builder(requireActivity())
                    .isViewMode(true)
                    .dismissOnBackPressed(true)
                    .isRequestFocus(false)
                    .isClickThrough(false)
                    .dismissOnTouchOutside(true)
                    .hasShadowBg(false)
                    .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.skin_color_66000000))
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .autoOpenSoftInput(false)
                    .atView(requireView().findViewById<TextView>(R.id.tv_title2))  // put this above(attachView/targetView/watchView)
                    .asCustom(
                        F2PopupView(
                            requireActivity(),
                            requireView().findViewById<LinearLayout>(R.id.ll11111),
                            ".hs.act.Demos1Act"
                        )
                    )
                    .show()
            }
            findViewById<TextView>(R.id.tv1).setOnClickListener {
                // Intent(String) sets only the action. If no activity declares this action,
                // startActivity throws ActivityNotFoundException, and nothing here catches it.
                startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.TDemo1Act1"))
            }
            findViewById<TextView>(R.id.tv2).setOnClickListener {
                startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.TDemo2Act1"))
            }
            findViewById<TextView>(R.id.tv3).setOnClickListener {
                // Opens a preview of a single remote image at index 0. Tapping the middle,
                // dragging down or dragging up closes the preview.
                ImagePreview.getInstance()
                    .setContext(requireActivity())
                    // 开启中间点击区域关闭预览功能
                    .setEnableClickClose(true)
                    // 开启下拉关闭预览功能
                    .setEnableDragClose(true)
                    // 开启上拉关闭预览功能
                    .setEnableUpDragClose(true)
                    .setIndex(0)
                    .setImage("https://up.enterdesk.com/photo/2011-2-17/enterdesk.com-44A7FC3D97AE023E06C196D1B7F72E99.jpg")
                    .start()
            }
            findViewById<TextView>(R.id.tv4).setOnClickListener {
                startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.FeedbackActivity"))
            }
            findViewById<TextView>(R.id.tv5).setOnClickListener {
                // If the theme popup from an earlier tap is still showing, the tap does nothing,
                // so two lists never stack.
                if (loadingPopup1 != null) {
                    if (loadingPopup1!!.isShow) {
                        return@setOnClickListener
                    }
                }
                // The list is built on the top activity rather than this fragment's host.
                // autoDismiss(false) keeps the list open after a pick, so onSelect has to dismiss
                // it itself.
                loadingPopup1 = XPopup.Builder(ActivityUtils.getTopActivity())
                    .autoDismiss(false)
                    .asBottomList("主题设置", arrayOf("浅色模式", "深色模式", "跟随系统"), object : OnSelectListener {
                        // Position 0 applies day mode, 1 night mode and 2 the system setting, each
                        // on the application context. After a pick the popup is dismissed, a toast
                        // is shown and RestartAPPTool is called with 2000.
                        override fun onSelect(position: Int, text: String) {
                            if (position == 0) {
                                DarkModeUtils.applyDayMode(BaseApp.get())
                            }
                            if (position == 1) {
                                DarkModeUtils.applyNightMode(BaseApp.get())
                            }
                            if (position == 2) {
                                DarkModeUtils.applySystemMode(BaseApp.get())
                            }
                            // The non-null assertion holds because loadingPopup1 is assigned the
                            // shown popup before any item can be tapped.
                            loadingPopup1!!.dismiss()
                            ToastUtils.showLong("已切换，生效中")
                            RestartAPPTool.restartAPP(BaseApp.get(), 2000)

                        }
                    }).show()
            }
            findViewById<TextView>(R.id.tv6).setOnClickListener {
                startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.XpopupMainActivity"))
            }
            findViewById<TextView>(R.id.tv7).setOnClickListener {
                // Builds a JSON object with four keys that all hold the same literal value and
                // stores it under the MMKV key "key" before the popup is built. tv11 writes the
                // identical object.
                val obj = JSONObject();
                obj["exerciseKey"] = "1821056719000551873";
                obj["paperKey"] = "1821056719000551873";
                obj["questionKey"] = "1821056719000551873";
                obj["materialKey"] = "1821056719000551873";
                MmkvUtils.getInstance().set_common("key", obj.toString());
                // Drag is disabled, and isDestroyOnDismiss means each tap constructs a fresh
                // CommentPopup1 instead of reusing one.
                XPopup.Builder(requireActivity())
                    .moveUpToKeyboard(false) //如果不加这个，评论弹窗会移动到软件盘上面
                    .enableDrag(false)
                    .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                    .asCustom(
                        CommentPopup1(requireActivity())
                    )
                    .show()
            }
            findViewById<TextView>(R.id.tv8).setOnClickListener {
                startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.TablayoutAct"))
            }
            findViewById<TextView>(R.id.tv9).setOnClickListener {
                // tv9 and tv10 open the same TDemo3Act1 action with identical rvitem, from and
                // title_vis extras; only the name extra differs.
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.TDemo3Act1")
                intent.putExtra("name", "重点词汇及短语")
                intent.putExtra("rvitem", 1)
                intent.putExtra("from", 0)
                intent.putExtra("title_vis", 0)
                startActivity(intent)
            }
            findViewById<TextView>(R.id.tv10).setOnClickListener {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.TDemo3Act1")
                intent.putExtra("name", "长难句")
                intent.putExtra("rvitem", 1)
                intent.putExtra("from", 0)
                intent.putExtra("title_vis", 0)
                startActivity(intent)
            }
            findViewById<TextView>(R.id.tv11).setOnClickListener {
                val obj = JSONObject();
                obj["exerciseKey"] = "1821056719000551873";
                obj["paperKey"] = "1821056719000551873";
                obj["questionKey"] = "1821056719000551873";
                obj["materialKey"] = "1821056719000551873";
                MmkvUtils.getInstance().set_common("key", obj.toString());
                // Unlike tv9, this targets TDemo4Act0 with from set to 1, after storing the same
                // JSON under "key" that tv7 stores.
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.TDemo4Act0")
                intent.putExtra("name", "我的笔记")
                intent.putExtra("rvitem", 1)
                intent.putExtra("from", 1)
                intent.putExtra("title_vis", 0)
                startActivity(intent)
            }
            findViewById<TextView>(R.id.tv12).setOnClickListener {
                // Each tap reconfigures the blur, with rl as the view blurred behind ll2222 and
                // radius 1f. The window's decor background clears each frame, and that value is
                // null if the window is absent. Only after this setup is the overlay made visible,
                // and tv_title hides it again.
                requireView().findViewById<BlurView>(R.id.ll2222)
                    .setupWith(requireView().findViewById<RelativeLayout>(R.id.rl), getBlurAlgorithm(requireActivity()))
                    .setFrameClearDrawable(requireActivity().window?.decorView?.background)
                    .setBlurRadius(1f)
                requireView().findViewById<BlurView>(R.id.ll2222).visibility = View.VISIBLE
            }
            findViewById<TextView>(R.id.tv13).setOnClickListener {
                // Same extras pattern as tv9, sent to the TDemo4Act1 action.
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.TDemo4Act1")
                intent.putExtra("name", "标题")
                intent.putExtra("rvitem", 1)
                intent.putExtra("from", 0)
                intent.putExtra("title_vis", 0)
                startActivity(intent)
            }
            findViewById<TextView>(R.id.tv14).setOnClickListener {
                startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.TDemo5Act1"))
            }
            findViewById<TextView>(R.id.tv14001).setOnClickListener {
                // Only the name extra is set; rvitem and from are not passed.
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.TDemoOtherAct1")
                intent.putExtra("name", "课程日历")
                startActivity(intent)
            }
            findViewById<EditText>(R.id.tv141).setOnClickListener {
            }
            findViewById<EditText>(R.id.tv142).setOnClickListener {
            }
            findViewById<TextView>(R.id.tv15).setOnClickListener {
                // tv15, tv17 and tv18 all open QjdcszAct1. Before starting, each stores the
                // literal "id" in MMKV under a key equal to its own name extra. tv17 passes a
                // different key extra from the other two.
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcszAct1")
                intent.putExtra("name", "课程配套词书")
                intent.putExtra("rvitem", 1)
                intent.putExtra("from", 0)
                intent.putExtra("key", "18107338111464068471")
                MmkvUtils.getInstance().set_common("课程配套词书", "id")
                startActivity(intent)
            }
            findViewById<TextView>(R.id.tv16).setOnClickListener {
                // tv16 opens QjdcAct1 with the same key extra as tv15 but writes nothing to MMKV.
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcAct1")
                intent.putExtra("name", "词书选择")
                intent.putExtra("key", "18107338111464068471")
                startActivity(intent)
            }
            findViewById<TextView>(R.id.tv17).setOnClickListener {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcszAct1")
                intent.putExtra("name", "背词设置")
                intent.putExtra("rvitem", 1)
                intent.putExtra("from", 0)
                intent.putExtra("key", "1891571011035816768")
                MmkvUtils.getInstance().set_common("背词设置", "id")
                startActivity(intent)
            }
            findViewById<TextView>(R.id.tv18).setOnClickListener {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcszAct1")
                intent.putExtra("name", "更换词书")
                intent.putExtra("rvitem", 1)
                intent.putExtra("from", 0)
                intent.putExtra("key", "18107338111464068471")
                MmkvUtils.getInstance().set_common("更换词书", "id")
                startActivity(intent)
            }
            findViewById<TextView>(R.id.tv19).setOnClickListener {
                // Modal text popup that shows the skin's semi-transparent shadow color. Outside
                // taps do not dismiss it.
                XPopup.Builder(requireActivity())
                    .hasShadowBg(true)
                    .dismissOnTouchOutside(false)
                    .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.skin_color_66000000))
                    .asCustom(F1PopupView(requireActivity(), "仅统计本人已交卷且做题模式为“测试模式”的历年套题。\n" +
                            "1. 默认排行榜：\n默认按最近一次交卷的试卷的得分排，若做多次取最近一次的得分。\n2. 自定义排行榜：\n按试卷名称查询试卷，按所查试卷的得分排行。\n3.关于主观题：\n若主观题已付费还未出分，该试卷也会参与排行榜统计。主观题被批改后，排行将实时更新。"))
                    .show()
            }
            findViewById<TextView>(R.id.tv20).setOnClickListener {

                // maxWidth is the window width times 1f, so a 1080 px wide window gives a limit of
                // 1080, the full width. The false before the layout id is XPopup's isHideCancel
                // flag, so both buttons show. Confirm toasts 确定, cancel toasts 取消, and xpop_item1
                // replaces the default confirm layout.
                XPopup.Builder(this@Demos1Frag.context)
                    .dismissOnTouchOutside(false)
                    .isDestroyOnDismiss(true)
                    .maxWidth(
                        (XPopupUtils.getWindowWidth(this@Demos1Frag.context) * 1f).toInt()
                    )
                    .asConfirm(
                        "是否确定删除？",
                        "删除后仍可在我的-我的词书中查看，若重新背该词书，已删除单词自动恢复。",
                        "取消", "确定",
                        { ToastUtils.showLong("确定") },
                        { ToastUtils.showLong("取消") }, false, R.layout.xpop_item1
                    )
                    .show()
            }
            findViewById<TextView>(R.id.tv21).setOnClickListener {
                XPopup.Builder(requireActivity())
                    .moveUpToKeyboard(false)
                    .enableDrag(false)
                    .isDestroyOnDismiss(true)
                    .asCustom(
                        CommentPopup2(requireActivity())
                    )
                    .show()
            }
            findViewById<TextView>(R.id.tv22).setOnClickListener {
                // Same confirm setup as tv20, but isHideCancel is true, so only the button
                // labelled 我知道了 is visible.
                XPopup.Builder(this@Demos1Frag.context)
                    .dismissOnTouchOutside(false)
                    .isDestroyOnDismiss(true)
                    .maxWidth(
                        (XPopupUtils.getWindowWidth(this@Demos1Frag.context) * 1f).toInt()
                    )
                    .asConfirm(
                        "提示",
                        "笔记内容中包含敏感词，请修改后再保存。若未发现敏感词，可在线联系客服反馈嗷~",
                        "取消", "我知道了",
                        { ToastUtils.showLong("确定") },
                        { ToastUtils.showLong("取消") }, true, R.layout.xpop_item1
                    )
                    .show()
            }
            findViewById<TextView>(R.id.tv23).setOnClickListener {
                // Passes a default-constructed Ftiku2Bean1 to the editor popup. The show and
                // dismiss callbacks and onback1 are empty, so nothing typed is read here.
                val dt = Ftiku2Bean1()
                XPopup.Builder(this@Demos1Frag.context)
                    .setPopupCallback(object : SimpleCallback() {
                        override fun onShow(popupView: BasePopupView) {
                        }

                        override fun onDismiss(popupView: BasePopupView) {
                        }
                    })
                    .asCustom(CommentEditTextBottomPopup21(this@Demos1Frag.context, dt, object : CommentEditTextBottomPopup21.OnPopBackClickLinster {
                        override fun onback1(et: RichEditor, choose: Int) {
                        }
                    }))
                    .show()
            }
            findViewById<TextView>(R.id.tv24).setOnClickListener {
                // Besides disabling drag and the keyboard shift, focus requests and automatic
                // edit-text focus are turned off. CommentPopup3 therefore appears without focusing
                // its input.
                XPopup.Builder(requireActivity())
                    .moveUpToKeyboard(false)
                    .enableDrag(false)
                    .isDestroyOnDismiss(true)
                    .isRequestFocus(false)
                    .autoFocusEditText(false)
                    .asCustom(
                        CommentPopup3(requireActivity())
                    )
                    .show()
            }
            findViewById<TextView>(R.id.tv25).setOnClickListener {
                // Fx2PopupView's onf callback opens a second confirm popup on top, using the same
                // width and button setup as tv20. The ons callback does nothing.
                XPopup.Builder(requireActivity())
                    .hasShadowBg(true)
                    .dismissOnTouchOutside(false)
                    .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.skin_color_66000000))
                    .asCustom(Fx2PopupView(requireActivity(),
                        object : Fx2PopupView.Onclick {
                            override fun onf() {
                                XPopup.Builder(this@Demos1Frag.context)
                                    .dismissOnTouchOutside(false)
                                    .isDestroyOnDismiss(true)
                                    .maxWidth(
                                        (XPopupUtils.getWindowWidth(this@Demos1Frag.context) * 1f).toInt()
                                    )
                                    .asConfirm(
                                        "是否确定重新背？",
                                        "重新背会清除该词书的背词进度，但保留过往的收藏及笔记数据。",
                                        "取消", "确定",
                                        { ToastUtils.showLong("确定") },
                                        { ToastUtils.showLong("取消") }, false, R.layout.xpop_item1
                                    )
                                    .show()
                            }

                            override fun ons() {
                            }
                        }
                    ))
                    .show()
            }
            findViewById<TextView>(R.id.tv26).setOnClickListener {
                // Fx3PopupView gets an empty string as its last argument and empty callbacks, so
                // nothing in this fragment reacts to taps inside it.
                XPopup.Builder(requireActivity())
                    .hasShadowBg(true)
                    .dismissOnTouchOutside(false)
                    .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.skin_color_66000000))
                    .asCustom(Fx3PopupView(requireActivity(),
                        object : Fx3PopupView.Onclick {
                            override fun onf() {
                            }

                            override fun ons(txt1: Int) {}
                        }, ""
                    ))
                    .show()
            }
            // Runs after the click listeners are bound but still inside configView, where the view
            // exists, so requireView in initMoveKeyBoard succeeds.
            initMoveKeyBoard()
            findViewById<TextView>(R.id.tv27).setOnClickListener {
                // Soft input, focus and edit-text autofocus are all disabled. The lambda given to
                // CommentEditTextBottomPopup3 receives its EditText and toasts the current text,
                // so typing "abc" and triggering it shows "abc".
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
                    .asCustom(
                        CommentEditTextBottomPopup3(requireActivity(),
                            { text2: EditText -> ToastUtils.showLong(text2.text.toString()) })
                    )
                    .show()
            }
            findViewById<TextView>(R.id.tv28).setOnClickListener {
                // Stores the literal "id" under the key 听写答案 before launching, in the same way as
                // tv15.
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdctxAct1Act4")
                intent.putExtra("name", "听写答案")
                intent.putExtra("rvitem", 1)
                intent.putExtra("from", 0)
                MmkvUtils.getInstance().set_common("听写答案", "id")
                startActivity(intent)
            }
            findViewById<TextView>(R.id.tv29).setOnClickListener {
                // tv29 and tv30 open FenleiAct5 with the same title, and both write "id" under
                // 下拉刷新上拉加载. They differ only in the two int extras: 1 and 0 here, 2 and 1 for
                // tv30.
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.FenleiAct5")
                intent.putExtra("标题", "上拉加载下拉刷新")
                intent.putExtra("几排几列", 1)
                intent.putExtra("下拉刷新上拉加载", 0)
                MmkvUtils.getInstance().set_common("下拉刷新上拉加载", "id")
                startActivity(intent)
            }
            findViewById<TextView>(R.id.tv30).setOnClickListener {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.FenleiAct5")
                intent.putExtra("标题", "上拉加载下拉刷新")
                intent.putExtra("几排几列", 2)
                intent.putExtra("下拉刷新上拉加载", 1)
                MmkvUtils.getInstance().set_common("下拉刷新上拉加载", "id")
                startActivity(intent)
            }
            findViewById<TextView>(R.id.tv31).setOnClickListener {
                startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.JpAct1"))
            }
        }
    }

    /**
     * Chooses the blur backend by API level. API 31 (VERSION_CODES.S) and newer get
     * RenderEffectBlur; older versions get RenderScriptBlur built with the given context, so SDK
     * 30, for example, takes the RenderScript path.
     */
    private fun getBlurAlgorithm(context: Context): BlurAlgorithm {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) RenderEffectBlur() else RenderScriptBlur(context)
    }

    /**
     * Runs after the base class's initData. tryInitSkin receives the host activity, so the
     * fragment must be attached here, or requireActivity throws.
     */
    override fun initData() {
        super.initData()
        SkinManager.getInstance().tryInitSkin(requireActivity())
    }
}
