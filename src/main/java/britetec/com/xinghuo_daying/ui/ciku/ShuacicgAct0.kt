/*
 * Shows the level list for one key and supporting key taken from the launching intent, and reloads
 * it from the presenter each time the screen resumes. onResume fetches a ThroughHome and stores it
 * in througHome. It fills the progress text and bar, then hands catalogList to LevelListAdapter.
 * LevelListAdapter draws each ThroughCatalog from its lockState, state and whether rightRate is
 * empty, and its two buttons send an action code back through onItemClick. The activity's lambda
 * turns that code into a launch of ShuacicgAct1 or ShuacicgAct2, deleting a single log first for
 * code 2. The clear-all button deletes every log for the key pair and refreshes the screen by
 * calling onResume.
 */
package britetec.com.xinghuo_daying.ui.ciku

import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Context
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhnet.oldapi.bean.ThroughCatalog
import com.example.libxhnet.oldapi.bean.ThroughHome
import com.example.libxhnet.oldapi.bean.ThroughSubmit

import org.jetbrains.anko.startActivity

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeFullActivity
import britetec.com.xinghuo_daying.base.ViewHolder
import britetec.com.xinghuo_daying.ui.dialog.DDialog
import britetec.com.xinghuo_daying.utlis.DeviceUtil

/**
 * Everything the screen shows comes from the presenter callbacks in onResume. The intent only
 * supplies the key, supporting key and title used for those requests and for the header.
 */
@Suppress("PrivatePropertyName")
class ShuacicgAct0 : LifeFullActivity<BasePresenter>() {

    /**
     * Callers must put these extra names in the intent. Any extra that is missing becomes an empty
     * string in the lazy properties below rather than null.
     */
    companion object {
        val KEY = "key"
        val TITLE = "title"
        val SUPPORTING_KEY = "supportingKey"
    }

    private val titleFromIntent by lazy {
        intent.getStringExtra(TITLE) ?: ""
    }
    /**
     * key and supportingKey are always passed together, to getThroughHome and to
     * deleteAllThroughLog. Being lazy, they read the intent on first use, and that happens after
     * the activity has its intent.
     */
    private val key by lazy {
        intent.getStringExtra(KEY) ?: ""
    }
    private val titleExtra by lazy {
        intent.getStringExtra(TITLE) ?: ""
    }
    private val supportingKey by lazy {
        intent.getStringExtra(SUPPORTING_KEY) ?: ""
    }

    /**
     * Builds a new BasePresenter bound to this activity on each call. The handlers below call it
     * at the point of use instead of keeping one in a field.
     */
    override fun getPresenter(): BasePresenter = BasePresenter(this)

    /**
     * Sets up the toolbar, the title from the TITLE extra and the list's layout manager. onResume
     * later relies on these views being ready.
     */
    override fun configView() {
        super.configView()

        setSupportActionBar(findViewById<Toolbar>(R.id.tb_pdf_view))
        findViewById<TextView>(R.id.tv_title).text = titleExtra
        // onResume casts this layout manager to LinearLayoutManager for its first scroll, so the
        // type must stay LinearLayoutManager.
        findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(this)
    }

    override fun handleEvent() {
        super.handleEvent()

        findViewById<Toolbar>(R.id.tb_pdf_view).setNavigationOnClickListener {
            onBackPressed()
        }

        findViewById<TextView>(R.id.tv_all_clear).setOnClickListener {
            // througHome is lateinit and is only set once the first getThroughHome callback
            // arrives. A tap before that returns here instead of throwing
            // UninitializedPropertyAccessException.
            if (!::througHome.isInitialized) return@setOnClickListener
            // finishLevelNum is a numeric string, and parseInt throws on anything else, including
            // empty. For example, "3" opens the confirmation dialog and "0" goes to the toast
            // branch.
            if (Integer.parseInt(througHome.finishLevelNum) > 0) {
                // A new dialog is built on every tap and stored in dDialog, so both button lambdas
                // dismiss the instance that is currently showing.
                dDialog = DDialog(this)
                        .setMessage("点选全部重新闯关后，所有关卡的闯关数据将被清空。")
                        .setNegativeButton("仍要清空") {
                            dDialog.dismiss()
                            // The screen only refreshes after the server-side clear finishes: the
                            // callback reruns onResume, which fetches the data again and rebinds
                            // the list.
                            getPresenter().deleteAllThroughLog(
                                    supportingKey,key) {
                                onResume()
                            }
                        }
                        .setPositiveButton("考虑一下") {
                            dDialog.dismiss()
                        }
                dDialog.show()
            } else {
                val toast = Toast.makeText(this, "暂无闯关通过记录，无法进行全部清空闯关", Toast.LENGTH_SHORT)
                toast.show()
                toast.show()
            }
        }
    }

    /**
     * Guards the automatic scroll so it only happens on the first successful load. Coming back
     * from a level screen then keeps the user's scroll position.
     */
    private var firstFalg = false
    override fun initData() {
        super.initData()
    }

    override fun onResume() {
        super.onResume()
        // The data is fetched on every resume, so results recorded on ShuacicgAct1 or ShuacicgAct2
        // appear when the user returns. The callback assigns througHome before setData, so the
        // adapter's click lambda can read it for any row on screen.
        getPresenter().getThroughHome(supportingKey,key) {
            througHome = it
            // Shows the finished count large and blue, followed by a small "/total". For example,
            // finishLevelNum "3" and totalLevelNum "10" render as a big 3 and a small /10.
            findViewById<TextView>(R.id.tv_finishLevel).text = Html.fromHtml(
                    "<font color='#008aff'><big>${it.finishLevelNum}</big></font><small>/${it.totalLevelNum}</small>"
            )
            // max is assigned before progress. ProgressBar clamps progress to the current max, so
            // setting the new max first keeps a larger progress from being cut short. toInt throws
            // if either field is not numeric.
            findViewById<ProgressBar>(R.id.pb_class).max = it.totalLevelNum.toInt()
            findViewById<ProgressBar>(R.id.pb_class).progress = it.finishLevelNum.toInt()
            // The scroll target is the index of the catalog whose key matches it.catalogKey, plus
            // one. When nothing matches it is 0. For example, a match at index 2 scrolls to
            // position 3.
            val i = it.catalogList.indexOfFirst { catalog -> catalog.catalogKey == it.catalogKey }.let { index ->
                if (index < 0) 0 else index + 1
            }
            // totalNum is set before setData so that convert sees the current size when it hides
            // the connector lines of the last row.
            adapter.totalNum = it.catalogList.size
            // The adapter is attached only once. Later resumes only swap its data, which keeps the
            // RecyclerView from being reset.
            if (findViewById<RecyclerView>(R.id.rv_list).adapter == null) {
                findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
            }
            adapter.setData(it.catalogList)
            if (!firstFalg) {
                firstFalg = true
                (findViewById<RecyclerView>(R.id.rv_list).layoutManager as LinearLayoutManager).scrollToPositionWithOffset(i, 0)
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_shuacicg0

    /**
     * dDialog is assigned only inside the clear-all click handler, which builds the dialog before
     * its buttons can run. The dismiss lambdas therefore always find it set.
     */
    private lateinit var dDialog: DDialog
    /**
     * This is replaced by every getThroughHome callback. Both the clear-all handler and the type 4
     * navigation read it, so they always see the most recent load.
     */
    lateinit var througHome: ThroughHome

    // type：1 开始闯关，2 重新闯关，3 继续闯关，4 查看报告
    private val adapter by lazy {
        // The lambda receives the row's adapter position, an action code and the tapped catalog.
        // The adapter decides the code from the row's state and the button that was pressed.
        LevelListAdapter { index, type, item ->
            when (type) {
                // Starts the level from page 1 and sends nothing to the presenter.
                1 -> {
                    startActivity<ShuacicgAct1>(
                            ShuacicgAct1.CATALOG_KEY to item.catalogKey,
                            ShuacicgAct1.TITLE to item.catalogName,
                            ShuacicgAct1.SUPPORTING_KEY to supportingKey,
                            ShuacicgAct1.PAGE to 1
                    )
                }
                2 -> {
                    // Deletes this level's previous log by its reportKey. ShuacicgAct1 opens only
                    // after the delete callback returns, so the level starts from page 1 with no
                    // old log.
                    getPresenter().deleteThroughLog(item.reportKey) {
                        startActivity<ShuacicgAct1>(
                                ShuacicgAct1.CATALOG_KEY to item.catalogKey,
                                ShuacicgAct1.TITLE to item.catalogName,
                                ShuacicgAct1.SUPPORTING_KEY to supportingKey,
                                ShuacicgAct1.PAGE to 1
                        )
                    }
                }
                3 -> {
                    // Continues the level at item.queryPage instead of page 1, without deleting
                    // anything.
                    startActivity<ShuacicgAct1>(
                            ShuacicgAct1.CATALOG_KEY to item.catalogKey,
                            ShuacicgAct1.TITLE to item.catalogName,
                            ShuacicgAct1.SUPPORTING_KEY to supportingKey,
                            ShuacicgAct1.PAGE to item.queryPage
                    )
                }
                4 -> {
                   // Packs the overall progress and this row's results into a ThroughSubmit. run
                   // makes that object the receiver, so the assignments below set its fields and
                   // this refers to it in the launch.
                   ThroughSubmit().run{
                       // The strings are compared for equality, so "10" and "10" mean every level
                       // is finished and there is no next key. Otherwise index, which is the row's
                       // adapter position, picks from catalogList. For example, position 2 with
                       // five catalogs gives catalogList[2].catalogKey, and position 5 is out of
                       // range and gives "".
                       nextCatalogKey = if(througHome.finishLevelNum != througHome.totalLevelNum){
                           if(througHome.catalogList.size>index){
                               througHome.catalogList[index].catalogKey
                           }else{
                               ""
                           }
                       }else ""
                       finishLevelNum = througHome.finishLevelNum
                       totalLevelNum = througHome.totalLevelNum
                       // 正确率
                       rightRate = item.rightRate
                       totalNum = item.totalNum
                       rightNum = item.rightNum
                       // 击败率
                       beatRate = item.beatRate
                       // 闯关结果
                       throughState = item.curState
                       reportKey = item.reportKey
                       // Anko stores this ThroughSubmit in the intent as an extra. Unlike the
                       // ShuacicgAct1 launches, TITLE here is the screen's own title and not the
                       // catalog name.
                       startActivity<ShuacicgAct2>(
                                ShuacicgAct2.DATA to this,
                               ShuacicgAct2.CATALOG_KEY to item.catalogKey,
                               ShuacicgAct2.TITLE to titleExtra,
                               ShuacicgAct2.SUPPORTING_KEY to supportingKey
                       )
                   }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * onItemClick is called with the adapter position, an action code from 1 to 4 and the item.
     * The activity assigns totalNum on each load before calling setData.
     */
    class LevelListAdapter(val onItemClick: (Int, Int, ThroughCatalog) -> Unit) : BaseAdapter<ThroughCatalog>(true, true, true) {
        var totalNum = 0
        /**
         * Every catalog row uses the same layout, and convert shows or hides its parts to match
         * the catalog's state.
         */
        override fun convertView(context: Context, parent: ViewGroup): View =
            LayoutInflater.from(context).inflate(R.layout.layout_level_list, parent, false)

        /**
         * Returns a blank 25dp-tall view that spans the width, with no content.
         */
        override fun headerView(context: Context, parent: ViewGroup): View = View(context).apply {
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 25f).toInt())
        }

        /**
         * Returns a blank 60dp-tall view that spans the width, with no content.
         */
        override fun footerView(context: Context, parent: ViewGroup): View = View(context).apply {
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 60f).toInt())
        }

        /**
         * Inflates the placeholder layout and puts a fixed "nothing here" message in it.
         */
        override fun emptyView(context: Context, parent: ViewGroup): View =
                LayoutInflater.from(context).inflate(R.layout.layout_empty_1, parent, false).apply {
                    findViewById<TextView>(R.id.tv).text = "这里什么都没有哦~"
                }

        /**
         * Rows whose lockState is "1" get the full detail layout, and any other lockState gets the
         * greyed locked layout. Each branch sets visibility and text on the views it uses, which
         * matters because recycled holders keep whatever the previous item set.
         */
        override fun convert(holder: ViewHolder, item: ThroughCatalog) {
            if (item.lockState == "1") {
                holder.setVisible(com.ads.demo.R.id.line, View.VISIBLE)
                holder.setVisible(R.id.ll_item, View.VISIBLE)
                holder.setVisible(R.id.line_1, View.GONE)
                holder.setVisible(R.id.iv_level_text, View.VISIBLE)
                holder.setText(R.id.tv_level_num, item.catalogName)
                holder.setTextColor(R.id.tv_level_num, Color.parseColor("#FF222222"))
                // An empty rightNum shows "--" and hides the "/total" view. For example, rightNum
                // "8" and totalNum "10" show "8" and "/10".
                holder.setText(
                        R.id.tv_right_count,
                        item.rightNum.let {
                            if (item.rightNum.isEmpty()) {
                                "--"
                            } else {
                                it
                            }
                        }
                )
                holder.setVisible(R.id.tv_right_count_total, if (item.rightNum.isEmpty()) View.GONE else View.VISIBLE)
                holder.setText(R.id.tv_right_count_total, "/${item.totalNum}")
                // The same empty check as rightNum: "--" when empty, otherwise the value with a
                // separate "%" view made visible.
                holder.setText(R.id.tv_accuracy, item.rightRate.let {
                    if (it.isEmpty()) {
                        "--"
                    } else {
                        it
                    }
                })
                holder.setVisible(R.id.tv_accuracy_1, if (item.rightRate.isEmpty()) View.GONE else View.VISIBLE)
                holder.setText(R.id.tv_accuracy_1, if (item.rightRate.isEmpty()) "" else "%")
                holder.setText(R.id.tv_confuse, if (item.beatRate.isEmpty()) "--" else item.beatRate)
                holder.setVisible(R.id.tv_confuse_1, if (item.beatRate.isEmpty()) View.GONE else View.VISIBLE)
                holder.setText(R.id.tv_confuse_1, if (item.beatRate.isEmpty()) "" else "%")
                // The button labels set here must match the codes sent by the click handlers
                // further down. In each case tv_cg_1 is the left action and tv_cg_2 the right one.
                when {
                    item.state == "0" -> {
                        // 未通过
                        holder.setBackgroundResource(R.id.ll_level_num, R.drawable.shape_gradient_f5f6f9_faf6dd)
                        holder.setImageResource(R.id.iv_level_text, R.drawable.ic_cg_level_nopass_text)
                        holder.setImageResource(R.id.iv_level, R.drawable.ic_cg_level_no_start)
                        holder.setBackgrounColor(com.ads.demo.R.id.line, Color.parseColor("#FFFFEA00"))
                        holder.setVisible(R.id.tv_cg_1, View.VISIBLE)
                        holder.setVisible(R.id.tv_cg_2, View.VISIBLE)
                        holder.setVisible(R.id.line_vertical, View.VISIBLE)
                        holder.setTextColor(R.id.tv_cg_1, Color.parseColor("#FFFFAF00"))
                        holder.setTextColor(R.id.tv_cg_2, Color.parseColor("#FF008AFF"))
                        holder.setText(R.id.tv_cg_1, "重新闯关")
                        holder.setText(R.id.tv_cg_2, "继续闯关")
                    }
                    // For states "1" and "2", an empty rightRate shows the retry and continue
                    // pair. A filled rightRate swaps to view report on the left and retry on the
                    // right. The click handlers use the same rightRate test.
                    item.state == "1" -> {
                        // 未通过
                        if (item.rightRate.isEmpty()) {
                            holder.setBackgroundResource(R.id.ll_level_num, R.drawable.shape_gradient_f5f6f9_faf6dd)
                            holder.setImageResource(R.id.iv_level_text, R.drawable.ic_cg_level_nopass_text)
                            holder.setImageResource(R.id.iv_level, R.drawable.ic_cg_level_no_start)
                            holder.setBackgrounColor(com.ads.demo.R.id.line, Color.parseColor("#FFFFEA00"))
                            holder.setVisible(R.id.tv_cg_1, View.VISIBLE)
                            holder.setVisible(R.id.tv_cg_2, View.VISIBLE)
                            holder.setVisible(R.id.line_vertical, View.VISIBLE)
                            holder.setTextColor(R.id.tv_cg_1, Color.parseColor("#FFFFAF00"))
                            holder.setTextColor(R.id.tv_cg_2, Color.parseColor("#FF008AFF"))
                            holder.setText(R.id.tv_cg_1, "重新闯关")
                            holder.setText(R.id.tv_cg_2, "继续闯关")
                        } else {
                            holder.setBackgroundResource(R.id.ll_level_num, R.drawable.shape_gradient_f5f6f9_faf6dd)
                            holder.setImageResource(R.id.iv_level_text, R.drawable.ic_cg_level_nopass_text)
                            holder.setImageResource(R.id.iv_level, R.drawable.ic_cg_level_no_start)
                            holder.setBackgrounColor(com.ads.demo.R.id.line, Color.parseColor("#FFFFEA00"))
                            holder.setVisible(R.id.tv_cg_1, View.VISIBLE)
                            holder.setVisible(R.id.tv_cg_2, View.VISIBLE)
                            holder.setVisible(R.id.line_vertical, View.VISIBLE)
                            holder.setText(R.id.tv_cg_1, "查看报告")
                            holder.setTextColor(R.id.tv_cg_1, Color.parseColor("#FF222222"))
                            holder.setTextColor(R.id.tv_cg_2, Color.parseColor("#FFFFAF00"))
                            holder.setText(R.id.tv_cg_2, "重新闯关")
                        }
                    }
                    item.state == "2" -> {
                        // 通过
                        if (item.rightRate.isEmpty()) {
                            // State "2" uses the same buttons as state "1". Only the background,
                            // the text image, the icon and the line colour change to the pass
                            // style.
                            holder.setBackgroundResource(R.id.ll_level_num, R.drawable.shape_gradient_f5f6f9_e9f6f0)
                            holder.setImageResource(R.id.iv_level_text, R.drawable.ic_cg_level_pass_text)
                            holder.setImageResource(R.id.iv_level, R.drawable.ic_cg_level_pass)
                            holder.setBackgrounColor(com.ads.demo.R.id.line, Color.parseColor("#FF15D25F"))
                            holder.setVisible(R.id.tv_cg_1, View.VISIBLE)
                            holder.setVisible(R.id.tv_cg_2, View.VISIBLE)
                            holder.setVisible(R.id.line_vertical, View.VISIBLE)
                            holder.setTextColor(R.id.tv_cg_1, Color.parseColor("#FFFFAF00"))
                            holder.setTextColor(R.id.tv_cg_2, Color.parseColor("#FF008AFF"))
                            holder.setText(R.id.tv_cg_1, "重新闯关")
                            holder.setText(R.id.tv_cg_2, "继续闯关")
                        } else {
                            holder.setBackgroundResource(R.id.ll_level_num, R.drawable.shape_gradient_f5f6f9_e9f6f0)
                            holder.setImageResource(R.id.iv_level_text, R.drawable.ic_cg_level_pass_text)
                            holder.setImageResource(R.id.iv_level, R.drawable.ic_cg_level_pass)
                            holder.setBackgrounColor(com.ads.demo.R.id.line, Color.parseColor("#FF15D25F"))
                            holder.setVisible(R.id.tv_cg_1, View.VISIBLE)
                            holder.setVisible(R.id.tv_cg_2, View.VISIBLE)
                            holder.setVisible(R.id.line_vertical, View.VISIBLE)
                            holder.setText(R.id.tv_cg_1, "查看报告")
                            holder.setTextColor(R.id.tv_cg_1, Color.parseColor("#FF222222"))
                            holder.setTextColor(R.id.tv_cg_2, Color.parseColor("#FFFFAF00"))
                            holder.setText(R.id.tv_cg_2, "重新闯关")
                        }
                    }
                    else -> {
                        // 未开始
                        holder.setBackgroundResource(R.id.ll_level_num, R.drawable.shape_gradient_f5f6f9_faf6dd)
                        // Any state other than "0", "1" or "2" hides tv_cg_1 and the vertical
                        // divider, so only the start button on tv_cg_2 is left.
                        holder.setImageResource(R.id.iv_level_text, R.drawable.ic_cg_level_nostart_text)
                        holder.setImageResource(R.id.iv_level, R.drawable.ic_cg_level_no_start)
                        holder.setBackgrounColor(com.ads.demo.R.id.line, Color.parseColor("#FFFFEA00"))
                        holder.setVisible(R.id.tv_cg_2, View.VISIBLE)
                        holder.setVisible(R.id.tv_cg_1, View.GONE)
                        holder.setVisible(R.id.line_vertical, View.GONE)
                        holder.setText(R.id.tv_cg_2, "开始闯关")
                        holder.setTextColor(R.id.tv_cg_2, Color.parseColor("#FF008AFF"))
                    }
                }
                // The connector lines are hidden when the holder's adapter position equals
                // totalNum. For example, with five catalogs, the row at position 5 has no line
                // below it.
                if (holder.bindingAdapterPosition == totalNum) {
                    holder.setVisible(com.ads.demo.R.id.line, View.GONE)
                    holder.setVisible(R.id.line_1, View.GONE)
                }
            } else {
                // A locked row hides the details and the line view, shows line_1 instead, and uses
                // grey name text and a lock icon. Its tv_cg_1 and tv_cg_2 texts are not reset
                // here.
                holder.setVisible(com.ads.demo.R.id.line, View.GONE)
                holder.setVisible(R.id.ll_item, View.GONE)
                holder.setVisible(R.id.iv_level_text, View.GONE)
                holder.setVisible(R.id.line_1, View.VISIBLE)
                holder.setText(R.id.tv_level_num, item.catalogName)
                holder.setTextColor(R.id.tv_level_num, Color.parseColor("#FFC4CBDE"))
                holder.setBackgrounColor(R.id.ll_level_num, Color.parseColor("#FFF5F6F9"))
                holder.setImageResource(R.id.iv_level, R.drawable.ic_cg_level_lock)
                if (holder.bindingAdapterPosition == totalNum) {
                    holder.setVisible(R.id.line_1, View.GONE)
                }
            }
            // Code mapping for tv_cg_1: state "0" sends 2 (retry). States "1" and "2" send 2 when
            // rightRate is empty and 4 (report) otherwise. Any other state sends nothing, and
            // unlocked rows hide this button in that case. The position is read when the button is
            // tapped, not when the row is bound.
            holder.setOnClickListener(R.id.tv_cg_1) {
                when {
                    item.state == "0" -> {
                        // 未通过
                        onItemClick(
                                holder.bindingAdapterPosition,
                                2,
                                item)
                    }
                    item.state == "1" -> {
                        // 未通过
                        if (item.rightRate.isEmpty()) {
                            onItemClick(
                                    holder.bindingAdapterPosition,
                                    2,
                                    item)
                        } else {
                            // 跳报告
                            onItemClick(
                                    holder.bindingAdapterPosition,
                                    4,
                                    item)
                        }
                    }
                    item.state == "2" -> {
                        if (item.rightRate.isEmpty()) {
                            onItemClick(
                                    holder.bindingAdapterPosition,
                                    2,
                                    item)
                        } else {
                            // 跳报告
                            onItemClick(
                                    holder.bindingAdapterPosition,
                                    4,
                                    item)
                        }
                    }
                }
            }
            // Code mapping for tv_cg_2: state "0" sends 3 (continue). States "1" and "2" send 3
            // when rightRate is empty and 2 (retry) otherwise. Any other state sends 1 (start).
            holder.setOnClickListener(R.id.tv_cg_2) {
                when {
                    item.state == "0" -> {
                        // 未通过
                        onItemClick(
                                holder.bindingAdapterPosition,
                                3,
                                item)
                    }
                    item.state == "1" -> {
                        // 未通过
                        if (item.rightRate.isEmpty()) {
                            onItemClick(
                                    holder.bindingAdapterPosition,
                                    3,
                                    item)
                        } else {
                            onItemClick(
                                    holder.bindingAdapterPosition,
                                    2,
                                    item)
                        }
                    }
                    item.state == "2" -> {
                        if (item.rightRate.isEmpty()) {
                            onItemClick(
                                    holder.bindingAdapterPosition,
                                    3,
                                    item)
                        } else {
                            onItemClick(
                                    holder.bindingAdapterPosition,
                                    2,
                                    item)
                        }
                    }
                    else -> {
                        // 开始闯关
                        onItemClick(
                                holder.bindingAdapterPosition,
                                1,
                                item)
                    }
                }
            }
        }
    }

}
