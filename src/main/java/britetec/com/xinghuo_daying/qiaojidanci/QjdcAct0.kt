/*
 * Shows a home screen with four entry tiles and a settings button, each of which opens another
 * screen. Every click handler follows the same steps: it builds an Intent from an action string,
 * adds a "name" extra, records the same label through MmkvUtils with "id", starts the activity,
 * and then reports the click to Sensors analytics. The rvitem, from, bean, bean1 and name fields
 * are reached only through their getter and setter pairs.
 */
package britetec.com.xinghuo_daying.qiaojidanci

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.GradeBean
import com.pelvivel.libutils.data.MmkvUtils
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import britetec.com.xinghuo_daying.R
import com.pelvivel.appcommon.base.LifeActivity
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

class QjdcAct0 : LifeActivity<HomePresenter>() {
    /**
     * Read from the launching intent on first access only; the elvis fallback keeps the property
     * non-null when the "title" extra is absent.
     */
    private val title: String by lazy { intent.getStringExtra("title") ?: "" }
    private var rvitem :Int? = null
    private var from : Int? = null
    private var bean: GradeBean? = null
    private var bean1 :GradeBean? = null
    private var name :String? = null
    override fun getLayoutResId(): Int {
        return R.layout.activity_new_index2
    }

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }
    /**
     * The status and navigation bars share one skin color with dark icons. fitsSystemWindows keeps
     * content below the status bar, and keyboardEnable lets the layout adjust when the soft
     * keyboard opens.
     */
    override fun configView() {
        super.configView()
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.skin_color_FF65FFD4)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.skin_color_FF65FFD4)
                .keyboardEnable(true)
                .init()

    }

    override fun handleEvent() {
        super.handleEvent()
    }

    fun getRvitem(): Int? {
        return rvitem
    }

    fun setRvitem(rvitem: Int?) {
        this.rvitem = rvitem
    }

    fun getFrom(): Int? {
        return from
    }

    fun setFrom(from: Int?) {
        this.from = from
    }

    fun getBean(): GradeBean? {
        return bean
    }

    fun setBean(bean: GradeBean?) {
        this.bean = bean
    }

    fun getBean1(): GradeBean? {
        return bean1
    }

    fun setBean1(bean1: GradeBean?) {
        this.bean1 = bean1
    }

    fun getName(): String? {
        return name
    }

    fun setName(name: String?) {
        this.name = name
    }


    /**
     * All listeners are attached here. The findViewById calls assume the layout from
     * getLayoutResId contains ll1 to ll4 and tv_right, so a missing id fails here.
     */
    override fun initData() {
        super.initData()
        val ll1 : LinearLayout = findViewById(R.id.ll1);
        ll1.setOnClickListener(View.OnClickListener { view ->
            var intent = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcbcAct1");
            intent.putExtra("name","背词")
            // The label is stored before startActivity, so the value is already written when the
            // launch begins.
            MmkvUtils.getInstance().set_common("背词","id")
            startActivity(intent);
            // Tracking runs after the launch and is passed the clicked view.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        })

        val ll2 : LinearLayout = findViewById(R.id.ll2);
        ll2.setOnClickListener(View.OnClickListener { view ->
            var intent: Intent = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcfxAct1");
            intent.putExtra("name","复习")
            MmkvUtils.getInstance().set_common("复习","id")
            startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        })

        val ll3 : LinearLayout = findViewById(R.id.ll3);
        ll3.setOnClickListener(View.OnClickListener { view ->
            var intent: Intent = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdctxAct1");
            intent.putExtra("name","特训")
            MmkvUtils.getInstance().set_common("特训","id")
            startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        })

        val ll4 : LinearLayout = findViewById(R.id.ll4);
        ll4.setOnClickListener(View.OnClickListener { view ->
            var intent: Intent = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcmyAct1");
            intent.putExtra("name","我的");
            MmkvUtils.getInstance().set_common("我的", "id");
            startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        })

        val tv_right : TextView = findViewById(R.id.tv_right);
        tv_right.setOnClickListener(View.OnClickListener { view ->
            var intent: Intent = Intent(AppUtils.getAppPackageName() + ".hs.act.QjdcszAct1");
            intent.putExtra("name", "背词设置")
            // Only the settings launch adds rvitem 1 and from 0, under the same names as this
            // class's fields.
            intent.putExtra("rvitem", 1);
            intent.putExtra("from", 0);
            MmkvUtils.getInstance().set_common("背词设置", "id");
            startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        })
    }

}
