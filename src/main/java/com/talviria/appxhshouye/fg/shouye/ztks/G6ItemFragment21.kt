/*
 * Loads a list of grades through Ftiku4Presenter and shows them as a horizontal tab row, with one
 * G6ItemFragment22 child per grade in a shared container. initData first creates the presenter in
 * set_cate1 and then requests data in donetwork1, and that order is required because donetwork1
 * dereferences presenter1 with !!. Each success callback removes the old children and rebuilds the
 * fragment list and the tabs with matching indices. It then selects the first tab. Switching tabs
 * hides the current child and shows the target, and an EventBus refresh message repeats the
 * request.
 */
package com.talviria.appxhshouye.fg.shouye.ztks

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.appxhindex1.R
import com.example.libxhnet.EventMsg
import com.example.libxhnet.newapi.ibean.FtkBean1
import com.example.libxhnet.newapi.ipresenter.Ftiku4Presenter
import com.example.libxhnet.newapi.iview.Ftiku4View
import com.example.libxhnet.oldapi.bean.StudyTab
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.HomePresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class G6ItemFragment21 : LifeV4Fragment<HomePresenter>() {

    var presenter1: Ftiku4Presenter? = null
    var tv_n_ztks22: TextView? = null
    private lateinit var fragmentContainer: FrameLayout
    private val fragmentList = ArrayList<Fragment>()
    private lateinit var rlvTab: RecyclerView
    /**
     * A value of -1 means no child is shown. showFragment and clearAllChildFragments keep this
     * value in step with the visible child.
     */
    private var currentTabIndex = -1
    private val tabAdapter by lazy { ZhenTiTabAdapter() }

    override fun getLayoutResId(): Int =
        R.layout.fragment_g6_item_fragment21

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    companion object {
        fun getInstance(bundle1: Bundle?): G6ItemFragment21 {
            val fragment = G6ItemFragment21()
            if (bundle1 != null) fragment.arguments = bundle1
            return fragment
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        presenter1?.onDestory()
        super.onDestroy()
    }

    /**
     * Runs on whatever thread posts the message. A matching action starts the request again with
     * an empty key, so the success callback rebuilds the tabs and the children.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        if (msg.action == "真题狂刷_onRefresh") {
            donetwork1("")
        }
    }

    override fun configView(view: View?) {
        super.configView(view)
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // configView runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        tv_n_ztks22 = requireView()!!.findViewById(R.id.tv_n_ztks1234325)
        fragmentContainer = requireView()!!.findViewById(R.id.fragment_container)
        rlvTab = requireView()!!.findViewById(R.id.rlvTab)
        rlvTab.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        rlvTab.adapter = tabAdapter
    }

    /**
     * Children are added only when first selected and are tagged by index, so the first tap on tab
     * 2 adds a child tagged "ztks_tab_2". Later switches only hide and show.
     */
    private fun showFragment(position: Int) {
        if (position !in fragmentList.indices) return
        if (position == currentTabIndex) return
        val transaction = childFragmentManager.beginTransaction()
        val target = fragmentList[position]
        if (currentTabIndex in fragmentList.indices) {
            transaction.hide(fragmentList[currentTabIndex])
        }
        if (target.isAdded) {
            transaction.show(target)
        } else {
            transaction.add(fragmentContainer.id, target, "ztks_tab_$position")
        }
        // Allows the commit after the state has been saved, without an exception, but the change
        // may be lost on restore.
        transaction.commitAllowingStateLoss()
        currentTabIndex = position
    }

    /**
     * 移除 [childFragmentManager] 中所有子 Fragment，避免旧 Fragment 残留。
     */
    private fun clearAllChildFragments() {
        // childFragmentManager cannot be used before the fragment is attached.
        if (!isAdded) return
        val all = childFragmentManager.fragments
        if (all.isEmpty()) return
        val tx = childFragmentManager.beginTransaction()
        for (f in all) {
            tx.remove(f)
        }
        tx.commitAllowingStateLoss()
        // Without this reset, the next showFragment would try to hide a removed child, and it
        // would skip index 0 if that index was still marked as current.
        currentTabIndex = -1
    }

    override fun handleEvent() {
        super.handleEvent()
        tv_n_ztks22?.setOnClickListener {
            isLogin {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.TikuIndex1")
                intent.putExtra("title", "历年套题")
                startActivity(intent)
            }
        }
        // The tab highlight and the visible child are switched together so they stay in step.
        tabAdapter.setOnItemClickListener { _, _, position ->
            if (position in fragmentList.indices) {
                tabAdapter.setSelected(position)
                showFragment(position)
            }
        }
    }

    override fun initData() {
        super.initData()
        set_cate1()
        donetwork1("")
    }

    fun donetwork1(key: String) {
        presenter1!!.gettiku(key)
    }

    fun set_cate1() {
        presenter1 = Ftiku4Presenter()
        presenter1!!.onCreate(object : Ftiku4View {
            override fun OnFtiku4Success(bean: Any) {
                val b = bean as FtkBean1
                // Old children are removed before the list is cleared, so children from an earlier
                // load do not stay in the manager.
                clearAllChildFragments()
                fragmentList.clear()
                // Each grade yields one child, keyed by gradeKey, and one tab, so a tab position
                // always matches a fragmentList index.
                val filterTitles = b.gradeList.map { grade ->
                    val bundle = Bundle().apply {
                        putString("gradeKey", grade.id)
                    }
                    fragmentList.add(G6ItemFragment22.getInstance(bundle))
                    StudyTab().apply {
                        key = grade.id
                        name = grade.name
                    }
                }.toMutableList()
                tabAdapter.submitList(filterTitles)
                // With one grade the row is GONE, but that grade's child is still shown below.
                rlvTab.visibility =
                    if (filterTitles.isNotEmpty() && filterTitles.size > 1) View.VISIBLE else View.GONE
                if (fragmentList.isNotEmpty()) {
                    // submitList already set the selection to 0, so setSelected(0) returns early.
                    // showFragment(0) still runs because currentTabIndex is -1 again after
                    // clearAllChildFragments.
                    tabAdapter.setSelected(0)
                    showFragment(0)
                }
            }

            // Failure and no-data results leave the current tabs and children as they are.
            override fun OnFtiku4Fail(result: String) {
            }

            override fun OnFtiku4Nodata(result: String) {
            }

            override fun getIdentifier(): String {
                return ""
            }
        })
    }

    private inner class ZhenTiTabAdapter :
        BaseQuickAdapter<StudyTab, BaseViewHolder>(R.layout.item_zhuanxiang_tab) {
        private var selectedPosition = 0

        fun submitList(newItems: List<StudyTab>) {
            setNewData(newItems.toMutableList())
            // A new list always starts on the first tab. setNewData redraws every row, so no extra
            // notify is needed.
            selectedPosition = 0
        }

        fun setSelected(position: Int) {
            // Only the old row and the new row are redrawn.
            if (position !in data.indices || position == selectedPosition) return
            val old = selectedPosition
            selectedPosition = position
            notifyItemChanged(old)
            notifyItemChanged(selectedPosition)
        }

        override fun convert(helper: BaseViewHolder, item: StudyTab) {
            val pos = helper.layoutPosition
            // A row without a layout position cannot be compared with the selection, so it is left
            // unbound.
            if (pos == -1) return
            val selected = pos == selectedPosition
            val titleView = helper.getView<TextView>(R.id.tvTabTitle)
            val indicator = helper.getView<View>(R.id.vIndicator)
            titleView.text = item.name
            titleView.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
            titleView.isSelected = selected
            // INVISIBLE keeps the indicator's space, so selected and unselected tabs keep the same
            // height.
            indicator.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        }
    }
}
