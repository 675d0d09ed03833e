/*
 * Shows a horizontal strip of tabs above a ViewPager2 of pages and keeps the two in step.
 * configView wires up the strip and the pager and registers a page callback. lazyLoad asks the
 * presenter for the tab list, creates one TabListFragment per tab in the pager adapter, and fills
 * the strip. Tapping a tab jumps the pager without animation. Every page change, whether from a
 * tap or a swipe, selects that tab and scrolls it to the centre. configView must run before
 * lazyLoad or any tap, because both read the lateinit views.
 */
package britetec.com.xinghuo_daying2.ui.video

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.example.libxhbase.LifeActivityStateAdapter
import com.example.libxhnet.oldapi.bean.StudyTab
import com.pelvivel.appcommon.base.LifeV2LazyFragment
import com.pelvivel.appcommon.ext.scrollItemToCenter
import com.pelvivel.appcommon.jiekou.HomeApp2Presenter
import britetec.com.xinghuo_daying2.R

class TabPageFragment : LifeV2LazyFragment<HomeApp2Presenter>() {

    private val param1 by lazy { requireArguments().getString(ARG_PARAM1) }
    private val param2 by lazy { requireArguments().getString(ARG_PARAM2) }

    private lateinit var rvTab: RecyclerView
    private lateinit var viewPager: ViewPager2

    /**
     * Holds the page fragments. configView sets it as the pager adapter, and each successful load
     * refills it through setFragmentList.
     */
    private val adapter by lazy { LifeActivityStateAdapter(requireActivity()) }
    /**
     * Current tab data, replaced on each successful load. The tap handler checks against its
     * indices to ignore positions outside the loaded list.
     */
    private var tabList: List<StudyTab> = emptyList()

    // 使用懒加载初始化适配器
    private val tabAdapter by lazy {
        // Taps only move the pager. Selection styling is left to pageChangeCallback, so taps and
        // swipes share one path. A tap on the page already shown is ignored.
        VideoTabAdapter { position ->
            if (position in tabList.indices && position != viewPager.currentItem) {
                // 切换时禁用平滑滚动
                viewPager.setCurrentItem(position, false)
            }
        }
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // Runs for each selected page. For example, swiping from page 0 to 1 restyles tabs 0 and 1
        // and centres tab 1 in the strip.
        override fun onPageSelected(position: Int) {
            tabAdapter.setSelected(position)
            rvTab.scrollItemToCenter(position)
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_tab_page
    override fun getPresenter(): HomeApp2Presenter = HomeApp2Presenter(this)

    override fun configView(view: View) {
        super.configView(view)
        rvTab = requireView().findViewById(R.id.rvTab)
        viewPager = requireView().findViewById(R.id.viewPager)

        // RecyclerView配置
        rvTab.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        rvTab.adapter = tabAdapter

        // ViewPager2配置
        viewPager.adapter = adapter
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Paired with the unregister in onDestroyView, so callbacks do not pile up when the view
        // is recreated.
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun lazyLoad() {
        // onError is empty, so a failed request leaves the current tabs and pages unchanged.
        getPresenter().getClassifyList(onNext = { studyTab ->
            tabList = studyTab.list
            // 批量创建Fragment
            val fragments = tabList.map { tab ->
                TabListFragment.newInstance(
                    tab.key,
                    tab.name
                )
            }
            adapter.setFragmentList(fragments)

            // 更新Tab数据并初始化选中状态
            tabAdapter.submitList(tabList)
            if (tabList.isNotEmpty()) {
                // The pager may already sit on a page, and coerceIn clamps that page into the new
                // list. For example, currentItem 5 with three tabs gives 2.
                val initialPosition = viewPager.currentItem.coerceIn(tabList.indices)
                // submitList has just reset the selection to 0, so for position 0 this call
                // returns early and row 0 already shows as selected.
                tabAdapter.setSelected(initialPosition)
                // Posted so the scroll runs after the strip has laid out the newly submitted rows.
                rvTab.post { rvTab.scrollItemToCenter(initialPosition,false) }
            }
        }, onError = {})
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    override fun onDestroyView() {
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroyView()
    }

    /**
     * Declared as an inner class so it can use the fragment's layoutInflater. It keeps its own
     * copy of the tabs and one selectedPosition, which decides the styling in onBindViewHolder.
     */
    inner class VideoTabAdapter(
        private val onItemClick: (Int) -> Unit
    ) : RecyclerView.Adapter<VideoTabAdapter.TabViewHolder>() {
        private val items = mutableListOf<StudyTab>()
        private var selectedPosition = 0

        fun submitList(newItems: List<StudyTab>) {
            items.clear()
            items.addAll(newItems)
            selectedPosition = 0
            notifyDataSetChanged() // 初始数据加载可以使用notifyDataSetChanged
        }

        // 局部更新，只刷新选中和取消选中的项
        fun setSelected(newPosition: Int) {
            // Out-of-range or unchanged positions are ignored. For example, calling setSelected(1)
            // twice rebinds rows only the first time.
            if (newPosition !in items.indices || newPosition == selectedPosition) return

            val oldPosition = selectedPosition
            selectedPosition = newPosition

            // 只刷新变化的项
            notifyItemChanged(oldPosition)
            // Two targeted rebinds follow: the old row goes back to normal weight, colour and a
            // hidden indicator, and the new row gets the selected style.
            notifyItemChanged(selectedPosition)
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
            val view = layoutInflater.inflate(R.layout.item_video_tab, parent, false)
            return TabViewHolder(view)
        }

        override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
            val tab = items[position]
            val isSelected = position == selectedPosition

            holder.tvTitle.text = tab.name

            // 根据选中状态更新样式
            holder.tvTitle.setTypeface(null, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
            holder.tvTitle.setTextColor(if (isSelected) 0xFF0066FF.toInt() else 0xFF242932.toInt())

            // 指示器显示
            holder.indicator.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE

            // Each bind replaces the listener, so it captures the position of the row's latest
            // bind.
            holder.itemView.setOnClickListener {
                onItemClick(position)
            }
        }

        override fun getItemCount(): Int = items.size

        inner class TabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val tvTitle: TextView = itemView.findViewById(R.id.tvTabTitle)
            val indicator: View = itemView.findViewById(R.id.vIndicator)
        }
    }

    companion object {
        const val ARG_PARAM1 = "param1"
        const val ARG_PARAM2 = "param2"

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            TabPageFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }

        @JvmStatic
        fun newInstance(bundle: Bundle) =
            TabPageFragment().apply {
                arguments = bundle
            }
    }

}
