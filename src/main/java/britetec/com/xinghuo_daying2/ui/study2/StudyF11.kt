/*
 * Shows the user's online courses in a list whose header holds a horizontal strip of today's
 * lessons, with all data coming through a StudyPresenter. refreshData loads both lists and is run
 * from onResume when logged in, from the refresh listener and from an EventBus message; it fills
 * the two adapters, the course count label and the two empty views. Item taps pass
 * XHUtils.isFastClick and isLogin first, then open screens by implicit intent actions built from
 * the app package name. The fragment registers with EventBus in onCreate and unregisters in
 * onDestroy.
 */
package britetec.com.xinghuo_daying2.ui.study2

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.EventMsg
import com.example.libxhnet.SpUtil
import com.example.libxhnet.oldapi.bean.LessonDetail
import com.example.libxhutils.utils.XHUtils
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.StudyPresenter
import com.pelvivel.appcommon.jiekou.Video2Detail
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.libutils.app.MyLogUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle
import kotlinx.android.synthetic.main.fragment_lessons2.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.study2.adapter.OnlineClassAdapter
import britetec.com.xinghuo_daying2.ui.study2.adapter.TodayLessonAdapter2

@SensorsDataFragmentTitle(title = "网课")

class StudyF11: LifeV4Fragment<StudyPresenter>() {
    /**
     * Tapping a today lesson fetches its cloud lesson first, then its video info; on success the
     * video fields are copied into a new LessonDetail and into netLesson before opening, and if
     * the second callback runs the video opens without a LessonDetail.
     */
    private val todayAdapter by lazy { TodayLessonAdapter2 { todayLesson ->
        isLogin{
            presenter.getMTCloudUrl(todayLesson.id){netLesson->
                presenter.getNetVideoInfo(todayLesson.id,{ videoData ->
                    val lessonDetail = LessonDetail()
                    lessonDetail.netcoursekey = videoData.courseKey
                    lessonDetail.title = videoData.title
                    lessonDetail.form = videoData.form
                    lessonDetail.endTime = videoData.endTime
                    // Null prices fall back to "0", so LessonDetail never receives null for either
                    // price.
                    lessonDetail.disprice = videoData.disprice ?: "0"
                    lessonDetail.price = videoData.price ?: "0"
                    lessonDetail.privateName = videoData.privateName
                    netLesson.teacher = videoData.teacher
                    netLesson.chargeType = videoData.chargeType
                    netLesson.periodId = todayLesson.id
                    Video2Detail().goVideo(requireActivity(),todayLesson,netLesson,lessonDetail)
                },{
                    Video2Detail().goVideo(requireActivity(),todayLesson,netLesson)
                })
            }
        }
    } }
    private val netClassAdapter: OnlineClassAdapter by lazy {
        // The first lambda gets the course and an action index. When i is 1 it opens the score
        // page. When i is 0 and iseffect is not "1" it opens a lesson screen chosen by form: "5"
        // and "6" each have their own screen, and any other form uses the general one. Every other
        // case, including i of 2, shows the expired toast.
        OnlineClassAdapter({ data, i ->
            if (XHUtils.isFastClick()) {
                isLogin {
                    if (1 == i) {
                        val intent = Intent(AppUtils.getAppPackageName()+".hs."+"act.PostActivity")
                        intent.putExtra("url", "preferential/proClassScore?id="+data.key)
                        startActivity(intent)
                    } else {
                        if (data.iseffect != "1" && i==0) {
                            if(data?.form=="5") {
                                val intent = Intent(AppUtils.getAppPackageName()+ ".hs."+"act.MineLessonKYActivity")
                                intent.putExtra("key", data.key)
                                startActivity(intent)
                            }else if(data?.form=="6") {
                                val intent = Intent(AppUtils.getAppPackageName()+ ".hs."+"act.MineLessonXBActivity")
                                intent.putExtra("key", data.key)
                                startActivity(intent)
                            }else {
                                val intent = Intent(AppUtils.getAppPackageName()+ ".hs."+"act.MineLessonActivity")
                                intent.putExtra("key", data.key)
                                startActivity(intent)
                            }
                        } else {
                            Toast.makeText(requireActivity(), "该网课已过期", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        },{key,pos->
            if (XHUtils.isFastClick()) {
                isLogin {
                    // The second lambda asks for confirmation, and only the positive button calls
                    // postDele with the row position, so cancelling leaves the list unchanged.
                    AlertDialog.Builder(context)
                        .setMessage("确定要删除该网课吗？")
                        .setPositiveButton("确定") { dialog, which ->
                            postDele(key,pos)
                        }.setNegativeButton("取消") { dialog, which -> dialog.dismiss() }
                        .create().show()
                }
            }
        })
    }
    override fun getPresenter(): StudyPresenter {
        return StudyPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_lessons2
    }

    override fun configView(view: View) {
        super.configView(view)
        srfl.setColorSchemeResources(R.color.color_1482ff)
        // The swipe gesture is turned off here, so while this stays false a swipe does not fire
        // the listener set in handleEvent.
        srfl.isEnabled=false
        // This horizontal manager is used only for the today strip; rlv_class gets its own default
        // vertical manager.
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rlv_class.layoutManager=LinearLayoutManager(activity)
        rlv_class.adapter = netClassAdapter
        // Clearing headers before adding keeps a repeated configView from stacking a second copy
        // of onlineHeader.
        netClassAdapter.removeAllHeaderView()
        netClassAdapter.addHeaderView(onlineHeader)
        rlvTodayClass.layoutManager = linearLayoutManager
        rlvTodayClass.adapter = todayAdapter
        // Tapping the today empty view posts a refresh request with position 1, unlike the
        // position 0 that busMessage1 reacts to.
        emptyview1333.findViewById<LinearLayout>(R.id.activity_list).setOnClickListener{
            if (XHUtils.isFastClick()) {
                EventBus.getDefault().post(EventMsg("LessonsFragement2onRefresh",1))
            }
        }
    }
    override fun handleEvent() {
        super.handleEvent()
        srfl.setOnRefreshListener {
            // The first lambda runs when logged in: it reloads and broadcasts "onRefresh". The
            // second clears the list to its no-data state and stops the spinner, so the refresh
            // indicator never stays on.
            isLogin ({
                refreshData()
                EventBus.getDefault().post(EventMsg("onRefresh",0))
                MyLogUtil.e("ccccccccccLessonsFragement" ,"ssss")

            },{
                emptyview1332.nodata()
                srfl.isRefreshing=false
            })
        }
        onlineHeader.findViewById<ImageView>(R.id.iv355).setOnClickListener {
            if (XHUtils.isFastClick()) {
                isLogin {
                    startActivity(Intent(AppUtils.getAppPackageName()+".hs."+"act.RiliAct1"))
                }
            }
        }
        onlineHeader.findViewById<ImageView>(R.id.iv354).setOnClickListener {
            if (XHUtils.isFastClick()) {
                isLogin {
                    startActivity(Intent(AppUtils.getAppPackageName()+".hs."+"act.OfflineActivity"))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Data reloads on every resume, so courses changed on another screen show up when the user
        // returns.
        if (SpUtil.isLogin()){
            refreshData()
        }else{
            emptyview1332.nodata()
        }
    }
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws if the same subscriber registers twice, so this check makes a repeated
        // onCreate harmless.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun busMessage1(msg: EventMsg) {
        // Events can arrive while the fragment has no view, and the synthetic view references
        // below would fail then.
        if (view == null) return
        // Only this action with position 0 triggers a reload; all other messages are ignored.
        if (msg.action == "学习刷新部分" &&msg.position == 0 ) {
            isLogin ({
                refreshData()
                EventBus.getDefault().post(EventMsg("onRefresh",0))
                MyLogUtil.e("ccccccccccLessonsFragement" ,"ssss")
            },{
                emptyview1332.nodata()
                srfl.isRefreshing=false
            })
        }
    }

    override fun initData() {
        super.initData()
        // The today empty view is bound to the today strip and starts in its no-data state until
        // refreshData reports lessons.
        emptyview1333.bind(rlvTodayClass)
        emptyview1333.notices("空空如也~ 选课去学习吧","没有网络了,检查一下吧","正在加载....","")
        emptyview1333.nodata()
        emptyview1332.notices("暂无网课信息哦","没有网络了,检查一下吧","正在加载....","")
    }
    // A new footer view is inflated on every access
    private val footView: View
        get() = LayoutInflater.from(context).inflate(R.layout.footer_items12, rlv_class, false)
    /**
     * Inflated with rlv_class's parent so it gets layout params without being attached. The
     * rlvTodayClass and emptyview1333 lookups depend on it, so none of the three can be touched
     * before the layout exists.
     */
    private val onlineHeader:View by lazy {
        layoutInflater.inflate(R.layout.item_online_classs_head, rlv_class.parent as ViewGroup, false)
    }
    private val rlvTodayClass: RecyclerView by lazy {
        onlineHeader.findViewById<RecyclerView>(R.id.rlv_today_class)
    }
    private val emptyview1333: EmptyViewNewNew by lazy {
        onlineHeader.findViewById(R.id.emptyview1333) as EmptyViewNewNew
    }
    /**
     * Sends two independent requests. The first callback of getMyLessons only stops the spinner.
     * On data, a non-empty list swaps in exactly one fresh footer, while an empty list drops the
     * footer and shows no-data. Three courses, for example, set the count label to "（3）".
     */
    fun refreshData(){
        presenter.getMyLessons({
            srfl.isRefreshing=false
        },{
            if(it.list.size>0){
                netClassAdapter.removeAllFooterView()
                netClassAdapter.addFooterView(footView)
                emptyview1332.success()
                netClassAdapter.setNewData(it.list)
            }else{
                netClassAdapter.removeAllFooterView()
                netClassAdapter.setNewData(it.list)
                emptyview1332.nodata()
            }
            onlineHeader.findViewById<TextView>(R.id.tv_all_class).text = "（${it.list.size}）"
            srfl.isRefreshing=false
        })
        presenter.getTodayLesson {
            // An empty today list only switches the empty view; the adapter gets no new data in
            // that case.
            if (it.size > 0) {
                emptyview1333.success()
                todayAdapter.setData(it)
            } else {
                emptyview1333.nodata()
            }
        }
    }
    /**
     * The server deletes by key; only its callback shows the returned message and removes the row
     * at the adapter position.
     */
    fun postDele(key:String,position: Int){
        val map=HashMap<String,String>()
        map["key"]=key
        presenter.deleteMyNetClass(map){
            Toast.makeText(requireActivity(),it,Toast.LENGTH_SHORT).show()
            netClassAdapter.remove(position)
        }
    }
    companion object {
        /**
         * A null bundle leaves arguments unset rather than assigning an empty one.
         */
        fun newInstance(bundle: Bundle?): StudyF11 {
            val fragment: StudyF11 = StudyF11()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }
}
