package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.oldapi.bean.ResourceListBean
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.Lesson2Detail
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.startActivity
import java.io.Serializable
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.PlayLiveListAdapter

/**
 * 直播回放：the replays of the course shown by MineLessonActivity, as one list sorted by time
 * (getListByLevel type "0"). A row opens the replay, its comments, its work or its preparation.
 */
class PlayBackFragment : LifeV4Fragment<NetLessonsPresenter>() {

    private val presenter = NetLessonsPresenter(this)

    override fun getPresenter(): NetLessonsPresenter = presenter

    override fun getLayoutResId(): Int = R.layout.fragment_play_back_list

    /** The host must be a MineLessonActivity. */
    val parent: MineLessonActivity by lazy { activity as MineLessonActivity }

    internal var resourceList = ArrayList<ResourceListBean>()

    /** 1: the flat list (the only one this fragment shows). */
    internal var levelFlag = 1

    /** The row last tapped, -1 until one is. */
    internal var clickPosition = -1

    /** Set when a lesson is opened, so the last-looked mark moves to that row on return. */
    internal var classRefreshFlag = false

    internal val lessonAdapter: PlayLiveListAdapter by lazy { PlayLiveListAdapter(PlayBackFragmentLessonAdapter(this)) }

    private var isLivePlayBackRefresh = false

    override fun configView(view: View) {
        EventBus.getDefault().register(this)
        val rlv = view.findViewById<RecyclerView>(R.id.rlv_lessons)
        rlv.setHasFixedSize(true)
        rlv.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun initData() {
        super.initData()
        getList()
    }

    private fun getList() {
        presenter.getListByLevel(parent.key, "", "0", PlayBackFragmentInitData(this))
    }

    //看课：回放或直播
    internal fun toLesson(item: ResourceListBean) {
        parent.livePlayBackRefresh = true
        parent.saClick("点击看课")
        isLivePlayBackRefresh = true
        Lesson2Detail().toplayvideo1(presenter, item, parent.lessonDetail)
    }

    //点击评论
    internal fun goComment(item: ResourceListBean) {
        parent.saClick("点击评论")
        parent.livePlayBackRefresh = true
        isLivePlayBackRefresh = true
        startActivity<LessonComActivity>(
            LessonComActivity.P_KEY to parent.key,
            LessonComActivity.IS_COMMENT to "0",
            LessonComActivity.KEY to item.id,
            LessonComActivity.TYPE to "6"
        )
    }

    //点击作业
    internal fun goWork(id: String) {
        parent.saClick("点击作业")
        parent.livePlayBackRefresh = true
        isLivePlayBackRefresh = true
        startActivity<LessonWorksActivity>(
            LessonWorksActivity.COURSE_KEY to parent.key,
            LessonWorksActivity.VIDEO_KEY to id
        )
    }

    //点击预习
    internal fun goWorkPre(s: String, videoKey: String) {
        parent.saClick("点击预习")
        presenter.getPrepareList(s, videoKey) {
            parent.livePlayBackRefresh = true
            isLivePlayBackRefresh = true
            val intent = Intent(requireActivity(), WorkPreListActivity::class.java)
            intent.putExtra("courseKey", s)
            intent.putExtra("videoKey", videoKey)
            intent.putExtra("DATA_LIST", it as Serializable)
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Back from a replay, comment, work or preparation: the list is read again.
        if (isLivePlayBackRefresh) {
            isLivePlayBackRefresh = false
            classRefreshFlag = false
            getList()
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
        if (msg.action == "PlayBackFragment") {
            getList()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
