/*
 * Shows a list of words for one class or category and lets the user switch category with a wheel
 * picker. initData asks the presenter for a home payload, picking the call by the "from" extra.
 * set_data then stores the class list and key, and either shows the payload's words or falls back
 * to the first class and fetches its words through getWords. Choosing in classDialog sets
 * classifyKey and calls getWords. Tapping a word stores the whole list as JSON in MmkvUtils and
 * opens the details screen with request code 100. A result of 200 reruns initData, and onDestroy
 * blanks the stored JSON.
 */
package britetec.com.xinghuo_daying2.ui.ciku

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
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.NewWordHome
import com.example.libxhnet.oldapi.bean.WordListBean
import com.example.libxhnet.oldapi.bean.WrongClass
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeDragViewActivity
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson

import org.jetbrains.anko.startActivityForResult

import britetec.com.xinghuo_daying2.R

class ShuaciNewWordListActivity:LifeDragViewActivity<BasePresenter>() {
    companion object{
        /**
         * Intent extra name under which callers pass the key that supportingKey reads.
         */
        val SUPPORTING_KEY = "supportingKey"
    }

    var bean1: NewWordHome? = null
    /**
     * The list currently shown, set by getWords or set_data; the item click serialises this whole
     * list rather than only the tapped item, and passes the position separately.
     */
    lateinit var data: List<WordListBean>

    override fun getLayoutResId(): Int = R.layout.activity_shuaci_new_word_list

    override fun getPresenter(): BasePresenter =BasePresenter(this)

    /**
     * Each of these extras falls back to an empty string when the intent lacks it.
     */
    private val titleExtra: String by lazy {
        intent.getStringExtra("title") ?: ""
    }

    private val supportingKey: String by lazy {
        intent.getStringExtra(SUPPORTING_KEY) ?: ""
    }


    /**
     * "intelligent" and "intelligent2" select the second set of presenter calls; any other value,
     * including empty, selects the first set.
     */
    val from1: String by lazy {
        intent.getStringExtra("from") ?: ""
    }
    private var classList:List<WrongClass> = mutableListOf()
    /**
     * Empty until set_data runs; initData uses that emptiness to tell a first load from a reload.
     */
    private var classifyKey = ""
    override fun configView() {
        super.configView()
        findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(this)
        showFloatingView(advType,advPosition)
    }

    override fun handleEvent() {
        super.handleEvent()
        findViewById<Toolbar>(R.id.toolbar) .setNavigationOnClickListener {
            onBackPressed()
        }
        // Opening the picker swaps the title arrow to point up, and the dismiss listener below
        // swaps it back, so the arrow follows the dialog state.
        findViewById<LinearLayout>(R.id.ll_title_type).setOnClickListener {
            classDialog.show()
            val drawable = ContextCompat.getDrawable(this, R.drawable.ic_black_up)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            findViewById<TextView>(R.id.tv_title_type).setCompoundDrawables(null,null,drawable,null)
        }
        classDialog.setOnDismissListener {
            val drawable = ContextCompat.getDrawable(this, R.drawable.ic_black_down)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            findViewById<TextView>(R.id.tv_title_type).setCompoundDrawables(null,null,drawable,null)
        }
    }


    private val adapter by lazy {
        NewWordListAdapter{ item, pos ->
            val detailsBean=data!!

            // The JSON goes under the "WordSCListBean" key, and only the position and "from"
            // travel in the intent.
            val wordSCListBean = Gson().toJson(detailsBean)
            MmkvUtils.getInstance().set_common("WordSCListBean", wordSCListBean)
            // Request code 100 is the one onActivityResult checks.
            startActivityForResult<ShuaciNewWordDetailsActivity>(
                100,
                ShuaciNewWordDetailsActivity.POS to pos,
                "from" to from1,
            )
        }
    }

    private val classDialog by lazy {  //获取班级/课程弹窗
        OptionsPickerBuilder(this, OnOptionsSelectListener { idx1: Int, _: Int, _: Int, _: View? ->
            if (classList.size > 0) {
                val wc = classList[idx1]
                classifyKey = wc.id
                findViewById<TextView>(R.id.tv_title_type).text = wc.name ?: ""
                getWords()

            }
        }).setCancelText("取消")
            .setSubmitText("完成")
            .setContentTextSize(18) //滚轮文字大小
            .setTitleSize(15)
            .setOutSideCancelable(true)
            .setDividerColor(resources.getColor(R.color.color_e6e6e6))
            .setTextColorOut(resources.getColor(R.color.color_a7a7a7))
            .setTextColorCenter(resources.getColor(R.color.color_1e1e1e)) //设置选中项文字颜色
            .setSubmitColor(resources.getColor(R.color.color_1482ff)) //确定按钮文字颜色
            .setCancelColor(resources.getColor(R.color.color_1482ff)) //取消按钮文字颜色
            .setTitleBgColor(resources.getColor(R.color.color_ffffff)) //标题背景颜色
            .setBgColor(resources.getColor(R.color.color_ffffff)) //滚轮背景颜色
            .isCenterLabel(false) //是否只显示中间的label(年月日时分秒)，false则每项item全部都带有label
            .setLineSpacingMultiplier(2f) //设置两横线之间的间隔倍数
            .build<WrongClass>()
    }

    override fun initData() {
        super.initData()
        // On a reload, such as after returning from details, the chosen key is kept and only the
        // words are refetched.
        if (classifyKey.isEmpty()){
            when (from1) {
                "intelligent", "intelligent2" -> {
                    // "intelligent2" is sent to the presenter as "intelligent", so both values
                    // load the same data.
                    presenter.getNewWordHome2(supportingKey, "intelligent"){
                        set_data(it)
                    }
                }
                else -> {
                    presenter.getNewWordHome(supportingKey){
                        set_data(it)
                    }
                }
            }
        }else{
            getWords()

        }

    }

    /**
     * Both branches clear and refill the adapter for classifyKey, and they attach it to the
     * RecyclerView only if none is set yet.
     */
    fun getWords(){
        when(from1){
            "intelligent","intelligent2"->{
                presenter.recordWrongLastInfo2(classifyKey,"intelligent"){

                }
                presenter.getNewWord2(classifyKey,"intelligent") {
                    // This response wraps the words in a list field, while the other branch
                    // receives the list directly.
                    data = it.list
                    adapter.clear()
                    adapter.setData(data)
                    if (findViewById<RecyclerView>(R.id.rv_list).adapter==null){
                        findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
                    }
                }
            }
            else -> {
                presenter.recordWrongLastInfo(classifyKey,"",supportingKey,"2"){}
                presenter.getNewWord(supportingKey, classifyKey) {
                    data = it
                    adapter.clear()
                    adapter.setData(it)
                    if (findViewById<RecyclerView>(R.id.rv_list).adapter==null){
                        findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
                    }
                }
            }
        }
    }

    /**
     * Example: classList holds A with id "1" and B with id "2". With key "3" nothing matches, so
     * the key becomes "1", the title shows A and getWords fetches again. With key "2" the title
     * shows B and the payload's wordList is shown with no extra request. With an empty classList
     * and no match, nothing is loaded or attached.
     */
    fun set_data(it: NewWordHome) {
        classList = it.classList
        classifyKey = it.classifyKey
        var isHave = false
        for (wc in classList) {
            if (wc.id==classifyKey){
                isHave = true
                findViewById<TextView>(R.id.tv_title_type).text = wc.name
                break
            }
        }
        if (!isHave){
            if (classList.size>0){
                classifyKey = classList[0].id
                findViewById<TextView>(R.id.tv_title_type).text = classList[0].name
                getWords()
            }
        }else{
            data = it.wordList
            if (it.wordList.size>0){
                adapter.setData(it.wordList)
            }else{
                adapter.setData(it.wordList)
            }
            if (findViewById<RecyclerView>(R.id.rv_list).adapter==null){
                findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
            }
        }
        // Runs on every path, so picker rows always line up with classList.
        classDialog.setPicker(it.classList)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // By this point classifyKey is usually set, so initData goes straight to getWords for the
        // current category.
        if (resultCode == 200 && requestCode == 100) {
            initData()
        }
    }

    override fun onDestroy() {
        // Blanks the shared JSON so a later screen does not read this activity's list.
        MmkvUtils.getInstance().set_common("WordSCListBean","");
        super.onDestroy()
    }


    class NewWordListAdapter(
         val onItemClick: ((WordListBean,Int) -> Unit),
    ) : BaseAdapter<WordListBean>(
        false,
        true,
        true
    ) {
        override fun convertView(context: Context, parent: ViewGroup): View {
            return LayoutInflater.from(context).inflate(R.layout.item_new_word_list,parent,false)
        }

        override fun emptyView(context: Context, parent: ViewGroup): View {
            return LayoutInflater.from(context).inflate(R.layout.layout_empty_1,parent,false).apply {
                findViewById<TextView>(R.id.tv).text = "这里什么都没有哦~~"
            }
        }

        override fun footerView(context: Context, parent: ViewGroup): View {
            val view = View(context)
            // A blank 60dp footer used as bottom spacing after the last item.
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context,60f).toInt())
            return view
        }

        override fun convert(holder: ViewHolder, item: WordListBean) {
            holder.setText(R.id.tv_title, item.word)
            // Only literal "<p>" markers are removed; any other markup in the paraphrase stays.
            holder.setText(R.id.tv_content,item.paraphrase.replace("<p>", ""))
            holder.setOnClickListener(R.id.cl_item){
                // The position is read when the click happens rather than when the row is bound,
                // so it matches the row's current place in the adapter.
                onItemClick(item,holder.bindingAdapterPosition)
            }
        }
    }
}
