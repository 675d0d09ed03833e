/*
 * Shows a list of past exam papers for one grade and year, loaded through its own Ftiku6Presenter
 * instead of the base HomePresenter. initData reads the arguments, wires the presenter callback in
 * set_list2, then requests the list with donetwork2. The callback either fills the adapter or
 * swaps the list for the empty view. Tapping an item child opens an exam screen by implicit intent
 * and sets isFresh, so the next onResume reloads the list once.
 */
package com.talviria.appxhshouye.fg.shouye.ztks

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.example.appxhindex1.R
import com.example.libxhnet.newapi.ibean.FtkBean3
import com.example.libxhnet.newapi.ibean.FtkBean31
import com.example.libxhnet.newapi.ibean.FtkModel1
import com.example.libxhnet.newapi.ipresenter.Ftiku6Presenter
import com.example.libxhnet.newapi.iview.Ftiku6View
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.libbase.emptyview.EmptyViewNewNew

class G6ItemFragment2Item2 : LifeV4Fragment<HomePresenter>() {
    /**
     * Read from the "id" argument (empty string if absent) and sent as the year filter of every
     * request.
     */
    private lateinit var id: String
    private lateinit var gradeKey: String
    /**
     * Set when an exam screen is opened; onResume reloads only while it is true and then clears
     * it.
     */
    private var isFresh:Boolean=false
    /**
     * Request type sent on every load, both the first one and each reload.
     */
    var type1 = "2"

    var emptyview: EmptyViewNewNew?=null
    private lateinit var emptyView: EmptyViewNewNew
    private lateinit var tvWarming: View
    var recyclerView2: RecyclerView?=null
    var presenter2: Ftiku6Presenter?=null
    var listAdapter2: TikuList1CommonAdapter2?=null

    private var name:String?=null
    var bean3:FtkBean3?=null
    var bean31List:List<FtkBean31>?=null
    companion object{
        /**
         * The bundle should carry "id", "name" and "gradeKey"; with a null bundle no arguments are
         * set and initData's requireArguments throws.
         */
        fun newInstance(bundle: Bundle?): G6ItemFragment2Item2 {
            var fragment = G6ItemFragment2Item2()
            if(bundle!=null){
                fragment.arguments=bundle
            }
            return fragment
        }
    }

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fg_ch_item2
    }

    override fun onDestroy() {
        // presenter2 is still null if initData returned early, hence the safe call.
        presenter2?.onDestory()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // reload after returning from an opened exam
        if(isFresh){
            // Reuses the values stored by initData; isFresh can only be true after a click, which
            // comes after initData has set them.
            donetwork2(type1,gradeKey,"",id)
            isFresh=false
        }
    }

    override fun configView(view: View) {
        super.configView(view)
        emptyView=requireView().findViewById(R.id.emptyView)
        tvWarming=requireView().findViewById(R.id.tvWarming)
        recyclerView2=requireView().findViewById(R.id.recyclerViewnb22)
        recyclerView2?.layoutManager=LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        recyclerView2?.isNestedScrollingEnabled=false
        var listAdapter2TikuList1CommonAdapter2=
            TikuList1CommonAdapter2()
        listAdapter2=listAdapter2TikuList1CommonAdapter2
        recyclerView2?.adapter=listAdapter2TikuList1CommonAdapter2
    }

    override fun handleEvent() {
        super.handleEvent()
        listAdapter2?.setOnItemChildClickListener { adapter, view, position ->
            isLogin {
                isFresh = true
                var bean= adapter.data.get(position) as FtkBean31
                // The action is built from this app's package name, so it targets the exam
                // activity declared under that prefix.
                var intent=Intent(AppUtils.getAppPackageName()+".hs.act.TikuExamActivity1")
                intent.putExtra("key", bean.paperKey)
                // For a paper in state "2" the practice key is sent empty; for any other state the
                // stored userPracticeKey is passed.
                intent.putExtra("USERPRACTISEKEY", if (bean.state == "2") "" else bean.userPracticeKey)
                intent.putExtra("cat_key", bean.key)
                intent.putExtra("name", bean.name)
                intent.putExtra("exerciseTime", bean.exerciseTime)
                intent.putExtra("source", "14")
                intent.putExtra("state",bean.state)
                intent.putExtra("answerType",bean.answerType)
                intent.putExtra("limitTime",bean.limitTime)
                startActivity(intent)
            }
        }
    }

    override fun initData() {
        super.initData()
        // Guards against running before attachment, when requireArguments and the views are not
        // usable.
        if (!isAdded) {
            return
        }
        id=requireArguments().getString("id")?:""
        name=requireArguments().getString("name")?:""
        gradeKey=requireArguments().getString("gradeKey")?:""
        // set_list2 must run first: donetwork2 calls presenter2 through a safe call and sends
        // nothing while it is null.
        set_list2()
        donetwork2(type1,gradeKey,"",id)
    }



    fun donetwork2(type1: String, gradekey1: String, gradename1: String, year1: String) {
        var bean = FtkModel1()
        bean.source = ""
        bean.state = ""
        bean.action = ""
        bean.type = type1
        bean.gradeKey = gradekey1
        bean.exerciseType = ""
        // With gradename1 empty, as in both callers, nameType is just the fixed prefix.
        bean.nameType = "历年套题$gradename1"
        bean.paperType = ""
        bean.year = year1
        // Only the first page is ever requested.
        bean.page = "1"
        bean.step = "3"
        presenter2?.gettiku(bean)
    }

    fun set_list2() {
        presenter2= Ftiku6Presenter()
        presenter2?.onCreate(object : Ftiku6View {
            override fun OnFtiku6Success(bean: Any) {
                bean3=bean as FtkBean3?
                if (bean3?.paperList .isNullOrEmpty()) {
                    recyclerView2?.visibility= View.GONE
                    tvWarming.visibility= View.GONE
                    emptyView.visibility= View.VISIBLE
                    emptyView.nodata()
                } else {
                    bean31List= mutableListOf<FtkBean31>()
                    bean31List=bean3!!.paperList
                    recyclerView2?.visibility= View.VISIBLE
                    tvWarming.visibility= View.VISIBLE
                    emptyView.visibility= View.GONE
                    listAdapter2?.setNewData(bean31List)
                }
            }

            // No-data and failure produce the same empty view as an empty list.
            override fun OnFtiku6Nodata(bean: String) {
                recyclerView2?.visibility= View.GONE
                tvWarming.visibility= View.GONE
                emptyView.visibility= View.VISIBLE
                emptyView.nodata()
            }

            override fun OnFtiku6Fail(msg: String) {
                recyclerView2?.visibility= View.GONE
                tvWarming.visibility= View.GONE
                emptyView.visibility= View.VISIBLE
                emptyView.nodata()
            }

            override fun getIdentifier(): String {
                return ""
            }
        })
    }

}
