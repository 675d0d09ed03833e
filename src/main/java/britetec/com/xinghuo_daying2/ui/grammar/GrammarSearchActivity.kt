/*
 * Loads a grammar catalogue once, flattens it into all, and filters it locally as the user types,
 * so nothing is fetched per keystroke. The click handler sends an entry with sub-entries to
 * GrammarSecActivity and sends a leaf to PostActivity2 with a detail URL built from the entry's
 * key.
 */
package britetec.com.xinghuo_daying2.ui.grammar

import android.content.Intent
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.WEB_BASE_URL
import com.example.libxhnet.oldapi.bean.Grammar
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.jiekou.GrammarPresenter
import java.io.Serializable
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.grammar.adapter.GrammarAdapter
import britetec.com.xinghuo_daying2.ui.grammar.post.PostActivity2

/**
 * The grammar dictionary's search (GrammarActivity's 搜索, hs.act.GrammarSearchActivity): the entries of the catalogue
 * under "key" (the whole catalogue when empty) whose names hold the words typed; an entry opens as in GrammarSecActivity.
 */
class GrammarSearchActivity : LifeActivity<GrammarPresenter>() {

    private val all = mutableListOf<Grammar>()

    private val adapter by lazy {
        GrammarAdapter {
            if (it.catalogList.isNotEmpty()) {
                startActivity(Intent(this, GrammarSecActivity::class.java).putExtra("grammar", it as Serializable))
            } else {
                startActivity(Intent(this, PostActivity2::class.java).putExtra("title", it.name)
                        .putExtra("url", WEB_BASE_URL + "grammar/detail?key=" + it.key))
            }
        }
    }

    override fun getPresenter(): GrammarPresenter = GrammarPresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_search_entries

    override fun configView() {
        super.configView()
        findViewById<RecyclerView>(R.id.rlv_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rlv_list).adapter = adapter
        findViewById<EditText>(R.id.et_search).doAfterTextChanged { search(it.toString().trim()) }
    }

    override fun initData() {
        super.initData()
        presenter.getGrammarCatalog(intent.getStringExtra("key") ?: "", "") {
            // Clearing first keeps a repeated callback from doubling the list. The search is rerun
            // so that words typed before the catalogue arrived take effect.
            all.clear()
            addAll(it)
            search(findViewById<EditText>(R.id.et_search).text.toString().trim())
        }
    }

    /**
     * Walks depth first, adding each entry before its sub-entries. For example, A with children B
     * and C, where B has child D, yields A, B, D, C.
     */
    private fun addAll(entries: List<Grammar>) {
        for (entry in entries) {
            all.add(entry)
            addAll(entry.catalogList)
        }
    }

    private fun search(words: String) {
        // An empty query shows no rows rather than the whole catalogue. The match is a
        // case-sensitive substring test on the name.
        adapter.setData(if (words.isEmpty()) emptyList() else all.filter { it.name.contains(words) })
    }
}
