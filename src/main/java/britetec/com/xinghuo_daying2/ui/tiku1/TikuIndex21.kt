/*
 * Shows a practice screen whose content fragment is built from a server response. initData sets
 * the title and wires the right-hand text button to a popup that uses the current grade key. It
 * then requests data through Ftiku4Presenter. On success it keeps the result as bean1, takes the
 * first grade's id as gradekey1 and adds TikuFragmentIndex21 carrying the bean. While the activity
 * is started it is registered on EventBus, so update() can replace gradekey1, and onResume sends
 * that key back to the fragment once data exists.
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.newapi.ibean.FtkBean1
import com.example.libxhnet.newapi.ibean.FtkBean2
import com.example.libxhnet.newapi.ibean.FtkBean5f1
import com.example.libxhnet.newapi.ipresenter.Ftiku4Presenter
import com.example.libxhnet.newapi.iview.Ftiku4View
import com.pelvivel.appcommon.BanbenCommonUtilszbiz1
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.shence.SaUtil
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.tiku1.widgets.FztjlPopupView

class TikuIndex21 : LifeActivity<BasePresenter>() {

    private var tv_title: TextView? = null
    private var tv_right: TextView? = null
    private var tv_right2: ImageView? = null
    /**
     * Read lazily from the "title" extra; a missing extra becomes "", so both the title view and
     * the duration report's page name get a non-null string.
     */
    private val pageTitle: String by lazy { intent.getStringExtra("title") ?: "" }
    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getLayoutResId() = R.layout.activity_tikuindex1

    /**
     * initData dereferences these views with !!, so they must be looked up before it runs.
     */
    override fun configView() {
        super.configView()
        tv_title = findViewById(R.id.tv_title)
        tv_right = findViewById(R.id.tv_right)
        tv_right2 = findViewById(R.id.tv_right2)


    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if an already registered subscriber registers again, and onStart can run
        // many times, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Once the data has loaded, pass the current grade on to the fragment again
        if (bean1 != null) {
            // The message goes to the fragment's subscriber; e.g. after update() stored grade "x",
            // returning to this screen posts "x".
            EventBus.getDefault().post(EventMsg2("TikuFragmentIndex21F1", gradekey1!!))
        }
    }



    /**
     * Holds the selected grade id: "" at start, then the first grade's id on load, then whatever
     * update() receives; the popup and onResume read it.
     */
    var gradekey1: String? = ""
    var content1: String? = ""
    var content2: Int? = 0

    /**
     * POSTING delivers on the poster's thread, so gradekey1 is written on whichever thread posted
     * the message.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2?) {
        if (msg != null) {
            if (msg.action == "TikuIndex21") {
                gradekey1 = msg.content1
            }
        }
    }


    /**
     * Stays null until OnFtiku4Success, so onResume also uses it as a "data loaded" flag.
     */
    var bean1: FtkBean1? = null

    var presenter1: Ftiku4Presenter? = null


    override fun onDestroy() {
        presenter1!!.onDestory()
        if (recordTime != 0L) {
            val obj = JSONObject()
            obj.put("statistic_type", "功能")
            obj.put("page_name", "智能刷题-$pageTitle")
            SaUtil.useDuration(obj, recordTime)
        }
        super.onDestroy()
    }

    override fun initData() {
        super.initData()
        tv_title!!.setText(pageTitle)

        tv_right!!.setOnClickListener {

            // This local bean1 shadows the field; the popup gets the grade key and "1", with the
            // remaining fields empty.
            val bean1 = FtkBean5f1(gradekey1, "1", "", "", "", "")
            val view = FztjlPopupView(this, bean1)
            view.let {
                XPopup.Builder(this).hasShadowBg(true)
                    .enableDrag(false)
                    .dismissOnTouchOutside(false)
                    .shadowBgColor(ContextCompat.getColor(this, R.color.color_66000000))
                    .asCustom(it)
                    .show()
            }



        }
        tv_right!!.visibility = View.VISIBLE
        tv_right2!!.visibility = View.GONE

        presenter1 = Ftiku4Presenter()
        presenter1!!.onCreate(object : Ftiku4View {
            override fun getIdentifier(): String {
                return "null"
            }

            override fun OnFtiku4Nodata(bean: String) {

            }

            override fun OnFtiku4Success(bean: Any) {
                // The cast expects the presenter to deliver an FtkBean1; type is forced to "1"
                // before the fragment sees it.
                bean1 = bean as FtkBean1

                bean1!!.type = ("1")

                // Needs at least one grade; its id becomes the starting selection.
                gradekey1 = (bean1!!.gradeList.get(0) as FtkBean2).id

                setupfragment()

            }

            override fun OnFtiku4Fail(msg: String) {


            }

        })
        // The endpoint path is appended to the shared base address; the second argument is passed
        // empty.
        val url = BanbenCommonUtilszbiz1.dizhi1_comm + "paper/onlineExerciseQDivSpecial"
        presenter1!!.gettiku(url, "")


    }

    /**
     * commitNowAllowingStateLoss runs the transaction at once and tolerates saved state, so a
     * response that arrives late still attaches the fragment.
     */
    fun setupfragment() {
        val args = Bundle()
        args.putSerializable("TikuIndex21", bean1)
        val fragment = TikuFragmentIndex21.getInstance(args)
        supportFragmentManager.beginTransaction().add(
            R.id.container_framelayout1, fragment,
            TikuFragmentIndex21::class.java.name
        ).show(fragment!!).commitNowAllowingStateLoss()

    }


}
