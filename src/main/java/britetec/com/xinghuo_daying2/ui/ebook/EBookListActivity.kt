/*
 * Lists smart books loaded through EBookPresenter, logs a tracking event for each book tapped, and
 * opens a detail screen for that book. Intent extras are read lazily and decide the header text,
 * whether the share button shows and which page name is logged. When the detail screen returns
 * result 200 for request 100, initData reloads the list.
 */
package britetec.com.xinghuo_daying2.ui.ebook

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.libxhnet.WEB_BASE_URL
import com.pelvivel.appcommon.basex.LifeFullActivity
import com.pelvivel.appcommon.jiekou.EBookPresenter
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.appcommon.utils.ShareUtils
import com.pelvivel.appcommon.widgets.ShareDialog
import kotlinx.android.synthetic.main.activity_ebook_list.*
import org.jetbrains.anko.startActivityForResult
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.ebook.adapter.EBookAdapter2

class EBookListActivity : LifeFullActivity<EBookPresenter>() {

    private val key: String by lazy {
        intent.getStringExtra("key") ?: ""
    }
    private val title: String by lazy {
        intent.getStringExtra("title") ?: ""
    }
    /**
     * Any value other than "1", including a missing extra, takes the default branches in the click
     * handler and configView.
     */
    internal val type: String by lazy {
        intent.getStringExtra("type") ?: ""
    }
    internal val pageName: String by lazy {
        intent.getStringExtra("page_name") ?: ""
    }

    private val adapter: EBookAdapter2 by lazy {
        // The index is zero-based, so the logged position is i + 1; the first row logs 1. Request
        // code 100 matches the check in onActivityResult.
        EBookAdapter2(onItemClick = { item, i ->
            if (type == "1") {
                SaUtil.setClickList("双十一-特训营", "智能书", item.key, i + 1)
            } else {
                SaUtil.setClickList(pageName, "智能书", item.key, i + 1)
            }
            startActivityForResult<EBookDetailActivity2>(
                100,
                EBookDetailActivity2.KEY to item.key
            )
        })
    }

    override fun getPresenter(): EBookPresenter {
        return EBookPresenter(this)
    }

    override fun getLayoutResId(): Int = R.layout.activity_ebook_list

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes must match, so other results from the detail screen leave the list unchanged.
        if (resultCode == 200 && requestCode == 100) {
            initData()
        }
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // The floating view is requested only after the base call has set the layout.
        showFloatingView(advType, advPosition)
    }

    override fun configView() {
        super.configView()
        rlv_books.layoutManager = LinearLayoutManager(this)
        rlv_books.adapter = adapter
        if (type == "1") {
            tv_title.text = "可用商品"
            img_share.visibility = View.GONE
        } else {
            tv_title.text = "特训营"
            img_share.visibility = View.VISIBLE
        }
    }

    override fun initData() {
        super.initData()
        // getPresenter() builds a new EBookPresenter on each call. The returned list goes to the
        // adapter on every load, including refreshes.
        getPresenter().getSmartBookList2("1", "9999", {
            adapter.setData(it.list)
        })
    }

    override fun handleEvent() {
        super.handleEvent()
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        img_share.setOnClickListener {
            // The dialog passes back the chosen platform and itself, so the share callback can
            // dismiss it.
            ShareDialog(this) { share_media, d ->
                ShareUtils.share(
                    this,
                    share_media,
                    "专项能力特训营（书+音频+视频+练习测评+数据=一体化学习解决方案）",
                    "",
                    WEB_BASE_URL + "ebook/ebooklist/"
                ) {
                    d.dismiss()
                }
            }.show()
        }
    }

}
