/*
 * Shows a list of lessons for one category key and grade key, fetched through HomePresenter and
 * drawn by Grade1f1Adapter in a RecyclerView bound to an empty view. configView builds a title
 * from stored values, wires the adapter and puts the empty view into its loading state. initData
 * and the empty view's retry both call getdata, whose callbacks switch the empty view to success
 * or nodata. Tapping an item opens one of two screens chosen by the item's dataType. The fragment
 * registers with EventBus in configView and unregisters in onDestroy.
 */
package britetec.com.xinghuo_daying.ui.main.list

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.fragment_lesson_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.EventMsg
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.cc.SaUtil
import britetec.com.xinghuo_daying.ui.home.HomePresenter
import britetec.com.xinghuo_daying.ui.main.news.shouye.adapters.Grade1f1Adapter
import britetec.com.xinghuo_daying.ui.netLesson.lesson.detail.LessonDetailActivity

class LessonListFragment2 : LifeV4Fragment<HomePresenter>() {

    companion object {
        const val KEY = "key"
        const val GRADE_KEY = "grade_key"

        @JvmStatic
        fun newInstance(key: String, gradeKey: String,page_name:String) =
            LessonListFragment2().apply {
                arguments = Bundle().apply {
                    putString(KEY, key)
                    putString(GRADE_KEY, gradeKey)
                    putString("page_name",page_name)
                }
            }
    }

    /**
     * Falls back to "" when arguments or the entry is missing, so later comparisons and requests
     * never see null.
     */
    private val key by lazy { arguments?.getString(KEY) ?: "" }
    private val gradeKey by lazy { arguments?.getString(GRADE_KEY) ?: "" }
    private val page_name by lazy { arguments?.getString("page_name") ?: "" }


    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }
    val adapter by lazy {
        // A dataType of "1" starts an activity through an implicit action built from the package
        // name plus ".hs.act.LessonAct1". Any other dataType, including null, records the click
        // with a 1-based position and opens LessonDetailActivity.
        Grade1f1Adapter { itemData, position, type ->
            when (itemData.dataType) {
                "1" -> {
                    val intent =
                        Intent(AppUtils.getAppPackageName() + ".hs.act.LessonAct1")
                    intent.putExtra("key", itemData.key)
                    intent.putExtra("name", itemData.title)
                    intent.putExtra("rvitem", 1)
                    intent.putExtra("from", 1)
                    intent.putExtra("title_vis", 0)
                    intent.putExtra("bg_vis", 0)
                    startActivity(intent)
                }

                else -> {
                    SaUtil.setClickList(page_name,"网课",itemData.key,position+1)
                    val intent = Intent(requireContext(), LessonDetailActivity::class.java)
                    intent.putExtra(LessonDetailActivity.KEY, itemData.key)
                    // try_type is added only when the adapter reports type 1; otherwise the extra
                    // is absent.
                    if(type==1){
                        intent.putExtra("try_type","1")
                    }
                    startActivity(intent)

                }

            }


        }
    }

    override fun configView(view: View) {
        super.configView(view)
        // The title gets "_" plus the name of the first grade whose id equals gradeKey. For
        // example, title "A" and a matching grade named "B" give "A_B". With no match the title is
        // left unchanged.
        var title = MmkvUtils.getInstance().get_common("分学段标题")
        // A TypeToken carries the generic List type that Gson can't read from the erased class.
        val typeToken = object : TypeToken<List<GradeMenu?>?>() {}.type
        val gradeList =
            GsonBuilder().disableHtmlEscaping().create()
                .fromJson<List<GradeMenu>>(
                    MmkvUtils.getInstance().get_common("学段列表"),
                    typeToken
                )
        // Gson returns null for missing stored JSON, so this guard skips the lookup in that case.
        if(!gradeList.isNullOrEmpty()){
            for (value in gradeList){
                if(gradeKey==value.id){
                   title+="_"+value.name
                    break
                }
            }
        }
        // EventBus throws if the same subscriber registers twice, so a repeated configView must
        // not register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        adapter.setKey(title)
        rlv_lessons.setNestedScrollingEnabled(false);
        rlv_lessons.layoutManager = LinearLayoutManager(requireContext())
        rlv_lessons.adapter = adapter
        //<editor-fold desc="空页面">
        emptyview1.notices("暂无数据", "没有网络了,检查一下吧", "正在加载....", "")
        // Retry puts the view back into loading before fetching again.
        emptyview1.bind(rlv_lessons).setRetryListener {
            emptyview1.loading()
            getdata()
        }
        emptyview1.loading()
        //</editor-fold>
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun handleEvent() {
        super.handleEvent()

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg?) {
        if (msg?.action.equals("LessonRecListActivity2")) {
            val name = ActivityUtils.getTopActivity().localClassName
            if (name.contains("LessonRecListActivity2")) {

            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_lesson_list
    }

    fun getdata() {
        when (gradeKey) {
            "0" -> {
            }
            "1" -> {
            }
            "2" -> {
            }
            "3" -> {
            }
            else -> {

            }
        }
        presenter.getHomeCateList2(key, gradeKey, {
            // An empty netList shows the no-data notice and keeps the adapter's previous items.
            // Only a non-empty result replaces them.
            if (it.netList.size == 0) {
                emptyview1.nodata()
            } else {
                emptyview1.success()
                adapter.setNewData(it.netList)
            }
        }, {
            // A failed request also shows the no-data state.
            emptyview1.nodata()
        })

    }

    override fun initData() {
        super.initData()
        getdata()
    }
}
