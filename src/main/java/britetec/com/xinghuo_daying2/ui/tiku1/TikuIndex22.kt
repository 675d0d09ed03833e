/*
 * Shows a practice screen whose filter list is built locally, with no request. initData reads key1
 * and key2 from the intent and builds an FtkBean1 with type "1" and four fixed entries whose ids
 * are "", "0", "1" and "2". It takes the first id as key3 and hands the bean and all three keys to
 * TikuFragmentIndex22. The right-hand button opens a popup built from key1 and key2. While the
 * activity is started it is registered on EventBus, so update() can replace key3.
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
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.tiku1.widgets.FztjlPopupView

class TikuIndex22 : LifeActivity<BasePresenter>() {

    private var tv_title: TextView? = null
    private var tv_right: TextView? = null
    private var tv_right2: ImageView? = null
    private val pageTitle: String by lazy { intent.getStringExtra("title") ?: "" }
    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getLayoutResId() = R.layout.activity_tikuindex1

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
        // Registering the same subscriber twice throws in EventBus, so onStart checks first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }


    /**
     * Only setupfragment writes this, resetting it to "".
     */
    var gradekey1: String? = ""
    /**
     * key1 and key2 come from the same-named intent extras and are passed both to the fragment and
     * to the popup.
     */
    var key1: String? = ""
    var key2: String? = ""
    /**
     * Current status filter id; it starts as the first entry's id ("") and is then replaced by
     * update().
     */
    var key3: String? = ""
    var content1: String? = ""
    var content2: Int? = 0

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2?) {
        if (msg != null) {
            if (msg.action == "TikuIndex22") {
                // Only key3 is updated here; nothing in this class forwards the new value to the
                // fragment.
                key3 = msg.content1
            }
        }
    }


    var presenter1: Ftiku4Presenter? = null


    override fun onDestroy() {
        presenter1?.onDestory()


        super.onDestroy()
    }

    override fun initData() {
        super.initData()
        key1 = intent.getStringExtra("key1")
        key2 = intent.getStringExtra("key2")
        tv_title!!.setText(pageTitle)

        tv_right!!.setOnClickListener {

            // Unlike TikuIndex21, key1 fills the first field and key2 the third.
            val bean1 = FtkBean5f1(key1, "1", key2, "", "", "")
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

        val bean1 = FtkBean1()
        bean1!!.type = ("1")
        // Fixed status filters take the place of the grade list
        var list = ArrayList<FtkBean2>()
        list.add(FtkBean2("", "全部", ""))
        list.add(FtkBean2("0", "未做过", ""))
        list.add(FtkBean2("1", "进行中", ""))
        list.add(FtkBean2("2", "已做完", ""))

        bean1!!.gradeList = (list)

        key3 = (bean1!!.gradeList.get(0) as FtkBean2).id


        val args = Bundle()
        // The fragment receives the bean under "TikuIndex22" plus key1, key2 and key3 as separate
        // strings, so it starts with the "" filter.
        args.putSerializable("TikuIndex22", bean1)
        args.putString("key1", key1)
        args.putString("key2", key2)
        args.putString("key3", key3)
        val fragment = TikuFragmentIndex22.getInstance(args)
        // commit() only schedules the transaction, so the fragment is attached after initData
        // returns.
        supportFragmentManager.beginTransaction().add(
            R.id.container_framelayout1, fragment,
            TikuFragmentIndex22::class.java.name
        ).show(fragment!!).commit()


    }

    /**
     * Resets gradekey1 and adds a TikuFragmentIndex21 built from a fresh bean with type "1" stored
     * under "TikuIndex22".
     */
    fun setupfragment() {

        var bean1 = FtkBean1()
        bean1!!.type = ("1")

        gradekey1 = ("")

        val args = Bundle()
        args.putSerializable("TikuIndex22", bean1)
        val fragment = TikuFragmentIndex21.getInstance(args)
        supportFragmentManager.beginTransaction().add(
            R.id.container_framelayout1, fragment,
            TikuFragmentIndex21::class.java.name
        ).show(fragment!!).commit()

    }


}
