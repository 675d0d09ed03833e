/*
 * Shows the user's favourited vocabulary lists as a paged list, with a dropdown popup for picking
 * a category. donetworkAdd creates the adapter and the FScj1Presenter, then loads the category
 * options and the first page. Picking a category in ScjPop2 resets paging and asks the presenter
 * for page 1 with that category's code. Results come back through the FScj1View callbacks, which
 * hand them to the base fragment's OnOrder* handlers. Removing a favourite deletes it on the
 * server first and then removes the row locally.
 */
package com.example.appxhmy.scj

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.appxhmy.R
import com.example.libxhnet.BASE_URL
import com.example.libxhnet.newapi.ibean.FqjdcMyBean1
import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.newapi.ipresenter.FScj1Presenter
import com.example.libxhnet.newapi.iview.FScj1View
import com.example.libxhnet.oldapi.bean.FeedbackQuestion2
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.KyBaseFragmentNew1
import com.pelvivel.appcommon.utils.FlexUtils2
import com.pelvivel.appcommon.widgets.AlertDialog
import com.pelvivel.appcommon.widgets.DDialog
import com.pelvivel.appcommon.widgets.KyLoadMoreView12
import com.pelvivel.libutils.app.MyLogUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class ScjFragment1Item4 : KyBaseFragmentNew1(), FScj1View {
    /**
     * Category currently picked in the dropdown; its code is the key sent with every list request.
     */
    var feedbackQuestion1: FeedbackQuestion2? = null

    var isfirst1 = false
    private var dDialog: DDialog? = null
    private var name: String? = null
    private var name2: String? = null
    private var mList1: List<FqjdcMyBean1>? = null
    private var mAdapter1_2: ScjF1Adapter5? = null
    private var presenter1: FScj1Presenter?=null
    private var id:String?=null



    /**
     * Kept so that a second tap on the header closes the open popup instead of opening another,
     * and so onDestroy can release it.
     */
    var popupView1:BasePopupView ?=null
    override fun getLayoutResId(): Int {
        return R.layout.fragment_scj_c3
    }

    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun onDestroy() {
        // The presenter is released before the popup and before the base class tears down.
        presenter1?.onDestory()
        popupView1?.onDestroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    fun set_data_re() {
        init_adapter(mAdapter1)
        PAGE_SIZE = 20
        mNextRequestPage = 1
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            tablayoutId = requireArguments().getString("tablayoutId")
            MyLogUtil.e("tablayoutId->","onCreate->"+tablayoutId)
            // These arguments fill base-class fields, each with a fallback default; a missing id
            // becomes an empty string.
            jilie = requireArguments().getInt("列表属性_显示几列", 1)
            shuaxin = requireArguments().getBoolean("列表属性_是否开启下拉刷新", true)
            nodatalast = requireArguments().getBoolean("列表属性_是否开启没有更多数据显示", false)
            id=requireArguments().getString("id","")
        }

    }

    companion object {
        fun newInstance(name: Bundle?): ScjFragment1Item4 {
            val newNFragmentDemo1 = ScjFragment1Item4()
            // A null bundle leaves arguments unset, so onCreate then skips reading them.
            if (name != null) {
                newNFragmentDemo1.arguments = name
            }
            return newNFragmentDemo1
        }
    }

    @SuppressLint("MissingInflatedId")
    override fun findviewAdd(rootView: View) {
        emptyview1.notices(
            "这里还空着，记得收藏哦",
            "没有网络了,检查一下吧",
            "正在加载....",
            ""
        )
        ll671=rootView.findViewById<LinearLayout>(R.id.ll671)
        tvg1=rootView.findViewById<TextView>(R.id.tvg1)
        ivg1=rootView.findViewById<ImageView>(R.id.ivg1)

        ivbj11=rootView.findViewById<ImageView>(R.id.ivbj11)
        rl81=rootView.findViewById<RelativeLayout>(R.id.rl81)


        view14=rootView.findViewById(R.id.view14)
        viewLeft=rootView.findViewById(R.id.viewLeft)
        viewRight=rootView.findViewById(R.id.viewRight)
        setDynamicText("全部词表分类")
        // Nothing happens until the category options have loaded, because mTabList1 is still null
        // before then.
        ll671?.setOnClickListener {
            mTabList1?.let { set_pop2(it,tvg1!!,ivg1!!,rl81!!) }
        }

    }

    var   ll671:LinearLayout?=null
    var   tvg1:TextView ?=null
    var   ivg1:ImageView ?=null
    var   ivbj11:ImageView ?=null
    var   rl81:RelativeLayout ?=null

    var   view14:View ?=null
    var viewLeft:View?=null
    var viewRight:View?=null
    var  mTabList1: MutableList<FeedbackQuestion2> ?=null

    /**
     * Index of the picked entry in mTabList1; -1 means nothing is picked yet, which set_pop2
     * checks before indexing.
     */
    var currentPos1 = -1
    private var isfirst=false

    fun set_pop2(data: MutableList<FeedbackQuestion2>, tv:TextView,iv:ImageView,view:RelativeLayout) {

        // Acts as a toggle: tapping the header while the popup is showing only closes it.
        if (popupView1 != null && popupView1!!.isShow) {
            popupView1!!.dismiss()
            return
        }
        if (currentPos1 != -1) {
            // Sets enable on the entry picked last time before the popup is built from the same
            // list.
            data[currentPos1].enable = true
        }
        val pop = ScjPop2(requireActivity(), data)
        pop.setOnXiaoquCallBack(object : ScjPop2.OnXiaoquCallBack {
            override fun selectItem(position: Int, bean: FeedbackQuestion2) {
                currentPos1 = position
                setDynamicText(bean.name)
                feedbackQuestion1 = bean
                init_adapter(mAdapter1)
                // A new category starts from an empty list, page 1 and 20 rows per page, so
                // earlier results and page counts are not carried over.
                mList1 = ArrayList()
                PAGE_SIZE = 20
                mNextRequestPage = 1
                set_cate1_list(feedbackQuestion1?.code)
            }

            // The arrow and background go back to their collapsed state here, from the popup's own
            // close callback, because onDismiss below leaves them as they are.
            override fun closeClick() {
                set_iv_xia1(tv,iv,false,view)
            }


        })
        popupView1 = XPopup.Builder(context)
            .isViewMode(true)
            .dismissOnBackPressed(true)
            .isRequestFocus(false)
            .isClickThrough(false)
            .dismissOnTouchOutside(true)
            .setPopupCallback(object : SimpleCallback() {
                override fun onShow(popupView: BasePopupView) {
                    super.onShow(popupView)
                    set_iv_xia1(tv,iv,true,view)
                }


                override fun onDismiss(popupView: BasePopupView) {
                    super.onDismiss(popupView)
                }

                override fun onBackPressed(popupView: BasePopupView): Boolean {
                    return false
                }
            })
            .hasShadowBg(true)
            .shadowBgColor(ContextCompat.getColor(requireActivity(), R.color.color_80000000))
            .autoOpenSoftInput(false)
            .atView(view)
            .asCustom(pop)
            .show()
    }

    fun set_iv_xia1(
        tv:TextView,iv: ImageView,pos: Boolean,view:RelativeLayout
    ) {
        // pos true is the expanded look. view14 becomes INVISIBLE rather than GONE, so it keeps
        // its space and the header does not shift.
        if (pos) {//展开
            iv.setImageResource(R.mipmap.icon_syt5)
            tv.setTextColor(Color.parseColor("#FF242932"))
            ivbj11?.visibility=View.VISIBLE
            view14?.visibility=View.INVISIBLE

        } else {
            iv.setImageResource(R.mipmap.icon_syt6)
            tv.setTextColor(Color.parseColor("#FF242932"))
            ivbj11?.visibility=View.INVISIBLE
            view14?.visibility=View.VISIBLE
        }
    }

    fun setDynamicText(text: String?) {
        // 1. 动态设置文本
        tvg1?.apply {
            setText(text)
            // 2. 延迟调整宽度
            tvg1?.post {
                // 注意：需要再次延迟以确保父布局已布局完成
                ll671?.post {
                    adjustTextViewWidth()
                }
            }
        }
    }

    private fun adjustTextViewWidth() {
        // 计算容器的可用宽度（去掉内边距）
        val totalWidth = ll671!!.measuredWidth
        val paddingStart = ll671!!.paddingStart
        val paddingEnd = ll671!!.paddingEnd
        // Worked example: ll671 is 400 wide with 16 padding on each side, so availableWidth is
        // 368.
        val availableWidth = totalWidth - paddingStart - paddingEnd

        // 计算固定元素的总宽度
        val fixedWidth = calculateFixedWidth()

        // 计算文本内容的宽度
        val textWidth = FlexUtils2.calculateTextViewWidth(
            tvg1!!,
            tvg1?.text.toString()
        )

        // 获取文本控件的布局参数
        val params = tvg1?.layoutParams as LinearLayout.LayoutParams

        // If fixed items take 120 and the text needs 300, then 420 is more than 368. The title
        // gets weight 1 to take the leftover space and is cut with an ellipsis; otherwise it gets
        // exactly its text width.
        if (fixedWidth + textWidth > availableWidth) {
            // 空间不足，让文本控件占用剩余所有空间
            params.width = 0
            params.weight = 1f
            tvg1?.ellipsize = TextUtils.TruncateAt.END
            tvg1?.isSingleLine = true
        } else {
            // 空间足够，设置为精确宽度
            params.width = textWidth
            params.weight = 0f
            tvg1?.ellipsize = TextUtils.TruncateAt.END // 保持省略
            tvg1?.isSingleLine = true
        }
        tvg1?.layoutParams = params
    }

    /**
     * Adds up the measured widths plus margins of the left spacer, the right spacer and the arrow,
     * which are the parts of the header that are not the title.
     */
    private fun calculateFixedWidth(): Int {
        var width = 0

        // 计算左边视图宽度（包括边距）
        width += FlexUtils2.measureChildWithMargin(viewLeft!!)

        // 计算右边视图宽度（包括边距）
        width += FlexUtils2.measureChildWithMargin(viewRight!!)

        // 计算箭头宽度（包括边距）
        width += FlexUtils2.measureChildWithMargin(ivg1!!)

        return width
    }

    override fun donetworkAdd() {
        mList1 = ArrayList()
        mAdapter1 = ScjF1Adapter5()
        // The adapter is attached before loading starts so that result callbacks have somewhere to
        // put rows.
        recyclerView1.setAdapter(mAdapter1)
        mAdapter1.setLoadMoreView(KyLoadMoreView12())
        emptyview1.loading()
        init_adapter(mAdapter1)
        PAGE_SIZE = 20
        mNextRequestPage = 1
        presenter1=FScj1Presenter()
        // presenter1 must exist before set_cate1_list is called, because that method uses a safe
        // call and would otherwise send no request.
        presenter1!!.onCreate(this)
        set_cate1("")
        // The first page is requested with an empty key at the same time as the categories load;
        // the category callback does not request it again.
        set_cate1_list("")

    }


    fun set_cate1(key: String) {
        val info_url = BASE_URL + "v1/favorites/vocabulary/category/options"
        // This uses a fresh BasePresenter from getPresenter(), not presenter1. An empty option
        // list leaves currentPos1 at -1 and the title unchanged.
        getPresenter()!!.getkyn1_list4(info_url,key,{
            mTabList1 = ArrayList()
            mTabList1 = it.list as MutableList<FeedbackQuestion2>
            if (mTabList1 != null) { //显示界面
                if (mTabList1!!.size > 0) {
                    currentPos1 = 0
                    feedbackQuestion1 = mTabList1?.get(currentPos1)
                    setDynamicText(feedbackQuestion1?.name)
                }
            }
        },{

        })
    }


    fun set_cate1_list(key: String?) {
        MyLogUtil.e("NFragmentDemo1_PAGE_SIZE",""+PAGE_SIZE)
        MyLogUtil.e("NFragmentDemo1_mNextRequestPage",""+mNextRequestPage)
        val info_url = BASE_URL + "v1/favorites/vocabulary/list"
        // The page number and page size go over as strings. The key may be null when no category
        // has been picked.
        presenter1?.getPresenter4(info_url,key,mNextRequestPage.toString(),PAGE_SIZE.toString())
    }

    override fun retryDataAdd() {
        // The first retry callback only sets the flag and returns. Later ones reload the current
        // page for the picked category.
        if (!isfirst) {
            isfirst = true
            return
        }
        set_cate1_list(feedbackQuestion1?.code)
    }

    override fun emptyviewAdd() {
        init_adapter(mAdapter1)
    }

    override fun refreshLayoutAdd() {
        init_adapter(mAdapter1)
    }

    override fun onclickAdd() {
        mAdapter1.setOnItemClickListener({ adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->

        })

        mAdapter1.setOnItemChildClickListener({ adapter: BaseQuickAdapter<*, *>,view: View, position: Int ->
            val audio = adapter.getItem(position) as FqjdcMyBean1?
            if (view.id == R.id.ll11232) {
                // The screen is opened through an implicit action built from the app's package
                // name.
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ScanWordListActivity")
                intent.putExtra("classifyKey", audio?.wordClassifyKey)
                intent.putExtra("gradeKey", audio?.gradeKey)
                // The title keeps only the text before the first "(", so "Grade 3 (120)" becomes
                // "Grade 3 ".
                intent.putExtra("title", audio?.wordClassifyName?.split("(")!![0])
                startActivity(intent)
            }
            if (view.id == R.id.tv3) {
                // Stops a second confirm dialog from opening while one is still showing.
                if (dDialog?.isShowing == true) {
                    return@setOnItemChildClickListener
                }
                dDialog = DDialog(requireContext())
                    .setWidth(190)
                    .setMessage("确定将该词表取消收藏吗？")
                    .setNegativeButton("取消收藏", { view1: View ->
                        dDialog?.dismiss()
                        var audio1 = adapter.getItem(position) as FqjdcMyBean1
                        getPresenter().deleteCollection2(audio1.wordClassifyKey.toString(),{
                            // The row is removed only after the server call succeeds. Removing the
                            // last row switches to the empty state.
                            mAdapter1.remove(position)
                            if (mAdapter1.data.size==0) {
                                emptyview1.nodata()
                                OnOrderNodata()
                            }
                        })

                    })
                    .setPositiveButton("考虑一下", { view1: View ->
                        dDialog?.dismiss()
                    })
                dDialog?.show()
            }
        })
        mAdapter1.setOnItemChildLongClickListener({ adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            false
        })
    }


    /**
     * Same delete-then-remove flow as the list's removal button, but confirmed through an
     * AlertDialog.
     */
    fun deleted(position: Int, audio: FqjdcMyBean1) {
        AlertDialog(requireActivity(), "确认将该词汇取消收藏？", {
            getPresenter().deleteCollection2(audio.wordClassifyKey.toString(),{
                mAdapter1.remove(position)
                if (mAdapter1.data.size==0) {
                    emptyview1.nodata()
                    OnOrderNodata()
                }
            })
        }).show()
    }
    override fun getIdentifier(): String {
        // Returns the current thread's running time in milliseconds as a string, so the value
        // differs from call to call.
        return "" + SystemClock.currentThreadTimeMillis()
    }
    override fun OnFScj1ViewSuccess(bean: Any) {
        val bean1 = bean as FtkBeanCom2<FqjdcMyBean1>
        mList1 = ArrayList()
        // Only the records of the paged wrapper are passed on; the base fragment's OnOrderSuccess
        // deals with paging.
        mList1 = bean1.records as List<FqjdcMyBean1>

        if (mList1!!.size >= 0) {
            OnOrderSuccess(mList1)
        }

    }

    override fun OnFScj1ViewNodata(bean: String) {
        OnOrderNodata()
    }

    override fun OnFScj1ViewFail(msg: String) {
        OnOrderFail()
    }

}
