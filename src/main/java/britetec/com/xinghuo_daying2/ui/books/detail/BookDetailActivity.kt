package britetec.com.xinghuo_daying2.ui.books.detail

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.example.libxhnet.EventMsg9
import com.example.libxhnet.oldapi.bean.BookDetail
import com.example.libxhnet.oldapi.bean.Tab
import com.google.gson.Gson
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapterlan2
import com.pelvivel.libutils.data.MmkvUtils
import kotlinx.android.synthetic.main.activity_book_detail.*
import org.jetbrains.anko.dip
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.books.BooksPresenter
import britetec.com.xinghuo_daying2.ui.books.report.RecommedNewsFragment3

/**
 * 图书详情 (hs.act.BookDetailActivity, hs.act.BookDetailActivityNew1): the book of the "key" extra ("type" its kind)
 * with one page per tab of the book. The book lists start it by those actions, and its
 * tab pages read the book under "bookDetail1" and their tab (an EventMsg9: key1/key2 the tab key, text1 its name,
 * text2 its type) under "BookDetailActivity_tab" plus the "key" argument they are given. A tab of type
 * "wordClassifyList" lists the book's word lists (RecommedNewsFragment3); the other tabs list resources by category
 * (BookRes3Fragment). The tab named by "图书配套逐句精析位置" (set by the list that opened the book) is shown first.
 */
class BookDetailActivity : LifeActivity<BooksPresenter>() {

    private val key: String by lazy { intent.getStringExtra("key") ?: "" }

    private val type: String by lazy { intent.getStringExtra("type") ?: "2" }

    override fun getPresenter(): BooksPresenter = BooksPresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_book_detail

    override fun configView() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun initData() {
        super.initData()
        presenter.getBookDetail(key, type) { detail ->
            MmkvUtils.getInstance().set_common("bookDetail1", Gson().toJson(detail))
            tv_title.text = detail.titile
            presenter.getkyn1_cate1(detail.bookKey.ifEmpty { key }, { initTabs(it.list ?: emptyList(), detail) })
        }
    }

    private fun initTabs(tabs: List<Tab>, detail: BookDetail) {
        val fragments = mutableListOf<Fragment>()
        rg_book.removeAllViews()
        tabs.forEachIndexed { index, tab ->
            val msg = EventMsg9().apply {
                action = "BookDetailActivity_tab"
                key1 = tab.id
                key2 = tab.id
                text1 = tab.name
                text2 = tab.type
            }
            MmkvUtils.getInstance().set_common("BookDetailActivity_tab" + tab.id, Gson().toJson(msg))
            val args = Bundle().apply { putString("key", tab.id) }
            fragments.add(if (tab.type == "wordClassifyList") {
                RecommedNewsFragment3.newInstance().apply { arguments = args }
            } else {
                BookRes3Fragment.newInstance().apply {
                    arguments = args
                    ownFlg("1" == detail.isown)
                }
            })
            val rb = RadioButton(this)
            rb.buttonDrawable = null
            rb.background = null
            rb.text = tab.name
            rb.textSize = 15f
            rb.typeface = Typeface.DEFAULT_BOLD
            rb.setTextColor(ContextCompat.getColorStateList(this, R.color.color_book_rb))
            rb.setPadding(dip(12), 0, dip(12), 0)
            rb.gravity = Gravity.CENTER
            rb.layoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.MATCH_PARENT)
            rb.id = index + 1
            rg_book.addView(rb)
        }
        view_pager.adapter = SlbBaseFragmentViewPagerAdapterlan2(supportFragmentManager, this, ArrayList(), fragments, 1)
        view_pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                (rg_book.getChildAt(position) as RadioButton).isChecked = true
            }
        })
        rg_book.setOnCheckedChangeListener { group, checkedId ->
            view_pager.setCurrentItem(group.indexOfChild(group.findViewById(checkedId)), false)
        }
        val first = MmkvUtils.getInstance().get_common("图书配套逐句精析位置") ?: ""
        val index = tabs.indexOfFirst { it.name == first }.coerceAtLeast(0)
        if (tabs.isNotEmpty()) {
            (rg_book.getChildAt(index) as RadioButton).isChecked = true
        }
    }
}
