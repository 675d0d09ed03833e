/*
 * Hosts the offline downloads screen, a ViewPager2 with three fragment pages for lessons, books
 * and e-books, kept in step with the rg_c radio group. initData makes sure Realm can be used
 * before the fragments query it. It then loads the pages and jumps to the page given by the
 * intent's position extra. handleEvent makes toolbar navigation act as back and wires the radio
 * group and the pager to follow each other.
 */
package com.example.appxhmy.offline

import android.util.Log
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.blankj.utilcode.util.Utils
import com.example.appxhmy.R
import com.example.libxhbase.LifeActivityStateAdapter
import com.pelvivel.appcommon.base.BaseActivity
import io.realm.Realm
import kotlinx.android.synthetic.main.activity_offline.*

class OfflineActivity : BaseActivity() {

    companion object {
        val POSITION = "position"
    }

    private val pageTitle by lazy { intent.getStringExtra("title") ?: "" }

    private val position by lazy { intent.getIntExtra(POSITION, 0) }

    override fun configView() {
        // A limit of 3 keeps all three pages alive once they are created.
        view_pager.offscreenPageLimit = 3
        view_pager.adapter = adapter
    }

    private val adapter by lazy { LifeActivityStateAdapter(this) }

    override fun getLayoutResId(): Int {
        return R.layout.activity_offline
    }

    override fun initData() {
        try {
            // Opening and closing the default instance tests whether Realm is set up. If that
            // throws, Realm is initialized with the application context.
            Realm.getDefaultInstance().close()
        }catch (e: Exception){
            Realm.init(Utils.getApp())
            Log.e("Exception","Realm: ${e.message}")
        }

        // 网课
        val fragments = arrayListOf<Fragment>(
            OLessonFragment()
        )
        fragments.add(OBookFragment())
        fragments.add(EBookDownLoadFragment.newInstance())
        adapter.setFragmentList(fragments)

        // An out-of-range position, such as 5 with three pages, leaves the pager on its first
        // page.
        if (position < fragments.size) {
            view_pager.currentItem = position
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // The checked button's index among the group's children becomes the page index, so the
        // button order must match the fragment order.
        rg_c.setOnCheckedChangeListener { group, checkedId ->
            view_pager.currentItem = group.indexOfChild(group.findViewById(checkedId))
        }

        // Selecting a page checks the radio button at the same index, which relies on every child
        // of rg_c being a RadioButton.
        view_pager.registerOnPageChangeCallback(object : OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                (rg_c.getChildAt(position) as RadioButton).isChecked = true
            }
        })
    }
}
