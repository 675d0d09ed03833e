/*
 * Shows a list of ZiyuanBean1Item1 resources for the id passed in the fragment arguments, using
 * the list, paging and empty-view handling of KyBaseFragmentNew1. onCreate reads the arguments,
 * and donetworkAdd builds the KyComAdapter2 and the Findex1f5Presenter. Each request goes through
 * presenter1.get222222(id), whose success, no-data and fail callbacks hand off to the base class's
 * OnOrderSuccess, OnOrderNodata and OnOrderFail. All request paths share presenter1, so
 * donetworkAdd must run before retryDataAdd or set_data_re, and onDestroy releases it.
 */
package britetec.com.xinghuo_daying2.ui.kaoyannew2.d.d1

import android.os.Bundle
import android.os.SystemClock
import android.view.View

import com.example.libxhnet.EventMsg19
import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.newapi.ipresenter.Findex1f5Presenter
import com.example.libxhnet.newapi.iview.Findex1f5View
import com.example.libxhnet.oldapi.bean.ZiyuanBean1Item1
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.KyBaseFragmentNew1
import com.pelvivel.appcommon.jiekou.Banner2Detail
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.widgets.KyLoadMoreView1
import com.pelvivel.libutils.app.MyLogUtil

import org.greenrobot.eventbus.EventBus

import britetec.com.xinghuo_daying2.R

class KyFragmentDemo11 : KyBaseFragmentNew1(), Findex1f5View  {

    private var presenter1: Findex1f5Presenter? = null
    /**
     * Stays false until the first onResume, so the reload in onResume skips the first showing and
     * runs only when the fragment comes back.
     */
    private var isfirst: Boolean = false

    private var mList1: MutableList<ZiyuanBean1Item1>? = null
    private var mAdapter1_2: KyComAdapter2? = null


    private var id:String? = null
    private var name:String? = null
    private var name2:String? = null

    override fun getLayoutResId():Int{
        return R.layout.fragment_ky_new1_yewu1
    }

    override fun getPresenter(): BasePresenter {
        // Builds a new HomePresenter on every call, and the item click hands one of these to
        // Banner2Detail.
        return HomePresenter(this)
    }

    override fun onDestroy() {
        presenter1?.onDestory()
        super.onDestroy()
    }

    override fun findviewAdd(rootView: View) {
    }

    override fun onResume() {
        super.onResume()

        // the first resume only marks the fragment as shown; later ones reload
        if (!isfirst){
            isfirst = true
        }else{
            set_data_re()
        }

    }

    fun set_data_re(){
        // Resets the adapter and paging to page 1 with a page size of 9999, then requests again.
        // presenter1 must already exist, because the !! throws if donetworkAdd has not run.
        init_adapter(mAdapter1)
        PAGE_SIZE = 9999
        mNextRequestPage = 1

        presenter1!!.get222222(id)

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            tablayoutId = requireArguments().getString("tablayoutId")
            MyLogUtil.e("tablayoutId->", "onCreate->${tablayoutId}")
            jilie = requireArguments().getInt("列表属性_显示几列", 1)
            shuaxin = requireArguments().getBoolean("列表属性_是否开启下拉刷新", true)
            nodatalast = requireArguments().getBoolean("列表属性_是否开启没有更多数据显示", false)

            // Missing keys give empty strings, but with no arguments at all these stay null and
            // get222222 receives null.
            id =  requireArguments().getString("KyActDemo4_id","")
            name =  requireArguments().getString("KyActDemo4_name","")
            name2 =  requireArguments().getString("KyActDemo4_name2","")

        }
    }


    override fun donetworkAdd() {
        mList1 = ArrayList<ZiyuanBean1Item1>()
        mAdapter1 = KyComAdapter2()

        this.recyclerView1.setAdapter(mAdapter1)

        mAdapter1.setLoadMoreView(KyLoadMoreView1())

        // Puts the empty view in its loading state. This method itself sends no request;
        // retryDataAdd and set_data_re call get222222.
        emptyview1.loading()

        init_adapter(this.mAdapter1)
        PAGE_SIZE = 9999
        mNextRequestPage = 1

        presenter1 = Findex1f5Presenter()
        presenter1?.onCreate(this)


    }


    override fun retryDataAdd() {
        MyLogUtil.e("NFragmentDemo1_PAGE_SIZE",PAGE_SIZE.toString()+"")
        MyLogUtil.e("NFragmentDemo1_mNextRequestPage",mNextRequestPage.toString()+"")

        presenter1!!.get222222(id)

    }

    override fun emptyviewAdd() {
        init_adapter(mAdapter1)
    }

    override fun refreshLayoutAdd() {
        init_adapter(mAdapter1)
    }


    override fun onclickAdd() {

        mAdapter1.setOnItemClickListener{ adapter, view, i ->

        }

        mAdapter1.setOnItemChildClickListener { adapter, view, i ->

            val cx:ZiyuanBean1Item1?  = adapter.getItem(i) as ZiyuanBean1Item1?

            if (cx != null) {
                // catalog types 4, 5, 6, 8 and 9 also post a submit event
                if (cx.catalogType == "4" || cx.catalogType == "5"
                        || cx.catalogType == "6" || cx.catalogType == "8" || cx.catalogType == "9"){
                    EventBus.getDefault().post(EventMsg19("ZNGHCommonUtils_提交接口",cx.priKey,"1","",""))
                }

                // Runs for every non-null item, whether or not the event above was posted.
                Banner2Detail().toKy1(cx,getPresenter())

            }


        }


    }


    override fun getIdentifier(): String {
        // Returns the current thread's CPU time in milliseconds as a string, so the value changes
        // from call to call.
        return "${SystemClock.currentThreadTimeMillis()}"
    }


    override fun OnFindex1f5Success(bean: Any) {

        mList1 = ArrayList<ZiyuanBean1Item1>()
        // The response must be an FtkBeanCom2 whose list holds ZiyuanBean1Item1 items; anything
        // else fails the cast and throws.
        mList1 = (bean as FtkBeanCom2<*>).list as MutableList<ZiyuanBean1Item1>

        if (mList1!!.size >= 0) {
            OnOrderSuccess(mList1)
        }

    }

    override fun OnFindex1f5Nodata(bean: String) {
        OnOrderNodata()
    }

    override fun OnFindex1f5Fail(msg: String) {
        OnOrderFail()
    }



    companion object {
        fun newInstance(bundle: Bundle?): KyFragmentDemo11 {
            val fragment = KyFragmentDemo11()
            // A null bundle leaves the arguments unset, so onCreate reads nothing and id stays
            // null.
            if (bundle != null) {
                fragment.setArguments(bundle)
            }
            return fragment
        }
    }



}
