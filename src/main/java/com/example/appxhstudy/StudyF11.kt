/*
 * Shows the user's online courses in a vertical list, with a header holding a horizontal list of
 * today's lessons. refreshData asks StudyPresenter for both lists and updates the two adapters and
 * their empty views. Refreshes start from onResume, from the swipe-refresh listener and from an
 * EventBus message. Adapter click callbacks are wrapped in isLogin and usually in
 * XHUtils.isFastClick, and open screens through intents whose action string is the app package
 * name plus a fixed suffix. The header, its today list and its empty view are lazy lookups, so
 * they must first be touched only after the fragment's views exist.
 */
package com.example.appxhstudy

import android.app.AlertDialog
import android.content.DialogInterface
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
import com.example.appxhindex2.R
import com.example.appxhstudy.adapter.OnlineClassAdapter
import com.example.appxhstudy.adapter.TodayLessonAdapter2
import com.example.libxhnet.EventMsg
import com.example.libxhnet.SpUtil
import com.example.libxhnet.oldapi.bean.LessonDetail
import com.example.libxhnet.oldapi.bean.VideoData
import com.example.libxhutils.utils.XHUtils
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.StudyPresenter
import com.pelvivel.appcommon.jiekou.Video2Detail
import com.pelvivel.libbase.emptyview.EmptyViewNewNew
import com.pelvivel.libutils.app.MyLogUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle
import kotlinx.android.synthetic.main.fragment_lessons2.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 网课页面
 */
@SensorsDataFragmentTitle(title = "网课")
class StudyF11 : LifeV4Fragment<StudyPresenter>() {
    override fun getPresenter(): StudyPresenter {
        return StudyPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_lessons2;
    }

    private fun getFootView():View{
        return LayoutInflater.from(context).inflate(R.layout.footer_item12, rlv_class, false)

    }

    override fun configView(view: View) {
        super.configView(view)
        srfl.setColorSchemeResources(R.color.color_1482ff);
        srfl.setEnabled(false)
        // This horizontal manager goes to the today list inside the header, while the course list
        // below gets its own default vertical manager.
        val linearLayoutManager = LinearLayoutManager(activity);
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rlv_class.layoutManager= LinearLayoutManager(activity)
        rlv_class.adapter = netClassAdapter
        // Clearing headers first keeps exactly one copy of onlineHeader if configView runs again
        // on the same adapter.
        netClassAdapter.removeAllHeaderView()
        netClassAdapter.addHeaderView(onlineHeader)
        rlv_today_class.layoutManager = linearLayoutManager;
        rlv_today_class.adapter  = todayAdapter
        val view1  = emptyview1333.findViewById<View>(R.id.activity_list )
        (view1 as LinearLayout).setOnClickListener({
            if (XHUtils.isFastClick()) {
                // The empty today view's button does not reload data here; it posts an event with
                // position 1 for another subscriber.
                EventBus.getDefault().post(EventMsg("LessonsFragement2onRefresh",1))
            }

        })
    }

    override fun handleEvent() {
        super.handleEvent()
        // The success branch reloads both lists and tells other listeners with an "onRefresh"
        // event; the other branch shows the no-data state and stops the spinner, which would
        // otherwise keep spinning.
        srfl.setOnRefreshListener {
            isLogin({
                refreshData()
                EventBus.getDefault().post(EventMsg("onRefresh",0))
                MyLogUtil.e("ccccccccccLessonsFragement","ssss")
            },{
                emptyview1332.nodata()
               srfl.isRefreshing = false
            })

        }
       onlineHeader.findViewById<ImageView>(R.id.iv355).setOnClickListener {
           if (XHUtils.isFastClick()) {
               isLogin({
                   startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.RiliAct1"))
               })
           }
        }

      onlineHeader.findViewById<ImageView>(R.id.iv354).setOnClickListener {
          if (XHUtils.isFastClick()) {
              isLogin({
                  startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.OfflineActivity"))
              })
          }
       }
    }


    override fun onResume() {
        super.onResume()
        // Checked on every resume, so the lists reload each time the fragment comes back to the
        // foreground.
        if (SpUtil.isLogin()) {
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
        // EventBus throws if the same subscriber registers twice, so registration is guarded here
        // and undone in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * 学习部分刷新课程表
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun busMessage1(msg: EventMsg<*>) {
        if (msg.getAction() == "学习刷新部分" && msg.position == 0) {
            isLogin({
                refreshData()
                EventBus.getDefault().post(EventMsg("onRefresh",0))
                MyLogUtil.e("ccccccccccLessonsFragement","ssss")
            },{
                emptyview1332.nodata()
                srfl.isRefreshing = false
            })

        }
    }


    private val todayAdapter:TodayLessonAdapter2 by lazy {
        TodayLessonAdapter2 { todayLesson ->
                isLogin({
                    // The first request returns the lesson's play data; the second fetches video
                    // info and decides whether a LessonDetail is passed on.
                    presenter.getMTCloudUrl(todayLesson.id) { netLesson ->

                        val successRun:(videoData:VideoData) -> Unit = {
                            val detail = LessonDetail().apply {
                                netcoursekey = it.courseKey
                                title = it.title
                                form = it.form
                                endTime = it.endTime
                                // Missing prices default to "0", so the next screen never gets
                                // null for these two fields.
                                disprice = it.disprice ?: "0"
                                price = it.price ?: "0"
                                privateName = it.privateName
                            }
                            netLesson.teacher = it.teacher
                            netLesson.chargeType = it.chargeType
                            netLesson.periodId = todayLesson.id
                            Video2Detail().goVideo(requireActivity(),todayLesson,netLesson,detail)

                        }
                        // If the video-info request takes the failure path, the video still opens,
                        // just without the LessonDetail.
                        presenter.getNetVideoInfo(todayLesson.id,successRun){
                            Video2Detail().goVideo(requireActivity(),todayLesson,netLesson)
                        }
                    }
                })
        }
    }

    private val netClassAdapter:OnlineClassAdapter by lazy {
       OnlineClassAdapter({ lesson, type ->
            if (XHUtils.isFastClick()) {
                isLogin({
                // Type 1 always opens the rating page. Type 0 opens a lesson screen only when
                // iseffect is not "1". Any other case, including iseffect "1", shows the expired
                // toast. Example: type 0, iseffect "0", form "6" opens MineLessonXBActivity.
                if (1 == type) {//跳转评分界面
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.PostActivity");
                    // The rating page receives a relative path. Example: key "abc" gives
                    // "preferential/proClassScore?id=abc".
                    intent.putExtra("url","preferential/proClassScore?id="+lesson.key);
                    startActivity(intent);
                } else if (lesson.iseffect != "1" && type == 0) {
                    if (lesson.form == "5") {
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.MineLessonKYActivity")
                        intent.putExtra("key", lesson.key)
                        startActivity(intent)
                    } else if (lesson.form == "6") {
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.MineLessonXBActivity")
                        intent.putExtra("key", lesson.key)
                        startActivity(intent)
                    } else {
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.MineLessonActivity")
                        intent.putExtra("key", lesson.key)
                        startActivity(intent)
                    }
                } else {
                    val toast: Toast = Toast.makeText(requireActivity(), "该网课已过期", Toast.LENGTH_SHORT)
                    toast.show()
                }
                })
            }
        }) { key, position ->
            if (XHUtils.isFastClick()) {
                isLogin({
                    // Deletion needs confirmation; only the positive button calls postDele with
                    // the key and adapter position taken at click time.
                    AlertDialog.Builder(context).setMessage("确定要删除该网课吗？").setPositiveButton("确定"
                    ) { dialog: DialogInterface, which: Int ->
                        postDele(key, position)
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }.setNegativeButton("取消") { dialog: DialogInterface, which: Int -> dialog.dismiss()
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);}.create().show()
                })
            }

        }
    }

    private val onlineHeader by lazy {
        // Inflated against rlv_class's parent so it gets proper layout params, but not attached,
        // because the adapter adds it as a header.
        layoutInflater.inflate(R.layout.item_online_classs_head, rlv_class.parent as ViewGroup, false)
    }
    private val rlv_today_class by lazy {
        onlineHeader.findViewById<RecyclerView>(R.id.rlv_today_class)
    }
    private val emptyview1333 by lazy {
        onlineHeader.findViewById<EmptyViewNewNew>(R.id.emptyview1333)
    }
    override fun initData() {
        super.initData()
        // Binding lets the empty view switch with the today list's state; the notices are the
        // texts for no data, no network and loading.
        emptyview1333.bind(rlv_today_class);
        emptyview1333.notices("空空如也~ 选课去学习吧", "没有网络了,检查一下吧", "正在加载....", "");
        emptyview1333.nodata()
        emptyview1332.notices("暂无网课信息哦", "没有网络了,检查一下吧", "正在加载....", "");

    }




    /**
     * 刷新数据
     */
    fun  refreshData() {
        // The first callback only stops the spinner; the second gets the list and also stops it,
        // so both paths end the refresh.
        presenter.getMyLessons({
            srfl.setRefreshing(false)
        },{
            if (it.list.size > 0) {
                // The footer is removed before it is added, so repeated refreshes never stack
                // footers, and an empty list shows none.
                netClassAdapter.removeAllFooterView()
                netClassAdapter.addFooterView(getFootView())
                emptyview1332.success()
                netClassAdapter.setNewData(it.list)
            }else{
                netClassAdapter.removeAllFooterView()
                netClassAdapter.setNewData(it.list)
                emptyview1332.nodata()
                
            }
            // The header shows the course count in full-width brackets, e.g. three courses give
            // "（3）".
            onlineHeader.findViewById<TextView>(R.id.tv_all_class).text = "（" + it.list.size + "）"
            srfl.setRefreshing(false)
        })

        // Runs alongside the course request; neither waits for the other.
        presenter.getTodayLesson {
           if (it.size >0){
               emptyview1333.success()
               todayAdapter.setData(it)
           }else{
               emptyview1333.nodata()
           }

       }
    }

    /**
     * 删除网课
     */
    fun postDele(key:String,position:Int){
        val map  = HashMap<String,String>()
        map.put("key", key)
        // On the callback, the returned text is shown as a toast and the row at the captured
        // position is removed locally, without reloading the list.
        presenter.deleteMyNetClass(map){
            val toast: Toast = Toast.makeText(requireActivity(), it, Toast.LENGTH_SHORT);
            toast.show();
            netClassAdapter.remove(position);
        }
    }
    companion object {
        fun newInstance(bundle:Bundle?):StudyF11{
           val study1 =  StudyF11()
            // A null bundle leaves arguments unset instead of assigning null.
            bundle?.let {
                study1.arguments =  it
            }
            return study1
        }

    }
}
