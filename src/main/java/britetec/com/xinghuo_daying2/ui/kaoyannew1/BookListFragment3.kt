/*
 * Shows a book list for one grade key as year-grouped sections, with local search and paged
 * loading. getData fetches page 1 into rawDatas, and loadMore appends later pages to it. initList
 * splits a list into consecutive same-year groups and either replaces or appends them in both
 * mAdapter and the year-header decoration. The search box filters rawDatas by book name and
 * redraws from scratch, and clearing it redraws every loaded book. initData must run before any
 * fetch, because bean111 is only created there.
 */
package britetec.com.xinghuo_daying2.ui.kaoyannew1

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.Book
import com.example.libxhutils.widgets.SectionDecoration
import com.example.libxhutils.widgets.onLoadMoreListener
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.libutils.data.MmkvUtils
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.books.BooksPresenter
import britetec.com.xinghuo_daying2.ui.books.adapter.BooksAdapter

class BookListFragment3 : LifeV4Fragment<BooksPresenter>() {

    companion object {

        val GRAD_KEY = "grad_key"


        /**
         * @param gradKey 年级 key（配套 此参数需要传）
         * @return a BookListFragment3 instance
         */
        fun newInstance(gradKey: String): BookListFragment3 {
            // The grade key travels in the arguments so it survives fragment recreation; gradKey
            // reads it lazily and falls back to an empty string when it is absent.
            val fragment = BookListFragment3()
            val bundle = Bundle()
            bundle.putString(GRAD_KEY, gradKey)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Holds every book fetched so far, across all pages, in arrival order; it is the source for
     * both search filtering and the unfiltered redraw.
     */
    private val rawDatas: MutableList<Book> by lazy {
        arrayListOf<Book>()
    }

    /**
     * Supplies the section headers; its year list must stay parallel to the groups held by
     * mAdapter, so every replace or append goes to both together.
     */
    private val decoration: SectionDecoration by lazy {
        SectionDecoration(requireContext())
    }

    val gradKey by lazy { arguments?.getString(GRAD_KEY) ?: "" }


    override fun getPresenter(): BooksPresenter = BooksPresenter(this)

    override fun getLayoutResId(): Int = R.layout.fragment_book_list3


    override fun handleEvent() {
        // Each edit redraws in replace mode: empty text shows all of rawDatas, and other text
        // shows only the matching books.
        view!!.findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val dataList = s.toString()
                view!!.findViewById<ImageView>(R.id.edt_clear).visibility = if (dataList.isEmpty()) View.GONE else View.VISIBLE
                if (dataList.isEmpty()) {
                    initList(rawDatas, 0)
                } else {
                    initList(filterData(s.toString()), 0)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Clearing the text fires the watcher above, which hides this button and restores the full
        // list.
        view!!.findViewById<ImageView>(R.id.edt_clear).setOnClickListener {
            view!!.findViewById<EditText>(R.id.et_search).getText().clear()
        }
        // Reaching the end of the list requests the next page.
        view!!.findViewById<RecyclerView>(R.id.rv).addOnScrollListener(object : onLoadMoreListener() {
            override fun onLoading(countItem: Int, lastItem: Int) {
                loadMore()
            }
        })
    }

    /**
     * Case-sensitive substring match on the book name over every loaded page, keeping the original
     * order.
     */
    private fun filterData(filterStr: String) = rawDatas.filter {
        it.name.contains(filterStr.toString())
    }

    /**
     * Maps the known grade keys to a display name for the search hint; any other key gives an
     * empty string, so the hint just loses the grade name.
     */
    private fun getGradeName(gradKey: String): String {

        when (gradKey) {
            "532649491725076608" -> return "英语专业四级"
            "532648976328999296" -> return "英语六级"
            "532648787350438272" -> return "英语四级"
            "789964478543590784" -> return "AB级"
            "789964478543590785" -> return "三级"
            "789964478543590786" -> return "专升本"
            "532649680703635840" -> return "考研英语"
            "532649586214355328" -> return "英语专业八级"
            else -> return ""
        }

    }

    /**
     * Only its id is used, as the grade key passed to every book request.
     */
    var bean111: BjyyBeanYewu3? = null
    var index: Int = 0

    override fun configView(view: View) {
        super.configView(view)
        this.view!!.findViewById<EditText>(R.id.et_search).hint = "搜索" + getGradeName(gradKey) + "的图书"
        this.view!!.findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(requireActivity())

        this.view!!.findViewById<RecyclerView>(R.id.rv).adapter = mAdapter
        this.view!!.findViewById<RecyclerView>(R.id.rv).addItemDecoration(decoration)


    }

    override fun initData() {
        super.initData()
        bean111 = BjyyBeanYewu3()

        bean111!!.id = gradKey
        view!!.findViewById<EmptyViewNewNew>(R.id.emptyview).loading()

        getData()

    }

    /**
     * The last page requested; loadMore raises it first and steps it back on an empty result, and
     * onError steps it back on failure.
     */
    var page = 1
    val step = 20


    /**
     * Restarts from page 1 and replaces rawDatas. Clearing a non-empty search box fires the
     * watcher, which draws rawDatas first, then the fresh page is drawn again in replace mode.
     */
    fun getData() {
        page = 1
        presenter.getBooks2(bean111!!.id, page.toString(), step.toString()) {
            rawDatas.clear()
            rawDatas.addAll(it.list)
            view!!.findViewById<EditText>(R.id.et_search).getText().clear()
            initList(it.list, 0)

        }
    }


    fun loadMore() {

        page++
        presenter.getBooks2(bean111!!.id, page.toString(), step.toString()) {
            if (it.list.isEmpty()) {
                // An empty page means nothing more to load, so the counter returns to the last
                // page that had data.
                page--
                return@getBooks2
            }
            // rawDatas keeps every loaded page, so a later search filters all loaded books.
            rawDatas.addAll(it.list)
            val et = view!!.findViewById<EditText>(R.id.et_search)
            // With no search active, only the new page is appended. With a search active, clearing
            // the box makes the watcher redraw all of rawDatas, including the new books.
            if (et.getText().isEmpty()) initList(it.list, 1) else et.getText().clear()

        }
    }


    /**
     * Tapping a non-banner item records a shared value in MMKV and opens the detail screen through
     * an action name built from the package name, passing the item key and type "2".
     */
    private val mAdapter: BooksAdapter by lazy {
        BooksAdapter {

            if (it.type != "banner") {
                MmkvUtils.getInstance().set_common("图书配套逐句精析位置", "逐句精析")
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.BookDetailActivityNew1")
                intent.putExtra("key", it.key)
                intent.putExtra("type", "2")
                startActivity(intent)
            }

        }
    }


    override fun onError(message: String) {
        super.onError(message)
        // Undoes the increment made by loadMore, so the next scroll asks for the same page again;
        // page 1 is never lowered.
        if (page > 1) page--
        when (message) {
            "无法连接到服务器","连接超时","网络异常，请稍后再试"-> {
                showNetDialog(0, 0)
            }
        }

    }


    /**
     * A loadMore of 0 replaces the shown list and 1 appends to it; other values only build the
     * groups. Each call groups its own input, so appended books never join a group already shown.
     */
    private fun initList(mList: List<Book>, loadMore: Int) {
        val tlist = arrayListOf<Book>()
        tlist.addAll(mList)
        // An empty list to append returns here and leaves the adapter and decoration as they were.
        if (tlist.isEmpty() && loadMore != 0)
            return
        // The starting value "1" makes the first book open a new group unless its year equals "1".
        // For example, years 2020, 2020, 2019, 2020 give groups [2,1,1] and headers 2020, 2019,
        // 2020.
        var t1 = "1"
        var tmpListBook = arrayListOf<Book>()
        var dataList = arrayListOf<List<Book>>()
        var years = arrayListOf<String>()
        tlist.forEach {
            if (t1 != it.year) {
                if (tmpListBook.isNotEmpty()) {
                    dataList.add(tmpListBook)

                }
                t1 = it.year
                tmpListBook = arrayListOf<Book>()
                tmpListBook.add(it)
                years.add(it.year)

            } else {
                tmpListBook.add(it)
            }
        }
        if (tmpListBook.isNotEmpty()) {
            dataList.add(tmpListBook)

        }

        if (loadMore == 0) {
            setnewlist_1(dataList, years)
        } else if (loadMore == 1) {
            setnewlist_n(dataList, years)
        }
    }

    fun setnewlist_1(dataList: ArrayList<List<Book>>, years: MutableList<String>) {


        // Ends the loading state, which is still showing the first time after initData.
        view!!.findViewById<EmptyViewNewNew>(R.id.emptyview).success()





        if (dataList.size < step) {
            /* 说明数据全部加载完了 */
            mAdapter.setFooter(false)

        } else {
            mAdapter.setFooter(false)
        }


        // The headers and the groups are replaced together so that header positions match the new
        // groups.
        decoration.setDataList(years)
        mAdapter.setData(dataList)


        // A replaced list, such as a new search result, starts again from the top.
        view!!.findViewById<RecyclerView>(R.id.rv).scrollToPosition(0)

    }


    fun setnewlist_n(dataList: ArrayList<List<Book>>, years: MutableList<String>) {
        if (dataList.size < step) {
            /* 说明数据全部加载完了 */
            mAdapter.setFooter(false)

        } else {
            mAdapter.setFooter(false)
        }


        // New headers and groups are added to the end of the existing ones, in the same order.
        decoration.addDataList(years)
        mAdapter.addData(dataList)

    }
}
