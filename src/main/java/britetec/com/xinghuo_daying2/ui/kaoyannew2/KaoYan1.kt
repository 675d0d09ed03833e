/*
 * Shows a catalogue's resources as a plain list. The title comes from extra "query2", and the list
 * comes from Findex1f5Presenter, queried with extra "query1". That second presenter runs beside
 * the base one and reports back through the Findex1f5View callbacks. The base presenter is what a
 * tapped row hands to Banner2Detail.toKy1.
 */
package britetec.com.xinghuo_daying2.ui.kaoyannew2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import britetec.com.xinghuo_daying2.R
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.newapi.ibean.FtkBeanCom2
import com.example.libxhnet.oldapi.bean.ZiyuanBean1Item1
import com.example.libxhnet.newapi.ipresenter.Findex1f5Presenter
import com.example.libxhnet.newapi.iview.Findex1f5View
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.jiekou.Banner2Detail

/**
 * A smart-plan catalogue with several resources (ZNGHCommonUtils.set_p1, app://…hs.act.KaoYan1): the catalogue's name
 * ("query2") over its resources (intelligentSupporting/catalog/resourceListV1 by "query1", its userCatalogKey); a
 * resource opens as a catalogue's only resource does (Banner2Detail.toKy1).
 */
class KaoYan1 : LifeActivity<BasePresenter>(), Findex1f5View {

    /**
     * Attached in initData and released in onDestroy; it is separate from the activity's own
     * presenter.
     */
    private val listPresenter = Findex1f5Presenter()

    private val adapter = object : BaseAdapter<ZiyuanBean1Item1>() {
        override fun convertView(context: Context, parent: ViewGroup): View =
                LayoutInflater.from(context).inflate(R.layout.item_search_school, parent, false)

        override fun convert(holder: ViewHolder, item: ZiyuanBean1Item1) {
            holder.setText(R.id.tv_title, item.resourceName)
            holder.itemView.setOnClickListener { Banner2Detail().toKy1(item, presenter) }
        }
    }

    override fun getPresenter() = BasePresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_plain_page

    override fun configView() {
        super.configView()
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("query2") ?: ""
        findViewById<RecyclerView>(R.id.rlv_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rlv_list).adapter = adapter
    }

    override fun initData() {
        super.initData()
        // onCreate(this) runs before the request, and the result arrives in OnFindex1f5Success.
        listPresenter.onCreate(this)
        listPresenter.get222222(intent.getStringExtra("query1") ?: "")
    }

    override fun OnFindex1f5Success(`object`: Any?) {
        @Suppress("UNCHECKED_CAST")
        adapter.setData((`object` as FtkBeanCom2<ZiyuanBean1Item1>).list)
    }

    /**
     * Failure and no-data both leave the rows as they were.
     */
    override fun OnFindex1f5Fail(e: String?) {
    }

    override fun OnFindex1f5Nodata(e: String?) {
    }

    /**
     * Each call yields a new value from the clock, so no two calls return the same string.
     */
    override fun getIdentifier(): String = System.currentTimeMillis().toString()

    override fun onDestroy() {
        // The list presenter is released before the base teardown.
        listPresenter.onDestory()
        super.onDestroy()
    }
}
