/*
 * Bundles stateless view and analytics helpers that the object keeps no state between: text and
 * child width measuring, AppBar scroll toggling, fragment removal, HTML wrapping, ad binding for a
 * draggable floating button, tracking events and text filtering. Each call works only on its
 * arguments. The two floating-button binders run the same steps on two view types. They read the
 * first advert and choose image or animation display from its URL. A stored value from MmkvUtils
 * is read only at click time.
 */
package com.pelvivel.appcommon.utils

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.airbnb.lottie.LottieAnimationView
import com.example.libxhnet.newapi.ibean.AdCommon
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.Advert
import com.pelvivel.appcommon.R
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.jiekou.Banner2Detail
import com.pelvivel.appcommon.widgets.DragFloatView3
import com.pelvivel.appcommon.widgets.DragFloatView31
import com.pelvivel.libglide47.base.GlideImageView
import com.pelvivel.libutils.app.FragmentHelper
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.android.material.appbar.AppBarLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import org.json.JSONObject

/**
 *  布局-计算辅助器
 */
object FlexUtils2 {

    /**
     * 计算文本内容所占宽度
     */
    fun calculateTextViewWidth(textView: TextView, text: String): Int {
        // A fresh Paint copies only the TextView's size and typeface, so other text settings such
        // as letter spacing do not affect the result.
        val paint = Paint()
        paint.textSize = textView.textSize
        paint.typeface = textView.typeface
        // Adding 0.5 before truncating rounds to the nearest pixel for these non-negative widths,
        // e.g. 41.6 becomes 42 and 41.4 becomes 41.
        return ( paint.measureText(text) + 0.5f ).toInt()
    }

    /**
     * 测量子元素 (含 margin)
     */
    fun measureChildWithMargin(child: View): Int {
        // Throws ClassCastException if the child's params are not MarginLayoutParams.
        val params = child.layoutParams as ViewGroup.MarginLayoutParams
        // Width is unconstrained while height is forced to the child's current height, so the
        // child should already be laid out; before layout its height is 0.
        child.measure(
            View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(child.height, View.MeasureSpec.EXACTLY)
        )
        // E.g. a measured width of 80 with 8px margins on each side returns 96.
        return child.measuredWidth + params.leftMargin + params.rightMargin
    }

///////////////////////////////////////////////////////////////////////////
// Appbar 滑动开关
///////////////////////////////////////////////////////////////////////////

    fun banAppBarScroll(isScroll: Boolean, appBarLayout: AppBarLayout) {
        // Requires the AppBarLayout to have at least one child; only that first child's flags are
        // changed.
        val childAt = appBarLayout.getChildAt(0)
        val params = childAt.layoutParams as AppBarLayout.LayoutParams
        if (isScroll) {
            // True lets the child scroll off and collapse down to its minimum height.
            params.scrollFlags =
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            // Reassigning the params requests a new layout, so the changed flags take effect.
            childAt.layoutParams = params
        } else {
            // Zero flags pin the child so the bar no longer scrolls.
            params.scrollFlags = 0
            childAt.layoutParams = params
        }
    }

///////////////////////////////////////////////////////////////////////////
// fragment 管理
///////////////////////////////////////////////////////////////////////////

    /**
     * 清除fragment
     */
    fun clear(
        ft: FragmentTransaction,
        supportFragmentManager: FragmentManager,
        array: SparseArrayCompat<Class<out Fragment>>,
    ) {
        val fragmentSize = array.size()
        array.apply {
            for ( i in 0 until fragmentSize ) {
                // A throwaway instance is built only to get its class name; the `!!` throws if
                // FragmentHelper returns null.
                val newFragment = FragmentHelper.newFragment(valueAt(i), null)!!
                // Finds the fragment only if it was added with its class name as its tag;
                // otherwise nothing is removed for that entry.
                val fragment = supportFragmentManager.findFragmentByTag(newFragment.javaClass.name)
                if ( fragment != null ) ft.remove(fragment)
            }
        }
        // Commits at once even after state is saved, so the removals are done when this returns
        // and the transaction cannot be committed again.
        ft.commitNowAllowingStateLoss()
    }

///////////////////////////////////////////////////////////////////////////
// 统一处理接口不同返回的富文本格式
///////////////////////////////////////////////////////////////////////////

    fun format(data: String): String {
        // The data string is inserted unescaped into the body, so its markup is rendered as is.
        val format = """
<!doctype html>
<html>
<head>
    <meta charset="utf-8">
    <meta name="viewport" content="width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no" />
    <style>
        * {
            margin: 0;
            padding: 0;
            box-sizing: border-box; /* 确保 padding 不会撑开容器宽度 */
        }
        body {
            padding: 0px; /* 设置页边距 */
            word-break: break-all; /* 强制长文本自动换行 */
            overflow-wrap: break-word;
            font-size: 14px;
            line-height: 1.6;
        }
        /* 图片自适应 */
        img {
            max-width: 100% !important;
            height: auto !important;
            display: block;
            margin: 10px 0;
        }
        /* 视频自适应 */
        video {
            max-width: 100% !important;
            height: auto !important;
            background: #000;
        }
        /* 兼容富文本中的 table */
        table {
            width: 100% !important;
        }
    </style>
</head>
<body>
    ${data}
</body>
</html>
    """
        // Because the HTML lines start at column 0, trimIndent strips no indent here and only
        // drops the blank first line and the whitespace-only last line.
        return format.trimIndent()
    }

///////////////////////////////////////////////////////////////////////////
// 抖拽按钮数据
///////////////////////////////////////////////////////////////////////////
fun set_lottie_json_data1(
    drag_float1: DragFloatView3,
    bannerLocation: String,
    bean: AdCommon,
    presenter: BasePresenter,
) {
    // Throws if the view has no lav_play child or it is not a LottieAnimationView.
    val lav_play = drag_float1.findViewById<View>(R.id.lav_play) as LottieAnimationView
    val lav_play2 = drag_float1.findViewById<GlideImageView>(R.id.lav_play2)
    val iv_close = drag_float1.findViewById<ImageView>(R.id.iv_close)
    val rl = drag_float1.findViewById<RelativeLayout>(R.id.rl)

    // 数据赋值加载
    if (bean.advertisementList.size > 0) {
        // Copies the ad's position onto every advert, though only the first one is shown and
        // opened.
        for ( advert in bean.advertisementList ) { advert.position = bean.position }
        // An empty failure listener replaces Lottie's default handler, so a failed animation load
        // is ignored rather than thrown.
        lav_play.setFailureListener {  }
        drag_float1.setOnClickListener { SensorsDataAutoTrackHelper.trackViewOnClick(it) }
        rl?.setOnClickListener {
            // The stored object is read at click time, not at bind time, with a default instance
            // when nothing is stored, so its id reflects the latest saved value.
            val bean2 = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java) ?: BjyyBeanYewu3()
            Banner2Detail().toBannerDetail4(bean.advertisementList[0], presenter, bannerLocation, "1", bean2.id)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        iv_close?.setOnClickListener {
            if ( drag_float1.visibility == View.VISIBLE ) drag_float1.visibility = View.GONE
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        val content = bean.advertisementList[0].img
        // Matched by substring, so a URL with ".jpg" anywhere, e.g. in a query string, takes the
        // image path and any other URL is treated as a Lottie animation.
        if ( content.contains(".jpg") ||  content.contains(".png") || content.contains(".gif") ) {
            drag_float1.visibility = View.GONE
            lav_play.visibility = View.GONE
            // Stops and rewinds any animation from an earlier bind before the image is shown.
            lav_play.cancelAnimation()
            lav_play.progress = 0f
            drag_float1.visibility = View.VISIBLE
            // The close button is hidden in both branches.
            iv_close?.visibility = View.GONE
            lav_play2?.visibility = View.VISIBLE
            lav_play2?.loadImage(content, R.drawable.bg_96969623)
        } else {
            drag_float1.visibility = View.VISIBLE
            iv_close.visibility = View.GONE
            lav_play2.visibility = View.GONE
            lav_play.visibility = View.VISIBLE
            // The animation is loaded from the URL and started once it is ready.
            lav_play.setAnimationFromUrl(content)
            lav_play.playAnimation()
        }
    } else {
        // An empty list hides the button and rewinds the animation, so a rebind with no ads leaves
        // nothing visible or playing.
        drag_float1.visibility = View.GONE
        lav_play.cancelAnimation()
        lav_play.progress = 0f
    }
}

///////////////////////////////////////////////////////////////////////////
// 抖拽按钮数据
///////////////////////////////////////////////////////////////////////////
fun set_lottie_json_data2(
    drag_float1: DragFloatView31,
    bannerLocation: String,
    bean: AdCommon,
    presenter: BasePresenter,
) {
    // Same steps as set_lottie_json_data1, applied to a DragFloatView31.
    val lav_play = drag_float1.findViewById<View>(R.id.lav_play) as LottieAnimationView
    val lav_play2 = drag_float1.findViewById<GlideImageView>(R.id.lav_play2)
    val iv_close = drag_float1.findViewById<ImageView>(R.id.iv_close)
    val rl = drag_float1.findViewById<RelativeLayout>(R.id.rl)

    // 数据赋值加载
    if (bean.advertisementList.size > 0) {
        for ( advert in bean.advertisementList ) { advert.position = bean.position }
        lav_play.setFailureListener {  }
        drag_float1.setOnClickListener { SensorsDataAutoTrackHelper.trackViewOnClick(it) }
        rl?.setOnClickListener {
            val bean2 = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java) ?: BjyyBeanYewu3()
            Banner2Detail().toBannerDetail4(bean.advertisementList[0], presenter, bannerLocation, "1", bean2.id)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        iv_close?.setOnClickListener {
            if ( drag_float1.visibility == View.VISIBLE ) drag_float1.visibility = View.GONE
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Only the first advert's img decides image or animation display.
        val content = bean.advertisementList[0].img
        if ( content.contains(".jpg") ||  content.contains(".png") || content.contains(".gif") ) {
            drag_float1.visibility = View.GONE
            lav_play.visibility = View.GONE
            lav_play.cancelAnimation()
            lav_play.progress = 0f
            drag_float1.visibility = View.VISIBLE
            iv_close?.visibility = View.GONE
            lav_play2?.visibility = View.VISIBLE
            lav_play2?.loadImage(content, R.drawable.bg_96969623)
        } else {
            drag_float1.visibility = View.VISIBLE
            iv_close.visibility = View.GONE
            lav_play2.visibility = View.GONE
            lav_play.visibility = View.VISIBLE
            lav_play.setAnimationFromUrl(content)
            lav_play.playAnimation()
        }
    } else {
        // With no adverts the button is hidden and the animation reset.
        drag_float1.visibility = View.GONE
        lav_play.cancelAnimation()
        lav_play.progress = 0f
    }
}

///////////////////////////////////////////////////////////////////////////
// 神策 - 加私弹框 - 点击
///////////////////////////////////////////////////////////////////////////

    fun sa_click(
        content: String,
        course_id: String,
        course_name: String,
        internal_name_online_course: String,
    ) {
        // Any exception while building or sending the event is caught and dropped, so tracking
        // never interrupts the caller.
        try {
            val sajson = JSONObject()
            sajson.put("app_key", "YOUR_APP_KEY")
            sajson.put("platform_type", "Android")
            sajson.put("product_name", "示例产品")
            sajson.put("button_name", content)
            sajson.put("course_id", course_id)
            sajson.put("course_name", course_name)
            sajson.put("internal_name_online_course", internal_name_online_course)
            // Sent as the button-click event with the pressed button's text under button_name.
            SensorsDataAPI.sharedInstance().track("ButtonClick_PrivatePopup", sajson)
        } catch (e: Exception) {}
    }

///////////////////////////////////////////////////////////////////////////
// 神策 - 加私弹框 - 展示
///////////////////////////////////////////////////////////////////////////

    fun sa_click2(
        course_id: String,
        course_name: String,
        internal_name_online_course: String,
    ) {
        // Exceptions are swallowed here too.
        try {
            val sajson = JSONObject()
            sajson.put("app_key", "YOUR_APP_KEY")
            sajson.put("platform_type", "Android")
            sajson.put("product_name", "示例产品")
            sajson.put("course_id", course_id)
            sajson.put("course_name", course_name)
            sajson.put("internal_name_online_course", internal_name_online_course)
            // Logs the course name before tracking the show event, which has the same properties
            // as the click event minus button_name.
            MyLogUtil.e("加私弹窗", course_name)
            SensorsDataAPI.sharedInstance().track("PrivatePopup_Show", sajson)
        } catch (e: Exception) {}
    }

///////////////////////////////////////////////////////////////////////////
// 过滤中文
///////////////////////////////////////////////////////////////////////////

    fun getChineseText(input: String): String {
        // 只保留中文字符和指定的中文标点
        val regex = "[^\\u4e00-\\u9fa5，。？！、；：“”‘’（）【】《》—…]".toRegex()
        // Everything outside the U+4E00–U+9FA5 range and the listed full-width punctuation is
        // removed, e.g. "Hi，你好123！" becomes "，你好！"; empty input returns empty.
        return input.replace(regex, "")
    }

}
