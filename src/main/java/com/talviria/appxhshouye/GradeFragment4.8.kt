package com.talviria.appxhshouye

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.newapi.iview.Fqjdc1View
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.widgets.HorizontalPageLayoutManager
import com.pelvivel.appcommon.widgets.PagingScrollHelper2
import com.google.android.material.appbar.AppBarLayout
import org.jetbrains.anko.dip

class GradeFragment4 : LifeV4Fragment<HomePresenter>(), Fqjdc1View {
    private lateinit var abl: AppBarLayout
    private lateinit var cdl1: CoordinatorLayout
    private lateinit var hs_rg: HorizontalScrollView
    private lateinit var hs_rg2: HorizontalScrollView
    private var index = 0
    private var index11 = 0
    private lateinit var indicator_layout2: LinearLayout
    private lateinit var ll137: LinearLayout
    private lateinit var ll4621: LinearLayout
    private lateinit var ll81322: LinearLayout
    private lateinit var nsclv1: NestedScrollView
    private lateinit var rg_lesson: RadioGroup
    private lateinit var rg_lesson2: RadioGroup
    private lateinit var rl465: RelativeLayout
    private lateinit var rl4651: RelativeLayout
    private lateinit var rlv_class: RecyclerView
    private lateinit var rlv_menu2: RecyclerView

    /**
     * Lays out the menu as one paged row with one dot per page. A null or empty list hides the row
     * and its indicator instead.
     */
    private fun initAd22(item: List<GradeMenu?>?) {
        if (item != null && item.isNotEmpty()) {
            rlv_menu2.visibility = View.VISIBLE
            // Fixed 66.5dp height for the single row; the margins are set on these params below
            // before they are applied.
            val ll = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(requireActivity(), 66.5f).toInt())

            var manager: HorizontalPageLayoutManager? = null
            val pagingScrollHelper = PagingScrollHelper2()
            // Exactly 4 items get a 1x4 grid with 20dp side margins. Every other count, including
            // 1 to 3, uses a 1x5 grid with 11dp margins.
            if (item!!.size < 5) {
                if (item!!.size == 4) {
                    manager = HorizontalPageLayoutManager(1, 4) //行，列

                    ll.leftMargin = DeviceUtil.dp2px(requireActivity(), 20F).toInt();
                    ll.rightMargin = DeviceUtil.dp2px(requireActivity(), 20F).toInt();
                } else {
                    manager = HorizontalPageLayoutManager(1, 5) //行，列

                    ll.leftMargin = DeviceUtil.dp2px(requireActivity(), 11F).toInt();
                    ll.rightMargin = DeviceUtil.dp2px(requireActivity(), 11F).toInt();
                }
            } else {
                manager = HorizontalPageLayoutManager(1, 5) //行，列

                ll.leftMargin = DeviceUtil.dp2px(requireActivity(), 11F).toInt();
                ll.rightMargin = DeviceUtil.dp2px(requireActivity(), 11F).toInt();
            }

            rlv_menu2.layoutParams = ll

            pagingScrollHelper.setUpRecycleView(rlv_menu2)//与recyclerview进行适配
            // The listener reads dotViews2 only when a page change fires. dotViews2 is assigned
            // further down by setIndicatorLayout2, so no page change may reach this listener
            // before that call.
            pagingScrollHelper.setOnPageChangeListener(object : PagingScrollHelper2.onPageChangeListener {
                override fun onPageChange(index: Int) { //监听器，index代表当前页
                    // Only the dot whose position equals the page index is selected and drawn
                    // dark. An index outside the array leaves every dot light.
                    for (i in 0 until dotViews2!!.size) {
                        if (index == i) {
                            dotViews2!![i]!!.isSelected = true
                            dotViews2!![i]!!.setImageResource(com.example.appxhindex1.R.drawable.circle_tianchogn_333333)
                        } else {
                            dotViews2!![i]!!.isSelected = false
                            dotViews2!![i]!!.setImageResource(com.example.appxhindex1.R.drawable.circle_tianchogn_e6e6e6)
                        }
                    }
                }
            })
            rlv_menu2.layoutManager = manager
            pagingScrollHelper.updateLayoutManger()
            pagingScrollHelper.scrollToPosition(0)
            rlv_menu2.isHorizontalScrollBarEnabled = true


            //判断 如果要展示的个数不超过5个的话 分类图标就不用分页了 导航不需要显示。根据实际多少决定。
            if (item.size <= 5) {
                indicator_layout2.visibility = View.GONE
                ll81322.visibility = View.GONE
            } else {
                indicator_layout2.visibility = View.VISIBLE
                ll81322.visibility = View.VISIBLE

            }
            //根据要显示的个数设置导航点
            //首先判断多余的个数是几个。
            if ((item.size % 5) == 0) {
                val pagesize: Int = item.size / 5

                setIndicatorLayout2(pagesize, indicator_layout2) // 设置导航点
            } else {
                val pagesize: Int = (item.size / 5) + 1
                setIndicatorLayout2(pagesize, indicator_layout2) // 设置导航点

            }

            rlv_menu2.adapter = menuAdapter
            // Old entries are cleared before the new list is set, so items from an earlier call do
            // not remain.
            menuAdapter.cleardata()
            menuAdapter.setData(item as List<GradeMenu?>) //刷新数据
        } else {
            rlv_menu2.visibility = View.GONE
            ll81322.visibility = View.GONE

        }
    }



    private fun initcate1(item: List<GradeMenu>?) {
        //如果有课本 显示出来
        if (item != null && item.isNotEmpty()) {
            initRd(rg_lesson, item, false) //初始化课本按钮
            initRd(rg_lesson2, item, true) //初始化课本按钮 浮动

            //默认选中第一个按钮
            index11 = 0
            // This reads hs_rg2 before it is set to INVISIBLE below. The first button is checked
            // in whichever group was visible before this call. Index 0 exists only because the
            // list is non-empty.
            if (hs_rg2.visibility == View.INVISIBLE) {
                (rg_lesson.getChildAt(index11) as RadioButton).isChecked = true
            } else {
                (rg_lesson2.getChildAt(index11) as RadioButton).isChecked = true
            }

           val ll = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            ll.leftMargin=requireActivity().dip(15)
            ll.topMargin=requireActivity().dip(12)
            ll.bottomMargin=requireActivity().dip(5)

            rl4651.layoutParams=ll
            hs_rg.visibility = View.VISIBLE
            hs_rg2.visibility = View.INVISIBLE
            rl465.visibility = View.VISIBLE
            rlv_class.visibility = View.VISIBLE
            ll137.visibility = View.GONE
            // banAppBarScroll gets true when books exist and false in the empty branch.
            banAppBarScroll(true,abl)
            cdl1.visibility = View.VISIBLE
            nsclv1.visibility = View.GONE
        } else {
            // With no books, both button groups and the class adapter are emptied, and the
            // NestedScrollView replaces the CoordinatorLayout.
            rg_lesson.removeAllViews()
            rg_lesson2.removeAllViews()
            adapter.clear()
            rl465.visibility = View.GONE
            rlv_class.visibility = View.GONE
            ll137.visibility = View.VISIBLE
            ll4621.setBackgroundColor(Color.parseColor("#FFFFFFFF"))
            banAppBarScroll(false,abl)
            cdl1.visibility = View.GONE
            nsclv1.visibility = View.VISIBLE

        }
    }

    //下面是最底部导航点的逻辑。 设置轮播图小圆点 参数1 个数
    lateinit var dotViews: Array<ImageView?>
    /**
     * Rebuilds one dot per page, with dot 0 selected and dark. A page of 0 leaves the layout empty
     * and the array of size 0.
     */
    private fun setIndicatorLayout(page: Int, indicator_layout: LinearLayout) {
        indicator_layout.removeAllViews()
        val imageParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        imageParams.setMargins(0, 0, requireActivity().dip(2), 0)
        dotViews = arrayOfNulls<ImageView?>(page)
        for (i in 0 until page) {
            val imageView = ImageView(requireActivity())
            imageView.layoutParams = imageParams
            imageView.setImageResource(com.example.appxhindex1.R.drawable.circle_tianchogn_e6e6e6)
            if (i == 0) {
                imageView.isSelected = true
            } else {
                imageView.isSelected = false
            }
            dotViews[i] = imageView
            dotViews[0]!!.setImageResource(com.example.appxhindex1.R.drawable.circle_tianchogn_333333)
            indicator_layout.addView(imageView)
        }
    }

    lateinit var dotViews2: Array<ImageView?>
    /**
     * Same as setIndicatorLayout, but it fills dotViews2, which the menu page listener reads.
     */
    private fun setIndicatorLayout2(page: Int, indicator_layout: LinearLayout) {
        indicator_layout.removeAllViews()
        val imageParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        imageParams.setMargins(0, 0, requireActivity().dip(2), 0)
        dotViews2 = arrayOfNulls<ImageView?>(page)
        for (i in 0 until page) {
            val imageView = ImageView(requireActivity())
            imageView.layoutParams = imageParams
            imageView.setImageResource(com.example.appxhindex1.R.drawable.circle_tianchogn_e6e6e6)
            if (i == 0) {
                imageView.isSelected = true
            } else {
                imageView.isSelected = false
            }
            dotViews2[i] = imageView
            dotViews2[0]!!.setImageResource(com.example.appxhindex1.R.drawable.circle_tianchogn_333333)
            indicator_layout.addView(imageView)
        }
    }

}
