/*
 * Shows a list of smart books fetched through EBookPresenter, with the header text and share
 * button set by the "type" extra. configView wires up the RecyclerView and header, initData asks
 * the presenter for the list and passes it to the adapter, and handleEvent attaches the back and
 * share listeners. Tapping a row logs the click, then opens the detail screen with request code
 * 100.
 */
package britetec.com.xinghuo_daying.ui.ebook

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.startActivityForResult
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.WEB_BASE_URL
import britetec.com.xinghuo_daying.base.LifeFullActivity
import britetec.com.xinghuo_daying.ui.cc.SaUtil
import britetec.com.xinghuo_daying.ui.dialog.ShareDialog
import britetec.com.xinghuo_daying.ui.ebook.adapter.EBookAdapter2
import britetec.com.xinghuo_daying.utlis.ShareUtils

/**
 * 智能书列表
 */
class EBookListActivity :LifeFullActivity<EBookPresenter>() {
    private val title by lazy { intent.getStringExtra("title")?: "" }
    internal val type by lazy { intent.getStringExtra("type")?: "" }
    internal val page_name by lazy { intent.getStringExtra("page_name")?: "" }
    private val adapter by lazy {
        // The callback gets the item and its zero-based position; it logs the position plus one,
        // so the first row is logged as 1.
        EBookAdapter2{ item, i ->
            if (type=="1"){
                SaUtil.setClickList("双十一-特训营","智能书",item.key,i+1)
            }else{
                SaUtil.setClickList(page_name,"智能书",item.key,i+1)
            }
            startActivityForResult<EBookDetailActivity>(100, EBookDetailActivity.KEY to item.key)
        }
    }

    override val presenter: EBookPresenter
        get() = EBookPresenter(this)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The list reloads only when the detail screen returns 200 for request 100; any other
        // result leaves it as it is.
        if (resultCode==200&&requestCode==100){
            initData()
        }
    }

    override fun configView() {
        super.configView()
        findViewById<RecyclerView>(R.id.rlv_books).layoutManager = LinearLayoutManager(this@EBookListActivity)
        findViewById<RecyclerView>(R.id.rlv_books).adapter = adapter
        // Any value other than "1", including the empty default, gets the "特训营" header and a
        // visible share button.
        if (type == "1") {
            findViewById<TextView>(R.id.tv_title).text = "可用商品"
            findViewById<ImageView>(R.id.img_share).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_title).text = "特训营"
            findViewById<ImageView>(R.id.img_share).visibility = View.VISIBLE
        }
    }

    override fun initData() {
        super.initData()
        presenter.getSmartBookList {
            adapter.setData(it)
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        findViewById<ImageView>(R.id.img_share).setOnClickListener {
            // The dialog hands the chosen share target to the lambda as it; the link is
            // WEB_BASE_URL followed by the list path.
            ShareDialog(this){
                ShareUtils.share(this,it,"专项能力特训营（书+音频+视频+练习测评+数据=一体化学习解决方案）","","$WEB_BASE_URL" + "ebook/ebooklist/")
            }.show()
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_ebook_list
}
