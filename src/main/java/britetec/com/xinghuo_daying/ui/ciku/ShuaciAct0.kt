/*
 * Loads word catalogs on resume, fills a picker with them and shows the words of the chosen
 * catalog in a list scrolled to the last studied word. Catalogs are fetched only while
 * wordCatalogList is null, so later resumes just reload the words of lastCatalogKey. getWordByKey
 * updates lastCatalogKey, lastWordKey and wordList together from each word response. Tapping a row
 * or tv0 stores the whole wordList as JSON in MMKV under "WordSCListBean" before starting
 * ShuaciAct1 with a position and supportingKey.
 */
package britetec.com.xinghuo_daying.ui.ciku

import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.example.libxhnet.oldapi.bean.CatalogList
import com.example.libxhnet.oldapi.bean.WordCatalogList
import com.example.libxhnet.oldapi.bean.WordSCListBean
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson

import kotlinx.android.synthetic.main.activity_shuaci0.*

import org.jetbrains.anko.startActivity

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeActivity

class ShuaciAct0 : LifeActivity<BasePresenter>() {

    override fun getLayoutResId() = R.layout.activity_shuaci0

    companion object {
        val SOURCE_TYPE = "SOURCE_TYPE"
        val RES_ID = "res_id"
        val URL = "url"
        val TITLE = "title"
        val POS = "pos"
    }

    override fun getPresenter() = BasePresenter(this)
    /**
     * Null until the first catalog response arrives. The picker listener dereferences it with !!,
     * which holds because the picker gets its items only inside that same response.
     */
    private var wordCatalogList: WordCatalogList? = null
    private val titleFromIntent : String by lazy { intent.getStringExtra("title") ?: "" }
    private val resId          : String by lazy { intent.getStringExtra(ShuaciAct1.RES_ID) ?: "" }
    /**
     * Falls back to "2" when the extra is absent.
     */
    private val sourceType     : String by lazy { intent.getStringExtra(ShuaciAct1.SOURCE_TYPE)?: "2"}
    private val url            : String by lazy { intent.getStringExtra(ShuaciAct1.URL) ?: "" }
    private val titleText      : String by lazy { intent.getStringExtra(TITLE) ?: "" }
    private val pos            : String by lazy { intent.getStringExtra(ShuaciAct1.POS) ?: "" }
    private val key            : String by lazy { intent.getStringExtra("key") ?: "" }
    private val supportingKey  : String by lazy { intent.getStringExtra("supportingKey") ?: "" }

    override fun onResume() {
        super.onResume()
        // The first resume fetches catalogs, and each later resume only refreshes the words. After
        // returning from ShuaciAct1, that refresh moves the highlighted and scrolled word to the
        // new last word.
        if (wordCatalogList == null) {
            presenter.wordCatalogList(key, supportingKey) {
                wordCatalogList = it
                if (it.list.size > 0) {
                    tv_group.visibility = View.VISIBLE
                    tv0.visibility = View.VISIBLE
                    groupDialog.setPicker(it.list)
                    // With no saved catalog key the first catalog is chosen.
                    if (TextUtils.isEmpty(it.lastCatalogKey)) {
                        if (it.list.size > 0) {
                            tv_group.text = it.list[0].catalogName
                            lastCatalogKey = it.list[0].catalogKey!!
                        }
                    } else {
                        // If several catalogs match, the last one wins. If none match,
                        // lastCatalogKey keeps its old value, which is initially "", and no words
                        // load.
                        it.list.forEach { cl ->
                            if (cl.catalogKey == it.lastCatalogKey) {
                                tv_group.text = cl.catalogName
                                lastCatalogKey = cl.catalogKey!!
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(lastCatalogKey)) {
                        getWordByKey(lastCatalogKey)
                    }
                } else {
                    tv_group.visibility = View.GONE
                    tv0.visibility = View.GONE
                }
            }
        } else if (!TextUtils.isEmpty(lastCatalogKey)) {
            getWordByKey(lastCatalogKey)
        }
    }

    /**
     * Set from the catalog response and again in getWordByKey once that catalog's words arrive, so
     * it tracks the catalog whose words are currently shown.
     */
    private var lastCatalogKey: String = ""
    private var lastWordKey: String = ""
    override fun configView() {
        super.configView()
        setSupportActionBar(tb_pdf_view)
        tv_title.text = titleText

        rv1.layoutManager = LinearLayoutManager(this)
    }

    /**
     * options1 indexes wordCatalogList.list, the same list handed to setPicker in onResume.
     */
    private val groupDialog: OptionsPickerView<CatalogList> by lazy {
        val listen = OnOptionsSelectListener { options1, _, _, _ ->
            val catalogList = wordCatalogList!!.list[options1]
            tv_group.text = catalogList.catalogName ?: ""
            getWordByKey(catalogList.catalogKey ?: "")
        }
        OptionsPickerBuilder(this, listen)
            .setCancelText("取消")
            .setSubmitText("完成")
            .setContentTextSize(18)
            .setTitleSize(15)
            .setOutSideCancelable(true)
            .setDividerColor(resources.getColor(R.color.color_e6e6e6)) // 设置分割线的颜色
            .setTextColorOut(resources.getColor(R.color.color_a7a7a7)) // 设置未选中项文字颜色
            .setTextColorCenter(resources.getColor(R.color.color_1e1e1e))
            .setSubmitColor(resources.getColor(R.color.color_1482ff)) // 确定按钮文字颜色
            .setCancelColor(resources.getColor(R.color.color_1482ff)) // 取消按钮文字颜色
            .setTitleBgColor(resources.getColor(R.color.color_ffffff))
            .setBgColor(resources.getColor(R.color.color_ffffff))
            .isCenterLabel(false)
            .setLineSpacingMultiplier(2f) // 设置两横线之间的间隔倍数
            .build<CatalogList>()
    }

    /**
     * Replaced by each word response. The next screen receives it only through MMKV, not through
     * the intent.
     */
    var wordList = mutableListOf<WordSCListBean>()

    /**
     * The list is written to MMKV before startActivity so that ShuaciAct1 can read it. Only the
     * tapped position travels as an extra.
     */
    private val shuaciAct1Adapter: ShuaciAct1Adapter by lazy {
        ShuaciAct1Adapter { pos ->
            var data = mutableListOf<WordSCListBean>()
            val json = Gson().toJson(wordList)
            MmkvUtils.getInstance().set_common("WordSCListBean", json)
            startActivity<ShuaciAct1>(
                ShuaciAct1.POS to pos,
                ShuaciAct1.SUPPORTING_KEY to supportingKey
            )
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        tb_pdf_view.setNavigationOnClickListener {
            onBackPressed()
        }
        tv_group.setOnClickListener {
            groupDialog.show()
            // The arrow points up while the picker is open and down again on dismiss. setBounds is
            // needed because setCompoundDrawables draws with the bounds as given.
            val drawable = ContextCompat.getDrawable(this@ShuaciAct0, R.drawable.ic_black_up)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tv_group.setCompoundDrawables(null, null, drawable, null)
        }
        groupDialog.setOnDismissListener {
            val drawable = ContextCompat.getDrawable(this@ShuaciAct0, R.drawable.ic_black_down)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tv_group.setCompoundDrawables(null, null, drawable, null)
        }
        tv0.setOnClickListener {
            // An empty list makes the tap do nothing.
            if (wordList.size > 0) {
                // last position whose word matches the last studied one, 0 if none
                var pos0 = 0
                // Here the last match is used, whereas getWordByKey scrolls to the first. With
                // word keys [a, b, a] and lastWordKey a, the list scrolls to 0 but tv0 opens
                // position 2.
                wordList.forEachIndexed { index, bean ->
                    if (bean.wordKey == lastWordKey) {
                        pos0 = index
                    }
                }
                var data = mutableListOf<WordSCListBean>()
                val json = Gson().toJson(wordList)
                MmkvUtils.getInstance().set_common("WordSCListBean", json)
                startActivity<ShuaciAct1>(
                    ShuaciAct1.POS to pos0,
                    ShuaciAct1.SUPPORTING_KEY to supportingKey
                )
            }
        }
    }

    override fun initData() {
        super.initData()
    }

    /**
     * The response sets the shared state first, so the tv0 and row handlers see the new wordList.
     * The "0" and "1" arguments are passed through unchanged.
     */
    private fun getWordByKey(catalogKey: String) {
        presenter.getSCWords(catalogKey, "0", supportingKey, "1"){
            lastCatalogKey = catalogKey
            lastWordKey = it.lastWordKey
            shuaciAct1Adapter.currentKey = it.lastWordKey
            wordList = it.list
            // first position of the last studied word, 0 if none
            var index = it.list.indexOfFirst { wl -> it.lastWordKey == wl.wordKey }
            if (index == -1) {
                index = 0
            }
            // The adapter is attached only on the first response, and later responses just replace
            // its data. The scroll cast relies on the LinearLayoutManager set in configView.
            shuaciAct1Adapter.setData(it.list)
            if (rv1.adapter == null) {
                rv1.adapter = shuaciAct1Adapter
            }
            (rv1.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
