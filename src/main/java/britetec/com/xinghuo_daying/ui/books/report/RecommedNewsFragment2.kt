/*
 * Shows a book's recommended news items as a vertical list inside BookDetailActivity and handles
 * taps on them. The host passes items in through setDataList, and the fragment hands them to
 * NewsAdapter2. On a tap, it first posts a learning-log record through the presenter, then opens
 * NewsAndAudioActivity for that item. The factory methods store keys in the arguments, which lazy
 * properties read back.
 */
package britetec.com.xinghuo_daying.ui.books.report

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.libxhnet.oldapi.bean.BookRes
import kotlinx.android.synthetic.main.fragment_recommed_news.*
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.books.detail.BookDetailActivity
import britetec.com.xinghuo_daying.ui.message.NewsAndAudioActivity

class RecommedNewsFragment2 : LifeV4Fragment<BasePresenter>() {
    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    /**
     * Attaches the lazily built adapter. setDataList also creates that same instance on its first
     * use, so data set before this call still shows.
     */
    override fun configView(view: View) {
        super.configView(view)
        rlv_news.layoutManager = LinearLayoutManager(context)
        rlv_news.adapter = adapter
    }

    companion object {
        /**
         * Leaves GRAD_KEY unset, so gradeKey reads as an empty string.
         */
        fun newInstance(clssifyKey: String, evalRecommendKey: String): RecommedNewsFragment2 {
            val fragment = RecommedNewsFragment2()
            val bundle = Bundle()
            bundle.putString(CLSSIF_YKEY, clssifyKey)
            bundle.putString(EVALR_ECOMMEND_KEY, evalRecommendKey)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Leaves the other two keys unset, so clssifyKey and evalRecommendKey read as empty
         * strings.
         */
        fun newInstance(gradKey: String): RecommedNewsFragment2 {
            val fragment = RecommedNewsFragment2()
            val bundle = Bundle()
            bundle.putString(GRAD_KEY, gradKey)
            fragment.arguments = bundle
            return fragment
        }

        val GRAD_KEY = "grad_key"
        val CLSSIF_YKEY = "clssifyKey"

        val EVALR_ECOMMEND_KEY = "evalRecommendKey"
    }

    /**
     * Reads the argument once, on first access, and caches it; missing arguments or a missing key
     * give an empty string.
     */
    val gradeKey: String by lazy {
        arguments?.getString(GRAD_KEY) ?: ""
    }
    val clssifyKey: String by lazy {
        arguments?.getString(CLSSIF_YKEY) ?: ""
    }
    val evalRecommendKey: String by lazy {
        arguments?.getString(EVALR_ECOMMEND_KEY) ?: ""
    }

    /**
     * Resolved on the first tap; any host other than BookDetailActivity fails this cast.
     */
    private val parent: BookDetailActivity by lazy {
        requireActivity() as BookDetailActivity
    }
    private val adapter: NewsAdapter2 by lazy {
        // The log record pairs the current book (first) with the tapped news item (second) under
        // type "2".
        NewsAdapter2() {
            val map = linkedMapOf<String, String?>()
            map["type"] = "2"
            map["firstKey"] = parent.bookInfo.bookKey
            map["firstName"] = parent.bookInfo.titile
            map["secondKey"] = it.id
            map["secondName"] = it.name
            presenter.postRecordUserLeanLog(map)

            val intent = Intent(activity, NewsAndAudioActivity::class.java)
            intent.putExtra(NewsAndAudioActivity.KEY, it.key)
            intent.putExtra(NewsAndAudioActivity.TITLE, it.name)
            startActivity(intent)

        }
    }

    fun setDataList(dataList: ArrayList<BookRes>) {
        adapter.setData(dataList)
    }

    override fun initData() {
        super.initData()

    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_recommed_news
    }
}
