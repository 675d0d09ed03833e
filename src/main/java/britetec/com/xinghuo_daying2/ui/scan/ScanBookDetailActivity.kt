/*
 * Shows the catalog of one scanned book, with title and key taken from the launching intent. The
 * title goes into tv_title, then the catalog list is requested for the key. If any entry has flag
 * "1", each entry gets a radio button in rg_book and a ScanBookFragment page, in the same order.
 * Otherwise the group is hidden, the list is cached as JSON in MMKV, and a single fragment is
 * built from the key. The pager and the radio group are then linked both ways.
 */
package britetec.com.xinghuo_daying2.ui.scan

import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson

import kotlinx.android.synthetic.main.activity_scan_book_detail.*

import org.jetbrains.anko.dip

import britetec.com.xinghuo_daying2.R

class ScanBookDetailActivity : LifeActivity<BasePresenter>() {
    companion object {

    }

    /**
     * Falls back to an empty string when the launching intent has no "title" extra.
     */
    private val bookTitle: String by lazy {
        intent.getStringExtra("title") ?: ""
    }

    /**
     * Used both for the catalog request and as part of the MMKV cache key; empty if the extra is
     * missing.
     */
    private val key: String by lazy {
        intent.getStringExtra("key") ?: ""
    }

    /**
     * Builds a new BasePresenter on every call, so initData runs its request on a fresh instance.
     */
    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_scan_book_detail
    }

    override fun configView() {
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        tv_title.text = bookTitle
    }

    override fun initData() {
        super.initData()
        getPresenter().qrCatalogList(key) {
            // One entry with flag "1" is enough to choose tabbed mode. For example, flags
            // "0","1","0" give true and three tabs.
            var isBookExistFlag = false
            it.list.forEach { list ->
                if ("1" == list.flag) {
                    isBookExistFlag = true
                }
            }

            val fragmentList: MutableList<Fragment> = mutableListOf()
            if (isBookExistFlag) {
                rg_book.visibility = View.VISIBLE
                // Clears buttons from an earlier load, so child index i keeps matching fragment
                // index i.
                rg_book.removeAllViews()
                val list = it.list
                list.forEachIndexed { index, catalog ->
                    val rb = RadioButton( this)
                    val params = RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.MATCH_PARENT)
                    rb.buttonDrawable = null
                    rb.background = null
                    // Every button but the last gets bg_tiku27 on its right as a divider. All
                    // buttons get 12dp of right padding.
                    if (index < list.size - 1) {
                        rb.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bg_tiku27, 0)
                        rb.compoundDrawablePadding = dip(12)
                        rb.setPadding(0,0,dip(12),0)
                    }else{
                        rb.setPadding(0,0,dip(12),0)
                    }
                    rb.text = catalog.name
                    rb.setTextColor(ContextCompat.getColorStateList(this, R.color.color_book_rb))
                    rb.textSize = 15f
                    rb.typeface = Typeface.DEFAULT_BOLD
                    rb.layoutParams = params
                    rb.gravity = Gravity.CENTER
                    rg_book.addView(rb)
                    // Added in the same loop as the button, which keeps page order identical to
                    // button order.
                    fragmentList.add(ScanBookFragment.newInstance(catalog.id,isBookExistFlag,catalog.flag))
                }
            } else {
                rg_book.visibility = View.GONE
                // Stored under "ScanBookFragment" plus key, the same key that is passed to the
                // single fragment below.
                MmkvUtils.getInstance().set_common("ScanBookFragment" + key, Gson().toJson(it.list))
                fragmentList.add(ScanBookFragment.newInstance(key,isBookExistFlag,""))
            }

            val viewPagerAdapter = SlbBaseFragmentViewPagerAdapterlan2(supportFragmentManager, this, ArrayList(), fragmentList, 1)
            viewPagerAdapter.clear(view_pager)
            view_pager.adapter = viewPagerAdapter
            if (isBookExistFlag) {
                // Safe to index 0 here: the flag can only be true if the list had at least one
                // entry, so a button exists.
                val radioButton = rg_book.getChildAt(0) as RadioButton
                radioButton.isChecked = true
            }
            view_pager.currentItem = 0
            view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged (positon: Int){

                }

                override fun onPageScrolled(positon: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                // Keeps the checked button in step with swipes. The isChecked guard skips the
                // change when the button is already checked. A change would fire the group's
                // listener and set the same page again.
                override fun onPageSelected(positon: Int) {
                    val radioButton = rg_book.getChildAt(positon) as RadioButton

                    if (!radioButton.isChecked){
                        radioButton.isChecked = true
                    }
                }

            })

            // Maps the checked id back to its child index. For example, the third button checked
            // gives index 2, which opens page 2.
            rg_book.setOnCheckedChangeListener{ group, checkedId ->
                view_pager.currentItem = (group.indexOfChild(group.findViewById(checkedId) as? View))
            }

        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }
}
