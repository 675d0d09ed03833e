/*
 * Shows a grid of books (three columns on tablets, two otherwise) loaded from the presenter's book
 * list using the "id" fragment argument. The base fragment's hooks are relied on in order:
 * configView creates the adapter, handleEvent attaches the item-click listener to it, and initData
 * reads the arguments before donetwork hands off to get_list. Tapping an item's ll_cate12 view
 * opens a detail page chosen by the book type. Tapping its iv369 view calls the shopping-add
 * request and shows the returned message in a popup that closes itself after two seconds.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.NetworkUtils
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.BookList
import com.example.libxhnet.oldapi.bean.HomeData2
import com.example.libxhnet.oldapi.bean.Lesson2
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.appcommon.utils.FlexUtils2
import com.pelvivel.appcommon.widgets.GridSpaceItemDecoration
import com.pelvivel.appcommon.xpop1.PopX2View
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import britetec.com.xinghuo_daying2.R
import java.lang.reflect.Type

class G6Item2Fragment42Item1 : LifeV4Fragment<HomePresenter>() {
    var bean3: Lesson2? = null
    private var tablayoutId:String? = null
    private var id:String? = null
    private var name:String? = null
    var listAdapter2: Adaptercate42? = null
    var recyclerView2: RecyclerView? = null
    var bean31List: MutableList<BookList>? = null
    var emptyview: EmptyViewNewNew? = null
    /**
     * Page number passed to getBookList; nothing here changes it from 1.
     */
    var page=1
    /**
     * Page size sent with each request, so one request asks for up to 99 books.
     */
    val step=99


    private var bean1: BjyyBeanYewu11? = null

    companion object {
        /**
         * The bundle becomes the fragment's arguments only when non-null, so initData then finds
         * no tablayoutId, id or name.
         */
        fun newInstance(bundle: Bundle?): G6Item2Fragment42Item1 {
            val fragment = G6Item2Fragment42Item1()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }
    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }


    public override fun getLayoutResId(): Int {
        return R.layout.fragment_study_g6item2fragment42_item1
    }


    /**
     * Builds the adapter here because handleEvent, which runs later, sets its click listener
     * through listAdapter2.
     */
    override fun configView(view: View) {
        super.configView(view)

        recyclerView2 = requireView().findViewById(R.id.rv_cate11445)
        if (DeviceUtils.isTablet()) {
            recyclerView2?.layoutManager =  GridLayoutManager(requireActivity(), 3)
        }else{
            recyclerView2?.layoutManager =  GridLayoutManager(requireActivity(), 2)
        }
        recyclerView2?.isNestedScrollingEnabled = false
        val spans = GridSpaceItemDecoration(
            DeviceUtil.dp2px(requireActivity(), 14f).toInt(),
            DeviceUtil.dp2px(requireActivity(), 0f).toInt(),
            false
        )
        recyclerView2?.addItemDecoration(spans)

        listAdapter2 = Adaptercate42()
        recyclerView2?.adapter = listAdapter2
    }

    override fun handleEvent() {
        super.handleEvent()

        // One listener serves both child views, and the body runs only inside isLogin.
        listAdapter2?.setOnItemChildClickListener { adapter, view, position ->
            isLogin {
                // The item is looked up by the clicked position in the adapter's current data,
                // which get_list replaces wholesale.
                val bean = adapter.data[position] as BookList
                when {
                    view.id == R.id.ll_cate12 -> {
                        // The tracked position is one-based, so the first book is reported as 1.
                        SaUtil.setClickList("书城","图书",bean.key!!,position+1)
                        // The intent targets an action string built from the running app's package
                        // name rather than an explicit class.
                        val intentk = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
                        // Book type "1" maps to bookdetail and "2" to salebookdetail. Any other
                        // type starts the activity with no url extra.
                        if ("1" == bean.bookType) {
                            intentk.putExtra("url", "bookdetail?isApp=1&id=" + bean.key)
                        }else if ("2" == bean.bookType) {
                            intentk.putExtra("url", "salebookdetail?isApp=1&id=" + bean.key)
                        }
                        startActivity(intentk)
                    }
                }

                when {
                    view.id == R.id.iv369 -> {
                        val ice = bean.key
                        // A book without a key sends no add request.
                        if (ice != null) {
                            get_addshop(ice)
                        }
                    }
                }
            }
        }

    }


    override fun initData() {
        super.initData()
        if (!isAdded) {
            return
        }

        // All three values stay null when no bundle was given, and get_list later unwraps id with
        // !!.
        if (arguments != null) {
            tablayoutId = arguments?.getString("tablayoutId")
            MyLogUtil.e("tablayoutId->","onCreate->"+tablayoutId)
            id = arguments?.getString("id")
            name = arguments?.getString("name")

        }

        donetwork()

    }


    /**
     * Reads cached values from MMKV, then always ends by calling get_list whatever those reads
     * return.
     */
    fun donetwork() {

        val json = MmkvUtils.getInstance()
            .get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
        if (json == null ) {
            var bjyyllist = BjyyBeanYewu3()

        }

        val jsonstring = MmkvUtils.getInstance().get_common("HomeData4", "HomeData4")
        // The JSON is parsed only when the stored value differs from "HomeData4", the same string
        // passed as the second argument.
        if ("HomeData4" != jsonstring) {
            //那就是本地取用户选择
            val gson = Gson()
            val type: Type =
                object : TypeToken<HomeData2>() {}.type
            val userbeanListL: HomeData2? = gson.fromJson(jsonstring, type)
            if (userbeanListL != null && userbeanListL!!.list != null) {
            }else{
                if ( NetworkUtils.isConnected()) {

                }
            }
        }

            get_list()

    }


    /**
     * Each successful load replaces the adapter's whole data set instead of appending.
     */
    fun get_list() {
        // the first call only sets the flag; later calls load the list
        if (!isFirst1!!) {
            isFirst1 = true
            return
        }
        // The third argument is the "id" fragment argument. Page and step give page 1 with up to
        // 99 books.
        presenter.getBookList("","1",id!!,"",page, step
        ) { result ->
            bean31List= ArrayList()
            bean31List = result as MutableList<BookList>
            listAdapter2?.setNewData(bean31List)
        }
    }
    /**
     * Starts false, so the first get_list call, the one made from initData through donetwork, is
     * used up by the flag check.
     */
    var isFirst1: Boolean? = false


    /**
     * Holds the last popup so set_pop can skip opening a second one while it is showing, and so
     * the delayed dismiss can reach it.
     */
    var popupView1: BasePopupView? = null
    /**
     * Shows txt in a PopX2View without shadow or animation. Its confirm and cancel callbacks do
     * nothing, so the popup closes on back, an outside touch or the timer.
     */
    fun set_pop(txt: String) {
        if (popupView1 != null && popupView1!!.isShow) {
            return
        }
        popupView1 = XPopup.Builder(getContext())

            .isViewMode(true) // 使用xpopup的ViewPopupView
            .dismissOnBackPressed(true)
            .isRequestFocus(false)
            .isClickThrough(false)
            .dismissOnTouchOutside(true)
            .popupAnimation(PopupAnimation.NoAnimation)
            .hasShadowBg(false).hasStatusBar(false).hasNavigationBar(false)
            .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.transparent))
            .autoOpenSoftInput(false)
            .asCustom(PopX2View(requireActivity(), txt, object : PopX2View.OnCallBack {
                override fun queding() {
                }

                override fun quxiao() {
                }
            }))
            .show()
        // Dismisses whatever popupView1 refers to two seconds later, on the looper of the calling
        // thread.
        Handler(Looper.myLooper()!!).postDelayed({
            popupView1?.dismiss()
        }, 2000)
    }

    /**
     * Only the second callback reacts. It converts the response message with
     * FlexUtils2.getChineseText and shows the result through set_pop.
     */
    fun get_addshop(id: String) {
        presenter.getLiveShoppingAdd1(id, "1", {
        }) {
            set_pop(FlexUtils2.getChineseText(it.message.toString()))
        }
    }




    override fun onDestroy() {
        super.onDestroy()
    }


}
