/*
 * Shows a horizontal strip of tabs taken from the "bean1" argument's mlist, plus a vertical list
 * of papers fetched for the selected tab, and opens an exam screen when a paper is tapped.
 * configView builds the views and adapters. initData then fills the tabs, creates the
 * Ftiku6Presenter through set_list2, and requests the first tab's papers through donetwork2.
 * Tapping a tab repeats the request, and each result lands in the Ftiku6View callbacks, which
 * switch between the list and the empty view. Opening a paper sets isFresh, so the next onResume
 * fetches the current tab again once.
 */
package com.talviria.appxhshouye.fg.shouye.ztks

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.appxhindex1.R
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu11
import com.example.libxhnet.newapi.ibean.FtkBean3
import com.example.libxhnet.newapi.ibean.FtkBean31
import com.example.libxhnet.newapi.ibean.FtkModel1
import com.example.libxhnet.newapi.ipresenter.Ftiku6Presenter
import com.example.libxhnet.newapi.iview.Ftiku6View
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.libutils.app.MyLogUtil

class G6ItemFragment2Item1 : LifeV4Fragment<HomePresenter>() {
    private var tablayoutId: String? = null
    /**
     * The selected tab; its id and name feed every request, including the reload in onResume.
     */
    var beanYewu1: BjyyBeanYewu11? = BjyyBeanYewu11()
    var type1 = "2"
    /**
     * Comes from the "id" argument and is sent as the request's year; each request dereferences it
     * with `!!`, so it must be present.
     */
    private var id: String? = null
    private var name: String? = null
    var tabAdapter1: G6ItemFragment2Item1Adapter1? = null
    var recyclerView2: RecyclerView? = null
    var listAdapter2: TikuList1CommonAdapter2? = null
    var recyclerView1: RecyclerView? = null
    /**
     * Set when an exam is launched so the list is refetched after returning, since the paper's
     * state may have changed.
     */
    var isFresh = false
    private lateinit var tvWarming: View
    private lateinit var emptyView: EmptyViewNewNew
    var emptyview: EmptyViewNewNew? = null
    var mTabList1: ArrayList<BjyyBeanYewu11>? = null
    var presenter2: Ftiku6Presenter? = null
    private var bean1: BjyyBeanYewu11? = null
    var bean3: FtkBean3? = null
    var bean31List: List<FtkBean31>? = null
    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fg_ch_item2
    }


    override fun onDestroy() {
        // presenter2 stays null unless initData reached set_list2, in which case this call is
        // skipped.
        presenter2?.onDestory()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (isFresh) {
            if (beanYewu1 != null) {
                donetwork2(
                    type1,
                    beanYewu1!!.id!!,
                    beanYewu1!!.name!!,
                    id!!
                )
            }
            // Cleared after one reload so later resumes do not refetch.
            isFresh = false
        }

    }
    override fun configView(view: View) {
        super.configView(view)
        emptyView = requireView().findViewById(R.id.emptyView)
        tvWarming = requireView().findViewById(R.id.tvWarming)
        recyclerView1 = requireView().findViewById(R.id.recyclerViewnb2)
        recyclerView2 = requireView().findViewById(R.id.recyclerViewnb22)
        recyclerView1?.setLayoutManager(
            LinearLayoutManager(
                requireActivity(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )
        tabAdapter1 = G6ItemFragment2Item1Adapter1()
        recyclerView1?.setAdapter(tabAdapter1)
        recyclerView1?.setBackgroundResource(R.drawable.bg_tikun8)
        recyclerView2?.setLayoutManager(
            LinearLayoutManager(
                requireActivity(),
                LinearLayoutManager.VERTICAL,
                false
            )
        )
        // With nested scrolling off, this list does not take part in a nested-scrolling parent's
        // scroll handling.
        recyclerView2?.isNestedScrollingEnabled = false
        listAdapter2 = TikuList1CommonAdapter2()
        recyclerView2?.setAdapter(listAdapter2)
    }

    override fun handleEvent() {
        super.handleEvent()
        tabAdapter1?.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            beanYewu1 = tabAdapter1!!.getItem(position)
            tabAdapter1?.setEnable(position)
            donetwork2(type1, beanYewu1?.id!!, beanYewu1?.name!!, id!!)
        })
        listAdapter2?.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            isLogin {
                // Both this flag and the launch sit inside the isLogin block.
                isFresh = true
                val bean = adapter.data[position] as FtkBean31
                // The activity is reached through an implicit action string built from the app's
                // own package name.
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.TikuExamActivity1")
                intent.putExtra("key", bean.paperKey)

                // A paper in state "2" is sent with an empty practice key; any other state reuses
                // its userPracticeKey.
                intent.putExtra("USERPRACTISEKEY", if (bean.state == "2") {
                    ""
                } else{
                    bean.userPracticeKey
                })
                intent.putExtra("cat_key", bean.key)
                intent.putExtra("name", bean.name)
                intent.putExtra("exerciseTime", bean.exerciseTime)
                intent.putExtra("source", "14")
                intent.putExtra("state", bean.state)
                intent.putExtra("answerType", bean.answerType)
                intent.putExtra("limitTime", bean.limitTime)
                startActivity(intent)
            }

        })
    }

    override fun initData() {
        super.initData()
        // Skips setup when the fragment is not attached.
        if (!isAdded) {
            return
        }
        if (arguments != null) {
            tablayoutId = arguments?.getString("tablayoutId")
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId)
            id = arguments?.getString("id")
            name = arguments?.getString("name")
            // Whenever arguments exist they must carry "bean1", because the cast targets a
            // non-null type.
            bean1 = arguments?.getSerializable("bean1") as BjyyBeanYewu11
        }
        if (bean1 != null) {
            if (bean1?.mlist != null) {
                recyclerView1?.setBackgroundResource(R.drawable.bg_tikun6)
                tabAdapter1?.setNewData(bean1?.mlist)
                // The tab strip is hidden when there is nothing to choose between: a size of 1
                // gives GONE, and a size of 3 gives VISIBLE.
                if (bean1?.mlist?.size!! <= 1) {
                    recyclerView1?.visibility = View.GONE
                } else {
                    recyclerView1?.visibility = View.VISIBLE
                }
                // Must run before donetwork2, otherwise presenter2 is still null and the request
                // is silently skipped.
                set_list2()
                // The first tab is preselected, and its papers are loaded right away.
                beanYewu1 = bean1?.mlist?.get(0)
                donetwork2(
                    type1,
                    beanYewu1?.id!!,
                    beanYewu1?.name!!,
                    id!!
                )
            }
        }

    }

    fun donetwork2(
        type1: String,
        gradekey1: String,
        gradename1: String,
        year1: String
    ) {
        // Most filters are sent blank, and only the first page is asked for, with step "3".
        val model = FtkModel1()
        model.source = ""
        model.state = ""
        model.action = ""
        //请求网络获取列表
        model.type = type1
        model.gradeKey = gradekey1
        model.exerciseType = ""
        // The grade name is appended to a fixed prefix, so a grade named "A" gives "历年套题A".
        model.nameType = "历年套题" + gradename1
        model.paperType = ""
        model.year = year1
        model.page = "1"
        model.step = "3"
        presenter2?.gettiku(model)
    }

    fun set_list2() {
        // A new presenter replaces any earlier one, and the listener below receives all request
        // outcomes.
        presenter2 = Ftiku6Presenter()
        presenter2!!.onCreate(object : Ftiku6View {
            override fun OnFtiku6Success(bean: Any) {
                bean3 = bean as FtkBean3
                // A null or empty paperList is shown the same way as the no-data callback.
                if (bean3!!.paperList.isNullOrEmpty()) {
                    recyclerView2?.visibility = View.GONE
                    tvWarming.visibility = View.GONE
                    emptyView.visibility = View.VISIBLE
                    emptyView.nodata()
                } else {
                    // This empty list is overwritten at once by paperList.
                    bean31List = ArrayList()
                    bean31List = bean3!!.paperList
                    recyclerView2?.visibility = View.VISIBLE
                    tvWarming.visibility = View.VISIBLE
                    emptyView.visibility = View.GONE
                    listAdapter2?.setNewData(bean31List)
                }
            }

            // The no-data and failure outcomes produce the same empty state as an empty result.
            override fun OnFtiku6Nodata(bean: String) {
                recyclerView2?.visibility = View.GONE
                tvWarming.visibility = View.GONE
                emptyView.visibility = View.VISIBLE
                emptyView.nodata()
            }

            override fun OnFtiku6Fail(msg: String) {
                recyclerView2?.visibility = View.GONE
                tvWarming.visibility = View.GONE
                emptyView.visibility = View.VISIBLE
                emptyView.nodata()
            }

            override fun getIdentifier(): String {
                return ""
            }
        })
    }

    companion object {
        /**
         * A null bundle leaves arguments unset, so initData loads no tabs or papers.
         */
        fun newInstance(bundle: Bundle?): G6ItemFragment2Item1 {
            val fragment = G6ItemFragment2Item1()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }
}
