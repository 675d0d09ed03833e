/*
 * Shows a bottom-sheet popup with a title, a close icon and a one-column list tied to an
 * empty-state view. Calling set_show on one instance builds and shows a separate PopN7 through
 * XPopup, with a default callback, unless the popup it built last is still showing. onCreate looks
 * up the views, sets up the list's layout, spacing and adapter, and creates a presenter whose
 * success callback stores the response in bean11. onDestroy hands the presenter its teardown call
 * before the base cleanup.
 */
package com.pelvivel.appcommon.xpop1

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.newapi.ibean.KynBean5
import com.example.libxhnet.newapi.ipresenter.Ftiku1Presenter
import com.example.libxhnet.newapi.iview.Ftiku1View
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.R
import com.pelvivel.appcommon.widgets.GridSpaceItemDecoration
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class PopN7(
        private val context: Context,
        private val title: String,
        private val key: String,
        var onclick: Onclick?
) : BottomPopupView(context) {
    /**
     * Holds the popup that set_show built last, so a repeat call while it is visible returns early
     * instead of stacking a second one.
     */
    private var popupView1: BasePopupView? = null
    private var closeIcon: ImageView? = null
    var emptyview1: EmptyViewNewNew? = null
    private var presenter: Ftiku1Presenter? = null
    private var mlist1: List<KynBean5>? = null
    private var recyclerView: RecyclerView? = null
    private var titleView: TextView? = null
    private var bean11: FtkBeanCom2<KynBean5 >? = null
    /**
     * Built on first access; the click lambda ignores both of its arguments.
     */
    val sjsxAdapter: PopN7Adapter1 by lazy {
        PopN7Adapter1 { catalog_bean, tv_bg -> }
    }
    /**
     * The instance this is called on only launches: the popup shown is a new PopN7 with the same
     * title and key, and a built-in callback replaces this instance's onclick.
     */
    fun set_show(context: Context) {
        if (popupView1?.isShow == true) {
            return
        }
        val onclick1 = object : PopN7.Onclick{
            override fun onbackdata() {
                // Intent(String) sets the action, so the target is resolved by the package name
                // plus this suffix.
                context.startActivity(Intent(AppUtils.getAppPackageName()+".hs.act.JiasiAct1"))
            }

            override fun close() {
            }
        }
        popupView1 = XPopup.Builder(context)
                .isViewMode(true)
                .dismissOnBackPressed(true)
                .isRequestFocus(false)
                .dismissOnTouchOutside(true)
                .hasShadowBg(true)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .shadowBgColor(ContextCompat.getColor(context, R.color.color_66000000))
                .asCustom(PopN7(context, title, key, onclick1))
                .show()
    }
    override fun getImplLayoutId(): Int {
        return R.layout.pop_n74
    }
    override fun onDestroy() {
        presenter?.onDestory()
        super.onDestroy()
    }
    override fun onShow() {
        super.onShow()
        // Resets the list to empty each time the popup is shown, not just on first creation.
        mlist1 = ArrayList()
    }
    override fun onCreate() {
        super.onCreate()
        titleView = findViewById(R.id.tv927)
        titleView?.text = title
        closeIcon = findViewById(R.id.iv627)
        recyclerView = findViewById(R.id.rlv_time123)
        emptyview1 = findViewById(R.id.emptyviewvb2)
        // Dismisses first, then notifies the callback, if any, then reports the click to
        // analytics.
        closeIcon?.setOnClickListener { view ->
            dismiss()
            onclick?.close()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        emptyview1?.notices("暂无数据", "没有网络了,检查一下吧", "正在加载....", "")
        // Ties the empty view to the RecyclerView; the retry listener does nothing.
        emptyview1?.bind(recyclerView)?.setRetryListener { }
        // A GridLayoutManager with a span count of 1 lays items out as a plain vertical list.
        recyclerView?.layoutManager = GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false)
        // spanCount only carries the dp value here: dp2px of 0 gives 0 px, so both the horizontal
        // and vertical gaps come out as 0.
        var spanCount = 0
        val horizontalSpacing = DeviceUtil.dp2px(context, spanCount.toFloat()).toInt()
        spanCount = 0
        val verticalSpacing = DeviceUtil.dp2px(context, spanCount.toFloat()).toInt()
        val gridSpaceItemDecoration = GridSpaceItemDecoration(horizontalSpacing, verticalSpacing, false)
        recyclerView?.addItemDecoration(gridSpaceItemDecoration)
        recyclerView?.adapter = sjsxAdapter
        presenter = Ftiku1Presenter()
        // The presenter reports back through this view; getIdentifier returns the current time in
        // milliseconds, so each call can yield a different value.
        presenter?.onCreate(object : Ftiku1View{
            override fun OnFtiku1Success(bean: Any) {
                    // The cast throws ClassCastException if the presenter delivers any other type.
                    bean11 = bean as FtkBeanCom2<KynBean5 >
            }

            override fun OnFtiku1Fail(msg: String) {
            }

            override fun OnFtiku1Nodata(bean: String) {
            }

            override fun getIdentifier(): String {
                return System.currentTimeMillis().toString()
            }
        })
    }
    /**
     * Caps the height at the full screen height; multiplying by 1.0f leaves it unchanged, e.g.
     * 2340 stays 2340.
     */
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getScreenHeight(getContext()) * 1.0f).toInt()
    }
    fun emptyview_data() {
    }
    /**
     * Callback for the owner: onbackdata for the follow-up action, close after the close icon
     * dismisses the popup.
     */
    interface  Onclick{
        fun onbackdata()
        fun close()
    }
}
