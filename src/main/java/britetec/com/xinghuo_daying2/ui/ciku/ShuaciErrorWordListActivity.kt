/*
 * Shows a list of wrong words for one word class and lets the user switch class or start
 * practising them. On resume, if no class is chosen yet, it loads the home data, which gives the
 * class list, the current class key and possibly its words. Otherwise it reloads words for the
 * current key. The class picker writes `classifyKey` and calls `getWords`, so `classifyKey` is the
 * state shared by the picker, the resume path and the network calls. The words end up in
 * `shuaciAct1Adapter`, which both the list and the practice screen launch read from.
 */
package britetec.com.xinghuo_daying2.ui.ciku

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.WordListBean
import com.example.libxhnet.oldapi.bean.WrongCatalog
import com.example.libxhnet.oldapi.bean.WrongClass
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeDragViewActivity
import org.jetbrains.anko.startActivity
import britetec.com.xinghuo_daying2.R

class ShuaciErrorWordListActivity : LifeDragViewActivity<BasePresenter>() {
    private val pageTitle by lazy { intent.getStringExtra("title") ?: "" }
    private val supportingKey by lazy { intent.getStringExtra(ShuaciNewWordListActivity.SUPPORTING_KEY) ?: "" }
    private var classList: List<WrongClass> = mutableListOf()
    private var catalogList: List<WrongCatalog> = mutableListOf()
    /**
     * An empty value means the home data has not been loaded yet; `onResume` relies on this to
     * choose between the two loading paths.
     */
    private var classifyKey = ""
    private var catalogKey = ""
    override fun getPresenter(): BasePresenter = BasePresenter(this)
    override fun getLayoutResId(): Int = R.layout.activity_shuaci_error_word_list
    private val classDialog: OptionsPickerView<WrongClass> by lazy {
        // `options1` indexes `classList`, the same list that is given to `setPicker` in
        // `onResume`. The size check stops a pick from touching an empty list before the home data
        // has arrived.
        OptionsPickerBuilder(this) { options1, _, _, _ ->//options1为选中项的位置
            if (classList.size > 0) {
                val item = classList[options1]
                classifyKey = item.id
                findViewById<TextView>(R.id.tv_title_type).text = item.name ?: ""
                getWords()
            }
        }.setCancelText("取消").setSubmitText("完成")
                .setContentTextSize(18).setTitleSize(15).setOutSideCancelable(true)//false禁止点击外部取消
                .setDividerColor(resources.getColor(R.color.color_e6e6e6))
                .setTextColorOut(resources.getColor(R.color.color_a7a7a7))
                .setTextColorCenter(resources.getColor(R.color.color_1e1e1e))
                .setSubmitColor(resources.getColor(R.color.color_1482ff))
                .setCancelColor(resources.getColor(R.color.color_1482ff))
                .setTitleBgColor(resources.getColor(R.color.color_ffffff))
                .setBgColor(resources.getColor(R.color.color_ffffff))
                .isCenterLabel(false)//是否只显示中间的
                .setLineSpacingMultiplier(2.0f)//控制每个item的间距
                .build<WrongClass>()
    }
    private val shuaciAct1Adapter: ShuaciErrorAdapter by lazy {
        ShuaciErrorAdapter {
        }
    }
    /**错词本**/
    fun getWords() {
        // Records the current class and catalog keys with the "1" flag before fetching, and
        // ignores the result.
        presenter.recordWrongLastInfo(classifyKey, catalogKey, supportingKey, "1") {}
        // `supportingKey` comes from the intent and defaults to an empty string, so a missing
        // extra is sent as "".
        presenter.getSupportWrongWord(supportingKey, classifyKey, catalogKey, {
            // Both branches replace the adapter data. Only the visibility of `ll_0` depends on
            // whether any words came back.
            if (it.wordList.size > 0) {
                shuaciAct1Adapter.setData(it.wordList)
                findViewById<LinearLayout>(R.id.ll_0).visibility = View.VISIBLE
            } else {
                shuaciAct1Adapter.setData(it.wordList)
                findViewById<LinearLayout>(R.id.ll_0).visibility = View.GONE
            }
            // The adapter is attached only once. This happens on success and also in the error
            // callback below, so the list and its empty view appear even when the request fails.
            if (findViewById<RecyclerView>(R.id.rv1).adapter == null)
                findViewById<RecyclerView>(R.id.rv1).adapter = shuaciAct1Adapter
        }) {
            if (findViewById<RecyclerView>(R.id.rv1).adapter == null)
                findViewById<RecyclerView>(R.id.rv1).adapter = shuaciAct1Adapter
        }
    }
    override fun configView() {
        super.configView()
        setSupportActionBar(findViewById<Toolbar>(R.id.tb_pdf_view))
        findViewById<TextView>(R.id.tv_title).text = "闯关错词本"
        findViewById<RecyclerView>(R.id.rv1).layoutManager = LinearLayoutManager(this)
        // `advType` and `advPosition` are not set in this class, so their values come from the
        // base activity.
        showFloatingView(advType, advPosition)
    }
    override fun handleEvent() {
        super.handleEvent()
        findViewById<Toolbar>(R.id.tb_pdf_view).setNavigationOnClickListener {
            onBackPressed()
        }
        // Showing the picker flips the arrow on `tv_title_type` to point up. The dismiss listener
        // below flips it back down.
        findViewById<LinearLayout>(R.id.ll_title_type).setOnClickListener {
            classDialog.show()
            val drawable = ContextCompat.getDrawable(this, R.drawable.ic_black_up)
            // `setCompoundDrawables` needs explicit bounds. Without `setBounds` the drawable would
            // have zero size and not appear.
            drawable?.setBounds(0,0,drawable.minimumWidth,drawable.minimumHeight)
            findViewById<TextView>(R.id.tv_title_type).setCompoundDrawables(null,null,drawable,null)
        }
        classDialog.setOnDismissListener {
            val drawable = ContextCompat.getDrawable(this, R.drawable.ic_black_down)
            drawable?.setBounds(0,0,drawable.minimumWidth,drawable.minimumHeight)
            findViewById<TextView>(R.id.tv_title_type).setCompoundDrawables(null,null,drawable,null)
        }
        findViewById<TextView>(R.id.tv0).setOnClickListener {
            // Passes whatever list the adapter currently holds, which may be empty if no words
            // loaded.
            startActivity<ShuacicgDoErrorActivity>(ShuacicgDoErrorActivity.DATA to shuaciAct1Adapter.getData())
        }
    }
    override fun onResume() {
        super.onResume()
        // Example: on the first resume `classifyKey` is "", so the home request runs. On later
        // resumes, such as after returning from practice, the words for the chosen class are
        // fetched again.
        if (classifyKey.isNotEmpty()) {
            getWords()
        } else {
            presenter.getWrongWordHome(supportingKey, "0") {
                classList = it.classList
                classifyKey = it.classifyKey
                // Example: the server returns key "B" and classes A and B, so B is found and its
                // title is shown. The home response's `wordList` is used directly, with no second
                // request. If the key were "Z", the code falls back to class A and calls
                // `getWords`. If the list is empty, nothing loads and the adapter is never
                // attached.
                var isFind = false
                for (wrongClass in classList) {
                    if (wrongClass.id == classifyKey) {
                        isFind = true
                        findViewById<TextView>(R.id.tv_title_type).text = wrongClass.name
                        break
                    }
                }
                if (isFind.not()) {
                    if (classList.size > 0) {
                        classifyKey = classList[0].id
                        findViewById<TextView>(R.id.tv_title_type).text = classList[0].name
                        getWords()
                    }
                } else {
                    if (it.wordList.size > 0) {
                        shuaciAct1Adapter.setData(it.wordList)
                        findViewById<LinearLayout>(R.id.ll_0).visibility = View.VISIBLE
                    } else {
                        shuaciAct1Adapter.setData(it.wordList)
                        findViewById<LinearLayout>(R.id.ll_0).visibility = View.GONE
                    }
                    if (findViewById<RecyclerView>(R.id.rv1).adapter == null)
                        findViewById<RecyclerView>(R.id.rv1).adapter = shuaciAct1Adapter
                }
                // Refreshes the picker options every time the home data loads, so the picker's
                // indexes stay in line with the new `classList`.
                classDialog.setPicker(it.classList)
            }
        }

    }
    /**
     * Each row shows a word and its paraphrase from `WordListBean`.
     */
    class ShuaciErrorAdapter(val onItemClick: (Int) -> Unit) : BaseAdapter<WordListBean>(false, false, true) {
        override fun convert(holder: ViewHolder, item: WordListBean) {
            holder.setText(R.id.tv_title, item.word)
            holder.setText(R.id.tv_translation, item.paraphrase)
        }
        override fun convertView(context: Context, parent: ViewGroup): View = LayoutInflater.from(context).inflate(R.layout.layout_shuaci_error_item, parent, false)
        /**
         * Builds the placeholder that the base adapter uses when there are no items, with a fixed
         * "nothing here" message.
         */
        override fun emptyView(context: Context, parent: ViewGroup): View {
            val inflate = LayoutInflater.from(context).inflate(R.layout.layout_empty_1, parent, false)
            inflate.findViewById<TextView>(R.id.tv).text = "这里什么都没有哦~~"
            return inflate
        }
    }
    companion object {
        /**
         * Holds the same string "supportingKey" that is used as the intent extra key for
         * `supportingKey`.
         */
        val SUPPORTING_KEY = "supportingKey"
    }
}
