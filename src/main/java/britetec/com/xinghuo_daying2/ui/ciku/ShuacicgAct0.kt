/*
 * Shows a level-by-level challenge list for one supportingKey/key pair and routes each row's
 * buttons to the level screen, a level reset or the report screen. On every resume the presenter's
 * getThroughHome callback stores the result in througHome, refreshes the finished/total header and
 * progress bar, and rebinds LevelListAdapter. LevelListAdapter picks each row's look and button
 * labels from lockState, state and whether rightRate is empty. Its button taps report a numeric
 * action code back to the activity's lambda. That lambda either starts ShuacicgAct1, deletes the
 * level's log first, or packs the row and the home totals into a ThroughSubmit for ShuacicgAct2.
 */
package britetec.com.xinghuo_daying2.ui.ciku

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.ThroughCatalog
import com.example.libxhnet.oldapi.bean.ThroughHome
import com.example.libxhnet.oldapi.bean.ThroughSubmit
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.basex.LifeFullActivity
import com.pelvivel.appcommon.widgets.DDialog

import org.jetbrains.anko.startActivity

import britetec.com.xinghuo_daying2.R

/**
 * The list screen reads its title and both keys from the launching intent's extras, under the
 * names held in the companion object.
 */
class ShuacicgAct0 : LifeFullActivity<BasePresenter>() {
    /**
     * Held in a field, not a local, so the two button lambdas can dismiss the same dialog; the
     * field is assigned before show(), so it is set by the time any button is tapped.
     */
    private lateinit var dDialog: DDialog
    /**
     * Replaced by every getThroughHome callback, so the click handlers always read the most recent
     * load.
     */
    internal lateinit var througHome: ThroughHome
    private val titleExtra: String by lazy { intent.getStringExtra(TITLE) ?: "" }
    /**
     * Passed with supportingKey to both getThroughHome and deleteAllThroughLog; a missing extra
     * becomes an empty string.
     */
    private val key: String by lazy { intent.getStringExtra(KEY) ?: "" }
    internal val pageTitle: String by lazy { intent.getStringExtra(TITLE) ?: "" }
    /**
     * Forwarded unchanged to ShuacicgAct1 and ShuacicgAct2 so they work within the same set.
     */
    internal val supportingKey: String by lazy { intent.getStringExtra(SUPPORTING_KEY) ?: "" }
    /**
     * The lambda receives the row's adapter position at tap time, the action code chosen in
     * LevelListAdapter, and the row's ThroughCatalog.
     */
    private val listAdapter by lazy {
        LevelListAdapter { position, action, item ->
            when (action) {
                // Action 1 ("开始闯关" on a level not yet started) opens the level at page 1.
                1 -> {
                    startActivity<ShuacicgAct1>("catalogKey" to item.catalogKey, "title" to item.catalogName, "supportingKey" to supportingKey, "queryPage" to 1)
                }
                // Action 2 (any "重新闯关" button) clears this level's log through reportKey, and only
                // opens page 1 once the delete's callback runs.
                2 -> {
                    presenter.deleteThroughLog(item.reportKey) {
                        startActivity<ShuacicgAct1>("catalogKey" to item.catalogKey, "title" to item.catalogName, "supportingKey" to supportingKey, "queryPage" to 1)
                    }
                }
                // Action 3 ("继续闯关") resumes from the page stored in the row, item.queryPage.
                3 -> {
                    startActivity<ShuacicgAct1>("catalogKey" to item.catalogKey, "title" to item.catalogName, "supportingKey" to supportingKey, "queryPage" to item.queryPage)
                }
                // Action 4 ("查看报告") copies the row's scores and the overall finished/total counts
                // into a ThroughSubmit for the report screen.
                4 -> {
                    val submit = ThroughSubmit().apply {
                        // The next key stays empty when finishLevelNum equals totalLevelNum. It is
                        // also empty when the tapped position is not below the list size.
                        // Otherwise it is the catalogKey at that adapter position; for example,
                        // position 2 in a list of 5 reads catalogList[2].
                        nextCatalogKey = if (througHome.finishLevelNum != througHome.totalLevelNum) {
                            if (througHome.catalogList.size > position) {
                                througHome.catalogList[position].catalogKey
                            } else ""
                        } else ""
                        finishLevelNum = througHome.finishLevelNum
                        totalLevelNum = througHome.totalLevelNum
                        rightRate = item.rightRate
                        totalNum = item.totalNum
                        rightNum = item.rightNum
                        beatRate = item.beatRate
                        throughState=item.curState
                        reportKey = item.reportKey
                    }
                    // The report screen receives the level's own catalogKey apart from
                    // nextCatalogKey, along with this screen's title and supportingKey.
                    startActivity<ShuacicgAct2>(
                            ShuacicgAct2.DATA to submit,
                            ShuacicgAct2.CATALOG_KEY to item.catalogKey,
                            ShuacicgAct2.TITLE to pageTitle,
                            ShuacicgAct2.SUPPORTING_KEY to supportingKey
                    )
                }
            }
        }
    }
    /**
     * Becomes true after the first successful load, so the jump to the current level happens once
     * and later resumes keep the user's scroll position.
     */
    private var firstFalg: Boolean = false
    override fun getPresenter() = BasePresenter(this)

    override fun getLayoutResId() = R.layout.activity_shuacicg0

    override fun configView() {
        super.configView()
        // The same toolbar id is looked up again in handleEvent to wire the back arrow.
        setSupportActionBar(findViewById(R.id.tb_pdf_view))
        findViewById<TextView>(R.id.tv_title).text = pageTitle
        findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(this)
    }


    /**
     * showFloatingView runs right after the layout is set, with whatever advType and advPosition
     * hold at that moment.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        showFloatingView(advType, advPosition)
    }

    override fun handleEvent() {
        super.handleEvent()
        findViewById<Toolbar>(R.id.tb_pdf_view).setNavigationOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.tv_all_clear).setOnClickListener {
            // througHome is assigned only inside the getThroughHome callback in onResume, so this
            // reads whatever the last load returned; a tap before the first load does nothing.
            if (!::througHome.isInitialized) return@setOnClickListener
            // A finished count of 0 means there is nothing to clear, so the toast branch runs
            // instead of the confirm dialog.
            if (througHome.finishLevelNum.toInt() > 0) {
                // The negative button is the one that clears; the positive button only closes the
                // dialog.
                dDialog = DDialog(this)
                        .setMessage("点选全部重新闯关后，所有关卡的闯关数据将被清空。")
                        .setNegativeButton("仍要清空") {
                            dDialog.dismiss()
                            // After the server-side clear, onResume is run again so the counts,
                            // progress bar and rows are fetched afresh.
                            presenter.deleteAllThroughLog(supportingKey, key) {
                                onResume()
                            }
                        }
                        .setPositiveButton("考虑一下") {
                            dDialog.dismiss()
                        }
                dDialog.show()
            } else {
                Toast.makeText(this@ShuacicgAct0, "暂无闯关记录，无法进行全部清空闯关", Toast.LENGTH_SHORT).apply { show() }.show()
            }
        }
    }

    override fun initData() {
        super.initData()
    }

    /**
     * Fetching here rather than in initData means returning from ShuacicgAct1 or ShuacicgAct2
     * reloads the progress they changed.
     */
    override fun onResume() {
        super.onResume()
        presenter.getThroughHome(supportingKey, key) {
            througHome = it
            // Draws the finished count large in blue followed by a small "/total"; with 3 of 10
            // done it reads a big "3" then a small "/10".
            findViewById<TextView>(R.id.tv_finishLevel).text = Html.fromHtml("<font color='#008aff'><big>${it.finishLevelNum}</big></font><small>/${it.totalLevelNum}</small>")
            // Bar max is the level total and progress the finished count, so 3 of 10 fills 30
            // percent.
            findViewById<ProgressBar>(R.id.pb_class).max = it.totalLevelNum.toInt()
            findViewById<ProgressBar>(R.id.pb_class).progress = it.finishLevelNum.toInt()
            // Finds the row matching the home's current catalogKey; indexOfFirst gives -1 when
            // none match, which is clamped to 0 so the scroll targets the top.
            val index = througHome.catalogList.indexOfFirst {
                it.catalogKey == througHome.catalogKey;
            }.let {
                if (it < 0) 0 else it
            }
            // Set before setData so rows bound by the new data compare their position against the
            // current list size.
            listAdapter.totalNum = througHome.catalogList.size
            // The adapter is attached only on the first load; later loads just swap its data.
            if (findViewById<RecyclerView>(R.id.rv_list).adapter == null) {
                findViewById<RecyclerView>(R.id.rv_list).adapter = listAdapter
            }
            listAdapter.setData(througHome.catalogList)
            if (!firstFalg) {
                firstFalg = true
                val layoutManager = findViewById<RecyclerView>(R.id.rv_list).layoutManager as LinearLayoutManager
                val offset = 0
                layoutManager.scrollToPositionWithOffset(index, offset)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * Each row's buttons report one of four action codes through onItemClick, which the activity's
     * lambda maps to a screen or a delete.
     */
    class LevelListAdapter(val onItemClick: (Int, Int, ThroughCatalog) -> Unit)
        : BaseAdapter<ThroughCatalog>(true, true, true) {
        /**
         * Compared with each row's bindingAdapterPosition to find the row that gets no connecting
         * line; with 5 levels that is the row at position 5.
         */
        var totalNum = 0
        /**
         * Rows are recycled, so every branch sets the visibility of each view it uses rather than
         * relying on defaults.
         */
        override fun convert(holder: ViewHolder, item: ThroughCatalog) {
            // Rows with lockState "1" get the scores and buttons; any other value gets the grey
            // title and lock icon with the item area hidden.
            if (item.lockState == "1") {
                holder.setVisible(R.id.line, View.VISIBLE)
                holder.setVisible(R.id.ll_item, View.VISIBLE)
                holder.setVisible(R.id.line_1, View.GONE)
                holder.setVisible(R.id.iv_level_text, View.VISIBLE)
                holder.setText(R.id.tv_level_num, item.catalogName)
                holder.setTextColor(R.id.tv_level_num, Color.parseColor("#FF222222"))
                // An empty score shows "--" and hides its suffix view. With rightNum "8" and
                // totalNum "10" the row reads "8" then "/10", and a rightRate of "80" reads "80"
                // then "%".
                holder.setText(R.id.tv_true_num, if (item.rightNum.length == 0) "--" else "${item.rightNum}")
                holder.setVisible(R.id.tv_true_num_1, if (item.rightNum.length == 0) View.GONE else View.VISIBLE)
                holder.setText(R.id.tv_true_num_1, "/${item.totalNum}")
                holder.setText(R.id.tv_accuracy, if (item.rightRate.length == 0) "--" else item.rightRate)
                holder.setVisible(R.id.tv_accuracy_1, if (item.rightRate.length == 0) View.GONE else View.VISIBLE)
                holder.setText(R.id.tv_accuracy_1, if (item.rightRate.length == 0) "" else "%")
                holder.setText(R.id.tv_beat, if (item.beatRate.length == 0) "--" else "${item.beatRate}")
                holder.setVisible(R.id.tv_beat_1, if (item.beatRate.length == 0) View.GONE else View.VISIBLE)
                holder.setText(R.id.tv_beat_1, if (item.beatRate.length == 0) "" else "%")
                // State "0", and states "1"/"2" with an empty rightRate, share the "重新闯关"/"继续闯关"
                // pair. States "1"/"2" with a rate switch to "查看报告"/"重新闯关". Any other state shows
                // only "开始闯关".
                when (item.state) {
                    "0" -> {
                        holder.setBackgroundResource(R.id.ll_level_num, R.drawable.shape_gradient_f5f6f9_faf6dd)
                        holder.setImageResource(R.id.iv_level_text, R.drawable.ic_cg_level_nopass_text)
                        holder.setImageResource(R.id.iv_level, R.drawable.ic_cg_level_no_start)
                        holder.setBackgrounColor(R.id.line, Color.parseColor("#FFFFEA00"))
                        holder.setVisible(R.id.tv_cg_1, View.VISIBLE)
                        holder.setVisible(R.id.tv_cg_2, View.VISIBLE)
                        holder.setVisible(R.id.line_vertical, View.VISIBLE)
                        holder.setTextColor(R.id.tv_cg_1, Color.parseColor("#FFFFAF00"))
                        holder.setTextColor(R.id.tv_cg_2, Color.parseColor("#FF008AFF"))
                        holder.setText(R.id.tv_cg_1, "重新闯关")
                        holder.setText(R.id.tv_cg_2, "继续闯关")
                    }
                    "1" -> {
                        //未通过
                        if (item.rightRate.length == 0) {
                            //未闯关
                            holder.setBackgroundResource(R.id.ll_level_num, R.drawable.shape_gradient_f5f6f9_faf6dd)
                            holder.setImageResource(R.id.iv_level_text, R.drawable.ic_cg_level_nopass_text)
                            holder.setImageResource(R.id.iv_level, R.drawable.ic_cg_level_no_start)
                            holder.setBackgrounColor(R.id.line, Color.parseColor("#FFFFEA00"))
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
                            holder.setBackgrounColor(R.id.line, Color.parseColor("#FFFFEA00"))
                            holder.setVisible(R.id.tv_cg_1, View.VISIBLE)
                            holder.setVisible(R.id.tv_cg_2, View.VISIBLE)
                            holder.setVisible(R.id.line_vertical, View.VISIBLE)
                            holder.setText(R.id.tv_cg_1, "查看报告")
                            holder.setTextColor(R.id.tv_cg_1, Color.parseColor("#FF222222"))
                            holder.setTextColor(R.id.tv_cg_2, Color.parseColor("#FFFFAF00"))
                            holder.setText(R.id.tv_cg_2, "重新闯关")
                        }
                    }
                    "2" -> {
                        //已通过
                        if (item.rightRate.length == 0) {
                            //未闯关
                            holder.setBackgroundResource(R.id.ll_level_num, R.drawable.shape_gradient_f5f6f9_e9f6f0)
                            holder.setImageResource(R.id.iv_level_text, R.drawable.ic_cg_level_pass_text)
                            holder.setImageResource(R.id.iv_level, R.drawable.ic_cg_level_pass)
                            holder.setBackgrounColor(R.id.line, Color.parseColor("#FF15D25F"))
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
                            holder.setBackgrounColor(R.id.line, Color.parseColor("#FF15D25F"))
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
                        //即将开始
                        holder.setBackgroundResource(R.id.ll_level_num, R.drawable.shape_gradient_f5f6f9_faf6dd)
                        // Only this branch hides tv_cg_1 and line_vertical, which is why the other
                        // branches set them back to VISIBLE.
                        holder.setImageResource(R.id.iv_level_text, R.drawable.ic_cg_level_nostart_text)
                        holder.setImageResource(R.id.iv_level, R.drawable.ic_cg_level_no_start)
                        holder.setBackgrounColor(R.id.line, Color.parseColor("#FFFFEA00"))
                        holder.setVisible(R.id.tv_cg_2, View.VISIBLE)
                        holder.setVisible(R.id.tv_cg_1, View.GONE)
                        holder.setVisible(R.id.line_vertical, View.GONE)
                        holder.setText(R.id.tv_cg_2, "开始闯关")
                        holder.setTextColor(R.id.tv_cg_2, Color.parseColor("#FF008AFF"))
                    }
                }
                // For the row whose adapter position equals totalNum, both connecting lines are
                // hidden.
                if(holder.bindingAdapterPosition==totalNum){
                    holder.setVisible(R.id.line, View.GONE)
                    holder.setVisible(R.id.line_1, View.GONE)
                }
            } else {
                // A locked row keeps only the name, in grey, with a flat background and the lock
                // icon.
                holder.setVisible(R.id.line, View.GONE)
                holder.setVisible(R.id.ll_item, View.GONE)
                holder.setVisible(R.id.iv_level_text, View.GONE)
                holder.setVisible(R.id.line_1, View.VISIBLE)
                holder.setText(R.id.tv_level_num, item.catalogName)
                holder.setTextColor(R.id.tv_level_num, Color.parseColor("#FFC4CBDE"))
                holder.setBackgrounColor(R.id.ll_level_num, Color.parseColor("#FFF5F6F9"))
                holder.setImageResource(R.id.iv_level, R.drawable.ic_cg_level_lock)
                // The last locked row also drops line_1.
                if(holder.bindingAdapterPosition==totalNum){
                    holder.setVisible(R.id.line_1, View.GONE)
                }
            }
            // tv_cg_1 maps to action 2 (reset) when no rate exists and to action 4 (report) when
            // one does. Other states have no branch here, since that button is hidden for them.
            holder.setOnClickListener(R.id.tv_cg_1) {
                when (item.state) {
                    "0" -> {
                        onItemClick(holder.bindingAdapterPosition, 2, item)
                    }
                    "1" -> {
                        //未通过
                        if (item.rightRate.length == 0) {
                            //未闯关
                            onItemClick(holder.bindingAdapterPosition, 2, item)
                        } else {
                            onItemClick(holder.bindingAdapterPosition, 4, item)
                        }
                    }
                    "2" -> {
                        //已通过
                        if (item.rightRate.length == 0) {
                            //未闯关
                            onItemClick(holder.bindingAdapterPosition, 2, item)
                        } else {
                            onItemClick(holder.bindingAdapterPosition, 4, item)
                        }
                    }
                }

            }
            // tv_cg_2 maps to action 3 (continue) when no rate exists and to action 2 (reset) once
            // a rate exists. Any other state maps to action 1 (start).
            holder.setOnClickListener(R.id.tv_cg_2) {
                when (item.state) {
                    "0" -> {
                        onItemClick(holder.bindingAdapterPosition, 3, item)
                    }
                    "1" -> {
                        //未通过
                        if (item.rightRate.length == 0) {
                            //未闯关
                            onItemClick(holder.bindingAdapterPosition, 3, item)
                        } else {
                            onItemClick(holder.bindingAdapterPosition, 2, item)
                        }
                    }
                    "2" -> {
                        //已通过
                        if (item.rightRate.length == 0) {
                            //未闯关
                            onItemClick(holder.bindingAdapterPosition, 3, item)
                        } else {
                            onItemClick(holder.bindingAdapterPosition, 2, item)
                        }
                    }
                    else -> {
                        // Reached only for states other than "0", "1" and "2", the rows showing
                        // "开始闯关".
                        onItemClick(holder.bindingAdapterPosition, 1, item)
                    }
                }
            }
        }

        /**
         * Inflated with attachToRoot false so the RecyclerView attaches the row itself.
         */
        override fun convertView(context: Context, parent: ViewGroup): View {
            return LayoutInflater.from(context).inflate(R.layout.layout_level_list, parent, false)
        }

        /**
         * A blank 25dp spacer above the first level, converted from dp with DeviceUtil.dp2px.
         */
        override fun headerView(context: Context, parent: ViewGroup): View {
            //添加头布局,高度25dp
            return View(context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 25.0f).toInt())
            }
        }

        /**
         * A blank 60dp spacer after the last level.
         */
        override fun footerView(context: Context, parent: ViewGroup): View {
            //添加尾布局,高度60dp
            return View(context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 60.0f).toInt())
            }
        }

        /**
         * Shown with the message "这里什么都没有哦~" when the adapter has no data to display.
         */
        override fun emptyView(context: Context, parent: ViewGroup): View {
            return LayoutInflater.from(context).inflate(R.layout.layout_empty_1, parent, false).apply {
                findViewById<TextView>(R.id.tv).text = "这里什么都没有哦~"

            }
        }
    }

    /**
     * Extra names this screen reads from its intent; ShuacicgAct1 is started with literal strings
     * instead.
     */
    companion object {
        val KEY = "key"
        val SUPPORTING_KEY = "supportingKey"
        val TITLE = "title"
    }
}
