/*
 * A bottom sheet that shows a title, a close icon and a list of task items fetched from the
 * network for the given key. onCreate binds the views, wires the close icon, sets up the list and
 * creates the presenter whose success callback passes the response's taskList to the adapter.
 * XPopup calls onShow after onCreate, and onShow sends the request only for a non-empty key.
 * onDestroy releases the presenter. set_show builds and shows a second instance through XPopup
 * with its own callbacks.
 */
package com.pelvivel.appcommon.xpop1

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.GATE_WAY_BASE_URL
import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.newapi.ibean.KynBean5
import com.example.libxhnet.newapi.ipresenter.Ftiku1Presenter
import com.example.libxhnet.newapi.iview.Ftiku1View
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.R
import com.pelvivel.appcommon.adapters.PopAdapterNew1
import com.pelvivel.appcommon.widgets.GridSpaceItemDecoration
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils

class PopN4(
    private val context: Context,
    private val title: String,
    private val key: String,
    var onclick: Onclick?
) : BottomPopupView(context) {

    private var titleView: TextView? = null
    private var closeIcon: ImageView? = null
    private var recyclerView: RecyclerView? = null

    private var mlist1: MutableList<KynBean5>? = null
    private var bean11: FtkBeanCom2<KynBean5>? = null

    /**
     * Built lazily on first access, which is the setAdapter call in onCreate, so one adapter
     * serves every response for this popup.
     */
    val sjsxAdapter: PopAdapterNew1 by lazy {
        PopAdapterNew1 { itembean, v ->
        }
    }

    fun set_show(context: Context) {
        // Only blocks a repeat while this instance's own stored popup is still showing.
        if (popupView1?.isShow == true) return
        // Shows a fresh PopN4 with this instance's title and key. Its onbackdata starts an
        // activity by an action name formed from the app package.
        popupView1 = XPopup.Builder(context)
            .isViewMode(true)
            .dismissOnBackPressed(true)
            .isRequestFocus(false)
            .dismissOnTouchOutside(true).hasShadowBg(true)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .shadowBgColor(ContextCompat.getColor(context, R.color.color_66000000))
            .asCustom(
                PopN4(
                    context,
                    title,
                    key,
                    object : Onclick {
                        override fun onbackdata() {

                            // If no activity answers this action, startActivity throws
                            // ActivityNotFoundException.
                            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.JiasiAct1")
                            context.startActivity(intent)
                        }

                        override fun close() {
                        }
                    })
            )
            .show()
    }

    private var popupView1: BasePopupView? = null

    override fun getImplLayoutId(): Int {
        return R.layout.pop_n4
    }

    override fun onDestroy() {
        presenter?.onDestory()
        super.onDestroy()
    }

    override fun onShow() {
        super.onShow()
        // Replaced with an empty list on every show.
        mlist1 = ArrayList<KynBean5>()
        // A null or empty key sends no request, so the adapter keeps whatever it already holds.
        if (!TextUtils.isEmpty(key)) {
            val url =
                GATE_WAY_BASE_URL + "spark-market/collegeQuick/v1/bettingOrder/incompleteRequiredTasks"
            // presenter is assigned in onCreate, which runs before onShow.
            presenter?.gettiku3(url, key)
        }
    }

    override fun onCreate() {
        super.onCreate()
        titleView = findViewById(R.id.tv927)
        titleView?.text = title
        closeIcon = findViewById(R.id.iv627)
        recyclerView = findViewById(R.id.rlv_time123)
        // Dismisses first, then notifies the callback, if one was given.
        closeIcon?.setOnClickListener(View.OnClickListener { v: View? ->
            dismiss()
            onclick?.close()
        })
        // A span count of 1 makes the grid a single vertical column.
        recyclerView?.layoutManager = GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false)
        recyclerView?.addItemDecoration(
            GridSpaceItemDecoration(
                DeviceUtil.dp2px(context, 0f).toInt(),
                DeviceUtil.dp2px(context, 10f).toInt(),
                false
            )
        )
        recyclerView?.setAdapter(sjsxAdapter)
        presenter = Ftiku1Presenter()
        presenter?.onCreate(object : Ftiku1View {
            override fun OnFtiku1Success(bean: Any) {
                // Only taskList is read from the response, and a null list goes straight to
                // setData.
                bean11 = bean as FtkBeanCom2<KynBean5>
                sjsxAdapter.setData(bean11?.taskList)
            }

            override fun OnFtiku1Nodata(bean: String) {
            }

            override fun OnFtiku1Fail(msg: String) {

            }

            override fun getIdentifier(): String {
                // Built from the current time in milliseconds, so each call can return a different
                // value.
                return System.currentTimeMillis().toString() + ""
            }
        })
    }

    private var presenter: Ftiku1Presenter? = null
    override fun getMaxHeight(): Int {
        // The factor 1.0 lets the sheet grow to the full screen height.
        return (XPopupUtils.getScreenHeight(getContext()) * 1.0f).toInt()
    }

    interface Onclick {
        fun onbackdata()
        fun close()
    }
}
