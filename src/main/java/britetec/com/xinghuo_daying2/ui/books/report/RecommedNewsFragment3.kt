/*
 * Shows a list of word-classification entries in a RecyclerView and opens a practice screen when
 * an entry is tapped. configView registers the fragment with EventBus, attaches the adapter and
 * restores an EventMsg9 from MMKV under a key built from the "key" argument. initData, and any
 * EventMsg whose action is "RecommedNewsFragment3", call setDataList, which fetches the list
 * through the presenter, posts a KynBean3 summary and passes the list to the adapter.
 * supportingKey is shared between that fetch callback and the tap handler, so a tap before any
 * fetch completes sends an empty string.
 */
package britetec.com.xinghuo_daying2.ui.books.report

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.EventMsg
import com.example.libxhnet.EventMsg9
import com.example.libxhnet.newapi.ibean.KynBean3
import com.example.libxhnet.oldapi.bean.BookDetail
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhutils.utils.XHUtils
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.ciku.ShuaciAct0
import britetec.com.xinghuo_daying2.ui.ciku.ShuacicgAct0
import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.fragment.NewsAdapter3

class RecommedNewsFragment3 : LifeV4Fragment<BasePresenter>() {
    companion object {
        val GRAD_KEY = "grad_key"
        val CLSSIF_YKEY = "clssifyKey"
        val EVALR_ECOMMEND_KEY = "evalRecommendKey"

        /**
         * Stores only GRAD_KEY, which gradeKey reads back; the "key" argument that setDataList
         * depends on stays absent.
         */
        fun newInstance(gradKey: String): RecommedNewsFragment3 {
            val fragment =
                RecommedNewsFragment3()
            val bundle = Bundle()
            bundle.putString(GRAD_KEY, gradKey)
            fragment.arguments = bundle
            return fragment
        }

        fun newInstance(clssifyKey: String, evalRecommendKey: String): RecommedNewsFragment3 {
            val fragment =
                RecommedNewsFragment3()
            val bundle = Bundle()
            bundle.putString(CLSSIF_YKEY, clssifyKey)
            bundle.putString(EVALR_ECOMMEND_KEY, evalRecommendKey)
            fragment.arguments = bundle
            return fragment
        }

        fun newInstance(): RecommedNewsFragment3 {
            return RecommedNewsFragment3()
        }
        /**
         * Same literal that the private key property reads, so the EventMsg9 factory feeds the
         * MMKV lookup in configView.
         */
        val GRAD_KEY2 = "key"

        /**
         * Only key1 is kept; the rest of the EventMsg9 is rebuilt later from MMKV, not from this
         * argument.
         */
        fun newInstance(gradKey: EventMsg9): RecommedNewsFragment3 {
            val fragment =
                RecommedNewsFragment3()
            val bundle = Bundle()
            bundle.putString(GRAD_KEY2, gradKey.key1)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun getPresenter() = BasePresenter(this)
    override fun getLayoutResId() = R.layout.fragment_recommed_news3

    val gradeKey by lazy {
        arguments?.getString(GRAD_KEY) ?: ""
    }

    /**
     * Stays null until configView restores it, and setDataList does nothing while it is null.
     */
    private var bean1:EventMsg9?=null
    /**
     * POSTING delivers on the thread that posted the message.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg){
        if (msg.action=="RecommedNewsFragment3"){
            // Uses the same version-code gate as initData, so below it the list never loads.
            if (AppUtils.getAppVersionCode()>=189){
                setDataList()
            }
        }
    }
    /**
     * With no "key" argument the template in configView produces the lookup key
     * "BookDetailActivity_tabnull".
     */
    private val key by lazy {
        arguments?.getString("key")
    }

    override fun onDestroy() {
        // Paired with the registration in configView so no events reach a destroyed fragment.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun configView(view: View) {
        super.configView(view)
        // The guard is needed because EventBus throws when the same subscriber registers twice and
        // configView may run again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        this.view!!.findViewById<RecyclerView>(R.id.rlv_news).layoutManager = LinearLayoutManager(context)
        this.view!!.findViewById<RecyclerView>(R.id.rlv_news).adapter = adapter
        bean1 = Gson().fromJson(MmkvUtils.getInstance().get_common("BookDetailActivity_tab$key") ?: "",object: TypeToken<EventMsg9>(){}.type)
    }

    override fun initData() {
        super.initData()
        if (AppUtils.getAppVersionCode()>=189){
            setDataList()
        }
    }
    fun setDataList(){
        // key2 and text2 of the restored bean become the request parameters; the failure callback
        // is empty, so a failed request leaves the current list on screen.
        bean1?.let {
            getPresenter().getkyn1_list2(it.key2, id = it.text2, { bean ->
                bean1!!.mlist = bean.wordClassifyList
                supportingKey=bean.wordSupporingKey
                var isHaveData = false
                bean1!!.mlist?.let {
                    it.forEachIndexed { index, bookRes ->
                        if (bookRes.field1 == "2") {
                            isHaveData = true
                        }
                    }
                }
                // The last argument tells listeners whether to show or hide the wrong-word book,
                // chosen by the scan above.
                val kynBean=KynBean3("KaoYanExam4Bean",bean.wordSupporingKey,bean.newWordNum,bean.wrongWordNum,if (isHaveData) "展示错题本" else "隐藏错词本")
                EventBus.getDefault().post(kynBean)
                // The cast requires mlist to be a non-null ArrayList of BookRes.
                setData(bean1!!.mlist as ArrayList<BookRes>, supportingKey)
            }, {

            })
        }
    }


    /**
     * Created lazily on its first use in configView, so the click lambda captures the fragment and
     * reads supportingKey at tap time.
     */
    private val adapter by lazy {
        NewsAdapter3({ item,type ->
            if (XHUtils.isFastClick()) {
                isLogin {
                    val bean: BookDetail = Gson().fromJson(
                        MmkvUtils.getInstance().get_common("bookDetail1","bookDetail1"),
                        object : TypeToken<BookDetail>() {}.type
                    )
                    // Record for postRecordUserLeanLog: the book is the first level and the tapped
                    // classification is the second.
                    val maps = mutableMapOf<String, String>()
                    maps["type"] = "2"
                    maps["firstKey"] = bean.bookKey
                    maps["firstName"] = bean.titile
                    maps["secondKey"] = item.key
                    maps["secondName"] = item.name
                    maps["tabType"] = "wordClassifyList"
                    getPresenter().postRecordUserLeanLog(maps)

                    val eventMsg9 = EventMsg9()
                    eventMsg9.action = "BookDetailActivity"
                    eventMsg9.text3 = true
                    EventBus.getDefault().post(eventMsg9)

                    // Type "1" and "2" open different practice activities by implicit action
                    // strings built on the package name; any other type only logs and posts the
                    // event.
                    if (type=="1") {
                        val shuaciAct2 = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.ShuaciAct0")
                        shuaciAct2.putExtra("key", item.key)
                        shuaciAct2.putExtra("supportingKey", supportingKey)
                        shuaciAct2.putExtra(ShuaciAct0.TITLE, item.name)
                        shuaciAct2.putExtra("ADV_TYPE", "v1_3.2")
                        shuaciAct2.putExtra("ADV_POSITION", "5")
                        ActivityUtils.startActivity(shuaciAct2)
                    } else if (type=="2") {
                        val shuacicgAct = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.ShuacicgAct0")
                        shuacicgAct.putExtra(ShuacicgAct0.KEY, item.key)
                        shuacicgAct.putExtra(ShuacicgAct0.SUPPORTING_KEY, supportingKey)
                        shuacicgAct.putExtra(ShuacicgAct0.TITLE, item.name)
                        shuacicgAct.putExtra("ADV_TYPE", "v1_3.2")
                        shuacicgAct.putExtra("ADV_POSITION", "5")
                        ActivityUtils.startActivity(shuacicgAct)
                    }
                }
            }
        })
    }
    var supportingKey = ""
    /**
     * Also overwrites the field that the tap handler reads, so the list and its supporting key
     * stay in step.
     */
    fun setData(list: ArrayList<BookRes>, supportingKey: String) {
        adapter.setData(list)
        this.supportingKey = supportingKey
    }

    override fun handleEvent() {
        super.handleEvent()
    }
}
