/*
 * Shows the listening-practice home for the grade key passed in the launching intent. initData
 * asks ListenPresenter for the page, and onSuccess fills a horizontal video strip, a vertical
 * function list and an advert banner. Taps on videos, functions and adverts each start another
 * screen, chosen by the item's type. The base HomePresenter records advert views, while the lazily
 * created ListenPresenter loads the page data. On destroy, time on the page is reported to
 * analytics when recordTime is non-zero.
 */
package britetec.com.xinghuo_daying.ui.listen

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.newapi.ibean.ListenBean
import com.example.libxhnet.newapi.ipresenter.ListenPresenter
import com.example.libxhnet.newapi.iview.ListenView
import com.example.libxhnet.oldapi.bean.Advert
import com.example.libxhnet.oldapi.bean.VideoParam
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.android.synthetic.main.activity_listen_main.*
import org.jetbrains.anko.startActivity
import org.json.JSONObject
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.LifeFullActivity
import britetec.com.xinghuo_daying.ui.bookstore.post.PostActivity
import britetec.com.xinghuo_daying.ui.cc.SaUtil
import britetec.com.xinghuo_daying.ui.ebook.EBookListActivity
import britetec.com.xinghuo_daying.ui.home.HomePresenter
import britetec.com.xinghuo_daying.ui.mine.spoken.SpokenListActivity
import britetec.com.xinghuo_daying.ui.netLesson.lesson.detail.LessonDetailActivity
import britetec.com.xinghuo_daying.ui.netLesson.lesson.video.VideoActivity
import britetec.com.xinghuo_daying.utlis.WxMini

class ListenMainActivity : LifeFullActivity<HomePresenter>(), ListenView {
    override fun getLayoutResId(): Int =R.layout.activity_listen_main
    private val pageTitle:String by lazy { intent.getStringExtra("title") ?: "" }
    /**
     * A missing extra falls back to an empty string, so gradeKey is never null when it is sent to
     * the presenter or forwarded to the function screens.
     */
    private val gradeKey:String by lazy { intent.getStringExtra("grade_key") ?: "" }
    /**
     * The presenter is created on first access, which happens in initData. onCreate(this) hands it
     * this activity, which implements ListenView through onSuccess and onFail, before practiceHome
     * is called.
     */
    private val listenPresenter:ListenPresenter by lazy {
        val listenPresenter = ListenPresenter()
        listenPresenter.onCreate(this)
        listenPresenter
    }
    override fun getPresenter(): HomePresenter = HomePresenter(this)
    /**
     * Nothing is shown or reset on failure.
     */
    override fun onFail(msg: String) {
    }
    override fun configView() {
        super.configView()
        rv_list.layoutManager= LinearLayoutManager(this).apply { orientation=LinearLayoutManager.HORIZONTAL }
        function_list.layoutManager=LinearLayoutManager(this)
    }

    override fun initData() {
        super.initData()
        listenPresenter.practiceHome(gradeKey)
    }

    override fun handleEvent() {
        super.handleEvent()
        toolbar.setNavigationOnClickListener { view ->
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
    /**
     * The banner block is shown only for a non-empty list. With two or more adverts a
     * "position/total" counter is shown, starting at "1/n". setOnItemClickListener2 passes a
     * zero-based index and keeps the counter in step, so index 2 of 5 shows "3/5". A single advert
     * hides the counter.
     */
    private fun initBanner(leftAdvertList: MutableList<Advert>?) {
        if (leftAdvertList != null && leftAdvertList.size > 0) {
            rlnew131.visibility= View.VISIBLE
            banner_home.visibility= View.VISIBLE
            banner_home.setElementName("练听力-占位图")
            banner_home.setImagesUrl(leftAdvertList)
            banner_home.setOnItemClickListener2 {
                if (!leftAdvertList.isEmpty()) {
                    val index = it+1//从0开始 需要+1
                    if (tv_rmtj13 != null) {
                        tv_rmtj13.text = "$index/" + leftAdvertList.size
                    }
                }
            }
            if (leftAdvertList.size > 1) {
                ll5690.visibility=View.VISIBLE
                if (tv_rmtj13 != null) {
                    tv_rmtj13.text = "1/" + leftAdvertList.size
                }
            } else {
                ll5690.visibility=View.GONE
            }
            // A tap records an advert view through HomePresenter, then opens the target with a
            // one-based slot label, so index 0 gives "1号".
            banner_home.setOnItemClickListener{
                val item = leftAdvertList[it]
                presenter.advertisingPv(item.key)
                toBannerDetail(item, "首页上方banner", "${it + 1}号")
            }
        } else {
            rlnew131.visibility= View.GONE
        }
    }
    /**
     * Branches are tried in order and the first match wins. A "link" advert with a non-empty link
     * always opens PostActivity, whatever its goodtype, and an advert that matches no branch does
     * nothing. For goodtype "book" with goodkey "42" the url becomes "bookdetail?id=42".
     */
    private fun toBannerDetail(item: Advert, bannerLocation: String, pos: String) {
        if (item.type == "link" && item.link != "") {
            startActivity<PostActivity>("url" to item.link)
        } else if (item.goodtype == "net" && item.goodkey != "") {
            startActivity<LessonDetailActivity>(LessonDetailActivity.KEY to item.goodkey)
        } else if (item.goodtype == "book" && item.goodkey != "") {//点击买书籍banner
            val goodkey = item.goodkey
            startActivity<PostActivity>("url" to "bookdetail?id=$goodkey")
        } else if ("app" == item.goodtype && !item.key.isNullOrEmpty()) {//跳转第三方小程序
            WxMini.goWxMini(this, item.key)
        } else if ("smartBook" == item.goodtype) {
            startActivity<EBookListActivity>()
        } else if ("netSpecial" == item.goodtype) {
            // The screen is started by an action string built from the app's package name, so it
            // resolves only if some component declares that action.
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonAct1")
            intent.putExtra("key", item.goodkey)
            intent.putExtra("name", item.title)//name对应title
            intent.putExtra("rvitem", 1)
            intent.putExtra("from", 1)//from等于1
            intent.putExtra("title_vis", 0)//title_vis等于0
            intent.putExtra("bg_vis", 0)//bg_vis等于0
            startActivity(intent)
        } else if ("spoken" == item.goodtype) {
            startActivity<SpokenListActivity>("title" to item.title)
        }
    }

    override fun onSuccess(obj: ListenBean) {
        // Adapters are attached here rather than in configView, and each success replaces their
        // data. The look section is hidden when videoList is empty.
        rv_list.adapter=adapter
        adapter.data=obj.videoList
        if(obj.videoList.size>0){
            cl_look.visibility=View.VISIBLE
        }else{
            cl_look.visibility=View.GONE
        }
        function_list.adapter=functionAdapter
        functionAdapter.data=obj.list
        initBanner(obj.advertLis)
    }
    private val adapter: ListenLookAdapter by lazy {
        // Every video opens VideoActivity with type "7". The tapped position is ignored.
        ListenLookAdapter(){ _, item ->
            val videoParam = VideoParam()
            videoParam.key = item.key
            videoParam.type = "7"
            videoParam.name = item.title
            startActivity<VideoActivity>(VideoActivity.VIDEO_PARAM to videoParam,"page_name" to "练听力-同学在看")
        }
    }
    private val functionAdapter:ListenFunctionAdapter by lazy {
        // Types "1" and "3" both open the ListenSY screen and differ only in the title and type
        // extras. Type "2" opens the FenTi screen, and any other type does nothing.
        ListenFunctionAdapter() { _, item ->
            when(item.type){
                "1"->{
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ListenSYActivity")
                    intent.putExtra("title","双语精听")
                    intent.putExtra("grade_key",gradeKey)
                    intent.putExtra("type",item.type)//type  1双语精听 2分题型练
                    startActivity(intent)
                }

                "2"->{
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ListenFenTiActivity")
                    intent.putExtra("title","分题型练")
                    intent.putExtra("grade_key",gradeKey)
                    intent.putExtra("type",item.type)//type  1双语精听 2分题型练
                    startActivity(intent)
                }
                "3"->{
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ListenSYActivity")
                    intent.putExtra("title","在线模考")
                    intent.putExtra("grade_key",gradeKey)
                    intent.putExtra("type",item.type)//type  1双语精听 2分题型练
                    startActivity(intent)
                }
            }

        }
    }
    /**
     * Returns the current time in milliseconds as text, so each call gives a new value.
     */
    override fun getIdentifier(): String= "" + System.currentTimeMillis()


    override fun onDestroy() {
        super.onDestroy()
        // The duration is sent only for a non-zero recordTime, tagged with the statistic type and
        // page name put into the JSON object.
        if(recordTime!=0L){
            var jsonObject = JSONObject()
            jsonObject.put("statistic_type", "功能")
            jsonObject.put("page_name", "练听力")
            SaUtil.useDuration(jsonObject, recordTime)
        }
    }
}
