/*
 * Share-sheet variant that does all its window setup in onCreate and draws edge to edge behind a
 * transparent navigation bar. A placeholder view is resized from the navigation-bar inset so the
 * sheet's content stays above the bar. The target list, layout choice, margin rule and header flag
 * work as in ShareDialog1, except that the default list starts with SMS and has seven entries.
 * Taps go through ShareAdapter3 to click along with the dialog, and context1 must be an Activity.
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
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhutils.utils.XHUtils
import com.pelvivel.appcommon.R
import com.umeng.socialize.bean.SHARE_MEDIA

/**
底部对话框
 */
class ShareDialog3(val context1: Context, val type: String = "", internal val click: (SHARE_MEDIA, ShareDialog3) -> Unit) : Dialog(context1, R.style.custom_bottom_dialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_share)
        //设置为底部显示
        window?.apply {
            // The attributes are edited in place and then set again, since the window applies size
            // changes only on setAttributes.
            attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            setAttributes(attributes)

            setDimAmount(0.4f)//dialog的亮度
            setBackgroundDrawableResource(android.R.color.transparent)
            setGravity(Gravity.BOTTOM)//设置底部弹出
            // 设置导航栏透明
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                isNavigationBarContrastEnforced = false;
            }
            navigationBarColor = Color.TRANSPARENT;
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // API 30+ lays out behind the navigation bar through setDecorFitsSystemWindows(false),
            // while older levels request the same layout through the system UI visibility flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                setDecorFitsSystemWindows(false);
            } else {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            }
            val dp = XHUtils.dip2px(context1, 0f)
            // 底部占位视图的高度跟随导航栏高度
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.v131231)){ v,insets->
                val top = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                // The bottom navigation-bar inset becomes the placeholder's height, so a 126 px
                // bar gives a 126 px spacer. If the parent is not a LinearLayout, the safe cast
                // yields null and the height is left as it is. The insets are returned unconsumed.
                val params = findViewById<View>(R.id.v131231).layoutParams as? LinearLayout.LayoutParams
                if (params != null) {
                    params.height =top
                    v.layoutParams = params
                }
                insets
            }
        }
        val list = ArrayList<SHARE_MEDIA>()
        findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
        // type "" gives seven targets in a horizontal row, so the header branch below is taken,
        // while "1" gives five targets in a one-row grid.
        if(type==""){
            list.add(SHARE_MEDIA.SMS)
            list.add(SHARE_MEDIA.SINA)
            list.add(SHARE_MEDIA.WEIXIN)
            list.add(SHARE_MEDIA.WEIXIN_CIRCLE)
            list.add(SHARE_MEDIA.WEIXIN_FAVORITE)
            list.add(SHARE_MEDIA.QQ)
            list.add(SHARE_MEDIA.QZONE)
            val manager = LinearLayoutManager(context1)
            manager.orientation = LinearLayout.HORIZONTAL
            findViewById<RecyclerView>(R.id.rv_list).layoutManager = manager

        }else if(type=="1"){
            list.add(SHARE_MEDIA.WEIXIN)
            list.add(SHARE_MEDIA.WEIXIN_CIRCLE)
            list.add(SHARE_MEDIA.WEIXIN_FAVORITE)
            list.add(SHARE_MEDIA.QQ)
            list.add(SHARE_MEDIA.QZONE)
            val manager = GridLayoutManager(context1, list.size)
            findViewById<RecyclerView>(R.id.rv_list).layoutManager = manager
        }
        // With five targets, a window 1080 px wide and 51dp mapping to 153 px, each side margin is
        // (1080-765)/12 = 26 px; an empty list gives margins of half the window width.
        if(list.size<=5){
            val params = findViewById<RecyclerView>(R.id.rv_list).layoutParams as LinearLayout.LayoutParams
            val px: Int = (XHUtils.getWindowWidth(context1 as Activity) - XHUtils.dip2px(context1, 51f) * (list.size))/((list.size+1)*2)
            params.leftMargin = px
            params.rightMargin = px
            findViewById<RecyclerView>(R.id.rv_list).layoutParams = params
        }else{
            adapter.header = true
        }
        adapter.setData(list)

        findViewById<TextView>(R.id.tv_img_close).setOnClickListener {
            dismiss()
        }
    }








    /**
     * Declared after onCreate but lazy, so it is built on its first read there.
     */
    private val adapter: ShareAdapter3 by lazy {
        ShareAdapter3 {
            click(it, this@ShareDialog3)
        }
    }
}
