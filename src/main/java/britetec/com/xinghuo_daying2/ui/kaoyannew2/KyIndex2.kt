/*
 * Shows a "学习习惯" screen that hosts a KyFg2 fragment and a horizontal strip of previously saved
 * books. initData reads query1–query3 the same way as the other screens and passes them to the
 * fragment. It then reads a JSON PostData from MMKV under "KyIndex2_select_book" and maps each
 * selectedModuleData entry to a BjyyBeanYewu11. The resulting list goes to a KyIndex1A1 adapter.
 * initData uses tv_title and recyclerView1, which configView assigns, so configView must run
 * first.
 */
package britetec.com.xinghuo_daying2.ui.kaoyannew2

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11
import com.example.libxhnet.oldapi.bean.PostData
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.kaoyannew2.b.KyFg2

class KyIndex2 : LifeActivity<BasePresenter>() {


    private var top: View? = null
    private var tv_title: TextView? = null
    var recyclerView1: RecyclerView?=null

    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_dlist2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setFullScreen(true)
        ImmersionBar.with(this)
            .fullScreen(true)
            .statusBarColor(R.color.transparent)
            .navigationBarColor(R.color.transparent)
            .navigationBarEnable(false)
            .navigationBarWithKitkatEnable(false)
            .statusBarDarkFont(true)
            .init()
        super.onCreate(savedInstanceState)

    }

    override fun configView() {
        super.configView()
        // Here the spacer is top11 and its parent must be a LinearLayout; any other parent type
        // makes the cast below throw.
        top = findViewById<View>(R.id.top11)
        tv_title = findViewById<TextView>(R.id.tv_title)
        recyclerView1 = findViewById<RecyclerView>(R.id.rv193)

        var layoutParams = top?.layoutParams
        layoutParams as LinearLayout.LayoutParams
        layoutParams.height = ImmersionBar.getStatusBarHeight(this)


        // The layout is horizontal and not reversed, so book items scroll side by side.
        recyclerView1?.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)



    }

    var tabAdapter1: KyIndex1A1? = null
    /**
     * This list is filled only when saved books exist; otherwise it stays null, and so does
     * tabAdapter1.
     */
    var mTabList1:  MutableList<com.example.libxhnet.newapi.ibean.BjyyBeanYewu11>? = null
    var beanYewu1:BjyyBeanYewu11=BjyyBeanYewu11()
    override fun initData() {
        super.initData()
        //初始化参数
        val intent = getIntent()
        var query1: String? = ""
        var query2: String? = ""
        var query3: String? = ""
        if (intent == null || intent.action == null) {
        } else {
            val intentData = intent.data
            if (intentData != null) {
                query1 = intentData.getQueryParameter("query1")
                query2 = intentData.getQueryParameter("query2")
                query3 = intentData.getQueryParameter("query3")
            } else {
                query1 = intent.getStringExtra("query1")
                query2 = intent.getStringExtra("query2")
                query3 = intent.getStringExtra("query3")
            }
        }

        tv_title!!.text = "学习习惯"


        var args = Bundle()
        args.putString("query1", query1)
        args.putString("query2", query2)
        args.putString("query3", query3)
        // The fragment is built on every call but added only when no fragment with this tag
        // exists, so a restored one is kept.
        val fragment = KyFg2.newInstance(args)
        if (supportFragmentManager.findFragmentByTag(KyFg2::class.java.name) == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.container_framelayout1, fragment, KyFg2::class.java.name)
                .show(fragment)
                .commit()
        }

        val _selectedData = MmkvUtils.getInstance().get_common("KyIndex2_select_book")
        // Gson returns null for a null input, so a missing MMKV entry falls back to an empty
        // PostData on the next line.
        val data = Gson().fromJson(
            _selectedData,
            PostData::class.java
        )
        val postData: PostData = data ?: PostData()
        val selectedModuleData = postData.selectedModuleData

        // With no saved list, or an empty one, the method ends here and the RecyclerView gets no
        // adapter.
        selectedModuleData?:return
        if (selectedModuleData.isEmpty()) return

        mTabList1 = arrayListOf();

        selectedModuleData.forEach {
            val yewu =
                com.example.libxhnet.newapi.ibean.BjyyBeanYewu11(
                    it!!.bookKey,
                    it.bookName,
                    false
                )
            yewu.img = it.img
            mTabList1?.add(yewu)
        }
        // The item layout depends on the count. Exactly one book uses activity_dlist2_item11, and
        // two or more use activity_dlist2_item1.
        tabAdapter1 =
            if (mTabList1?.size == 1)
                KyIndex1A1(R.layout.activity_dlist2_item11)
            else
                KyIndex1A1(R.layout.activity_dlist2_item1)

        recyclerView1?.adapter = tabAdapter1
        tabAdapter1?.setNewData(mTabList1)
    }

}
