/*
 * A bottom-anchored dialog that searches live-shopping goods by keyword and lists the results.
 * Typing toggles a clear control; Enter or the confirm control hides the keyboard and asks
 * Fsearch2Presenter for page 1. On success, the presenter callback feeds setData, which refreshes
 * the adapter and stores msg, liveManagementKey and list1 for the click callbacks. The presenter
 * exists only after onCreate, so set_search must not run before it, and dismiss destroys the
 * presenter and empties both the query and the list.
 */
package britetec.com.xinghuo_daying2.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.bokecc.livemodule.live.chat.KeyboardHeightObserver
import com.example.libxhnet.newapi.ipresenter.Fsearch2Presenter
import com.example.libxhnet.newapi.iview.Fsearch2View
import com.example.libxhnet.oldapi.bean.LiveShopping
import com.example.libxhnet.oldapi.bean.LiveShoppingList
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.libmvp.IView
import org.jetbrains.anko.matchParent
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.cc.adapter.GoodsListDialogAdapter

/**
 * @describe 优惠券列表
 */
class CouponListDialog2(context: Context, val click:(LiveShoppingList,String,Int)->Unit,val clickDiscount:()->Unit,val clickDiscount2:(List<LiveShoppingList>,String)->Unit) : Dialog(context, R.style.custom_dialog),
    KeyboardHeightObserver{
    /**
     * These views stay null until onCreate assigns them, and later methods dereference them with
     * !!, so they must only run after onCreate.
     */
    var llr1: LinearLayout?=null
    var tv_left21: TextView?=null
    var tvSearch21: TextView?=null
    var tv_canel21: TextView?=null
    var edit_query11: EditText?=null
    var rlv_goods_list: RecyclerView?=null
     var presenter: Fsearch2Presenter?=null
    /**
     * msg and liveManagementKey keep the values from the last setData, and the clearing calls pass
     * them back so they survive an emptied list.
     */
    var msg=""
    var liveManagementKey=""
    /**
     * This is the list last given to setData, which the confirm control hands to clickDiscount2.
     */
    var list1:List<LiveShoppingList> =ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.layout_coupon_list_dialog2)
        llr1=findViewById(R.id.llr1)
        edit_query11=findViewById(R.id.edit_query1)
        tv_left21=findViewById<TextView>(R.id.tv_left2)
        // clickDiscount runs first, then dismiss, which also clears the query and the list.
        tv_left21!!.setOnClickListener {
            clickDiscount()
            this@CouponListDialog2.dismiss()
        }
        tvSearch21=findViewById<TextView>(R.id.tv_search2)
        // This empties the query and the list but keeps the stored message and key.
        tvSearch21!!.setOnClickListener {
            this@CouponListDialog2.edit_query11!!.text.clear()
            setData(mutableListOf(),msg,liveManagementKey)
        }
        tv_canel21=findViewById<TextView>(R.id.tv_canel2)
        tv_canel21!!.setOnClickListener {
            // clickDiscount2 gets the list from before this search, because set_search only sends
            // a request and its results arrive later through setData.
            clickDiscount2(list1,liveManagementKey)
            set_search()
        }

        rlv_goods_list=findViewById(R.id.rlv_goods_list2)
        rlv_goods_list!!.layoutManager = LinearLayoutManager(context)
        rlv_goods_list!!.adapter = adapter
        // The clear control starts hidden, and the text watcher shows it once non-blank text is
        // typed.
        tvSearch21!!.visibility=View.GONE
        tv_canel21!!.visibility=View.VISIBLE
        presenter= Fsearch2Presenter()
        // Only the success callback acts, so a failure or no-data reply leaves the current list
        // showing.
        presenter!!.onCreate(object : Fsearch2View {
            override fun OnFsearch2Success(bean: Any?) {
                // A null result is ignored, and any other type fails at the cast to LiveShopping.
                bean?:return
                bean as LiveShopping
                setData(bean.list as MutableList<LiveShoppingList>,bean.msg,bean.liveManagementKey)

            }

            override fun OnFsearch2Fail(msg: String?) {
            }

            override fun OnFsearch2Nodata(bean: String?) {
            }

            override fun getIdentifier(): String {
                return ""
            }

        } as IView)
        edt_status(edit_query11!!)
    }
    fun edt_status(edit_query1: EditText)
    {
        edit_query1?.addTextChangedListener(object : TextWatcher {
            private var temp: CharSequence? = null
            private var editStart: Int = 0
            private var editEnd: Int = 0
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                temp = s
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                //取首尾空格
                val editText_String = edit_query1?.text.toString().trim { it <= ' ' }
                val hintText_String = edit_query1?.hint.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(editText_String)) {
                    tvSearch21?.visibility = View.GONE
                } else {
                    tvSearch21?.visibility = View.VISIBLE
                }

            }

            override fun afterTextChanged(s: Editable) {

                editStart = edit_query1?.selectionStart!!
                editEnd = edit_query1?.selectionEnd!!
                // The cursor and selection stay where the edit left them.
                edit_query1?.setSelection(editStart, editEnd)
            }
        })

        // There is no check of the key action, so set_search runs for every Enter key event;
        // returning false leaves the event unconsumed.
        edit_query1?.setOnKeyListener { view, i, keyEvent ->
            if (keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER) {
                set_search()

            }
            false
        }
        // Posting waits until the field is attached, so focus and the soft keyboard are requested
        // on a laid-out view.
        edit_query1?.post {
            edit_query1!!.requestFocus()
            val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(edit_query1, InputMethodManager.SHOW_IMPLICIT)
        }
    }
    fun set_search() {

        // The keyboard is hidden before the request goes out.
        val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(edit_query11?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        // Always requests page 1 of the typed keyword.
        presenter!!.get(edit_query11!!.text.toString().trim(),"1","",1)
    }
    /**
     * The adapter is created on first access in onCreate, and each row click reads
     * liveManagementKey at click time, so it uses the latest stored key.
     */
    val adapter: GoodsListDialogAdapter by lazy {
        GoodsListDialogAdapter { item,position ->

            click(item!!,liveManagementKey,position)
        }
    }

    /**
     * The adapter content, message, key and list1 are replaced together, so the click callbacks
     * always see the list that is displayed.
     */
    fun setData(data: List<LiveShoppingList>,message:String,liveManagementKey:String) {
        adapter.setData(data)
        msg=message
        this.liveManagementKey=liveManagementKey
        list1=data
    }

    /**
     * The window is set on attach to full width, bottom gravity, 0.4 dim and a transparent
     * background; ADJUST_NOTHING keeps the window from resizing or panning when the keyboard
     * opens.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val params = window?.attributes
        params?.width = matchParent
        params?.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        window?.attributes = params
        window?.setDimAmount(0.4f)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setGravity(Gravity.BOTTOM)
    }
    /**
     * The presenter is destroyed before the query and list are cleared and the window closes.
     */
    override fun dismiss() {
        presenter?.onDestory()
        edit_query11?.text?.clear()
        setData(mutableListOf(),msg,liveManagementKey)
        super.dismiss()

    }

    /**
     * This only logs the keyboard height, the decor view's translationY, and the navigation and
     * status bar heights; no layout changes.
     */
    override fun onKeyboardHeightChanged(height: Int, orientation: Int) {

        MyLogUtil.e("CouponListDialog2-onKeyboardHeightChanged1:",height.toString())
        // This value is null when the window is null, and then it is logged as "null".
        val params = window?.decorView?.translationY
        MyLogUtil.e("CouponListDialog2-onKeyboardHeightChanged2:",params.toString())
        MyLogUtil.e("CouponListDialog2-onKeyboardHeightChanged3:",BarUtils.getNavBarHeight().toString())
        MyLogUtil.e("CouponListDialog2-onKeyboardHeightChanged4:",BarUtils.getStatusBarHeight().toString())
    }

}
