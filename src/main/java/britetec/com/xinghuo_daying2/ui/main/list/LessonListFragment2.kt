/*
 * A fragment that lists lessons for one category key and one grade key, both taken from its
 * arguments. configView builds a label from stored values, sets up the list and empty view, shows
 * the loading state and registers with EventBus. initData then asks the presenter for the lessons,
 * and the callbacks switch the empty view to no-data or success. Tapping a lesson opens one of two
 * screens, chosen by the lesson's dataType. onDestroy unregisters from EventBus.
 */
package britetec.com.xinghuo_daying2.ui.main.list

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.EventMsg
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.Lesson
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.home.HomePresenter
import britetec.com.xinghuo_daying2.ui.main.news.shouye.adapters.Grade1f1Adapter

class LessonListFragment2 : LifeV4Fragment<HomePresenter>() {

    /**
     * These values are read lazily from the arguments that newInstance sets, so they work only
     * after the arguments are attached. If an argument is missing, the value is an empty string.
     */
    private val key: String by lazy{ arguments?.getString(KEY) ?: "" }
    private val gradeKey: String by lazy { arguments?.getString(GRADE_KEY) ?: "" }
    val page_name: String by lazy { arguments?.getString("page_name") ?: "" }

    val adapter: Grade1f1Adapter by lazy {
        Grade1f1Adapter(::onClick)
    }

    /**
     * When dataType is "1", the tap opens LessonAct1 with fixed display extras. Any other value
     * first records the click with a 1-based position (a tap at pos 0 is reported as 1) and then
     * opens LessonDetailActivity. That screen gets try_type "1" only when open_vip is 1.
     */
    private fun onClick(item:Lesson,pos:Int,open_vip:Int) {
        if ("1" == item.dataType){
            // The target screen is found by an action string that starts with the app's package
            // name, so the screen must declare that action.
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.LessonAct1")
            intent.putExtra("key", item.key)
            intent.putExtra("name", item.title)
            intent.putExtra("rvitem", 1)
            intent.putExtra("from", 1)
            intent.putExtra("title_vis", 0)
            intent.putExtra("bg_vis", 0)
            startActivity(intent)
        }else{
            SaUtil.setClickList(page_name,"网课",item.key,pos+1);
            val intentx = Intent(AppUtils.getAppPackageName()+".hs.act.LessonDetailActivity")
            intentx.putExtra("key",item.key)
            if (open_vip==1){
                intentx.putExtra("try_type","1")
            }
            startActivity(intentx)
        }
    }

    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    };

    override fun getLayoutResId(): Int =R.layout.fragment_lesson_list;
    override fun configView(view: View) {
        super.configView(view);

        // The label starts from the stored title. If the stored grade-list JSON holds an entry
        // whose id equals gradeKey, "_" and that entry's name are added, using only the first
        // match. For example, title "T" and name "N" give "T_N". A null or empty list leaves the
        // label unchanged.
        var s = MmkvUtils.getInstance().get_common("分学段标题")
        // 读取存储的 JSON
        val jsonString = MmkvUtils.getInstance().get_common("学段列表")
        // 将 JSON 字符串转换为 List Grade
        val gson = GsonBuilder().disableHtmlEscaping().create()
        val listType = object : TypeToken<List<GradeMenu>>() {}.type
        val gradeList: List<GradeMenu>? = gson.fromJson(jsonString, listType)
        if (!gradeList.isNullOrEmpty()){
            for(item2 in gradeList!!){
                if (gradeKey == item2.id){
                    s+="_"+item2.name
                    break
                }
            }
        }

        // This check stops a second registration if configView runs again, because EventBus
        // rejects a subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        adapter.key = s

        this.view!!.findViewById<RecyclerView>(R.id.rlv_lessons).isNestedScrollingEnabled = false;
        this.view!!.findViewById<RecyclerView>(R.id.rlv_lessons).layoutManager = LinearLayoutManager(requireContext())
        this.view!!.findViewById<RecyclerView>(R.id.rlv_lessons).adapter = adapter;
        // The empty view stays in its loading state until one of the getdata callbacks calls
        // nodata or success.
        this.view!!.findViewById<EmptyViewNewNew>(R.id.emptyview1).notices("暂无数据", "没有网络了,检查一下吧", "正在加载....", "")
        this.view!!.findViewById<EmptyViewNewNew>(R.id.emptyview1).bind(this.view!!.findViewById<RecyclerView>(R.id.rlv_lessons)).setRetryListener({
            this.view!!.findViewById<EmptyViewNewNew>(R.id.emptyview1).loading();
        });
        this.view!!.findViewById<EmptyViewNewNew>(R.id.emptyview1).loading();
    }

    override fun onDestroy() {
        super.onDestroy()
        // This matches the registration made in configView.
        EventBus.getDefault().unregister(this);
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    /**
     * With POSTING mode, this handler runs on whatever thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg?) {
        if (msg == null)return;
        when(msg.action){
            "LessonRecListActivity2" -> {
                val localClassName = ActivityUtils.getTopActivity().localClassName
                if (localClassName.contains("LessonRecListActivity2")){
                }
            }
        }
    }
    fun getdata() {
        when (gradeKey) {
            "0" -> {
            }
            "1" -> {}
            "2" -> {}
            "3" -> {}
            else -> {}
        }
        // If the request succeeds with an empty netList, the empty view shows no-data and the
        // adapter is not touched. A non-empty result shows success and replaces the adapter's
        // data. If the request fails, the empty view also shows no-data. The callbacks use view!!,
        // so the fragment's view must still exist when they run.
        presenter.getHomeCateList2(key,gradeKey,{
            if (it.netList.size==0){
                view!!.findViewById<EmptyViewNewNew>(R.id.emptyview1).nodata()
            }else{
                view!!.findViewById<EmptyViewNewNew>(R.id.emptyview1).success()
                adapter.setNewData(it.netList)
            }
        },{
            view!!.findViewById<EmptyViewNewNew>(R.id.emptyview1).nodata()
        })
    }

    override fun initData() {
        super.initData()
        getdata();
    }
    companion object {
        const val KEY = "key";
        @JvmStatic
        fun newInstance(key: String,gradeKey: String,page_name: String): LessonListFragment2 {
            val fragment = LessonListFragment2()
            val args = Bundle()
            args.putString(KEY, key)
            args.putString(GRADE_KEY, gradeKey)
            args.putString("page_name", page_name)
            fragment.arguments = args
            return fragment
        }
        const val GRADE_KEY = "grade_key";


    }
}
