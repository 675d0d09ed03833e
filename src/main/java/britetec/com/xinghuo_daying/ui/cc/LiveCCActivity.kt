package britetec.com.xinghuo_daying.ui.cc

import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bokecc.sdk.mobile.live.DWLive
import com.example.libxhnet.oldapi.bean.NetLesson
import com.example.libxhnet.oldapi.bean.SensorsData
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying2.ui.cc.LiveCCIdListProvider
import britetec.com.xinghuo_daying2.ui.cc.LiveCCLiveInfoListProvider
import britetec.com.xinghuo_daying2.ui.cc.LiveCCPagerAdapter
import britetec.com.xinghuo_daying2.ui.cc.LiveCCTagListProvider

/**
 * 直播: the CC live room, opened after a successful room login with the lesson's "title",
 * "lesson", "marquee" and "SensorsData" extras. The room itself plays through the CC SDK; below
 * the title its chat and intro tags switch the pages of mLiveInfoList.
 */
class LiveCCActivity : LifeActivity<BasePresenter>() {
    override fun getPresenter(): BasePresenter = BasePresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_cc_room_old

    val mLiveInfoList by lazy(LiveCCLiveInfoListProvider)
    private val tagList by lazy(LiveCCTagListProvider)
    private val mIdList by lazy(LiveCCIdListProvider)

    /** The lesson's tracking data; the earlier login listeners send it as Serializable. */
    val sensorsData: SensorsData? by lazy {
        intent.getSerializableExtra("SensorsData") as? SensorsData
    }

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
        pager.adapter = LiveCCPagerAdapter(this)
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
        DWLive.getInstance().stop()
    }
}
