package britetec.com.xinghuo_daying2.ui.ebook.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.oldapi.bean.EBookCatalog
import com.example.libxhnet.oldapi.bean.EBookParam
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.EBookPresenter
import org.jetbrains.anko.support.v4.startActivity
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.ebook.EBookDetailActivity2
import britetec.com.xinghuo_daying2.ui.ebook.EBookExerciseActivity
import britetec.com.xinghuo_daying2.ui.ebook.adapter.CatalogMagic
import britetec.com.xinghuo_daying2.ui.ebook.adapter.CatalogListenAdapter
import britetec.com.xinghuo_daying2.ui.ebook.adapter.CatalogWordAdapter
import com.example.ebook.EBookWordImg1Activity
import com.pelvivel.appcommon.basex.EBookLifeFullActivity

/**
 * File-private, so other files in this package can reuse these names.
 */
private const val ISOWN = "isOwn"
private const val KEY = "key"
private const val TYPE = "type"

/**
 * The catalogue page of a smart book (in EBookDetailActivity2 and
 * MineLessonXBActivity): the chapters of the book KEY, word books (TYPE "3") as a folding
 * word list, the others as a two-level list. A locked chapter goes to the host's purchase, a
 * listening chapter (resource type 2 or 3) to its exercise, any other to the section reader.
 */
class EBookCatalogFragment : LifeV4Fragment<EBookPresenter>() {

    companion object {
        @JvmStatic
        fun newInstance(key: String, isOwn: String, type: String): EBookCatalogFragment =
            EBookCatalogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY, key)
                    putString(ISOWN, isOwn)
                    putString(TYPE, type)
                }
            }
    }

    private val key: String by lazy { arguments?.getString(KEY) ?: "" }
    private val type: String by lazy { arguments?.getString(TYPE) ?: "1" }
    private var isOwn = CatalogValue.NOT_OWN

    private val onCatalogClick: (Int, EBookCatalog) -> Unit = { action, catalog ->
        if (action == CatalogAction.BUY) {
            (activity as? EBookDetailActivity2)?.goBuy()
        } else if (action == CatalogAction.READ
            && (CatalogMagic.RESOURCE_TYPE_TWO == catalog.resourceType || CatalogMagic.RESOURCE_TYPE_THREE == catalog.resourceType)
        ) {
            // a listening chapter: its exercise, the chapter's key standing for both catalogue and resource
            startActivity<EBookExerciseActivity>(EBookExerciseActivity.EBOOK_PARAM to EBookParam().apply {
                bookKey = this@EBookCatalogFragment.key
                name = catalog.name
                catalogName = catalog.name
                catalogKey = catalog.catalogKey
                resourceKey = catalog.catalogKey
            }, "isTime" to "1")
        } else if (action == CatalogAction.READ) {
            // a reading section: its pages in the section reader, which reads the book and section and the owner flag
            startActivity<EBookWordImg1Activity>(EBookLifeFullActivity.EBOOK_PARAM to EBookParam().apply {
                bookKey = this@EBookCatalogFragment.key
                name = catalog.name
                catalogName = catalog.name
                catalogKey = catalog.catalogKey
            }, EBookWordImg1Activity.IS_OWN to isOwn)
        }
    }
    private val wordAdapter by lazy { CatalogWordAdapter(true, onCatalogClick) }
    private val listenAdapter by lazy { CatalogListenAdapter(onCatalogClick) }

    override fun getPresenter(): EBookPresenter = EBookPresenter(this)

    override fun getLayoutResId(): Int = R.layout.fragment_ebook_catalog

    override fun configView(view: View) {
        super.configView(view)
        isOwn = arguments?.getString(ISOWN) ?: CatalogValue.NOT_OWN
        val rlv = view.findViewById<RecyclerView>(R.id.rlv_catalog)
        rlv.layoutManager = LinearLayoutManager(requireContext())
        if ("3" == type) {
            wordAdapter.isOwn = isOwn
            rlv.adapter = wordAdapter
        } else {
            listenAdapter.isOwn = isOwn
            rlv.adapter = listenAdapter
        }
    }

    override fun initData() {
        super.initData()
        getPresenter().getEBookCatalogList(key) {
            if ("3" == type) wordAdapter.setData(it) else listenAdapter.setData(it)
        }
    }

    /**
     * The owner flag after a login or purchase: the rows redraw their locks and the catalogue
     * reloads.
     */
    fun freshData(isOwn: String) {
        this.isOwn = isOwn
        wordAdapter.isOwn = isOwn
        listenAdapter.isOwn = isOwn
        initData()
    }
}
