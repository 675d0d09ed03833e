/*
 * Shows a warm-up practice list for one school and game batch, opened through a deep link whose
 * query carries both keys. configView reads the keys, and each onResume asks the presenter for the
 * batch's groups and hands them to WarmUp1Adapter. That adapter draws one timeline row per group
 * and nests a WarmUp2Adapter listing the group's papers. A tap on a paper's button travels up as
 * an action code through both adapters' callbacks to the activity, which turns it into a deep link
 * to the exam or report screen.
 */
package britetec.com.xinghuo_daying.ui.vocabulary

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

import com.example.libxhnet.oldapi.bean.WarmUpMatch
import com.example.libxhnet.oldapi.bean.WarmUpMatchResource
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.LifeActivity
import britetec.com.xinghuo_daying.base.ViewHolder
import britetec.com.xinghuo_daying.ui.ebook.EBookPresenter
import britetec.com.xinghuo_daying.utlis.DeviceUtil

/**
 * When the activity starts without a data URI, both keys stay empty strings and are passed that
 * way to the presenter and into every link built below.
 */
class WarmUpMatchListActivity : LifeActivity<EBookPresenter>(){
    private var schoolKey = ""
    private var gameBatchKey = ""
    private val intentTitle by lazy { intent.getStringExtra("title") ?: "" }
    /**
     * Each call builds a new EBookPresenter bound to this activity.
     */
    override fun getPresenter() = EBookPresenter(this@WarmUpMatchListActivity)

    override fun getLayoutResId() = R.layout.activity_warm_up_match_list

    override fun configView() {
        super.configView()
        val uri = intent.data
        if (uri != null) {
            // The parameter names come from the companion object, so links that open this screen
            // must use exactly "schoolKey" and "gameBatchKey".
            schoolKey = uri.getQueryParameter(SCHOOL_KEY).toString()
            gameBatchKey =  uri.getQueryParameter(GAME_BATCH_KEY).toString()
        }
        findViewById<TextView>(R.id.tv_title).text = "热身练习"
        // Only the layout manager is set here; the adapter is attached once the first load in
        // onResume returns.
        findViewById<RecyclerView>(R.id.rv_list).layoutManager =
            LinearLayoutManager(this@WarmUpMatchListActivity)
    }

    override fun handleEvent() {
        super.handleEvent()
        // The navigation icon goes back first and then reports the click to the analytics helper.
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { view ->
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun onResume() {
        super.onResume()
        // This reloads on every resume, so coming back from an exam or report screen refreshes
        // each paper's state and button label.
        getPresenter().getGameBatchPaper(schoolKey, gameBatchKey) {
            // dataNum is set before setData so that rows bound after the data change already see
            // the new group count, which convert uses to style the last row.
            adapter.dataNum = it.size
            adapter.setData(it)
            findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
        }
    }

    override fun initData() {
        super.initData()
    }


    /**
     * The action codes come from WarmUp2Adapter: 1 start, 2 continue, 3 redo, 4 report. The lambda
     * reads schoolKey and gameBatchKey when it is invoked, so it uses the values set in
     * configView.
     */
    private val adapter = WarmUp1Adapter { type, item ->
        when(type) {
            1 -> {
                // Codes 1 and 2 build the same URI, and every exam link sends GAME_TYPE=1 under
                // VocabularyReportActivity's parameter name.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("demoapp://app.example/VocabularyExamActivity?${VocabularyExamActivity.PAPER_KEY}=${item.paperKey}&" +
                        "${VocabularyExamActivity.USER_PRACTICE_KEY}=${item.userPracticeKey}&" +
                        "${VocabularyExamActivity.GAME_KEY}=${item.gamekey}&" +
                        "${VocabularyExamActivity.SCHOOL_KEY}=${schoolKey}&" +
                        "${VocabularyExamActivity.GAME_BATCH_KEY}=${gameBatchKey}&" +
                        "${VocabularyReportActivity.GAME_TYPE}=1")))
            }
            2 -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("demoapp://app.example/VocabularyExamActivity?${VocabularyExamActivity.PAPER_KEY}=${item.paperKey}&" +
                        "${VocabularyExamActivity.USER_PRACTICE_KEY}=${item.userPracticeKey}&" +
                        "${VocabularyExamActivity.GAME_KEY}=${item.gamekey}&" +
                        "${VocabularyExamActivity.SCHOOL_KEY}=${schoolKey}&" +
                        "${VocabularyExamActivity.GAME_BATCH_KEY}=${gameBatchKey}&" +
                        "${VocabularyReportActivity.GAME_TYPE}=1")))
            }
            3 -> {
                // The redo link leaves out the user practice key, so the exam screen gets only the
                // paper, game, school and batch keys.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("demoapp://app.example/VocabularyExamActivity?${VocabularyExamActivity.PAPER_KEY}=${item.paperKey}&" +
                        "${VocabularyExamActivity.GAME_KEY}=${item.gamekey}&" +
                        "${VocabularyExamActivity.SCHOOL_KEY}=${schoolKey}&" +
                        "${VocabularyExamActivity.GAME_BATCH_KEY}=${gameBatchKey}&" +
                        "${VocabularyReportActivity.GAME_TYPE}=1")))
            }
            4 -> {
                // The report link needs only the paper, the practice record and the game, with no
                // school or batch keys.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("demoapp://app.example/VocabularyReportActivity?${VocabularyReportActivity.PAPER_KEY}=${item.paperKey}&" +
                        "${VocabularyReportActivity.USER_PRACTICE_KEY}=${item.userPracticeKey}&" +
                        "${VocabularyReportActivity.GAME_TYPE}=1&" +
                        "${VocabularyReportActivity.GAME_KEY}=${item.gamekey}")))
            }
        }
    }
    /**
     * Outer list adapter: one row per WarmUpMatch group, with an empty-state view and a spacer
     * footer enabled.
     */
    class WarmUp1Adapter(val onItemClick1: (Int, item:WarmUpMatchResource) -> Unit) : BaseAdapter<WarmUpMatch>(isEmpty = true, isFooter = true) {
        /**
         * Holds the group count that the activity sets before setData, used to tell the first,
         * last and only row apart.
         */
        var dataNum: Int = 0
        override fun convert(holder: ViewHolder, item: WarmUpMatch) {
            holder.setText(R.id.tv_name, item.name)
            val rvList2 = holder.getView<RecyclerView>(R.id.rv_list2)
            rvList2.layoutManager = LinearLayoutManager(mContext)
            // Each bind creates a fresh inner adapter whose clicks are passed to the activity
            // callback unchanged.
            val adapter = WarmUp2Adapter { i, itemData ->
                onItemClick1(i, itemData)
            }
            adapter.setData(item.resourceList)
            rvList2.adapter = adapter
            // Timeline styling, for example with dataNum=3: row 0 gets the highlighted circle and
            // a blue line, row 1 the plain circle and a pale line, and row 2 the plain circle with
            // the line hidden. A single group gets the highlighted circle and no line. Every
            // branch sets both the circle and the line because holders are recycled.
            if (dataNum == 1) {
                if (holder.bindingAdapterPosition == 0) {
                    holder.setImageResource(R.id.iv_state, R.drawable.shape_circle_warm_up)
                    holder.setVisible(R.id.line, View.INVISIBLE)
                }
            }else if (holder.bindingAdapterPosition == 0) {
                holder.setImageResource(R.id.iv_state, R.drawable.shape_circle_warm_up)
                holder.setVisible(R.id.line, View.VISIBLE)
                holder.setBackgrounColor(R.id.line, Color.parseColor("#FF008AFF"))
            } else if (holder.bindingAdapterPosition + 1 == dataNum){
                holder.setImageResource(R.id.iv_state, R.drawable.shape_circle_warm_up_1)
                holder.setVisible(R.id.line, View.INVISIBLE)
            }else{
                holder.setImageResource(R.id.iv_state, R.drawable.shape_circle_warm_up_1)
                holder.setVisible(R.id.line, View.VISIBLE)
                holder.setBackgrounColor(R.id.line, Color.parseColor("#FFD8DFF8"))
            }
        }

        override fun convertView(context: Context, parent: ViewGroup): View {
            return LayoutInflater.from(context).inflate(R.layout.layout_warm_up_item1, parent, false)
        }

        /**
         * Shown when the list has no groups, with the message that practice is not open yet.
         */
        override fun emptyView(context: Context, parent: ViewGroup): View {
            val convertView = LayoutInflater.from(context).inflate(R.layout.layout_empty_1, parent, false)
            convertView.findViewById<TextView>(R.id.tv).text = "练习暂未开放哦~"
            return convertView
        }

        override fun footerView(context: Context, parent: ViewGroup): View {
           // A blank 60dp spacer at the end of the list.
           val view = View(context)
            val layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                DeviceUtil.dp2px(context, 60f).toInt()
            )
            view.layoutParams = layoutParams
            return view
        }
    }


    /**
     * Inner adapter for one group's papers; it has no empty view and no footer.
     */
    class WarmUp2Adapter(val onItemClick2: (Int, item:WarmUpMatchResource) -> Unit) : BaseAdapter<WarmUpMatchResource>(isEmpty = false, isFooter = false) {
        override fun convert(holder: ViewHolder, item: WarmUpMatchResource) {
            holder.setText(R.id.tv_title, item.name)
            // The paper state picks the label: "1" shows continue, "2" shows redo plus the record
            // link, and any other value, null included, shows start.
            when(item.state) {
                "1" -> {
                    holder.setVisible(R.id.tv_record, View.GONE)
                    holder.setText(R.id.tv_status, "继续答题")
                }
                "2" -> {
                    holder.setVisible(R.id.tv_record, View.VISIBLE)
                    holder.setText(R.id.tv_status, "重新答题")
                }
                else -> {
                    holder.setVisible(R.id.tv_record, View.GONE)
                    holder.setText(R.id.tv_status, "开始答题")
                }
            }

            holder.setOnClickListener(R.id.tv_status) {
                // The state is checked again at click time and mapped to the codes the activity
                // expects: "1" sends 2, "2" sends 3, and anything else sends 1.
                when(item.state) {
                    "1" -> {
                        onItemClick2(2, item)
                    }
                    "2" -> {
                        onItemClick2(3, item)
                    }
                    else -> {
                        onItemClick2(1, item)
                    }
                }

            }
            // The record link is visible only for state "2", so the report code 4 is sent only
            // from finished papers.
            holder.setOnClickListener(R.id.tv_record) {
                onItemClick2(4, item)
            }
        }

        override fun convertView(context: Context, parent: ViewGroup): View {
            return LayoutInflater.from(context).inflate(R.layout.layout_warm_up_item2, parent, false)
        }
    }



    /**
     * Query parameter names read by configView; links that open this activity must use them.
     */
    companion object{
        val SCHOOL_KEY = "schoolKey"
        val GAME_BATCH_KEY = "gameBatchKey"
    }
}
