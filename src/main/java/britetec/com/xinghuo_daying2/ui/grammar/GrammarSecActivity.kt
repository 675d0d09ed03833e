/*
 * Lists one grammar entry's sub-entries and opens each in turn. An entry that has sub-entries
 * starts this activity again with that entry, so the hierarchy is walked one screen per level. A
 * leaf opens PostActivity2 with its detail URL. The entry arrives serialized under "grammar" and
 * drives both the header and the list.
 */
package britetec.com.xinghuo_daying2.ui.grammar

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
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
 * A grammar catalog entry's sub-entries (extra "grammar"). An entry with sub-entries opens this
 * screen again one level down; a leaf opens its page in PostActivity2.
 */
class GrammarSecActivity : LifeActivity<GrammarPresenter>() {

    /**
     * Null when the extra is missing or is not a Grammar. The title then shows empty and initData
     * lists nothing.
     */
    private val grammar: Grammar? by lazy { intent.getSerializableExtra("grammar") as? Grammar }

    private val grammarAdapter by lazy {
        GrammarAdapter {
            if (it.catalogList.isNotEmpty()) {
                Intent(this, GrammarSecActivity::class.java).also { itD ->
                    itD.putExtra("grammar", it as Serializable)
                }.run(this::startActivity)
            } else {
                Intent(this, PostActivity2::class.java).also { itD ->
                    itD.putExtra("title", it.name)
                    itD.putExtra("url", WEB_BASE_URL + "grammar/detail?key=" + it.key)
                }.run(this::startActivity)
            }
        }
    }

    override fun getPresenter(): GrammarPresenter = GrammarPresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_grammar_sec

    override fun configView() {
        super.configView()
        val toolbar = findViewById<Toolbar>(R.id.toolbar_grammar_sec)
        setSupportActionBar(toolbar)
        // The entry name goes into tv_grammar_sec_title, so the action bar's own title is hidden.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.tv_grammar_sec_title).text = grammar?.name ?: ""
        findViewById<RecyclerView>(R.id.rlv_grammar_sec).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rlv_grammar_sec).adapter = grammarAdapter
    }

    override fun initData() {
        super.initData()
        val item = grammar ?: return
        // Sub-entries already carried in the extra are shown without a request. Only an entry with
        // none asks the presenter for its catalogue by key and sort.
        if (item.catalogList.isNotEmpty()) {
            grammarAdapter.setData(item.catalogList)
        } else {
            presenter.getGrammarCatalog(item.key, item.sort) {
                grammarAdapter.setData(it)
            }
        }
    }
}
