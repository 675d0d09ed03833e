/*
 * Hosts three offline pages (lessons, books and e-book downloads) in a ViewPager2 kept in step
 * with a RadioGroup of tabs. configView attaches the adapter, and initData fills it and opens the
 * page named by the POSITION extra. handleEvent wires the toolbar back button and syncs tabs and
 * pages both ways.
 */
package britetec.com.xinghuo_daying.ui.mine.offline

import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseActivity
import britetec.com.xinghuo_daying.base.LifeActivityStateAdapter

class OfflineActivity : BaseActivity() {


    companion object {
        /**
         * Intent extra key for the page to open first; a missing extra gives 0, the lesson page.
         */
        val POSITION = "position"
    }

    private val titleText: String by lazy { intent.getStringExtra("title") ?: "" }
    override fun getLayoutResId(): Int = R.layout.activity_offline
    private val position: Int by lazy { intent.getIntExtra(POSITION, 0) }

    private val adapter: LifeActivityStateAdapter by lazy { LifeActivityStateAdapter(this) }

    override fun configView() {
        // With three pages, a limit of 3 keeps every created page alive while swiping.
        findViewById<ViewPager2>(R.id.view_pager).offscreenPageLimit = 3
        findViewById<ViewPager2>(R.id.view_pager).adapter = adapter
    }

    override fun initData() {
        val list = ArrayList<Fragment>()
        list.add(OLessonFragment())
        list.add(OBookFragment())
        list.add(EBookDownLoadFragment.newInstance())

        adapter.setFragmentList(list)
        // A position of 3 or more is ignored and the pager stays on its first page.
        if (position < list.size) {
            findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(position)
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }

        // The checked button's child index is used as the page index, so the buttons must be
        // direct children of rg_c in page order.
        findViewById<RadioGroup>(R.id.rg_c).setOnCheckedChangeListener { group, checkedId ->
            findViewById<ViewPager2>(R.id.view_pager).currentItem =
                group.indexOfChild(group.findViewById(checkedId))
        }

        findViewById<ViewPager2>(R.id.view_pager).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Checking the matching button fires the RadioGroup listener, which sets the same page
            // again.
            override fun onPageSelected(pageIndex: Int) {
                super.onPageSelected(pageIndex)
                (findViewById<RadioGroup>(R.id.rg_c).getChildAt(pageIndex) as RadioButton).isChecked =
                    true
            }
        })
    }


}
