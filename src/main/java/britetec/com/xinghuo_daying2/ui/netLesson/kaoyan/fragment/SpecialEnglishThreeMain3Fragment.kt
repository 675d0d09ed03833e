/*
 * Shows a non-swipeable ViewPager of child exercise pages and moves between them on request.
 * initData builds one SpecialEnglishThreeMain31Fragment per unit of the "total" argument. Each
 * child gets this fragment's keys plus its own 1-based "page". The pager then opens a starting
 * page. After that, children post results under tabKey, and toPage turns each one into a page
 * step, a jump, or a message to the parent under levelKey.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import com.example.libxhbase.OnProgress
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.LessonsPresenter
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.pelvivel.libbase.widgets.ViewPagerSlide
import kotlinx.android.synthetic.main.fragment_special_english_three_main_3.*
import britetec.com.xinghuo_daying2.R

class SpecialEnglishThreeMain3Fragment: LifeV4Fragment<BasePresenter>() {

    /**
     * Each argument is read once on first use, so arguments must be set through newInstance first;
     * a missing key gives an empty string.
     */
    private val type by lazy {
        requireArguments()
            .getString("type","")
    }

    private val exercisesType by lazy {
        requireArguments()
            .getString("exercisesType","")
    }

    private val levelKey by lazy {
        requireArguments()
            .getString("levelKey","")
    }

    private val total by lazy {
        requireArguments()
            .getString("total","")
    }

    private val page by lazy {
        requireArguments()
            .getString("page","")
    }


    /**
     * When initData reads "1" here, the pager opens at index total instead of the requested page.
     */
    private var isSum ="0"

    /**
     * Zero-based index that toPage steps from; page "2" gives 1.
     */
    private var currentPage = 0

    private val tabKey by lazy {

        requireArguments()
            .getString(TAB_KEY,"")

    }

    override fun getPresenter()=LessonsPresenter(this as OnProgress)

    override fun getLayoutResId()=R.layout.fragment_special_english_three_main_3



    override fun configView(view: View) {
        super.configView(view)
        // With scrolling off, pages change only through setCurrentItem calls in this class.
        view_pager.setScroll(false)
    }

    override fun handleEvent() {
        super.handleEvent()

    }

    override fun initData() {
        super.initData()
        isSum = requireArguments().getString("isSum","")

        val titles=ArrayList<String>()
        //每一页对应一个Fragment
        val fragments= java.util.ArrayList<Fragment>()
        // For total "3" this builds three children with page "1", "2" and "3"; a non-numeric total
        // makes toInt throw NumberFormatException.
        if(!total.isNullOrEmpty()){
            var tmpTotal=total.toInt()

            for (i in 0 until tmpTotal){
                fragments.add(SpecialEnglishThreeMain31Fragment.newInstance(
                    Bundle().apply {
                        putString("levelKey",levelKey)
                        putString("total",total)
                        putString("type",type)
                        putString("tabKey",tabKey)
                        putString("exercisesType",exercisesType)
                        putString("page",(i+1).toString())
                    }
                ))
            }
            
        }
        //ViewPager 的适配器
        val adapter =SlbBaseFragmentViewPagerAdapterlan2 (childFragmentManager,requireContext(),titles,fragments,1)

        // A limit above the page count keeps every child page alive when another page is shown.
        view_pager.setOffscreenPageLimit(fragments.size + 1)
        adapter.clear(view_pager)
        view_pager.setAdapter(adapter as PagerAdapter?)


        if(!page.isNullOrEmpty()){
            //界面索引从0开始
            currentPage = page.toInt()-1
        }

       if ( isSum == "1"){
           view_pager.setCurrentItem(if(!total.isNullOrEmpty()) total.toInt() else 0)
       }else{
           //更多的时候需要自定进入指定的界面索引
           view_pager.setCurrentItem(currentPage)
       }

        //子Fragment请求跳转到另一页
        childFragmentManager.setFragmentResultListener(tabKey,viewLifecycleOwner){
                // The listener follows the view lifecycle, so it is removed with the view; each
                // result's "type" goes to toPage.
                key,result->
            toPage(result.getString("type"))
        }

    }

    /**
     * "1" steps back and "2" steps forward from currentPage, "3" jumps to index total without
     * changing currentPage, "4" is passed up, and any other value is ignored.
     */
    private fun toPage(ty:String?) {
        when(ty){
            "1"->{
                currentPage--
                view_pager.setCurrentItem(currentPage)
            }
            "2"->{
                currentPage++
                view_pager.setCurrentItem(currentPage)
            }
            "3"->{
                view_pager.setCurrentItem(if(!total.isNullOrEmpty()) total.toInt() else 0)
            }
            "4"->{// 通知父Fragment
                // The parent must listen under the same levelKey that this fragment was given.
                parentFragmentManager.setFragmentResult(levelKey, bundleOf("type" to "4"))
            }
            else->{}
        }

    }

    /**
     * These constants hold the same keys that the code above reads as string literals.
     */
    companion object{

        const val LEVEL_KEY = "levelKey"
        const val TOTAL = "total"
        const val TAB_KEY = "tabKey"
        const val TYPE = "type"
        const val PAGE = "page"
        const val ISSUM = "isSum"
        const val EXERCISE_TYPE="exercisesType"

        fun newInstance(bundle: Bundle): SpecialEnglishThreeMain3Fragment {
            val fragment =
                SpecialEnglishThreeMain3Fragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
