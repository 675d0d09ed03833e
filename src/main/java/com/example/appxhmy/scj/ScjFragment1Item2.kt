/*
 * Shows the user's favorite audio items as a paged list, loaded through FScj1Presenter, and lets a
 * row be played or removed from favorites. donetworkAdd builds the adapter and presenter1 and
 * resets paging. set_cate1_list then sends mNextRequestPage and PAGE_SIZE to the favorites-list
 * URL. The presenter answers through OnFScj1ViewSuccess, OnFScj1ViewNodata or OnFScj1ViewFail,
 * which hand off to OnOrderSuccess, OnOrderNodata or OnOrderFail. While the fragment is
 * registered, from onStart to onDestroy, an EventBus message can reset paging and reload. Tapping
 * a child view stores the row as JSON and opens the audio screen, and a long press on a child view
 * asks before deleting.
 */
package com.example.appxhmy.scj

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View

import com.blankj.utilcode.util.AppUtils
import com.example.appxhmy.R
import com.example.libxhnet.BASE_URL
import com.example.libxhnet.EventMsg
import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.newapi.ipresenter.FScj1Presenter
import com.example.libxhnet.newapi.iview.FScj1View
import com.example.libxhnet.oldapi.bean.Audio
import com.example.libxhnet.oldapi.bean.BookRes
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.KyBaseFragmentNew1
import com.pelvivel.appcommon.widgets.AlertDialog
import com.pelvivel.appcommon.widgets.KyLoadMoreView12
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ScjFragment1Item2 : KyBaseFragmentNew1() ,FScj1View{

    companion object {
        // 传一个bundle过来，实例后直接将bundle设置给Fragment
        fun newInstance(bundle: Bundle?): ScjFragment1Item2 {
            val cats = ScjFragment1Item2()
            // A null bundle leaves arguments unset, so onCreate skips every read and id stays
            // null.
            if (null != bundle) {
                cats.arguments = bundle
            }
            return cats
        }
    }
    private var mAdapter1_2: ScjF1Adapter3? = null
    private lateinit var mList1: MutableList<Audio>
    override fun getLayoutResId(): Int  =R.layout.fragment_scj_c32
    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }
    private var presenter1: FScj1Presenter? = null

    override fun onDestroy() {
        // presenter1 is released only if donetworkAdd has created it.
        presenter1?.let { presenter1!!.onDestory() }
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if a subscriber registers twice, and onStart can run again after onStop,
        // so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * POSTING runs the handler on whatever thread posted the message, so set_data_re and its
     * adapter reset run on that thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        // Any other action is ignored.
        when (msg.action) {
            "ScjFragment1Item2_refresh" -> {
                set_data_re()
            }
        }
    }
     fun set_data_re(){
         // 重置recycler相关参数
         init_adapter(mAdapter1)
         // Paging goes back to page 1 of 20, so set_cate1_list sends page "1" and size "20" with
         // an empty key.
         PAGE_SIZE = 20
         mNextRequestPage = 1

         set_cate1_list("")
     }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (null != arguments) {
            tablayoutId = requireArguments().getString("tablayoutId")
            MyLogUtil.e("tablayoutId->", "onCreate->$tablayoutId")
            // When a key is missing, the defaults are one column, pull-to-refresh on, the
            // no-more-data footer off and id empty; tablayoutId has no default and may be null.
            jilie = requireArguments().getInt("列表属性_显示几列", 1)
            shuaxin =requireArguments().getBoolean("列表属性_是否开启下拉刷新", true)
            nodatalast = requireArguments().getBoolean("列表属性_是否开启没有更多数据显示", false)
            id = requireArguments().getString("id", "")
        }
    }
    override fun findviewAdd(rootView: View) {
        emptyview1.notices("这里还空着，记得收藏哦", "没有网络了,检查一下吧", "正在加载....", "")
    }

    override fun donetworkAdd() {
        mList1= mutableListOf()
        mAdapter1 = ScjF1Adapter3()
        recyclerView1.adapter = mAdapter1
        mAdapter1.setLoadMoreView(KyLoadMoreView12())  //替换 自定义LoadMoreView
        emptyview1.loading()
        // 重置recycler相关参数
        init_adapter(mAdapter1)
        PAGE_SIZE = 20
        mNextRequestPage = 1
        // Until presenter1 is created here, the safe call in set_cate1_list sends no request.
        presenter1 = FScj1Presenter()
        presenter1!!.onCreate(this)
    }

    fun set_cate1_list(key : String){
        MyLogUtil.e("NFragmentDemo1_PAGE_SIZE",""+PAGE_SIZE)
        MyLogUtil.e("NFragmentDemo1_mNextRequestPage",""+mNextRequestPage)
        var url= BASE_URL+"v1/favorites/audio/list"
        // Page and size are sent as strings, and the result comes back later through the
        // OnFScj1View callbacks rather than as a return value.
        presenter1?.getPresenter2(url, key, "$mNextRequestPage", "$PAGE_SIZE")
    }

    /**
     * A retry asks again for the current page and size without resetting them.
     */
    override fun retryDataAdd() {
        MyLogUtil.e("NFragmentDemo1_PAGE_SIZE",""+PAGE_SIZE)
        MyLogUtil.e("NFragmentDemo1_mNextRequestPage",""+mNextRequestPage)
        set_cate1_list("")

    }

    override fun emptyviewAdd() {
        // 重置recycler相关参数
        init_adapter(mAdapter1)
    }

    override fun refreshLayoutAdd() {
        // 重置recycler相关参数
        init_adapter(mAdapter1)
    }

    override fun onclickAdd() {
        mAdapter1.setOnItemClickListener { adapter, view, position ->
        }

        mAdapter1.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as Audio?
            var mBookRes= BookRes()
            // A null item still opens the player, with every text field empty.
            mBookRes.id=item?.key?:""
            mBookRes.type="7"
            mBookRes.playUrl=item?.palyUrl?:""
            mBookRes.name=item?.name?:""
            mBookRes.downloadFlag=item?.downloadFlag?:""
            mBookRes.lrcurl=item?.lrcUrl?:""
            mBookRes.lrcurl2=item?.lrcUrl2?:""
            mBookRes.lrcurl3=item?.lrcUrl3?:""
            mBookRes.downUrl=item?.downloadUrl?:""
            // Every row opened here gets type "7" and isCollection "1".
            mBookRes.isCollection="1"
            var list= mutableListOf<BookRes>(mBookRes)
            // The one-entry list is saved under "BookRes" before the activity starts.
            MmkvUtils.getInstance().set_common("BookRes",Gson().toJson(list))
            // The activity is found through an action string built from the app package name, not
            // through a class reference.
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.AudioActivity")
            // id comes from the "id" argument and is null if no bundle was given.
            intent.putExtra("supportKey", id)
            requireActivity().startActivity(intent)
        }
        mAdapter1.setOnItemLongClickListener { adapter, view, position ->
            false
        }
        mAdapter1.setOnItemChildLongClickListener { adapter, view, position ->
            val item = adapter.getItem(position)
            deleted(position,item as Audio)
            // Returning true consumes the long click.
            return@setOnItemChildLongClickListener true
        }

    }

    fun deleted(position: Int, audio: Audio) {
        AlertDialog(
                requireActivity(), "确认将该音频取消收藏？",{
            // The row is removed only after the server confirms, wherever it is in the list then.
            getPresenter().deleteCollection2(audio.key.toString(),{
                // The identity check matches this exact object, so an equal but different record
                // is never removed; an index of -1 means the row is already gone, for example
                // after a reload.
                val index = mAdapter1.data.indexOfFirst { it === audio }
                if (index >= 0) {
                    mAdapter1.remove(index)
                }
                // Removing the last row switches the screen to the empty view and the no-data
                // state.
                if (mAdapter1.data.size==0){
                    emptyview1.nodata()
                    OnOrderNodata()
                }
            })
        }
        ).show()
    }


    override fun getIdentifier(): String {
        return "" + SystemClock.currentThreadTimeMillis()
    }

    private  var id: String? = null
    private  var name: String? = null
    private  var name2: String? = null
    private  var isfirst : Boolean = false
    override fun OnFScj1ViewSuccess(bean: Any) {
        var bean2=bean as FtkBeanCom2<Audio>
        mList1= mutableListOf()
        // records replaces the list just created, so mList1 holds only the page from the latest
        // response.
        mList1=bean2.records
        if (mList1.size>=0){
            OnOrderSuccess(mList1)
        }
    }

    override fun OnFScj1ViewNodata(bean: String) {
        // The message text is dropped, and only the list state changes.
        OnOrderNodata()
    }

    override fun OnFScj1ViewFail(msg: String) {
        OnOrderFail()
    }



}
