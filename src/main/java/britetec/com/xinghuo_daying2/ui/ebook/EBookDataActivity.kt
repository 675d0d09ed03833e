/*
 * Shows a book's chapters in a list. The EBookParam passed as "reportData" gives the book key;
 * initData asks EBookPresenter for that book's catalog, and the reply fills a
 * CatalogListenAdapter. The toolbar's back arrow acts as the system back.
 */
package britetec.com.xinghuo_daying2.ui.ebook

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.example.libxhnet.oldapi.bean.EBookParam
import com.pelvivel.appcommon.basex.LifeFullActivity
import com.pelvivel.appcommon.jiekou.EBookPresenter
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.ebook.adapter.CatalogListenAdapter

/**
 * The study data of an owned smart book (opened from EBookDetailActivity2's
 * "学习数据"): each chapter of the book in "reportData" with when it was last studied.
 */
class EBookDataActivity : LifeFullActivity<EBookPresenter>() {

    private val reportData: EBookParam by lazy {
        // A missing or wrongly typed extra falls back to an empty EBookParam, and a null bookKey
        // is then requested as an empty string.
        intent.getSerializableExtra("reportData") as? EBookParam ?: EBookParam()
    }

    private val adapter by lazy {
        // Rows are set with isOwn "1", and row clicks go to an empty callback, so they do nothing
        // here.
        CatalogListenAdapter { _, _ -> }.apply { isOwn = "1" }
    }

    override fun getPresenter(): EBookPresenter = EBookPresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_ebook_data

    override fun configView() {
        super.configView()
        findViewById<TextView>(R.id.tv_title).text = "学习数据"
        findViewById<RecyclerView>(R.id.rlv_data).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rlv_data).adapter = adapter
    }

    override fun initData() {
        super.initData()
        getPresenter().getEBookCatalogList(reportData.bookKey ?: "") {
            adapter.setData(it)
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
    }
}
