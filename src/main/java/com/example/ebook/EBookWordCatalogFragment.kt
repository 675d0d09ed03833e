package com.example.ebook

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.apptxy1.R
import com.example.libxhnet.oldapi.bean.EBookCatalog
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.EBookPresenter
import britetec.com.xinghuo_daying2.ui.ebook.adapter.CatalogWordAdapter

/**
 * Key strings used in this file; code that stores or reads these values must use the same strings.
 */
private const val KEY = "key"
private const val ISOWN = "isOwn"

/**
 * The catalogue panel of the word picture book (EBookWordImg1Activity): the book KEY's chapters as a folding list with the
 * current section marked; a section tapped opens in the host, a locked one goes to the host's
 * purchase. The sections (second-level rows) in order are what the host pages through.
 */
class EBookWordCatalogFragment : LifeV4Fragment<EBookPresenter>() {

    companion object {
        fun newInstance(key: String, isOwn: String): EBookWordCatalogFragment =
            EBookWordCatalogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY, key)
                    putString(ISOWN, isOwn)
                }
            }
    }

    private val key: String by lazy { arguments?.getString(KEY) ?: "" }
    private val catalogKeys = ArrayList<String>()
    private val catalogLists = ArrayList<EBookCatalog>()
    private var size = ""
    private var rlvCatalog: RecyclerView? = null
    private var tvSize: TextView? = null

    private val adapter by lazy {
        CatalogWordAdapter(false) { action, catalog ->
            val host = activity as? EBookWordImg1Activity ?: return@CatalogWordAdapter
            when (action) {
                // 1 read: the section opens in the host, and the panel closes
                1 -> {
                    host.bookParam?.catalogKey = catalog.catalogKey
                    host.bookParam?.catalogName = catalog.name
                    host.getReadList()
                    currentCatalogKey(catalog.catalogKey)
                    host.catalogClick()
                }
                // 3 locked: the host's purchase
                3 -> host.goBuy()
            }
        }
    }

    override fun getPresenter(): EBookPresenter = EBookPresenter(this)

    override fun getLayoutResId(): Int = R.layout.fragment_ebook_word_catalog

    override fun configView(view: View) {
        super.configView(view)
        adapter.isOwn = arguments?.getString(ISOWN) ?: "0"
        adapter.catalogType = "1"
        tvSize = view.findViewById(R.id.tv_size)
        rlvCatalog = view.findViewById(R.id.rlv_catalog)
        rlvCatalog?.layoutManager = LinearLayoutManager(requireContext())
        rlvCatalog?.adapter = adapter
        showSize()
    }

    override fun initData() {
        super.initData()
        getPresenter().getEBookCatalogList(key) {
            catalogKeys.clear()
            catalogLists.clear()
            it.filter { catalog -> catalog.type != "1" }.forEach { catalog ->
                catalogKeys.add(catalog.catalogKey)
                catalogLists.add(catalog)
            }
            adapter.setData(it)
        }
    }

    /** The sections' keys, in reading order. */
    fun getCatalogKeys(): List<String> = catalogKeys

    /** The sections, in the order of getCatalogKeys. */
    fun getCatalogLists(): List<EBookCatalog> = catalogLists

    /** Marks the section the host shows and brings it into view. */
    fun currentCatalogKey(catalogKey: String) {
        adapter.currentCatalogKey = catalogKey
        if (adapter.data.isNotEmpty()) {
            rlvCatalog?.scrollToPosition(adapter.findCatalogPosition(catalogKey))
        }
    }

    /** The book's download size, shown above the catalogue. */
    fun setSize(fileSize: String) {
        size = fileSize
        showSize()
    }

    /** The owner flag after a free claim: the rows lose their locks. */
    fun setIsown(isOwn: String) {
        adapter.isOwn = isOwn
        initData()
    }

    private fun showSize() {
        tvSize?.visibility = if (size.isBlank()) View.GONE else View.VISIBLE
        tvSize?.text = "资源大小：$size"
    }
}
