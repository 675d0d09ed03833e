/*
 * A listening-practice home screen: on start it asks a ListenPresenter for practice data tied to
 * gradeKey, and asks the HomePresenter for adverts to show in a banner. The ListenView callbacks
 * onSuccess and onFail receive the practice result, which fills a horizontal video list and a
 * vertical function list. Tapping a video opens VideoActivity, and tapping a function item starts
 * a screen chosen by its type through an action string. configView must bind the lateinit views
 * before any result arrives, or Kotlin throws UninitializedPropertyAccessException.
 */
package britetec.com.xinghuo_daying2.ui.listen

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.newapi.ibean.ListenBean
import com.example.libxhnet.newapi.ipresenter.ListenPresenter
import com.example.libxhnet.newapi.iview.ListenView
import com.example.libxhnet.oldapi.bean.Advert
import com.example.libxhnet.oldapi.bean.VideoParam
import com.pelvivel.appcommon.basex.LifeFullActivity
import com.pelvivel.appcommon.jiekou.Banner2Detail
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.appcommon.utils.NetCodeUtils
import com.pelvivel.appcommon.widgets.FlyBanner
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import org.json.JSONObject
import org.jetbrains.anko.internals.AnkoInternals

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.home.HomePresenter
import britetec.com.xinghuo_daying2.ui.netLesson.lesson.video.VideoActivity

class ListenMainActivity : LifeFullActivity<HomePresenter>(), ListenView {

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    private val titleText by lazy {
        intent.getStringExtra("title") ?: ""
    }

    /**
     * Uses the "grade_key" extra first, then the "key" query parameter of the intent's data URI,
     * and otherwise an empty string. The value goes to practiceHome and to every function screen.
     */
    internal val gradeKey by lazy {
        intent.getStringExtra("grade_key")
                ?: intent.data?.getQueryParameter("key")
                ?: ""
    }

    override fun getLayoutResId(): Int = R.layout.activity_listen_main

    private lateinit var toolbar: Toolbar

    private lateinit var rv_list: RecyclerView
    private val adapter by lazy {
        // A video tap wraps the item's key and title in a VideoParam with type "7". It starts
        // VideoActivity through Anko's helper, passing that VideoParam and a page_name extra.
        ListenLookAdapter { it, item ->
            val videoParam = VideoParam().apply {
                key = item.key
                type = "7"
                name = item.title
            }
            val pairs = arrayOf(VideoActivity.VIDEO_PARAM to videoParam, "page_name" to "练听力-同学在看")
            AnkoInternals.internalStartActivity(this@ListenMainActivity, VideoActivity::class.java, pairs)
        }
    }

    private lateinit var function_list: RecyclerView
    private val functionAdapter by lazy {
        // Types "1" and "3" open the same ListenSYActivity action and differ only in the title and
        // type extras. Type "2" opens ListenFenTiActivity, and any other type does nothing. Each
        // action is the app package name plus a suffix, so it starts only if some component
        // declares that action.
        ListenFunctionAdapter { _, item ->
            when (item.type) {
                "1" -> {
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ListenSYActivity")
                    intent.putExtra("title", "双语精听")
                    intent.putExtra("grade_key", gradeKey)
                    intent.putExtra("type",item.type)
                    startActivity(intent)
                }
                "2" -> {
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ListenFenTiActivity")
                    intent.putExtra("title", "分题型练")
                    intent.putExtra("type", item.type)
                    intent.putExtra("grade_key", gradeKey)
                    startActivity(intent)
                }

                "3" -> {
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.ListenSYActivity")
                    intent.putExtra("title", "在线模考")
                    intent.putExtra("grade_key", gradeKey)
                    intent.putExtra("type",item.type)
                    startActivity(intent)
                }
            }
        }
    }


    private lateinit var rlnew131: RelativeLayout
    private lateinit var banner_home: FlyBanner
    private lateinit var tv_rmtj13: TextView
    private lateinit var ll5690: LinearLayout
    private lateinit var cl_look : ConstraintLayout
    override fun configView() {
        super.configView()

        toolbar = findViewById(R.id.toolbar)

        rv_list = findViewById(R.id.rv_list)

        function_list = findViewById(R.id.function_list)

        rlnew131 = findViewById(R.id.rlnew131)
        banner_home = findViewById(R.id.banner_home)
        tv_rmtj13 = findViewById(R.id.tv_rmtj13)
        ll5690 = findViewById(R.id.ll5690)

        cl_look = findViewById(R.id.cl_look)

        val linearLayoutManager = LinearLayoutManager(this)
        // The video list scrolls sideways, while function_list keeps the default vertical
        // orientation.
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rv_list.layoutManager = linearLayoutManager

        val linearLayoutManager2 = LinearLayoutManager(this)
        function_list.layoutManager = linearLayoutManager2
    }

    override fun initData() {
        super.initData()
        // Only the practice request ends this progress display, through hideDialog in onSuccess or
        // onFail; the advert request never touches it.
        showProgress()
        listenPresenter.practiceHome(gradeKey)
        // The advert error callback is empty, so when that request fails the banner keeps whatever
        // visibility the layout gives it.
        presenter.getAdvertisementb("v1_4","2",{
            initBanner(it.advertisementList.toMutableList())
        },{

        })
    }

    override fun handleEvent() {
        super.handleEvent()
        toolbar.setNavigationOnClickListener { it ->
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * A null or empty list hides the whole rlnew131 container. The counter row ll5690 shows only
     * for two or more adverts: with 3 adverts it starts at "1/3", and a callback index of 2 shows
     * "3/3".
     */
    private fun initBanner(leftAdvertList: MutableList<Advert>?) {
        if (leftAdvertList != null && leftAdvertList.size > 0) {
            rlnew131.visibility = View.VISIBLE
            banner_home.visibility = View.VISIBLE
            banner_home.setElementName("练听力-占位图")
            banner_home.setImagesUrl(leftAdvertList)
            // The callback index is 0-based, so the counter shows index plus one.
            banner_home.setOnItemClickListener2 {
                if (leftAdvertList.isEmpty()) {
                    return@setOnItemClickListener2
                }

                tv_rmtj13.text = "${it + 1}/${leftAdvertList?.size}"
            }
            if (leftAdvertList.size > 1) {
                ll5690.visibility = View.VISIBLE
                tv_rmtj13.text = "1/${leftAdvertList?.size}"
            } else {
                ll5690.visibility = View.GONE
            }
            banner_home.setOnItemClickListener {
                val advert = leftAdvertList[it]
                // Passes the tapped advert, the presenter and a 1-based position label built from
                // the index.
                Banner2Detail().toBannerDetail4(advert, presenter, "练听力-占位图", "${it + 1}号", "")
            }
        } else
            rlnew131.visibility = View.GONE
    }

    /**
     * Created lazily on first use in initData. onCreate(this) registers this activity as the
     * ListenView that receives onSuccess and onFail.
     */
    private val listenPresenter by lazy {
        val listenPresenter = ListenPresenter()
        listenPresenter.onCreate(this)
        listenPresenter
    }

    override fun onSuccess(obj: ListenBean) {
        hideDialog()
        // The adapters are attached here, not in configView, so each successful result installs
        // them and replaces their data. cl_look is hidden when there are no videos.
        rv_list.adapter = adapter
        adapter.setData(obj.videoList)
        if (obj.videoList.isNotEmpty()){
            cl_look.visibility = View.VISIBLE
        }else{
            cl_look.visibility = View.GONE
        }
        function_list.adapter = functionAdapter
        functionAdapter.setData(obj.list)
    }

    override fun onFail(msg: String) {
        hideDialog()
        // Skips the error dialog when the activity has no window to show it in.
        if (window == null) {
            return
        }
        NetCodeUtils.codeDialog(msg, this, true)
    }

    override fun getIdentifier(): String {
        // Returns the current time on every call, so two calls can give different identifiers.
        return System.currentTimeMillis().toString()
    }



    override fun onDestroy() {
        super.onDestroy()
        // Reports a usage duration only when the inherited recordTime is nonzero.
        if (recordTime != 0L) {
            val obj = JSONObject()
            obj.put("statistic_type", "功能")
            obj.put("page_name", "练听力")
            SaUtil.useDuration(obj, recordTime)
        }
    }
}
