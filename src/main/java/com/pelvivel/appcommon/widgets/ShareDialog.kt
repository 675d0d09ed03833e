/*
 * Shows a full-width share sheet anchored to the bottom of the screen, listing SHARE_MEDIA targets
 * chosen by the type string. A tap on any target is forwarded to the caller together with the
 * dialog, so the caller can dismiss it. onCreate first lets the window draw behind a transparent
 * navigation bar, then sizes a spacer view from the navigation-bar inset so the content stays
 * above that bar. It then fills the RecyclerView. Lists of up to five items are spread with
 * computed side margins, while longer lists call setHeader(true) on the adapter instead. The close
 * text dismisses the dialog.
 */
package com.pelvivel.appcommon.widgets

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhutils.utils.XHUtils
import com.pelvivel.appcommon.R
import com.umeng.socialize.bean.SHARE_MEDIA

class ShareDialog(val context1: Context, val type: String = "", private val click: (SHARE_MEDIA,ShareDialog) -> Unit) : Dialog(context1, R.style.custom_bottom_dialog) {
    /**
     * The adapter is created on first use in onCreate, and its callback closes over this dialog so
     * the caller gets both the chosen target and the dialog instance.
     */
    private val adapter by lazy {
        ShareAdapter {
            click(it,this)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before setContentView, because window features can only be requested
        // before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_share)
        window?.apply {
            val lp = attributes
            lp?.width = WindowManager.LayoutParams.MATCH_PARENT
            lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = lp
            this.setDimAmount(0.4f)
            setBackgroundDrawableResource(android.R.color.transparent)
            setGravity(Gravity.BOTTOM)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//设置导航栏颜色
                this.isNavigationBarContrastEnforced = false
            }
            this.navigationBarColor = Color.TRANSPARENT
            // With the transparent colour and the decor-fit settings below, this lets the content
            // extend under the navigation bar, which is why the inset spacer is needed.
            this.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                setDecorFitsSystemWindows(false)
            } else {
                getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                );
            }
            XHUtils.dip2px(context1, 0f)
            // Size the bottom spacer view to the navigation bar height
            ViewCompat.setOnApplyWindowInsetsListener(
                this@ShareDialog.findViewById<View>(
                    R.id.v131231
                )
            ) { v, insets ->
                val inset: Insets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                var layoutParams = this@ShareDialog.findViewById<View>(R.id.v131231).layoutParams
                // Only a LinearLayout parent is handled, and otherwise the spacer keeps its layout
                // height. The insets are returned unconsumed so that other listeners still receive
                // them.
                if (layoutParams is LinearLayout.LayoutParams) {
                    val params = layoutParams
                    params.height = inset.bottom
                    v!!.layoutParams = layoutParams
                }
                insets
            }
        }
        val list = arrayListOf<SHARE_MEDIA>()
        findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
        // Type "" gives six targets in a horizontal list, and "1" gives seven with SMS first. Type
        // "2" gives five targets in a one-row grid with one column per target. Any other type
        // leaves the list empty.
        if (type == "") {
            list.add(SHARE_MEDIA.SINA)
            list.add(SHARE_MEDIA.WEIXIN)
            list.add(SHARE_MEDIA.WEIXIN_CIRCLE)
            list.add(SHARE_MEDIA.WEIXIN_FAVORITE)
            list.add(SHARE_MEDIA.QQ)
            list.add(SHARE_MEDIA.QZONE)
            findViewById<RecyclerView>(R.id.rv_list).layoutManager =
                LinearLayoutManager(context1).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
        } else if (type == "1") {
            list.add(SHARE_MEDIA.SMS)
            list.add(SHARE_MEDIA.SINA)
            list.add(SHARE_MEDIA.WEIXIN)
            list.add(SHARE_MEDIA.WEIXIN_CIRCLE)
            list.add(SHARE_MEDIA.WEIXIN_FAVORITE)
            list.add(SHARE_MEDIA.QQ)
            list.add(SHARE_MEDIA.QZONE)

            findViewById<RecyclerView>(R.id.rv_list).layoutManager =
                LinearLayoutManager(context1).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
        } else if (type == "2") {

            list.add(SHARE_MEDIA.WEIXIN)
            list.add(SHARE_MEDIA.WEIXIN_CIRCLE)
            list.add(SHARE_MEDIA.WEIXIN_FAVORITE)
            list.add(SHARE_MEDIA.QQ)
            list.add(SHARE_MEDIA.QZONE)
            findViewById<RecyclerView>(R.id.rv_list).layoutManager =
                GridLayoutManager(context1, list.size)
        }
        // The width left after n icons of 51dp is split into (n+1)*2 parts, and one part is
        // applied on each side. For example, a width of 1080px, 153px per icon and 5 targets gives
        // (1080 - 765) / 12 = 26px with integer division. context1 must be an Activity here, or
        // the cast throws.
        if (list.size <= 5) {
            findViewById<RecyclerView>(R.id.rv_list).layoutParams =
                (findViewById<RecyclerView>(R.id.rv_list).layoutParams as LinearLayout.LayoutParams).apply {
                    val margin =
                        (XHUtils.getWindowWidth(context1 as Activity) - XHUtils.dip2px(
                            context1,
                            51f
                        ) * list.size) / ((list.size + 1) * 2)
                    leftMargin = margin
                    rightMargin = margin
                }
        } else {
            adapter.setHeader(true)
        }
        adapter.setData(list)
        findViewById<TextView>(R.id.tv_img_close).setOnClickListener { dismiss() }
    }
}
