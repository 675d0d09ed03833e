/*
 * Shows the wrongly answered words for the supporting key passed in the intent, narrowed to one
 * class chosen in a picker dialog. The first resume calls getWrongWordHome to fill the class list,
 * the picker and the current class key. Later resumes and picker choices go through getWords,
 * which records the choice and fetches that class's words. Both paths put the words into one
 * shared adapter and attach it to rv1 on the first response. ll_0 is shown only when words exist,
 * and tv0 hands the adapter's current words to the practice screen.
 */
package britetec.com.xinghuo_daying.ui.ciku

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.example.libxhnet.oldapi.bean.WordListBean
import com.example.libxhnet.oldapi.bean.WrongClass
import com.example.libxhnet.oldapi.bean.WrongCatalog

import kotlinx.android.synthetic.main.activity_shuaci_error_word_list.*
import kotlinx.android.synthetic.main.layout_empty_1.view.*

import org.jetbrains.anko.startActivity

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeActivity
import britetec.com.xinghuo_daying.base.ViewHolder

class ShuaciErrorWordListActivity : LifeActivity<BasePresenter>() {
    companion object {
        val SUPPORTING_KEY = "supportingKey"
    }

    override fun getPresenter() = BasePresenter(this)

    override fun getLayoutResId() = R.layout.activity_shuaci_error_word_list
    private val pageTitle: String by lazy { intent.getStringExtra("title") ?: "" }
    /**
     * Reads the extra under ShuaciNewWordListActivity's key name, and an absent extra becomes an
     * empty string that is still sent to the presenter.
     */
    private val supportingKey: String by lazy { intent.getStringExtra(ShuaciNewWordListActivity.SUPPORTING_KEY) ?: "" }

    private var classList: List<WrongClass> = mutableListOf()
    private var catalogList: List<WrongCatalog> = mutableListOf()
    /**
     * An empty classifyKey marks that the home data has not been loaded yet, and onResume branches
     * on it.
     */
    private var classifyKey = ""
    private var catalogKey = ""

    private val classDialog by lazy {
        // options1 indexes classList, which must be the same list given to setPicker. The size
        // check skips selection while no classes have loaded.
        val listener = OnOptionsSelectListener { options1, option2, options3, v1 ->
            classList.takeIf { it.size > 0 }?.let { list ->
                list[options1].apply {
                    classifyKey = id
                    tv_title_type.text = name ?: ""
                    getWords()
                }
            }
        }


        OptionsPickerBuilder(this, listener)
            .setCancelText("取消")
            .setSubmitText("完成")
            .setContentTextSize(18)
            .setTitleSize(15)
            .setOutSideCancelable(true)
            .setDividerColor(resources.getColor(R.color.color_e6e6e6))
            .setTextColorOut(resources.getColor(R.color.color_a7a7a7))
            .setTextColorCenter(resources.getColor(R.color.color_1e1e1e))
            .setSubmitColor(resources.getColor(R.color.color_1482ff))
            .setCancelColor(resources.getColor(R.color.color_1482ff))
            .setTitleBgColor(resources.getColor(R.color.color_ffffff))
            .setBgColor(resources.getColor(R.color.color_ffffff))
            .isCenterLabel(false)
            .setLineSpacingMultiplier(2.0f)
            .build<WrongClass>()
    }

    /**
     * Built with isEmpty = true, so an empty data set shows emptyView instead of rows.
     */
    class ShuaciErrorAdapter(
        val onItemClick: (Int) -> Unit
    ) : BaseAdapter<WordListBean>(isEmpty = true) {

        override fun convertView(context: Context, parent: ViewGroup): View =
            LayoutInflater.from(context)
                .inflate(R.layout.layout_shuaci_error_item, parent, false)

        override fun emptyView(context: Context, parent: ViewGroup): View =
            LayoutInflater.from(context).inflate(R.layout.layout_empty_1, parent, false).apply {
                tv.text = "这里什么都没有哦~~"
            }

        /**
         * Each row shows the word in tv_title and its paraphrase in tv0.
         */
        override fun convert(holder: ViewHolder, item: WordListBean) {
            holder.setText(R.id.tv_title, item.word)
            holder.setText(R.id.tv0, item.paraphrase)
        }

    }

    /**
     * The click callback is a no-op, so rows react to nothing.
     */
    private val shuaciAct1Adapter: ShuaciErrorAdapter by lazy { ShuaciErrorAdapter {} }

    fun getWords() {
        // The last class and catalog choice is recorded with flag "1" before the words are
        // fetched, and its result is ignored.
        getPresenter().recordWrongLastInfo(classifyKey, catalogKey, supportingKey, "1") {

        }
        getPresenter().getSupportWrongWord(supportingKey, classifyKey, catalogKey, {
            // Data is set in both branches, so an empty list still clears old rows and shows the
            // empty view. Only ll_0 differs between them.
            if (it.wordList.size > 0) {
                shuaciAct1Adapter.setData(it.wordList)
                ll_0.visibility = View.VISIBLE
            } else {
                shuaciAct1Adapter.setData(it.wordList)
                ll_0.visibility = View.GONE
            }
            if (rv1.adapter == null)
                rv1.adapter = shuaciAct1Adapter
        }, {
            // On failure the adapter is still attached, so the list area is not left without an
            // adapter.
            if (rv1.adapter == null)
                rv1.adapter = shuaciAct1Adapter
        })
    }

    override fun configView() {
        super.configView()
        setSupportActionBar(tb_pdf_view)
        tv_title.text = "闯关错词本"
        rv1.layoutManager = LinearLayoutManager(this)

    }

    override fun handleEvent() {
        super.handleEvent()
        tb_pdf_view.setNavigationOnClickListener {
            onBackPressed()
        }

        ll_title_type.setOnClickListener {
            classDialog.show()
            val drawable = ContextCompat.getDrawable(this, R.drawable.ic_black_up);
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tv_title_type.setCompoundDrawables(null, null, drawable, null)
        }

        classDialog.setOnDismissListener {
            val drawable = ContextCompat.getDrawable(this, R.drawable.ic_black_down);
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tv_title_type.setCompoundDrawables(null, null, drawable, null)
        }

        // Passes whatever words the adapter currently holds, which may be an empty list.
        tv0.setOnClickListener {
            //闯关错题
            startActivity<ShuacicgDoErrorActivity>(ShuacicgDoErrorActivity.DATA to shuaciAct1Adapter.data)
        }
    }


    override fun onResume() {
        super.onResume()
        // After the first load, coming back to this screen, for example from the practice screen,
        // reloads the selected class's words.
        if (classifyKey.isNotEmpty()) {
            getWords()
        } else {
            getPresenter().getWrongWordHome(supportingKey, "0") {
                classList = it.classList
                // This is set before the match check, so if the list is empty the server's key
                // stays in place and later resumes call getWords with it.
                classifyKey = it.classifyKey
               if(classList.asIterable().any { it.id == classifyKey }){
                   tv_title_type.text = classList.filter { it.id == classifyKey }[0].name

                   // When the server's key matches a class, the home response's own wordList is
                   // shown and no second fetch is made.
                   if (it.wordList.size > 0) {
                       shuaciAct1Adapter.setData(it.wordList)
                       ll_0.visibility = View.VISIBLE
                   } else {
                       shuaciAct1Adapter.setData(it.wordList)
                       ll_0.visibility = View.GONE
                   }
                   if (rv1.adapter == null)
                       rv1.adapter = shuaciAct1Adapter
               } else {
                   // If the key matches nothing, the first class is used instead. For example,
                   // with class ids [a, b] and key c, classifyKey becomes a and getWords loads a's
                   // words.
                   if (classList.size > 0) {
                       classifyKey = classList[0].id
                       tv_title_type.text = classList[0].name
                       getWords()
                   }
               }

                // The picker gets the same list that the selection listener indexes into.
                classDialog.setPicker(it.classList)
            }

        }
    }

    override fun initData() {
        super.initData()
    }
}
