/*
 * Shows the school list for the vocabulary contest and opens a school's webUrl when its row is
 * tapped. configView sets a fixed title and a vertical layout manager, and handleEvent wires the
 * toolbar's back button. initData asks MinePresenter for the list. Its callback fills the adapter
 * and then attaches it to the RecyclerView.
 */
package britetec.com.xinghuo_daying.ui.vocabulary

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhnet.oldapi.bean.VocabularySchool

import org.jetbrains.anko.startActivity

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BaseAdapter
import britetec.com.xinghuo_daying.base.LifeActivity
import britetec.com.xinghuo_daying.base.ViewHolder
import britetec.com.xinghuo_daying.ui.bookstore.post.PostActivity
import britetec.com.xinghuo_daying.ui.mine.MinePresenter
import britetec.com.xinghuo_daying.utlis.DeviceUtil

class VocabularySchoolActivity:LifeActivity<MinePresenter>(){

    /**
     * Read on first access from the "title" extra, falling back to an empty string when the extra
     * is absent.
     */
    private val screenTitle by lazy {
        intent.getStringExtra("title")?:""
    }
    private val adapter = VocabularySchoolAdapter {
        startActivity<PostActivity>("url" to it.webUrl)
    }

    override fun getPresenter(): MinePresenter {
        return MinePresenter(this)
    }

    override fun getLayoutResId() = R.layout.activity_vocabulary_school

    override fun configView() {
        super.configView()
        findViewById<TextView>(R.id.tv_title).text="晨曦杯·词汇大赛"
        findViewById<RecyclerView>(R.id.rv_list).layoutManager= LinearLayoutManager(this)
    }

    override fun handleEvent() {
        super.handleEvent()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun initData() {
        super.initData()
        presenter.getUserVocabularySchoolList {
            adapter.setData(it)
            // The adapter is attached only inside the callback after setData, so the list shows
            // nothing until the presenter returns data.
            findViewById<RecyclerView>(R.id.rv_list).adapter=adapter
        }
    }

    /**
     * Built with footer and empty-view support: emptyView supplies the placeholder row and
     * footerView a blank bottom spacer.
     */
    class VocabularySchoolAdapter(val onItemClick:(VocabularySchool)->Unit):BaseAdapter<VocabularySchool>(isFooter = true, isEmpty = true) {
        override fun convert(holder: ViewHolder, item: VocabularySchool) {
            // This name id comes from the baselibrary R class, not the app's R, so the row layout
            // must contain that id.
            holder.setText(com.galdarix.cellarette.baselibrary.R.id.tv_name,item.schoolName)
            holder.setOnClickListener(R.id.cl) { onItemClick.invoke(item) }
        }

        override fun footerView(context: Context, parent: ViewGroup): View {
            return View(context).apply {
                // The spacer height converts 60dp to pixels and truncates to Int; at density 2
                // that gives 120px.
                layoutParams=RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,DeviceUtil.dp2px(context,60f).toInt())
            }
        }

        override fun convertView(context: Context, parent: ViewGroup): View {
            return LayoutInflater.from(context).inflate(R.layout.layout_vocabulary_school,parent,false)
        }

        override fun emptyView(context: Context, parent: ViewGroup): View {
            return LayoutInflater.from(context).inflate(R.layout.layout_empty_1, parent, false)
                    .apply {
                       findViewById<TextView>(R.id.tv).text="这里什么都没有哦~~"
                    }
        }

    }
}
