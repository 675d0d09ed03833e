/*
 * Shows the word list of one word catalog and opens ShuaciAct1 at a chosen word. The `from` extra
 * picks one of three loading modes. In the "intelligent" and default modes, onResume fetches the
 * catalog list once, set_data_list fills the picker and chooses a catalog, and getWordByKey loads
 * that catalog's words. In "intelligent2" mode, words are loaded straight from the `key` extra.
 * set_lastkey stores the response in the shared fields wordList, lastCatalogKey and lastWordKey,
 * then fills and scrolls the list. Before ShuaciAct1 is launched, wordList is written as JSON to
 * MMKV under "WordSCListBean".
 */
package britetec.com.xinghuo_daying2.ui.ciku

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.example.libxhnet.oldapi.bean.CatalogList
import com.example.libxhnet.oldapi.bean.WordCatalogList
import com.example.libxhnet.oldapi.bean.WordListBean
import com.example.libxhnet.oldapi.bean.WordSCList
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeDragViewActivity
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import android.widget.TextView
import org.jetbrains.anko.startActivity
import britetec.com.xinghuo_daying2.R

//刷词
class ShuaciAct0 : LifeDragViewActivity<BasePresenter>() {
    companion object{
        val SOURCE_TYPE ="SOURCE_TYPE"
        val RES_ID = "res_id"
        val URL = "url"
        val TITLE = "title"
        val POS = "pos"
    }
    /**
     * Falls back to an empty title when the TITLE extra is absent.
     */
    private val title1 by lazy { intent.getStringExtra(TITLE)?:"" }
    /**
     * "intelligent", "intelligent2" or any other value selects the loading branch in onResume and
     * getWordByKey.
     */
    val from1 by lazy { intent.getStringExtra("from")?:"" }
    // the favourites' word classes (hs.act.ScanWordListActivity) hand the classify key as "classifyKey"
    private val key by lazy { intent.getStringExtra("key") ?: intent.getStringExtra("classifyKey") ?: "" }
    /**
     * Forwarded unchanged to the presenter requests and to ShuaciAct1.
     */
    val supportingKey by lazy { intent.getStringExtra("supportingKey")?:"" }
    /**
     * Stays null until the first catalog response, so onResume uses null to decide between
     * fetching catalogs and reloading words.
     */
    private var wordCatalogList:WordCatalogList?=null //词单集合
    /**
     * Holds the catalog whose words are shown. In "intelligent2" mode, set_lastkey receives the
     * response's lastWordKey in this slot, and onResume resets it to key.
     */
    private var lastCatalogKey:String = ""
    /**
     * The word the response marks as last reached; it decides the start position and the scroll
     * target.
     */
    private var lastWordKey:String = ""
    /**
     * Replaced on every set_lastkey call, so it always mirrors the latest response.
     */
    var wordList:MutableList<WordListBean> = mutableListOf() //词集合

    override fun getPresenter() = BasePresenter(this)

    override fun getLayoutResId() = R.layout.activity_shuaci0
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        showFloatingView(advType,advPosition)
    }
    /**
     * Runs on every return to this screen, so the words and last-word position are requested again
     * each time.
     */
    override fun onResume() {
        super.onResume()
        //智能班
        if("intelligent"==from1){
            // Only the first resume loads catalogs; later resumes re-request words for the
            // remembered catalog and keep the picker as it is.
            if(wordCatalogList==null){
                presenter.wordCatalogList(key, supportingKey) {
                    set_data_list(it)
                }
            }else{
                if(!TextUtils.isEmpty(lastCatalogKey)){
                    getWordByKey(lastCatalogKey)
                }
            }
        }
        //智能班2
        else if("intelligent2"==from1){
            // Skips the catalog list entirely, and an empty key loads nothing.
            lastCatalogKey = key
            if(!TextUtils.isEmpty(lastCatalogKey)){
                getWordByKey(lastCatalogKey)
            }
        }
        //非智能班
        else{
            if(wordCatalogList==null){
                presenter.wordCatalogList(key, supportingKey) {
                    set_data_list(it)
                }
            }else{
                if(!TextUtils.isEmpty(lastCatalogKey)){
                    getWordByKey(lastCatalogKey)
                }
            }
        }

    }
    /**
     * Prefers the server's lastCatalogKey; for example, with catalogs [A, B] and lastCatalogKey
     * "B", the label shows B and B's words load.
     */
    fun set_data_list(it:WordCatalogList){
        wordCatalogList = it //词单集合
        if(it.list.size>0){
            findViewById<TextView>(R.id.tv_group).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv0).visibility = View.VISIBLE
            groupDialog.setPicker(it.list)
            if (TextUtils.isEmpty(it.lastCatalogKey)) {
                if(it.list.size>0){
                    findViewById<TextView>(R.id.tv_group).text = it.list[0].catalogName
                    // Throws if the first catalog has a null key.
                    lastCatalogKey = it.list[0].catalogKey!!
                }
            } else {
                // No break, so with duplicate keys the last match wins. If nothing matches, the
                // label and lastCatalogKey keep their previous values.
                it.list.forEach { group ->
                    if (group.catalogKey == it.lastCatalogKey) {
                        findViewById<TextView>(R.id.tv_group).text = group.catalogName
                        lastCatalogKey = group.catalogKey!!
                    }
                }
            }
            if(!TextUtils.isEmpty(lastCatalogKey)){
                getWordByKey(lastCatalogKey)
            }
        }else{
            // An empty catalog list hides the selector and the start entry but leaves any shown
            // words in place.
            findViewById<TextView>(R.id.tv_group).visibility = View.GONE
            findViewById<TextView>(R.id.tv0).visibility = View.GONE
        }

    }
    override fun configView() {
        super.configView()
        setSupportActionBar(findViewById<Toolbar>(R.id.tb_pdf_view))
        findViewById<TextView>(R.id.tv_title).text = title1
        // set_lastkey casts this manager to LinearLayoutManager, so configView must run before
        // words arrive.
        findViewById<RecyclerView>(R.id.rv1).layoutManager = LinearLayoutManager(this)
    }

    override fun handleEvent() {
        super.handleEvent()
        findViewById<Toolbar>(R.id.tb_pdf_view).setNavigationOnClickListener {onBackPressed() }
        findViewById<TextView>(R.id.tv_group).setOnClickListener {
            groupDialog.show()
            // setCompoundDrawables draws using the drawable's bounds, so setBounds must come first
            // or the arrow has no size.
            val rightDrawable =
                ContextCompat.getDrawable(this, R.drawable.ic_black_up)
            rightDrawable?.setBounds(
                0,
                0,
                rightDrawable.minimumWidth,
                rightDrawable.minimumHeight
            )
            findViewById<TextView>(R.id.tv_group).setCompoundDrawables(null, null, rightDrawable, null)
        }
        // Restores the down arrow however the picker closes, whether by submit, cancel or an
        // outside tap.
        groupDialog.setOnDismissListener {
            val rightDrawable =
                ContextCompat.getDrawable(this, R.drawable.ic_black_down)
            rightDrawable?.setBounds(
                0,
                0,
                rightDrawable.minimumWidth,
                rightDrawable.minimumHeight
            )
            findViewById<TextView>(R.id.tv_group).setCompoundDrawables(null, null, rightDrawable, null)
        }
        findViewById<TextView>(R.id.tv0).setOnClickListener {
            //刷词逐个进入
            if(wordList.size>0){
                // Starts at the index of lastWordKey, or 0 if absent; this loop keeps the last
                // match, so for [w1, w2, w3] with lastWordKey w2, i is 1.
                var i=0
                for ((index, wordListBean) in wordList.withIndex()) {
                    if(wordListBean.wordKey==lastWordKey){
                        i = index
                    }
                }

                // The list travels through MMKV rather than the intent, so it must be written
                // before startActivity.
                MmkvUtils.getInstance().set_common("WordSCListBean", Gson().toJson(wordList))
                startActivity<ShuaciAct1>("${ShuaciAct1.POS}" to i,"from" to from1,ShuaciAct1.SUPPORTING_KEY to supportingKey)
            }
        }
    }

    /**
     * Built on first use; options1 indexes wordCatalogList.list in the same order that was passed
     * to setPicker.
     */
    private val groupDialog by lazy {
        OptionsPickerBuilder(this,
            OnOptionsSelectListener { options1, option2, options3, v ->
                val catalog = wordCatalogList!!.list[options1]
                findViewById<TextView>(R.id.tv_group).text = catalog.catalogName ?: ""
                val catalogKey = catalog.catalogKey
                // lastCatalogKey changes only when the response reaches set_lastkey; a null key is
                // sent as "".
                getWordByKey(catalogKey ?: "")
            }
        ).setCancelText("取消").setSubmitText("完成")
            .setContentTextSize(18).setTitleSize(15)
            .setOutSideCancelable(true)
            .setDividerColor(
                resources.getColor(
                    R.color.color_e6e6e6
                )
            ).setTextColorOut(resources.getColor(R.color.color_a7a7a7))
            .setTextColorCenter(resources.getColor(R.color.color_1e1e1e))
            .setSubmitColor(resources.getColor(R.color.color_1482ff))
            .setCancelColor(resources.getColor(R.color.color_1482ff))
            .setTitleBgColor(resources.getColor(R.color.color_ffffff))
            .setBgColor(
                resources.getColor(
                    R.color.color_ffffff
                )
            ).isCenterLabel(false)
            .setLineSpacingMultiplier(2f)
            .build<CatalogList>()
    }
    /**
     * The "intelligent" and default modes call getSCWords and differ only in the mode string.
     * "intelligent2" calls wordCatalogList2 and passes the response's lastWordKey on as the
     * catalog key.
     */
    private fun getWordByKey(catalogKey:String){
        if("intelligent"==from1){
            presenter.getSCWords(catalogKey,"0",supportingKey,"intelligent","1") { data ->
                set_lastkey(catalogKey, data)
            }
        }else if("intelligent2"==from1){
            presenter.wordCatalogList2("" + catalogKey,"", "intelligent") { data ->
                set_lastkey(data.lastWordKey,data)
            }
        }
        else{
            presenter.getSCWords(catalogKey,"0",supportingKey,"","1") { data ->
                set_lastkey(catalogKey, data)
            }
        }
    }

    fun set_lastkey(catalogKey: String,data:WordSCList) {
        lastCatalogKey = catalogKey //词单key
        lastWordKey = data.lastWordKey //单词key
        // currentKey is updated before setData hands the adapter its rows.
        shuaciAct1Adapter.currentKey = data.lastWordKey

        wordList = data.list.toMutableList()

        // Breaks on the first match, unlike the tv0 loop which keeps the last one; 0 when
        // lastWordKey is absent.
        var i = 0
        for ((index, wordListBean) in data.list.withIndex()) {
            if(data.lastWordKey==wordListBean.wordKey){
                i = index
                break
            }
        }
        shuaciAct1Adapter.setData(data.list)
        // The adapter is attached only once; later calls just replace its data.
        if(findViewById<RecyclerView>(R.id.rv1).adapter==null){
            findViewById<RecyclerView>(R.id.rv1).adapter = shuaciAct1Adapter
        }
        val linearLayoutManager = findViewById<RecyclerView>(R.id.rv1).layoutManager as LinearLayoutManager
        // Offset 0 puts the matched row at the top, so if the match is at index 4, row 4 is shown
        // first.
        linearLayoutManager.scrollToPositionWithOffset(i, 0)
    }

    /**
     * A row click passes the clicked position as POS, after the same MMKV write that tv0 performs.
     */
    private val shuaciAct1Adapter by lazy {
        ShuaciAct1Adapter(){
            MmkvUtils.getInstance().set_common("WordSCListBean", Gson().toJson(wordList))
            startActivity<ShuaciAct1>(ShuaciAct1.POS to it,"from" to from1,ShuaciAct1.SUPPORTING_KEY to supportingKey)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
