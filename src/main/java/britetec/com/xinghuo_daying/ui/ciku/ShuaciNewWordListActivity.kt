/*
 * Shows a list of words for one supporting key and one class, and lets the user switch class
 * through a bottom options picker. On first load, initData asks the presenter for a home payload
 * holding the class list, a default class key and that class's words. If the default key matches
 * no class, the first class is picked and getWords fetches its words instead. Tapping a row saves
 * the whole current list as JSON in MMKV and opens the details screen with the row index. A result
 * of 200 for request 100 reloads the list, and onDestroy clears the saved JSON.
 */
package britetec.com.xinghuo_daying.ui.ciku

import android.content.Context
import android.content.Intent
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
import com.example.libxhnet.oldapi.bean.NewWordHome
import com.example.libxhnet.oldapi.bean.WordSCListBean
import com.example.libxhnet.oldapi.bean.WrongClass
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson

import org.jetbrains.anko.startActivityForResult

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeActivity
import britetec.com.xinghuo_daying.base.ViewHolder
import britetec.com.xinghuo_daying.utlis.DeviceUtil

class ShuaciNewWordListActivity : LifeActivity<BasePresenter>() {

    companion object {
        /**
         * Intent extra name for the supporting key, which is passed to each presenter call in this
         * class.
         */
        val SUPPORTING_KEY = "supportingKey"
    }

    //点击列表 保存全量列表数据 在详情页面滑动使用
    lateinit var data: MutableList<WordSCListBean>
    //标题
    private val pageTitle by lazy { intent.getStringExtra("title") ?: "" }
    /**
     * Falls back to an empty string when the extra is absent.
     */
    private val supportingKey by lazy { intent.getStringExtra(SUPPORTING_KEY) ?: "" }

    /**
     * Created lazily, so the click lambda reads the value of data at tap time rather than at
     * creation.
     */
    private val adapter by lazy {
        NewWordListAdapter { item: WordSCListBean, i: Int ->
            val list: List<WordSCListBean> = ArrayList()
            val gson = Gson()
            // Serializes the whole displayed list, not just the tapped item, so the details screen
            // can look up the row by the position it receives.
            val json = gson.toJson(data)
            // Same key that onDestroy clears, so the stored list lives only as long as this
            // screen.
            MmkvUtils.getInstance().set_common("WordSCListBean", json)
            startActivityForResult<ShuaciNewWordDetailsActivity>(
                    100,
                    ShuaciNewWordDetailsActivity.POS to i
            )
        }
    }

    /**
     * Replaced by each home response; the picker's selected index is looked up in this list.
     */
    private var classList = mutableListOf<WrongClass>()
    //词库分类key
    private var classifyKey = ""

    /**
     * On submit, options1 is the chosen row. For classes [A, B], choosing the second row sets
     * classifyKey to B's id, shows B's name in the title and reloads the words.
     */
    private val classDialog by lazy {
        OptionsPickerBuilder(this) { options1: Int, _: Int, _: Int, _ ->

            val classDialogData = classList

            if (classList.size > 0) {
                //不为0 后台下发了数据
                val beanx = classDialogData[options1]

                classifyKey = beanx.id
                findViewById<TextView>(R.id.tv_title_type).text = beanx.name ?: ""
                getWords()
            }
        }.setCancelText("取消")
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
                .setLineSpacingMultiplier(2f)
                .build<WrongClass>()

    }

    override val layoutResId: Int
        get() = R.layout.activity_shuaci_new_word_list

    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun configView() {
        super.configView()

        findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(this)
    }

    /**
     * 获取单词列表数据
     */
    fun getWords() {
        // Reports the current class and supporting key to the presenter. Its callback is empty, so
        // loading the words does not wait for it.
        presenter.recordWrongLastInfo(classifyKey, "", supportingKey, "2") {

        }

        presenter.getNewWord(supportingKey, classifyKey) {
            // data is replaced before the adapter gets the list, so a later tap serializes exactly
            // what is on screen.
            data = it as MutableList<WordSCListBean>
            adapter.setData(it)
            // The adapter is attached only once; later loads only swap its data.
            if (findViewById<RecyclerView>(R.id.rv_list).adapter == null) {
                findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
            }
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }

        findViewById<LinearLayout>(R.id.ll_title_type).setOnClickListener {
            classDialog.show()
            // setBounds is needed because setCompoundDrawables draws with the drawable's existing
            // bounds, which are empty on a fresh drawable.
            val drawable = ContextCompat.getDrawable(this, R.drawable.ic_black_up)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            findViewById<TextView>(R.id.tv_title_type).setCompoundDrawables(null, null, drawable, null)
        }

        // Turns the arrow back down however the picker closes, whether by submit, cancel or an
        // outside tap.
        classDialog.setOnDismissListener {
            val drawable = ContextCompat.getDrawable(this, R.drawable.ic_black_down)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            findViewById<TextView>(R.id.tv_title_type).setCompoundDrawables(null, null, drawable, null)
        }
    }

    override fun initData() {

        super.initData()

        // The key is empty only until a home response or a picker choice sets it, so the reload
        // after returning from details goes straight to getWords.
        if (classifyKey.isNotEmpty()) {
            getWords()
        } else {
            presenter.getNewWordHome(supportingKey) { it: NewWordHome ->
                //获取词类分类 获取词类分类
                classList = it.classList
                classifyKey = it.classifyKey

                // any stops at the first class whose id matches and sets the title from it. With
                // classes [A, B] and key B, the title becomes B's name and the home word list is
                // shown.
                val checkClass = classList.any {
                    if (it.id == classifyKey) {
                        findViewById<TextView>(R.id.tv_title_type).text = it.name
                        return@any true
                    }
                    return@any false
                }
                // With no match and no classes, nothing is loaded and the list stays unattached.
                if (!checkClass) {
                    if (classList.size > 0) {
                        classifyKey = classList[0].id
                        findViewById<TextView>(R.id.tv_title_type).text = classList[0].name
                        getWords()
                    }
                } else {
                    data = it.wordList
                    if (it.wordList.size > 0) {
                        adapter.setData(it.wordList)
                    } else {

                        adapter.setData(it.wordList)
                    }
                    if (findViewById<RecyclerView>(R.id.rv_list).adapter == null) {
                        findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
                    }
                }
                // Runs in both branches, so the picker always offers the latest class list.
                classDialog.setPicker(it.classList)
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a 200 result from the details request (100) triggers a reload.
        if (resultCode == 200 && requestCode == 100) {
            initData()
        }
    }

    override fun onDestroy() {
        //清除数据
        MmkvUtils.getInstance().set_common("WordSCListBean", "")
        super.onDestroy()
    }

    /**
     * Passes the loadMore and footer flags to BaseAdapter, and reports taps together with the
     * row's adapter position.
     */
    class NewWordListAdapter(val onItemClick: (WordSCListBean, Int) -> Unit) : BaseAdapter<WordSCListBean>(
            loadMore = true, footer = true
    ) {

        override fun emptyView(context: Context, parent: ViewGroup): View {
            return LayoutInflater.from(context)
                    .inflate(R.layout.layout_empty_1, parent, false).apply {
                        findViewById<TextView>(R.id.tv).text = "这里什么都没有哦~~"
                    }
        }

        override fun convertView(context: Context, parent: ViewGroup): View {
            return LayoutInflater.from(context)
                    .inflate(R.layout.item_new_word_list, parent, false)
        }

        override fun footerView(context: Context, parent: ViewGroup): View {
            // A blank full-width view 60dp tall, which leaves empty space below the last row.
            return View(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DeviceUtil.dp2px(context, 60f).toInt()
                )
            }
        }

        override fun convert(holder: ViewHolder, item: WordSCListBean) {
            holder.setText(com.ads.demo.R.id.tv_title, item.word)
            // Removes each "<p>" substring from the paraphrase and leaves any other markup as it
            // is.
            holder.setText(com.ads.demo.R.id.tv_content, item.paraphrase.replace("<p>", ""))

            holder.setOnClickListener(R.id.cl_item) {
                // The position is read when the tap happens, so it matches the row's current place
                // and becomes the index sent to the details screen.
                onItemClick(item, holder.bindingAdapterPosition)
            }
        }

    }
}
