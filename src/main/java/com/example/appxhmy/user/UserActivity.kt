package com.example.appxhmy.user

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.example.appxhmy.CircleAvatarTarget1
import com.example.appxhmy.R
import com.example.libxhnet.SpUtil
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity

/**
 * 个人资料 (the Mine tab's handlers start the action `<package>.hs.act.UserActivity`); it opens
 * ChangeNicknameActivity and ChangeSignActivity. Shows the signed-in user's photo, nickname and sign; they are read again on
 * every return, as the name and sign pages save and go back.
 */
class UserActivity :
    LifeActivity<BasePresenter>() {
    override fun getLayoutResId() = R.layout.activity_user
    private val presenterInstance by lazy {
        BasePresenter(this@UserActivity)
    }

    override fun getPresenter(): BasePresenter =
        presenterInstance

    override fun onResume() {
        super.onResume()
        showUser()
    }

    override fun handleEvent() {
        findViewById<View>(R.id.rl_user_name).setOnClickListener {
            startActivity(Intent(this, ChangeNicknameActivity::class.java))
        }
        findViewById<View>(R.id.rl_user_sign).setOnClickListener {
            startActivity(Intent(this, ChangeSignActivity::class.java))
        }
    }

    private fun showUser() {
        val info = SpUtil.getUserInfo()
        findViewById<TextView>(R.id.tv_user_name).text = info.name ?: ""
        findViewById<TextView>(R.id.tv_user_sign).text = info.signature ?: ""
        val head = findViewById<ImageView>(R.id.iv_user_head)
        if (!TextUtils.isEmpty(info.img)) {
            Glide.with(this).asBitmap().load(info.img).into(CircleAvatarTarget1(head))
        } else {
            head.setImageDrawable(null)
        }
    }
}
