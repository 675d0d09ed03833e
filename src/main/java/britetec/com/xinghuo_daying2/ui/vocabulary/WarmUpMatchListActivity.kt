/*
 * Lists warm-up practice groups for one school and game batch, and each group's items open an exam
 * or a report through a deep link. configView reads schoolKey and gameBatchKey from the launch
 * URI, and every onResume fetch and exam link uses them. The presenter's result goes to
 * WarmUp1Adapter, which draws one timeline card per group and builds a WarmUp2Adapter for that
 * group's resources. WarmUp2Adapter turns each item's state into a button label and an action
 * code. That code passes back through both adapters' callbacks to the activity's lambda, which
 * picks the link to open.
 */
package britetec.com.xinghuo_daying2.ui.vocabulary

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.WarmUpMatch
import com.example.libxhnet.oldapi.bean.WarmUpMatchResource
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.jiekou.EBookPresenter
import britetec.com.xinghuo_daying2.R

class WarmUpMatchListActivity : LifeActivity<EBookPresenter>() {
    private val activityTitle by lazy { intent.getStringExtra("title").orEmpty() }
    /**
     * Stays empty until configView reads it from the launch URI; the batch fetch and the exam
     * links use it.
     */
    private var schoolKey = ""
    private var gameBatchKey = ""
    // type: 1 start, 2 continue, 3 answer again, 4 show report
    private val adapter = WarmUp1Adapter { type, it ->
        when(type){
            // Types 1 and 2 build the same exam link, including userPracticeKey, so starting and
            // continuing open the exam the same way.
            1->{
                startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("appscheme://deeplink.example/VocabularyExamActivity?${VocabularyExamActivity.PAPER_KEY}=${it.paperKey}&${VocabularyExamActivity.USER_PRACTICE_KEY}=${it.userPracticeKey}&${VocabularyExamActivity.GAME_KEY}=${it.gamekey}&${VocabularyExamActivity.SCHOOL_KEY}=${schoolKey}&${VocabularyExamActivity.GAME_BATCH_KEY}=$gameBatchKey&${VocabularyReportActivity.GAME_TYPE}=1"))
                )
            }
            2->{
                startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("appscheme://deeplink.example/VocabularyExamActivity?${VocabularyExamActivity.PAPER_KEY}=${it.paperKey}&${VocabularyExamActivity.USER_PRACTICE_KEY}=${it.userPracticeKey}&${VocabularyExamActivity.GAME_KEY}=${it.gamekey}&${VocabularyExamActivity.SCHOOL_KEY}=${schoolKey}&${VocabularyExamActivity.GAME_BATCH_KEY}=$gameBatchKey&${VocabularyReportActivity.GAME_TYPE}=1"))
                )
            }
            // Type 3 leaves out userPracticeKey, so the exam screen gets only the paper, game,
            // school and batch keys.
            3->{
                startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("appscheme://deeplink.example/VocabularyExamActivity?${VocabularyExamActivity.PAPER_KEY}=${it.paperKey}&${VocabularyExamActivity.GAME_KEY}=${it.gamekey}&${VocabularyExamActivity.SCHOOL_KEY}=${schoolKey}&${VocabularyExamActivity.GAME_BATCH_KEY}=$gameBatchKey&${VocabularyReportActivity.GAME_TYPE}=1"))
                )
            }
            // Type 4 opens the report screen instead and sends paper, practice and game keys but
            // not the school or batch key.
            4->{
                startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("appscheme://deeplink.example/VocabularyReportActivity?${VocabularyReportActivity.PAPER_KEY}=${it.paperKey}&${VocabularyReportActivity.USER_PRACTICE_KEY}=${it.userPracticeKey}&${VocabularyReportActivity.GAME_TYPE}=1&${VocabularyReportActivity.GAME_KEY}=${it.gamekey}"))
                )
            }
        }
    }

    override fun getPresenter(): EBookPresenter {
        return EBookPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_warm_up_match_list
    }

    override fun configView() {
        super.configView()
        // Without a data URI this block is skipped and both keys stay empty strings.
        intent.data?.let {
            // A missing parameter becomes an empty string, and that value goes into every exam
            // link below.
            schoolKey=it.getQueryParameter(SCHOOL_KEY).orEmpty()
            gameBatchKey=it.getQueryParameter(GAME_BATCH_KEY).orEmpty()
        }
        findViewById<TextView>(R.id.tv_title).text="热身练习"
        // Only the layout manager is set here; the adapter is attached once the fetch in onResume
        // returns.
        findViewById<RecyclerView>(R.id.rv_list).layoutManager=LinearLayoutManager(this)
    }

    override fun handleEvent() {
        super.handleEvent()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetching in onResume reloads the groups each time the screen comes back to the front,
        // for example after returning from an exam.
        getPresenter().getGameBatchPaper(schoolKey,gameBatchKey){
            // dataNum is set before setData so the next bind uses the new group count to find the
            // last card.
            adapter.dataNum = it.size
            adapter.setData(it)
            findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
        }
    }

    override fun initData() {
        super.initData()
    }

    companion object {
        val SCHOOL_KEY="schoolKey"
        val GAME_BATCH_KEY="gameBatchKey"
    }

    /**
     * Outer adapter, one card per WarmUpMatch group; dataNum has to match the number of groups it
     * holds.
     */
    class WarmUp1Adapter(val onItemClick1 :(type:Int,WarmUpMatchResource)->Unit) : BaseAdapter<WarmUpMatch>(false, true, true) {
        var dataNum=0

        override fun convert(holder: ViewHolder, item: WarmUpMatch) {
            holder.setText(R.id.tv_time, item.name)
            (holder.getView(R.id.rv_list) as RecyclerView).apply {
                layoutManager = LinearLayoutManager(mContext)
                adapter = WarmUp2Adapter(){ type,data->
                    onItemClick1(type,data)
                }.also { it.setData(item.resourceList) }
            }
           // With one card, position 0 gets the first marker and its line is hidden. With dataNum
           // = 3: position 0 shows a blue line, position 1 a pale line, and position 2 (2 + 1 ==
           // 3) gets the second marker with its line hidden.
           if (dataNum==1){//一个卡片
                if (holder.bindingAdapterPosition==0){
                    holder.setImageResource(R.id.iv_state,R.drawable.shape_circle_warm_up)
                    holder.setVisible(R.id.line,View.INVISIBLE)
                }
            }else{//多个卡片
                if (holder.bindingAdapterPosition==0){
                    holder.setImageResource(R.id.iv_state,R.drawable.shape_circle_warm_up)
                    holder.setVisible(R.id.line,View.VISIBLE)
                    holder.setBackgrounColor(R.id.line,Color.parseColor("#FF008AFF"))
                } else if (holder.bindingAdapterPosition+1==dataNum){
                    holder.setImageResource(R.id.iv_state,R.drawable.shape_circle_warm_up_1)
                    holder.setVisible(R.id.line,View.INVISIBLE)
                } else {
                    holder.setImageResource(R.id.iv_state,R.drawable.shape_circle_warm_up_1)
                    holder.setVisible(R.id.line,View.VISIBLE)
                    holder.setBackgrounColor(R.id.line,Color.parseColor("#FFD8DFF8"))
                }
            }
        }

        override fun convertView(context: Context, parent: ViewGroup) = LayoutInflater.from(context)
            .inflate(R.layout.layout_warm_up_item1, parent, false)
            /**
             * The footer is an empty 60dp spacer at the end of the list.
             */
            override fun footerView(context: Context, parent: ViewGroup): View {
                return View(context).also {
                    it.layoutParams=RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 60F).toInt())
                }

            }

        /**
         * Shown when there are no groups; the text says practice is not open yet.
         */
        override fun emptyView(context: Context, parent: ViewGroup): View {
            return LayoutInflater.from(context).inflate(R.layout.layout_empty_1,parent,false).apply {
                findViewById<TextView>(R.id.tv).text="练习暂未开放哦~"
            }
        }
    }

    /**
     * The callback parameter named index carries the action type (1–4) that the activity's lambda
     * switches on.
     */
    class WarmUp2Adapter(val onItemClick2:(index:Int,WarmUpMatchResource)->Unit) : BaseAdapter<WarmUpMatchResource>(false, false, false) {
        override fun convert(holder: ViewHolder, item: WarmUpMatchResource) {
            holder.setText(R.id.tv_title, item.name)
            // State "1" labels the button "continue answering" and hides the record link. State
            // "2" shows the record link and labels it "answer again". Any other value, null
            // included, labels it "start answering".
            when(item.state){
                "1"->{
                    holder.setVisible(R.id.tv_record,View.GONE)
                    holder.setText(R.id.tv_answer,"继续答题")
                }
                "2"->{
                    holder.setVisible(R.id.tv_record,View.VISIBLE)
                    holder.setText(R.id.tv_answer,"重新答题")
                }
                else->{
                    holder.setVisible(R.id.tv_record,View.GONE)
                    holder.setText(R.id.tv_answer,"开始答题")
                }
            }
            // Maps state to an action code: "1" gives 2, "2" gives 3, and anything else gives 1.
            // These match the branches in the activity's lambda.
            holder.setOnClickListener(R.id.tv_answer) {
                when(item.state){
                    "1"->{
                        onItemClick2(2,item)
                    }
                    "2"->{
                        onItemClick2(3,item)
                    }
                    else->{
                        onItemClick2(1,item)
                    }
                }
            }
            // Always sends type 4 (report). The listener is set on every bind, but the link is
            // visible only when state is "2".
            holder.setOnClickListener(R.id.tv_record) {
                onItemClick2(4,item)
            }
        }

        override fun convertView(context: Context, parent: ViewGroup) = LayoutInflater.from(context)
            .inflate(R.layout.layout_warm_up_item2, parent, false)
    }
}
