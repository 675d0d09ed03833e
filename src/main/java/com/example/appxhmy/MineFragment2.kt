package com.example.appxhmy

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.example.libxhnet.EventMsg2
import com.example.appxhmy.setting.SettingActivity
import com.example.libxhnet.SpUtil
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的 (tab shouye4): the user's header and the entries to the personal screens. Each entry opens
 * its screen through its MineFragment2HandleEvent handler.
 */
class MineFragment2 : LifeV4Fragment<BasePresenter>() {

    /**
     * 分销 key of the user; null until one is known, and sent as text when opening 分销.
     */
    var distributionKey: String? = null

    private var ivHead: ImageView? = null
    private var tvName: TextView? = null
    private var ivCouponTag: View? = null

    override fun getPresenter(): BasePresenter = BasePresenter(this)

    override fun getLayoutResId(): Int = R.layout.fragment_mine2_xh

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun configView(view: View) {
        super.configView(view)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        ivHead = requireView().findViewById(R.id.iv_mine_head)
        tvName = requireView().findViewById(R.id.tv_mine_name)
        ivCouponTag = requireView().findViewById(R.id.iv_mine_coupon_tag)
    }

    override fun handleEvent() {
        super.handleEvent()
        click(R.id.tv_mine_grade, MineFragment2HandleEvent2(this))
        click(R.id.rl_mine_user, MineFragment2HandleEvent3(this))
        click(R.id.tv_mine_name, MineFragment2HandleEvent4(this))
        click(R.id.tv_mine_sign, MineFragment2HandleEvent5(this))
        click(R.id.tv_mine_edit, MineFragment2HandleEvent6(this))
        click(R.id.tv_mine_info, MineFragment2HandleEvent8(this))
        click(R.id.tv_mine_login, MineFragment2HandleEvent10(this))
        click(R.id.iv_mine_msg, MineFragment2HandleEvent11(this))
        click(R.id.tv_mine_msg, MineFragment2HandleEvent12(this))
        click(R.id.tv_mine_orders, MineFragment2HandleEvent13(this))
        click(R.id.tv_mine_offline, MineFragment2HandleEvent14(this))
        click(R.id.tv_mine_scj1, MineFragment2HandleEvent15(this))
        click(R.id.tv_mine_scj2, MineFragment2HandleEvent16(this))
        click(R.id.tv_mine_address, MineFragment2HandleEvent17(this))
        click(R.id.tv_mine_fx, MineFragment2HandleEvent18(this))
        click(R.id.tv_mine_znst, MineFragment2HandleEvent19(this))
        click(R.id.tv_mine_spoken, MineFragment2HandleEvent20(this))
        click(R.id.tv_mine_scj3, MineFragment2HandleEvent21(this))
        click(R.id.tv_mine_scj4, MineFragment2HandleEvent22(this))
        click(R.id.tv_mine_scj5, MineFragment2HandleEvent23(this))
        click(R.id.rl_mine_coupon, MineFragment2HandleEvent24(this))
        click(R.id.tv_mine_exam_time, MineFragment2HandleEvent25(this))
        click(R.id.tv_mine_service, MineFragment2HandleEvent26(this))
        click(R.id.tv_mine_school, MineFragment2HandleEvent32(this))
        // 设置 opens without a login: its privacy settings are for everyone.
        requireView().findViewById<View>(R.id.tv_mine_setting).setOnClickListener {
            startActivity(Intent(requireContext(), SettingActivity::class.java))
        }
        // The photo opens full screen only when the user has one.
        ivHead?.setOnClickListener {
            if (SpUtil.isLogin && !TextUtils.isEmpty(SpUtil.getUserInfo().img)) {
                MineFragment2HandleEvent7(this)()
            }
        }
    }

    /**
     * Every entry needs a signed-in user: a logged-out tap (the login prompt's too) goes to the login.
     */
    private fun click(id: Int, handler: () -> Unit) {
        requireView().findViewById<View>(id)?.setOnClickListener { isLogin(handler) }
    }

    /**
     * The user is shown again each time the tab comes back (a changed nickname or photo).
     */
    override fun onResume() {
        super.onResume()
        showUser()
    }

    /**
     * Shows the signed-in user's name and photo, or the login prompt.
     */
    private fun showUser() {
        val login = SpUtil.isLogin
        val info = SpUtil.getUserInfo()
        requireView().findViewById<View>(R.id.tv_mine_login)?.visibility = if (login) View.GONE else View.VISIBLE
        tvName?.visibility = if (login) View.VISIBLE else View.GONE
        tvName?.text = info.name ?: ""
        val img = info.img
        ivHead?.let {
            if (login && !TextUtils.isEmpty(img)) {
                Glide.with(this).asBitmap().load(img).into(CircleAvatarTarget1(it))
            } else {
                it.setImageDrawable(null)
            }
        }
    }

    fun showOrHideCouponTag(show: Boolean) {
        ivCouponTag?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * A new coupon shows the coupon mark; a login change or a sign-out redraws the header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun update(msg: EventMsg2) {
        when (msg.action) {
            "新优惠券UPDATE" -> showOrHideCouponTag(true)
            "我的页面_刷新", "SettingActivityMineFragment2" -> if (view != null) showUser()
        }
    }

    companion object {
        fun getInstance(bundle: Bundle): MineFragment2 {
            val fragment = MineFragment2()
            fragment.arguments = bundle
            return fragment
        }
    }
}
