/*
 * Shows a bottom-sheet list of records loaded through Fx1Presenter, with an empty view that moves
 * between loading, no-data and loaded states. set_show builds and shows a fresh PopN71 through
 * XPopup, so the instance it is called on only supplies the title, key and callback. onCreate
 * binds the views, attaches the adapter and creates the presenter with a view callback. onShow
 * then puts the empty view into loading and calls get2(1, 10) only when key is non-empty. Success
 * hands the records to sjsxAdapter, no data switches the empty view, and onDestroy releases the
 * presenter.
 */
package com.pelvivel.appcommon.xpop1

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.newapi.ipresenter.Fx1Presenter
import com.example.libxhnet.newapi.iview.Fx1View
import com.example.libxhnet.oldapi.bean.Fxx1Bean
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.R
import com.pelvivel.appcommon.widgets.GridSpaceItemDecoration
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils

class PopN71(private val context: Context,private val  title:String,private val key:String,var onclick:PopN71.Onclick?) : BottomPopupView(context) {

    private var recyclerView: RecyclerView? = null
    private var fxBean:FtkBeanCom2<Fxx1Bean>? = null
    private var list: List<Fxx1Bean>? = null
    var emptyview1: EmptyViewNewNew? = null
    val sjsxAdapter : PopN71Adapter1 by lazy {
        PopN71Adapter1 { item, position ->
        }
    }
    private var popupView: BasePopupView? = null

    fun set_show(context: Context) {
        // Returns early only while the popup from an earlier call is still showing; once it is
        // dismissed, the next call builds another one.
        if (null != popupView && popupView!!.isShow ) {
            return
        }
        // The popup shown is a new PopN71 with this instance's title, key and callback.
        popupView = XPopup.Builder(context).isViewMode(true)
            .dismissOnBackPressed(true)
            .isRequestFocus(false)
            .dismissOnTouchOutside(true).hasShadowBg(true)
            .hasStatusBar(false).hasNavigationBar(false).shadowBgColor(ContextCompat.getColor(context, R.color.color_66000000))
            .asCustom(PopN71(context, title, key, onclick)).show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_n741
    }
    private var titleView: TextView? = null
    private var closeIcon: ImageView? = null
    private var presenter: Fx1Presenter?=null
    override fun onDestroy() {
        // The presenter is only created in onCreate, so the ?. call does nothing when onCreate
        // never ran.
        presenter?.onDestory()
        super.onDestroy()
    }
    override fun onShow() {
        super.onShow()
        list = ArrayList()
        emptyview1?.loading()
        // Without a key no request is made, and the empty view stays in the loading state set just
        // above.
        if (!TextUtils.isEmpty(key)) {
            presenter?.get2(1, 10)
        }
    }

    override fun onCreate() {
        super.onCreate()
        titleView = findViewById<TextView>(R.id.tv927)
        titleView?.text = title
        closeIcon = findViewById(R.id.iv627)
        recyclerView = findViewById<RecyclerView>(R.id.rlv_time123)
        emptyview1 = findViewById<EmptyViewNewNew>(R.id.emptyviewvb2)
        closeIcon?.setOnClickListener{
            dismiss()
            onclick?.close()
        }

        emptyview1?.notices("暂无提现记录","没有网络了,检查一下吧","正在加载....","")
        var evnn = emptyview1?.bind(recyclerView)
        evnn?.setRetryListener{
        }

        // Span count 1, orientation 1 (vertical) and no reverse layout give a single vertical
        // column.
        recyclerView?.setLayoutManager(GridLayoutManager(context, 1, 1, false))
        //设置 item 间的间距
        val decoration =
            GridSpaceItemDecoration(DeviceUtil.dp2px(context, 0f).toInt(), DeviceUtil.dp2px(context, 0f).toInt(), false)
        recyclerView?.addItemDecoration(decoration)
        recyclerView?.setAdapter(sjsxAdapter)

        // Created here, so the get2 call in onShow depends on onCreate having run first; otherwise
        // presenter is null and the request is skipped.
        presenter = Fx1Presenter()
        presenter!!.onCreate(
            object : Fx1View{
                override fun getIdentifier(): String {
                    // Returns the current time in milliseconds, so each call gives a new value.
                    return "" + System.currentTimeMillis()
                }

                override fun OnFx1Nodata(bean: String) {
                    emptyview1?.nodata()
                }
                override fun OnFx1Fail(msg: String) {

                }
                // Casts the result to FtkBeanCom2<Fxx1Bean> without a check, keeps it in fxBean,
                // switches the empty view to success and passes its records to the adapter.
                override fun OnFx1Success(bean: Any) {
                    fxBean = bean as FtkBeanCom2<Fxx1Bean>
                    emptyview1?.success()
                    sjsxAdapter.setData(fxBean?.records)
                }


            }
        )



    }

    fun emptyview_data(){

    }
    interface Onclick{
        fun close()
        fun onbackdata()

    }

    override fun getMaxHeight(): Int {
        // Multiplying by 1.0f keeps the full screen height, so the sheet may grow to cover the
        // whole screen.
        return (XPopupUtils.getScreenHeight(getContext()) * 1.0f).toInt()
    }
}
