/*
 * Shows a signed-in user's online lessons as two lists: a horizontal row of today's lessons and a
 * vertical list of owned courses, each paired with an empty-state view. refreshData asks the
 * presenter for both lists, then either fills the adapters or switches the empty views to their
 * no-data state. It runs on every resume while SpUtil reports a login, after a redemption code
 * succeeds, on pull-to-refresh, and on a matching EventBus message. Item taps pass through isLogin
 * before opening video, course or web screens. Deleting a course needs confirmation, and the row
 * is removed only after the server replies.
 */
package britetec.com.xinghuo_daying.ui.main.news.shouye.index3

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.SpUtil
import com.example.libxhnet.oldapi.bean.LessonDetail
import com.pelvivel.libutils.app.MyLogUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle

import kotlinx.android.synthetic.main.fragment_lessons2.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import org.jetbrains.anko.startActivity

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.EventMsg
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import com.pelvivel.appcommon.webviews.PostActivity
import britetec.com.xinghuo_daying.ui.main.NetClassAdapter2
import britetec.com.xinghuo_daying.ui.main.TodayLessonAdapter2
import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.MineLessonKYActivity
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.MineLessonActivity
import com.pelvivel.appcommon.jiekou.StudyPresenter
import com.pelvivel.appcommon.jiekou.Video2Detail
import com.example.libxhutils.widgets.MySwipeRefreshLayout

@SensorsDataFragmentTitle(title = "网课")
class StudyF11 : LifeV4Fragment<StudyPresenter>()  {
    override fun getLayoutResId(): Int {
      return R.layout.fragment_lessons2
    }


    companion object {
        /**
         * Arguments are assigned only when data is non-null, so a null bundle leaves the
         * fragment's arguments untouched.
         */
        fun newInstance(data: Bundle?): StudyF11 {
            return StudyF11().apply { data?.apply { arguments = data } }
        }
    }

    /**
     * Each call builds a new StudyPresenter bound to this fragment, so every request below runs on
     * its own fresh instance.
     */
    override fun getPresenter(): StudyPresenter{
        return StudyPresenter(this@StudyF11)
    }

    private val todayAdapter: TodayLessonAdapter2 by lazy {
        TodayLessonAdapter2 { todayLesson ->
            isLogin {
                // The two requests are nested, so video info is fetched only once the cloud URL
                // call has delivered netLesson.
                getPresenter().getMTCloudUrl(todayLesson.id) { netLesson ->
                    getPresenter().getNetVideoInfo(todayLesson.id, { videoData ->
                        val detail = LessonDetail()
                        detail.netcoursekey = videoData.courseKey
                        detail.title = videoData.title
                        detail.form = videoData.form
                        detail.endTime = videoData.endTime
                        // Null prices become "0" here, so the detail screen never receives a null
                        // price string.
                        detail.disprice = videoData.disprice ?: "0"
                        detail.price = videoData.price ?: "0"
                        detail.privateName = videoData.privateName
                        netLesson.teacher = videoData.teacher
                        netLesson.chargeType = videoData.chargeType
                        netLesson.periodId = todayLesson.id
                        Video2Detail().goVideo(requireActivity(), todayLesson, netLesson, detail)
                    }, {
                        // If video info fails, the video still opens, just without the
                        // LessonDetail built above.
                        Video2Detail().goVideo(requireActivity(), todayLesson, netLesson)
                    })
                }
            }
        }
    }

    /**
     * The click lambda branches on type. Type 1 opens a web page for the lesson key. Type 0 with
     * iseffect other than "1" opens the course screen: MineLessonKYActivity when form is "5",
     * otherwise MineLessonActivity. Every other case shows the expired-course toast, for example
     * iseffect "1", or a type of 2.
     */
    private val netClassAdapter: NetClassAdapter2 by lazy {
        NetClassAdapter2({ lesson, type ->
            isLogin {
                if (1 == type) {
                    requireActivity().startActivity<PostActivity>("url" to "preferential/proClassScore?id=${lesson.key}")
                } else {
                    if (lesson.iseffect != "1" && type == 0) {
                       if(lesson.form=="5") requireActivity().startActivity<MineLessonKYActivity>("key" to lesson.key)
                       else requireActivity().startActivity<MineLessonActivity>("key" to lesson.key)
                    } else {
                        Toast.makeText(requireActivity(), "该网课已过期", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }, { key: String, position: Int ->
            isLogin {
                // The delete confirmation uses the fragment's context, and postDele runs only from
                // the positive button.
                android.app.AlertDialog.Builder(context)
                    .setMessage("确定要删除该网课吗？")
                    .setPositiveButton("确定") { _, _ ->
                        postDele(key, position)
                    }
                    .setNegativeButton("取消") { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create()
                    .show()
            }
        })
    }

    override fun configView(view: View) {
        super.configView(view)
        srfl.setColorSchemeResources(R.color.color_1482ff)
        // The pull gesture is switched off here, so the refresh listener set in handleEvent fires
        // only if something re-enables srfl.
        srfl.isEnabled = false
        // Today's lessons scroll sideways, while rlv_class keeps the default vertical orientation.
        rlv_today_class.layoutManager = LinearLayoutManager(activity).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        rlv_today_class.adapter = todayAdapter
        rlv_class.layoutManager = LinearLayoutManager(activity)
        rlv_class.adapter = netClassAdapter
        var evnn =  emptyview1333
        // The event is posted with position 1, and busMessage1 in this class does not react to
        // that action, so only other subscribers respond.
        evnn.findViewById<LinearLayout>(R.id.activity_list).setOnClickListener {
            EventBus.getDefault().post(EventMsg("LessonsFragement2onRefresh", 1))
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        srfl.setOnRefreshListener {
            // The spinner is cleared at once, and also in the not-logged-in branch. refreshData
            // clears it again only when the course list returns.
            srfl.isRefreshing = false
            isLogin({
                refreshData()
                EventBus.getDefault().post(EventMsg("onRefresh",0))
                MyLogUtil.e("ccccccccccLessonsFragement", "ssss")
            }, {
                srfl.isRefreshing = false
            })
        }
        tv_sub.setOnClickListener {
            isLogin {
                val code = et_code.text.toString().trim()
                if (code.isEmpty()) mToast("请输入兑换码")
                else getPresenter().activedGoods(HashMap<String, String>().also {
                    it["code"] = code
                    it["type"] = "0"
                }) {
                    Toast.makeText(requireActivity(), "兑换成功", Toast.LENGTH_SHORT).show()
                    // The input is cleared and both lists are reloaded, so newly redeemed courses
                    // appear without a manual refresh.
                    et_code.setText("")
                    refreshData()
                }
            }
        }
        tv_edit.setOnClickListener {
            // Flipping showDelete and redrawing every row switches the course list in and out of
            // delete mode. The label and the selected state follow the new value.
            netClassAdapter.showDelete = !netClassAdapter.showDelete
            netClassAdapter.notifyDataSetChanged()
            if (netClassAdapter.showDelete) {
                tv_edit.text = "取消"
            } else {
                tv_edit.text = "管理"
            }
            tv_edit.isSelected = netClassAdapter.showDelete
        }

        iv355.setOnClickListener {
            isLogin {
                // The target activity is reached through an implicit action string prefixed with
                // the app's own package name.
                startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.RiliAct1"))
            }
        }
        iv354.setOnClickListener {
            isLogin {
                startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.OfflineActivity"))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged-out users get no request, and the lists keep whatever they last showed.
        if (SpUtil.isLogin()) refreshData()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * POSTING delivers on the poster's thread, and this handler touches views directly.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun busMessage1(msg: EventMsg) {
        if (msg.action.equals("学习刷新部分")) {
            // Only position 0 refreshes, and that branch repeats the pull-to-refresh path.
            if (msg.position==0){
                srfl.isRefreshing = false
                isLogin({
                    refreshData()
                    EventBus.getDefault().post(EventMsg("onRefresh",0))
                    MyLogUtil.e("ccccccccccLessonsFragement", "ssss")
                }, {
                    srfl.isRefreshing = false
                })
            }
        }
    }

    override fun initData() {
        super.initData()
        // Each empty view is bound to its list and starts in the no-data state until refreshData
        // reports results.
        emptyview1333.bind(rlv_today_class)
        emptyview1333.notices(
            "空空如也~ 选课去学习吧",
            "没有网络了,检查一下吧",
            "正在加载....",
            ""
        )
        emptyview1333.nodata()
        emptyview1332.bind(rlv_class)
        emptyview1332.notices(
            "暂无网课信息哦",
            "没有网络了,检查一下吧",
            "正在加载....",
            ""
        )
        emptyview1332.nodata()
    }

    /**
     * The two requests are issued independently, and neither waits for the other.
     */
    fun refreshData() {
        getPresenter().getMyLessons({
            srfl.isRefreshing = false
        }, {
            if (it.list.size > 0) {
                emptyview1332.success()
                netClassAdapter.setData(it.list)
            } else emptyview1332.nodata()
            // The count is written in both branches, so an empty result shows "（0）".
            tv_all_class.text = "（${it.list.size}）"
            srfl.isRefreshing = false
        })
        getPresenter().getTodayLesson {
            if (it.size > 0) {
                emptyview1333.success()
                todayAdapter.setData(it)
            } else emptyview1333.nodata()
        }
    }

    /**
     * position is the adapter index captured when the dialog opened, and remove(position) runs
     * only in the success callback, after the server's message is toasted.
     */
    fun postDele(key: String, position: Int) {
        var map = HashMap<String, String>()
        map["key"] = key
        getPresenter().deleteMyNetClass(map) {
            Toast.makeText(requireActivity(), it, Toast.LENGTH_SHORT).show()
            netClassAdapter.remove(position)
        }
    }
}
