/*
 * Shows a list of schools for a vocabulary contest and opens a school's web page when its row is
 * tapped. In initData the presenter fetches the list, and its callback fills the adapter and only
 * then attaches it to the RecyclerView. configView must run first so the list already has its
 * layout manager. A row tap goes from the adapter's convert listener through onItemClick to the
 * activity's lambda, which starts an activity by action name.
 */
package britetec.com.xinghuo_daying2.ui.vocabulary

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.AppUtils
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.VocabularySchool
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.LifeActivity
import britetec.com.xinghuo_daying2.R

class VocabularySchoolActivity : LifeActivity<VocalPresenter>() {

    /**
     * Read on first access; an absent extra becomes an empty string.
     */
    private val title: String by lazy { intent.getStringExtra("title") ?: "" }


    // Opens the selected school's web page
    private val adapter = VocabularySchoolAdapter {
        // The intent names an action built from the app's package name and has no explicit
        // component, so startActivity throws ActivityNotFoundException if no activity declares
        // this action.
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity")
        intent.putExtra("url", it.webUrl)
        startActivity(intent)

    }

    override fun getPresenter(): VocalPresenter {
        return VocalPresenter(this)
    }

    override fun getLayoutResId(): Int = R.layout.activity_vocabulary_school

    override fun configView() {
        super.configView()
        findViewById<TextView>(R.id.tv_title).text = "晨光杯·词汇大赛"
        findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(this)
    }

    override fun handleEvent() {
        super.handleEvent()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun initData() {
        super.initData()

        // Until this callback fires the RecyclerView has no adapter, so neither rows nor the empty
        // view are shown.
        presenter.getUserVocabularySchoolList {
            adapter.setData(it)
            findViewById<RecyclerView>(R.id.rv_list).adapter = adapter

        }
    }

    class VocabularySchoolAdapter(val onItemClick: (VocabularySchool) -> Unit) : BaseAdapter<VocabularySchool>(false, true, true) {

        override fun convert(holder: ViewHolder, item: VocabularySchool) {
            holder.setText(R.id.tv_name, item.schoolName)
            // The listener captures the item bound in this call, so a recycled holder reports its
            // current school.
            holder.setOnClickListener(R.id.cl) {
                onItemClick.invoke(item)
            }

        }

        override fun convertView(context: Context, parent: ViewGroup): View {
            return LayoutInflater.from(context).inflate(R.layout.layout_vocabulary_school, parent, false)
        }

        override fun footerView(context: Context, parent: ViewGroup): View {

            return View(context).apply {
                // The footer is a blank spacer 60dp tall, converted to pixels.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(context, 60f).toInt())
            }
        }


        override fun emptyView(context: Context, parent: ViewGroup): View {
            return LayoutInflater.from(context).inflate(R.layout.layout_empty_1, parent, false).apply {
                findViewById<TextView>(R.id.tv).text = "这里什么都没有哦~~"
            }
        }
    }
}
