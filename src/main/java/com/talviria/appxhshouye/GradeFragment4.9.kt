package com.talviria.appxhshouye

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.newapi.ipresenter.Fqjdc1Presenter
import com.example.libxhnet.newapi.iview.Fqjdc1View
import com.example.libxhnet.oldapi.bean.Advert
import com.example.libxhnet.oldapi.bean.GradeBean
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.Banner2Detail
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.widgets.FlyBanner
import com.pelvivel.libutils.data.MmkvUtils
import org.jetbrains.anko.dip

class GradeFragment4 : LifeV4Fragment<HomePresenter>(), Fqjdc1View {
    private lateinit var csl1: ConstraintLayout
    private lateinit var csl12: ConstraintLayout
    private lateinit var banner_recommed: FlyBanner
    private lateinit var banner_recommed2: FlyBanner
    private lateinit var ll5690: LinearLayout
    private lateinit var rlnew131: RelativeLayout
    private lateinit var banner_home: FlyBanner
    private lateinit var ll56902: LinearLayout
    private lateinit var rlnew1312: RelativeLayout
    private lateinit var banner_home2: FlyBanner
    private var gradeList: MutableList<GradeMenu>? = null
    lateinit var fqjdc1Presenter: Fqjdc1Presenter

    


    /**
     * Fills the recommend strip from syzwList and the home carousel from sybnList. An empty list
     * hides its container instead of showing a blank banner. Needs the fragment's view to exist,
     * because requireView() throws otherwise.
     */
    private fun initBanner(sybnList: MutableList<Advert>, syzwList: List<Advert>) {
        if (syzwList.isEmpty()) {
            csl1.visibility = View.GONE
        } else {
            csl1.visibility = View.VISIBLE
            banner_recommed.setImagesUrl(syzwList)
            // The recommend strip stays still and shows no page dots. Only the home carousel gets
            // a page counter.
            banner_recommed.stopAutoPlay()
            banner_recommed.setPointsIsVisible(false)
            banner_recommed.setOnItemClickListener {
                val advert = syzwList[it]
                // The stored grade is read at click time, so a grade picked after the banner was
                // built is still used. When nothing is stored, an empty BjyyBeanYewu3 is used, and
                // its id and name become the key and name.
                val fqjdc = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
                    ?: BjyyBeanYewu3()
                val grade1 = GradeBean().apply {
                    key = fqjdc.id
                    name = fqjdc.name
                }
                val detail = Banner2Detail()
                val action = {
                    detail.bannerToDetail(grade1, advert, requireActivity())
                }
                // Adverts that need a session run the jump only through isLogin. Other adverts
                // open at once.
                if (detail.isLoginRequired(advert)) {
                    isLogin { action() }
                } else {
                    action()
                }
            }
        }
        val tv_rmtj13=requireView()?.findViewById<TextView>(com.example.appxhindex1.R.id.tv_rmtj13)
        banner_home.setOnItemClickListener2 { position ->
            if (sybnList.isNotEmpty()) {
                // The counter is one-based, so position 0 of 3 shows "1/3". The empty check keeps
                // a stale callback from writing "1/0".
                tv_rmtj13?.text = "${position + 1}/${sybnList.size}"
            }
        }
        if (sybnList.isEmpty()) {
            rlnew131.visibility = View.GONE
        } else {
            rlnew131.visibility = View.VISIBLE
            // With one advert there is nothing to page through, so the indicator row ll5690 is
            // hidden.
            if (sybnList.size == 1) {
                ll5690.visibility = View.GONE
            } else {
                ll5690.visibility = View.VISIBLE
            }

            banner_home.setImagesUrl(sybnList)
            banner_home.setOnItemClickListener {
                val advert = sybnList[it]
                val fqjdc = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
                    ?: BjyyBeanYewu3()
                val grade1 = GradeBean().apply {
                    key = fqjdc.id
                    name = fqjdc.name
                }
                val detail = Banner2Detail()
                val action = {
                    detail.bannerToDetail(grade1, advert, requireActivity())
                }

                if (detail.isLoginRequired(advert)) {
                    isLogin { action() }
                } else {
                    action()
                }
            }
        }


    }
    /**
     * Same rules as initBanner, for the second set of views (csl12, rlnew1312, ll56902,
     * tv_rmtj132). Here bannerToDetail is called without the activity argument.
     */
    private fun initBanner2(sybnList: MutableList<Advert>, syzwList: List<Advert>) {
        if (syzwList.isEmpty()) {
            csl12.visibility = View.GONE
        } else {
            csl12.visibility = View.VISIBLE
            banner_recommed2.setImagesUrl(syzwList)
            banner_recommed2.stopAutoPlay()
            banner_recommed2.setPointsIsVisible(false)
            banner_recommed2.setOnItemClickListener {
                val advert = syzwList[it]
                val fqjdc = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
                    ?: BjyyBeanYewu3()
                val grade1 = GradeBean().apply {
                    key = fqjdc.id
                    name = fqjdc.name
                }
                val detail = Banner2Detail()
                val action = {
                    detail.bannerToDetail(grade1, advert)
                }
                if (detail.isLoginRequired(advert)) {
                    isLogin { action() }
                } else {
                    action()
                }
            }
        }
        val tv_rmtj132=requireView()?.findViewById<TextView>(com.example.appxhindex1.R.id.tv_rmtj132)
        banner_home2.setOnItemClickListener2 { position ->
            if (sybnList.isNotEmpty()) {
                // Same one-based counter: position 1 of 4 shows "2/4".
                tv_rmtj132?.text = "${position + 1}/${sybnList.size}"
            }
        }
        if (sybnList.isEmpty()) {
            rlnew1312.visibility = View.GONE
        } else {
            rlnew1312.visibility = View.VISIBLE
            if (sybnList.size == 1) {
                ll56902.visibility = View.GONE
            } else {
                ll56902.visibility = View.VISIBLE
            }

            banner_home2.setImagesUrl(sybnList)
            banner_home2.setOnItemClickListener {
                val advert = sybnList[it]
                val fqjdc = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)
                    ?: BjyyBeanYewu3()
                val grade1 = GradeBean().apply {
                    key = fqjdc.id
                    name = fqjdc.name
                }
                val detail = Banner2Detail()
                val action = {
                    detail.bannerToDetail(grade1, advert)
                }

                if (detail.isLoginRequired(advert)) {
                    isLogin { action() }
                } else {
                    action()
                }
            }
        }


    }
    /**
     * Builds one text-only RadioButton per grade, in list order. xuanfu picks the alternate
     * background and text colour set. An empty list leaves the group empty.
     */
    private fun initRd(rg_lesson: RadioGroup, gradeList: List<GradeMenu>, xuanfu: Boolean) {
        // Calling this again rebuilds the group, so old buttons are cleared first to avoid
        // duplicates.
        rg_lesson.removeAllViews()
        for ((index, item) in gradeList.withIndex()) {
            val rb = RadioButton(requireActivity())
            //设置rd各种属性
            val layoutParams = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT,   // 宽度，wrap_content
                RadioGroup.LayoutParams.MATCH_PARENT // 高度，match_parent
            )
            // Padding is the same for all buttons. Only the last one gets a 20dp right margin
            // instead of 9dp, which leaves trailing space at the end of the row.
            if (index < gradeList.size - 1) {
                rb.setPadding(requireActivity().dip(9), 0, requireActivity().dip(10), 0)
                layoutParams.rightMargin = requireActivity().dip(9)
            } else {
                rb.setPadding(requireActivity().dip(9), 0, requireActivity().dip(10), 0)
                layoutParams.rightMargin = requireActivity().dip(20)
            }
            //清除原来的样式
            rb.buttonDrawable = null
            //自定义选中样式
            if (xuanfu) {
                rb.background =
                    ContextCompat.getDrawable(
                        requireActivity(),
                        com.example.appxhindex1.R.drawable.bg_select_choose_lesson31
                    )
                rb.setTextColor(
                    ContextCompat.getColorStateList(
                        requireActivity(),
                        com.example.appxhindex1.R.color.color_book_rb32
                    )
                )
            } else {
                rb.background =
                    ContextCompat.getDrawable(requireActivity(), com.example.appxhindex1.R.drawable.bg_select_choose_lesson3)
                rb.setTextColor(
                    ContextCompat.getColorStateList(
                        requireActivity(),
                        com.example.appxhindex1.R.color.color_book_rb31
                    )
                )
            }

            //设置rd属性
            rb.text = item.name
            rb.textSize = 13F
            rb.layoutParams = layoutParams

            // Text is centred because the button fills the group's height.
            rb.gravity = Gravity.CENTER

            rg_lesson.addView(rb)
        }
    }
}
