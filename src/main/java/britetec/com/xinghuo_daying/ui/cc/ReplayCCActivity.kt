package britetec.com.xinghuo_daying.ui.cc

import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay
import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer
import com.example.libxhnet.oldapi.bean.NetLesson
import com.example.libxhnet.oldapi.bean.SensorsData
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying2.ui.cc.ReplayCCPagerAdapter

/**
 * 回放: the CC replay room, opened after a successful replay login with the lesson's "title",
 * "recordId", "lesson", "marquee" and "SensorsData" extras. The replay plays through the CC SDK;
 * below the title its chat and intro tags switch the pages of mLiveInfoList.
 */
class ReplayCCActivity : LifeActivity<BasePresenter>() {

    override fun getPresenter(): BasePresenter = BasePresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_cc_room_old

    val mLiveInfoList by lazy(LiveInfoListFactory)
    private val tagList by lazy(TagListFactory)
    private val mIdList by lazy(IdListFactory)

    /** The lesson's tracking data; the login listeners send it as Serializable. */
    val sensorsData: SensorsData? by lazy {
        intent.getSerializableExtra("SensorsData") as? SensorsData
    }

    fun getCCPlayer(): DWReplayPlayer? = ReplayCCPlayerProvider()

    override fun configView() {
        super.configView()
        findViewById<TextView>(R.id.tv_cc_title).text = intent.getStringExtra("title") ?: ""
        findViewById<TextView>(R.id.tv_cc_back).setOnClickListener { onBackPressed() }
        initViewPager()
    }

    private fun initViewPager() {
        val inflater = LayoutInflater.from(this)
        val chat = findViewById<RadioButton>(R.id.rb_cc_chat_tag)
        chat.visibility = View.VISIBLE
        tagList.add(chat)
        mIdList.add(R.id.rb_cc_chat_tag)
        mLiveInfoList.add(inflater.inflate(R.layout.cc_room_chat_page, null))

        val intro = findViewById<RadioButton>(R.id.rb_cc_intro_tag)
        intro.visibility = View.VISIBLE
        tagList.add(intro)
        mIdList.add(R.id.rb_cc_intro_tag)
        val introView = inflater.inflate(R.layout.cc_room_intro_page, null)
        val lesson = intent.getSerializableExtra("lesson") as? NetLesson
        introView.findViewById<TextView>(R.id.tv_cc_intro_name).text = lesson?.name ?: intent.getStringExtra("title") ?: ""
        introView.findViewById<TextView>(R.id.tv_cc_intro_teacher).text = lesson?.teacher ?: ""
        mLiveInfoList.add(introView)

        val pager = findViewById<ViewPager>(R.id.vp_cc_info)
        pager.adapter = ReplayCCPagerAdapter(this)
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                tagList[position].isChecked = true
            }
        })
        findViewById<RadioGroup>(R.id.rg_cc_info_tag).setOnCheckedChangeListener { _, checkedId ->
            pager.setCurrentItem(mIdList.indexOf(checkedId), true)
        }
        tagList[0].isChecked = true
    }

    override fun onDestroy() {
        super.onDestroy()
        DWLiveReplay.getInstance().onDestroy()
    }
}
