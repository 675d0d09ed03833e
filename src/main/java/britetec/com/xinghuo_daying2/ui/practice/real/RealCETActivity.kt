/*
 * Shows the practice page for a single exam grade, chosen by the grade key that reaches the
 * activity through an intent extra or a URI query parameter. configView compares that key with
 * five fixed ids, puts the one matching fragment into the pager and reveals its radio button.
 * handleEvent keeps the radio group and the pager in step by child index. onResume refreshes
 * whichever fragment is attached, and onDestroy reports how long the page was used.
 */
package britetec.com.xinghuo_daying2.ui.practice.real

import android.view.View
import android.widget.RadioButton
import androidx.viewpager.widget.ViewPager
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.shence.SaUtil
import kotlinx.android.synthetic.main.activity_real_cet.*
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.practice.PracticePresenter
import org.json.JSONObject

class RealCETActivity : LifeActivity<PracticePresenter>() {

    private val pageTitle: String by lazy {
        intent.getStringExtra("title") ?: ""
    }

    private val gradeKey: String by lazy {
        // The grade comes from an intent extra first, then from the launching URI's query
        // parameter; with neither, it is empty and matches no branch in configView.
        // a scanned real-exam code (hs.act.RealActivity) hands it as "grad_key"
        intent.getStringExtra(GRAD_KEY) ?: intent.getStringExtra("grad_key") ?: intent.data?.getQueryParameter(GRAD_KEY) ?: ""
    }

    private val gradeName: String by lazy {
        intent.getStringExtra(GRAD_NAME) ?: ""
    }

    /**
     * Each fragment is built lazily with its own fixed id. configView compares gradeKey with the
     * same literal, so changing one id means changing both places.
     */
    private val realCET4Fragment: RealCETFragment by lazy {
        return@lazy RealCETFragment.newInstance(
                "532648787350438272")
    }

    private val realCET6Fragment: RealCETFragment by lazy {
        return@lazy RealCETFragment.newInstance(
                "532648976328999296")
    }

    private val realYanFragment: RealCETFragment by lazy {
        return@lazy RealCETFragment.newInstance(
                "532649680703635840")
    }

    private val realTEM4Fragment: RealCETFragment by lazy {
        return@lazy RealCETFragment.newInstance(
                "532649491725076608")
    }

    private val realTEM8Fragment: RealCETFragment by lazy {
        return@lazy RealCETFragment.newInstance(
                "532649586214355328")
    }

    override fun initData() {
    }

    override fun getPresenter(): PracticePresenter = PracticePresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_real_cet

    override fun configView() {
        setSupportActionBar(toolbar)
        // The branches below exclude each other, so this list holds at most one fragment. A key
        // that matches no branch leaves it empty, and the pager then has no pages.
        val isWhat = ArrayList<RealCETFragment>()
        rg_real_cet.visibility = View.VISIBLE
        line.visibility = View.GONE
        if (gradeKey == "532648787350438272") {
            isWhat.add(realCET4Fragment)
            rb_one.visibility = View.VISIBLE
        } else if (gradeKey == "532648976328999296") {
            isWhat.add(realCET6Fragment)
            rb_two.visibility = View.VISIBLE
        } else if (gradeKey == "532649680703635840") {
            isWhat.add(realYanFragment)
            rb_three.visibility = View.VISIBLE
        } else if (gradeKey == "532649491725076608") {
            isWhat.add(realTEM4Fragment)
            rb_four.visibility = View.VISIBLE
        } else if (gradeKey == "532649586214355328") {
            isWhat.add(realTEM8Fragment)
            rb_five.visibility = View.VISIBLE
        }
        vp_real_cet.adapter = RealPageAdapter(supportFragmentManager, isWhat)
    }

    override fun handleEvent() {
        toolbar.setNavigationOnClickListener { onBackPressed() }
        // The checked button's position among the group's children is used directly as the pager's
        // page index.
        rg_real_cet.setOnCheckedChangeListener { group, checkedId ->
            vp_real_cet.setCurrentItem(group.indexOfChild(group.findViewById(checkedId)))
        }
        vp_real_cet.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // This is the reverse sync: the page position picks the group child at that index. The
            // cast throws if that child is not a RadioButton, and the isChecked guard stops a
            // button that is already checked from being set again.
            override fun onPageSelected(position: Int) {
                val radioButton = rg_real_cet.getChildAt(position) as RadioButton
                if (!radioButton.isChecked) {
                    radioButton.isChecked = true
                }
            }
        })
    }

    /**
     * Reading these properties builds all five fragments on the first resume, even though only one
     * of them ever enters the pager. The isAdded checks make sure setData runs only on fragments
     * that are attached.
     */
    override fun onResume() {
        super.onResume()
        if (realCET4Fragment.isAdded) {
            realCET4Fragment.setData()
        }
        if (realCET6Fragment.isAdded) {
            realCET6Fragment.setData()
        }
        if (realYanFragment.isAdded) {
            realYanFragment.setData()
        }
        if (realTEM4Fragment.isAdded) {
            realTEM4Fragment.setData()
        }
        if (realTEM8Fragment.isAdded) {
            realTEM8Fragment.setData()
        }
    }

    override fun onDestroy() {
        // Usage is reported only when recordTime is non-zero, with fixed statistic labels, and
        // this happens before the superclass teardown.
        if (recordTime != 0L){
            val json = JSONObject().apply {
                put("statistic_type" , "功能")
                put("page_name" , "智能模考")
            }
            SaUtil.useDuration(json , recordTime)
        }
        super.onDestroy()
    }

    companion object {
        /**
         * gradeKey also accepts this name as a query parameter of the launching URI.
         */
        const val GRAD_KEY = "gradkey"
        const val GRAD_NAME = "gradname"
    }
}
