/*
 * Shows one evaluation card for a grade key: the presenter fetches a GetBookItem2Fragment3 for
 * that key, and the callback shows or hides the views according to its status. initData reads
 * "gradeKey" from the arguments, keeps it in tablayoutId and loads once. Later an EventBus message
 * whose action ends with that same id reloads the card with the message's content. configView has
 * to find the views and attach the adapter before any response arrives, because the callback
 * writes into them. The click handlers build implicit intents from the app package name and fill
 * them from the last response or the clicked list item.
 */
package britetec.com.xinghuo_daying2.ui.books.list

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.oldapi.bean.GetBookItem2Fragment3
import com.example.libxhnet.oldapi.bean.GetBookItem2Fragment3Bean1
import com.example.libxhnet.oldapi.bean.GradeBean
import com.example.libxhnet.oldapi.bean.VideoParam
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.libutils.app.MyLogUtil

import britetec.com.xinghuo_daying2.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BookItem2Fragment3 : LifeV4Fragment<BasePresenter>() {

    // 初始化布局
    override fun getLayoutResId(): Int = R.layout.fg_book_item14

    var tvk1: TextView? = null
    var tvk2: TextView? = null
    var tvk3: TextView? = null
    var ivk22: ImageView? = null
    var tvk21: TextView? = null

    var recyclerView1: RecyclerView? = null
    var tabAdapter1: AdapterBookItem31? = null
    var mTabList1: MutableList<GetBookItem2Fragment3Bean1>? = null
    /**
     * Holds the item from the latest child click and is overwritten on every click.
     */
    var beanYewu1: GetBookItem2Fragment3Bean1? = GetBookItem2Fragment3Bean1()
    /**
     * Last response from the presenter. It stays null until the first callback, so clicks before
     * that put null extras into the intents.
     */
    var bean111: GetBookItem2Fragment3? = null

    /**
     * Set in initData and used to tell this instance's reload events apart. If it is still null,
     * the template gives "KyIndex4_onResumenull".
     */
    private var tablayoutId: String? = null

    /**
     * Read from the "data" argument on first access. It becomes null if the argument is missing or
     * is not a GradeBean.
     */
    val gradeItem: GradeBean? by lazy {
        arguments?.getSerializable("data") as? GradeBean
    }

    override fun onDestroy() {
        // Unregistering before super stops further messages from reaching this destroyed fragment.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
        // With gradeKey "g7", only the action "KyIndex4_onResumeg7" reloads this card, so sibling
        // tab fragments ignore each other's events.
        if (msg.action == "KyIndex4_onResume$tablayoutId") {
            donetwork(msg.content1)
        }
    }

    override fun configView(view: View) {
        super.configView(view)

        // The guard is needed because configView can run again while the fragment is still
        // registered, and EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        tvk1 = requireView().findViewById(R.id.tvk1)
        tvk2 = requireView().findViewById(R.id.tvk2)
        tvk3 = requireView().findViewById(R.id.tvk3)
        ivk22 = requireView().findViewById(R.id.ivk22)
        tvk21 = requireView().findViewById(R.id.tvk21)
        recyclerView1 = requireView().findViewById(R.id.rv12327)

        recyclerView1?.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireActivity(), androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false)
        mTabList1 = mutableListOf()
        tabAdapter1 = AdapterBookItem31()
        recyclerView1?.adapter = tabAdapter1
    }

    override fun handleEvent() {
        super.handleEvent()

        tabAdapter1?.setOnItemChildClickListener { _, view, position ->
            beanYewu1 = tabAdapter1!!.getItem(position) as GetBookItem2Fragment3Bean1
            // donetwork overwrites every item's id with the fetched key, so this branch depends on
            // that key, not on the item. "1" opens the word-drill screen and "2" opens the video
            // screen.
            if (beanYewu1?.id == "1") {
                val i = Intent("${AppUtils.getAppPackageName()}.hs.act.slbapp.ShuaciAct0")
                i.putExtra("key", beanYewu1?.resourceKey)
                i.putExtra("supportingKey", beanYewu1?.intelligentSupportingSolidifyKey)
                i.putExtra("title", beanYewu1?.resourceName)
                i.putExtra("from", "intelligent")
                requireActivity().startActivity(i)
            }

            if (beanYewu1?.id == "2") {
                val vp = VideoParam()
                // These !! throw if the item lacks a resourceKey or resourceName.
                vp.key = beanYewu1?.resourceKey!!
                vp.name = beanYewu1?.resourceName!!
                vp.type = "1.1"
                val intent = Intent("${AppUtils.getAppPackageName()}.hs.act.VideoActivity")
                intent.putExtra("VideoParam", vp)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                requireActivity().startActivity(intent)
            }
        }

        tvk2?.setOnClickListener {
            val i = Intent("${AppUtils.getAppPackageName()}.hs.act.ExerciseDetailKActivity")
            i.putExtra("priKey", bean111?.priKey)
            i.putExtra("from", "开始测评")
            i.putExtra("key", bean111?.paperKey)
            i.putExtra("cat_key", bean111?.evalKey)
            i.putExtra("name", bean111?.evalName)
            i.putExtra("ex_type", 2)
            i.putExtra("TYPE", "10")
            i.putExtra("USERPRACTISEKEY", bean111?.userPractiseKey)
            requireActivity().startActivity(i)
        }
        tvk3?.setOnClickListener {
            val i = Intent("${AppUtils.getAppPackageName()}.hs.act.BookReportActivity")
            i.putExtra("evalkey", bean111?.evalKey)
            i.putExtra("paperkey", bean111?.paperKey)
            i.putExtra("paperName", bean111?.evalName)
            i.putExtra("userpractisekey", bean111?.userPractiseKey)
            i.putExtra("needUpLoad", false)
            i.putExtra("answerType", "0")
            i.putExtra("ADV_TYPE", "v1_3.2")
            i.putExtra("ADV_POSITION", "5")
            requireActivity().startActivity(i)
        }
    }


    // 使用伴生对象声明 getInstance 方法
    companion object {
        fun getInstance(bundle: Bundle?): BookItem2Fragment3 {
            val inner = BookItem2Fragment3()
            // A null bundle leaves arguments null, so initData loads nothing.
            if (bundle != null) inner.arguments = bundle
            return inner
        }
    }

    override fun initData() {
        super.initData()
        if (arguments != null) {
            // If "gradeKey" is absent from a non-null bundle, the !! on the following call throws.
            tablayoutId = requireArguments().getString("gradeKey")
            MyLogUtil.e("tablayoutId->", "onCreate->$tablayoutId")
            donetwork(tablayoutId!!)
        }
    }

    /**
     * 创建Presenter
     */
    override fun getPresenter(): BasePresenter = BasePresenter(this)

    /**
     * Hides all status-dependent views first, so a reload never leaves views from the previous
     * status showing. Only the title is always set. A status other than "0", "1" or "2" shows
     * nothing else.
     */
    fun donetwork(content1: String) {
        presenter.getBookItem2Fragment3(
                "$content1") {
            bean111 = it
            tvk1?.text = bean111?.evalName
            ivk22?.visibility = View.GONE
            tvk21?.visibility = View.GONE
            tvk2?.visibility = View.GONE
            tvk3?.visibility = View.GONE
            tvk3?.visibility = View.GONE
            recyclerView1?.visibility = View.GONE

            // Not yet evaluated: shows the start button, image and hint.
            if (bean111?.status == "0") {
                tvk2?.visibility = View.VISIBLE
                ivk22?.visibility = View.VISIBLE
                tvk21?.visibility = View.VISIBLE
                ivk22?.setImageResource(R.mipmap.icon_kyd1)
                tvk21?.text = "请点击上方「开始测评」\n根据你的测评结果，智能匹配学习计划。"
            }

            // Evaluated with resources: shows the report button and the list.
            if (bean111?.status == "1") {
                tvk3?.visibility = View.VISIBLE
                recyclerView1?.visibility = View.VISIBLE
                mTabList1 = mutableListOf()
                mTabList1 = bean111?.resourceList
                // The indices!! throws if resourceList is null for this status.
                for (index in mTabList1?.indices!!) {
                    // Stamps the requested key onto each item; the child-click handler uses it to
                    // choose the screen to launch.
                    mTabList1?.get(index)!!.id = content1
                }
                tabAdapter1?.setNewData(mTabList1)
            }

            // Level already reached: shows the report button with the image and hint, and no list.
            if (bean111?.status == "2") {
                tvk3?.visibility = View.VISIBLE
                ivk22?.visibility = View.VISIBLE
                tvk21?.visibility = View.VISIBLE
                ivk22?.setImageResource(R.mipmap.icon_kyd2)
                tvk21?.text = "你的词汇水平已经达标\n无需进行基础巩固"

            }
        }
    }
}
