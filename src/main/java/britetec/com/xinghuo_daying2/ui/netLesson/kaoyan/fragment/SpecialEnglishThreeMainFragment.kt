/*
 * Hosts a non-swipeable pager holding the exercise pages of one set followed by a single summary
 * page, with two tabs, a progress bar and a progress label. The arguments set through newInstance
 * give the page count, the starting page and the result keys. initData builds the pages and opens
 * either the starting exercise page or, when isSum is "1", the summary page. After that,
 * navigation comes from results posted on the child fragment manager under tabKey and is applied
 * in toPage. currentPage remembers the last exercise page so the exercise tab can return to it,
 * and the tabs only react once isSum is "1".
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.fragment

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.LessonsPresenter
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.pelvivel.libbase.widgets.ViewPagerSlide
import org.jetbrains.anko.textColorResource
import britetec.com.xinghuo_daying2.R

class SpecialEnglishThreeMainFragment : LifeV4Fragment<BasePresenter>() {
    /**
     * Each argument field is read lazily from the arguments on first use and falls back to an
     * empty string when its key is absent; requireArguments throws if no arguments were set, which
     * newInstance avoids.
     */
    private val type: String by lazy {
        requireArguments().getString(TYPE, "")
    }

    private val exercisesType: String by lazy {
        requireArguments().getString(EXERCISE_TYPE, "")
    }

    /**
     * Result key on the parent fragment manager, used to forward type "4"; it is also passed to
     * every page.
     */
    private val levelKey: String by lazy {
        requireArguments().getString(LEVEL_KEY, "")
    }

    /**
     * Number of exercise pages as a decimal string, parsed with toInt wherever it is used, so a
     * non-numeric value throws NumberFormatException. Empty means no exercise pages. Its integer
     * value is also the pager index of the summary page.
     */
    private val total: String by lazy {
        requireArguments().getString(TOTAL, "")
    }

    /**
     * One-based starting exercise page; initData turns "2" into currentPage 1.
     */
    private val page: String by lazy {
        requireArguments().getString(PAGE, "")
    }

    /**
     * Only "1" makes the tabs respond. initData replaces this default with the ISSUM argument, or
     * "" when that key is missing, and toPage "3" sets it to "1".
     */
    private var isSum = "0"

    /**
     * Zero-based pager index of the last exercise page shown. Opening the summary leaves it
     * unchanged, so the exercise tab can return there.
     */
    private var currentPage = 0

    /**
     * Key under which this fragment listens for navigation results on its child fragment manager;
     * it is handed to every page.
     */
    private val tabKey: String by lazy {
        requireArguments().getString(TAB_KEY, "")
    }

    override fun getPresenter(): LessonsPresenter {
        return LessonsPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_special_english_three_main
    }

    override fun configView(view: View) {
        super.configView(view)
        // Swiping is off, so the page only changes through the tabs and toPage, which keeps
        // currentPage and the progress views in step with the pager.
        requireView().findViewById<ViewPagerSlide>(R.id.view_pager).setScroll(false)
    }


    override fun handleEvent() {
        super.handleEvent()
        // Returns to currentPage and shows the progress views. The progress text is not recomputed
        // because currentPage only changes in initData and toPage, and both call setProgress
        // afterwards.
        requireView().findViewById<TextView>(R.id.tv_lianxi).setOnClickListener {
            if (isSum == "1") {
                requireView().findViewById<ViewPagerSlide>(R.id.view_pager).currentItem = currentPage
                requireView().findViewById<TextView>(R.id.tv_lianxi).isSelected = true
                requireView().findViewById<TextView>(R.id.tv_zongjie).isSelected = false
                requireView().findViewById<TextView>(R.id.tv_lianxi).textColorResource = R.color.color_008aff
                requireView().findViewById<TextView>(R.id.tv_zongjie).textColorResource = R.color.color_222
                requireView().findViewById<ProgressBar>(R.id.pb).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_progress).visibility = View.VISIBLE
            }
        }
        requireView().findViewById<TextView>(R.id.tv_zongjie).setOnClickListener {
            if (isSum == "1") {
                // The summary page comes right after the exercise pages, so its index equals
                // total; with total "3" the exercise pages are 0 to 2 and the summary is 3.
                requireView().findViewById<ViewPagerSlide>(R.id.view_pager).currentItem =
                        if (total.isEmpty()) 0 else total.toInt()
                requireView().findViewById<TextView>(R.id.tv_lianxi).isSelected = false
                requireView().findViewById<TextView>(R.id.tv_zongjie).isSelected = true
                requireView().findViewById<TextView>(R.id.tv_lianxi).textColorResource = R.color.color_222
                requireView().findViewById<TextView>(R.id.tv_zongjie).textColorResource = R.color.color_008aff
                requireView().findViewById<ProgressBar>(R.id.pb).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_progress).visibility = View.GONE
            }
        }
    }

    override fun initData() {
        super.initData()
        // Read here rather than lazily because toPage can change it later.
        isSum = requireArguments().getString(ISSUM, "")
        val mTitles = ArrayList<String>()
        val mfragment = ArrayList<Fragment>()
        // With total "3" this creates three exercise pages with page arguments "1", "2" and "3".
        // An empty total creates none, leaving only the summary at index 0.
        if (total.isNotEmpty()) {
            val repeat = total.toInt()
            for (i in 0 until repeat) {
                val peared = Bundle()
                peared.putString("levelKey", levelKey)
                peared.putString("total", total)
                peared.putString("type", type)
                peared.putString("tabKey", tabKey)
                peared.putString("exercisesType", exercisesType)
                peared.putString("page", "${i + 1}")
                mfragment.add(SpecialEnglishThreeMain1Fragment.newInstance(peared))
            }
        }
        // the summary page comes after all exercise pages
        val peared = Bundle()
        // The summary page gets the same keys as the exercise pages but no page number.
        peared.putString("levelKey", levelKey)
        peared.putString("total", total)
        peared.putString("type", type)
        peared.putString("tabKey", tabKey)
        peared.putString("exercisesType", exercisesType)
        mfragment.add(SpecialEnglishThreeMain2Fragment.newInstance(peared))
        // mTitles stays empty, so no titles are supplied to the adapter.
        val mFragments = SlbBaseFragmentViewPagerAdapterlan2(
                childFragmentManager,
                requireContext(), mTitles, mfragment, 1
        )
        // The limit is above the page count, so every page can stay alive off screen; with total
        // "3" there are 4 pages and the limit is 5.
        requireView().findViewById<ViewPagerSlide>(R.id.view_pager).offscreenPageLimit = mfragment.size+1
        mFragments.clear(requireView().findViewById<ViewPagerSlide>(R.id.view_pager))
        requireView().findViewById<ViewPagerSlide>(R.id.view_pager).adapter = mFragments
        if (page.isNotEmpty()) {
            // Turns the one-based page argument into a pager index; an empty page leaves
            // currentPage at 0.
            currentPage = page.toInt() - 1
        }
        // When isSum is "1", the fragment starts on the summary with progress hidden. Otherwise it
        // starts on the current exercise page with progress shown and the summary tab in
        // color_c4cbde.
        if (isSum == "1") {
            requireView().findViewById<ViewPagerSlide>(R.id.view_pager).currentItem = if (total.isEmpty()) 0 else total.toInt()
            requireView().findViewById<TextView>(R.id.tv_lianxi).isSelected = false
            requireView().findViewById<TextView>(R.id.tv_zongjie).isSelected = true
            requireView().findViewById<TextView>(R.id.tv_lianxi).textColorResource = R.color.color_222
            requireView().findViewById<TextView>(R.id.tv_zongjie).textColorResource = R.color.color_008aff
            requireView().findViewById<ProgressBar>(R.id.pb).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_progress).visibility = View.GONE
        } else {
            requireView().findViewById<ViewPagerSlide>(R.id.view_pager).currentItem = currentPage
            requireView().findViewById<TextView>(R.id.tv_lianxi).isSelected = true
            requireView().findViewById<TextView>(R.id.tv_zongjie).isSelected = false
            requireView().findViewById<TextView>(R.id.tv_lianxi).textColorResource = R.color.color_008aff
            requireView().findViewById<TextView>(R.id.tv_zongjie).textColorResource = R.color.color_c4cbde
            requireView().findViewById<ProgressBar>(R.id.pb).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_progress).visibility = View.VISIBLE
        }
        // The listener is tied to the view lifecycle, so it is removed when the view is destroyed.
        // Each result's "type" string goes to toPage.
        childFragmentManager.setFragmentResultListener(
                tabKey,
                viewLifecycleOwner
        ) { _, result ->
            toPage(result.getString("type"))
        }
        // Runs after currentPage is set, so the label and bar show the starting page.
        setProgress()
    }

    private fun setProgress() {
        // Shows the one-based page over total with the page number colored; currentPage 1 and
        // total "3" give 2/3.
        requireView().findViewById<TextView>(R.id.tv_progress).text = Html.fromHtml("<font color='#008aff'>${currentPage + 1}</font>/${total}")
        // An empty total gives max 0.
        requireView().findViewById<ProgressBar>(R.id.pb).max = if (total.isNotEmpty()) total.toInt() else 0
        requireView().findViewById<ProgressBar>(R.id.pb).progress = currentPage + 1
    }

    /**
     * Applies one navigation command; any other value, null included, does nothing.
     */
    private fun toPage(string: String?) {
        when (string) {
            "1" -> {
                // Steps back one exercise page and restores the exercise tab state. The summary
                // tab is color_222 once unlocked, and color_c4cbde otherwise.
                currentPage--
                requireView().findViewById<ViewPagerSlide>(R.id.view_pager).currentItem = currentPage
                requireView().findViewById<TextView>(R.id.tv_lianxi).isSelected = true
                requireView().findViewById<TextView>(R.id.tv_zongjie).isSelected = false
                if (isSum == "1") {
                    requireView().findViewById<TextView>(R.id.tv_lianxi).textColorResource = R.color.color_008aff
                    requireView().findViewById<TextView>(R.id.tv_zongjie).textColorResource = R.color.color_222
                } else {
                    requireView().findViewById<TextView>(R.id.tv_lianxi).textColorResource = R.color.color_008aff
                    requireView().findViewById<TextView>(R.id.tv_zongjie).textColorResource = R.color.color_c4cbde
                }
                requireView().findViewById<ProgressBar>(R.id.pb).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_progress).visibility = View.VISIBLE
                setProgress()
            }
            "2" -> {
                // Same as "1" but one page forward; from currentPage 1 with total "3" the label
                // then reads 3/3.
                currentPage++
                requireView().findViewById<ViewPagerSlide>(R.id.view_pager).currentItem = currentPage
                requireView().findViewById<TextView>(R.id.tv_lianxi).isSelected = true
                requireView().findViewById<TextView>(R.id.tv_zongjie).isSelected = false
                if (isSum == "1") {
                    requireView().findViewById<TextView>(R.id.tv_lianxi).textColorResource = R.color.color_008aff
                    requireView().findViewById<TextView>(R.id.tv_zongjie).textColorResource = R.color.color_222
                } else {
                    requireView().findViewById<TextView>(R.id.tv_lianxi).textColorResource = R.color.color_008aff
                    requireView().findViewById<TextView>(R.id.tv_zongjie).textColorResource = R.color.color_c4cbde
                }
                requireView().findViewById<ProgressBar>(R.id.pb).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_progress).visibility = View.VISIBLE
                setProgress()
            }
            "3" -> {

                // Opens the summary at index total and leaves currentPage alone, so the exercise
                // tab can still return there.
                requireView().findViewById<ViewPagerSlide>(R.id.view_pager).currentItem = if (total.isEmpty()) 0 else total.toInt()
                requireView().findViewById<TextView>(R.id.tv_lianxi).isSelected = false
                requireView().findViewById<TextView>(R.id.tv_zongjie).isSelected = true
                // Unlocks both tabs for the rest of this fragment's life.
                isSum = "1"
                if (isSum == "1") {
                    requireView().findViewById<TextView>(R.id.tv_lianxi).textColorResource = R.color.color_222
                    requireView().findViewById<TextView>(R.id.tv_zongjie).textColorResource = R.color.color_008aff
                }

                requireView().findViewById<ProgressBar>(R.id.pb).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_progress).visibility = View.GONE
            }
            "4"->{
                // Passes type "4" up to whatever listens under levelKey on the parent fragment
                // manager; no local state changes.
                parentFragmentManager.setFragmentResult(levelKey,
                        bundleOf(
                                "type" to "4"

                        )
                )
            }

        }
    }

    companion object {
        const val TAB_KEY = "tabKey"
        const val PAGE = "page"

        const val TOTAL = "total"

        const val LEVEL_KEY = "levelKey"

        const val TYPE = "type"

        const val EXERCISE_TYPE = "exercisesType"

        /**
         * Argument keys read by this fragment. The bundles built for the pages in initData use the
         * same literal strings.
         */
        const val ISSUM = "isSum"

        /**
         * Sets the given bundle as the arguments. Navigation relies on it holding TOTAL, TAB_KEY
         * and LEVEL_KEY.
         */
        fun newInstance(bundle: Bundle): SpecialEnglishThreeMainFragment {
            val fragment = SpecialEnglishThreeMainFragment()
            fragment.arguments = bundle
            return fragment
        }

    }
}
