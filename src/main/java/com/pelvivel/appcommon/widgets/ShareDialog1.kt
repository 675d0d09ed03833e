/*
 * Bottom share sheet that lists SHARE_MEDIA targets in a RecyclerView through ShareAdapter1 and
 * passes each tapped target to click along with the dialog itself, so the caller can dismiss it.
 * onCreate picks the targets and layout manager from type. It then either centres a short list
 * with side margins or sets the adapter's header flag, and only then hands the list over.
 * onAttachedToWindow makes the window full width, dims what lies behind it and pins it to the
 * bottom. context1 must be an Activity, because the margin step casts it.
 */
package com.pelvivel.appcommon.widgets

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhutils.utils.XHUtils
import com.pelvivel.appcommon.R
import com.umeng.socialize.bean.SHARE_MEDIA

class ShareDialog1(val context1: Context, val type: String = "", internal val click: (SHARE_MEDIA, ShareDialog1) -> Unit) : Dialog(context1, R.style.custom_dialog) {
    /**
     * Built lazily on its first read in onCreate, and each tap is forwarded together with this
     * dialog instance.
     */
    private val adapter: ShareAdapter1 by lazy {
        ShareAdapter1 {
            click(it, this@ShareDialog1)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_share)
        val list = ArrayList<SHARE_MEDIA>()
        findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
        // type "" gives six targets in a horizontal row and "1" gives five in a one-row grid whose
        // span equals the count; any other value leaves the list empty.
        if(type==""){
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
        // Only the six-target list takes the header branch. For n of five or fewer, the width left
        // after n items of 51dp is split into (n+1)*2 parts, and one part goes to each side
        // margin. For example, width 1080 with 153 px per item and n=5 gives (1080-765)/12 = 26
        // px. The cast needs the RecyclerView's parent to be a LinearLayout.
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

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The attributes are edited and then assigned back, because the full-width size reaches
        // the window only on that assignment.
        val layoutParams = window?.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = layoutParams
        window?.setDimAmount(0.4f)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setGravity(Gravity.BOTTOM)
    }
}
