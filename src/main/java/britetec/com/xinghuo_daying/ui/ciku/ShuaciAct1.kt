/*
 * Shows a list of words one per page: initData parses the word list stored as JSON in MMKV, builds
 * one ShuaciGuanFragment per word and opens the pager at the pos extra. Half a second later that
 * page's fragment starts playing. Each selected page is refreshed and its word is sent to the
 * presenter as the last one viewed. onDestroy cancels pending playback, releases the shared media
 * player and blanks the stored list.
 */
package britetec.com.xinghuo_daying.ui.ciku

import android.os.Handler
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.example.libxhnet.SpUtil
import com.example.libxhnet.oldapi.bean.WordSCListBean
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeFullActivity
import britetec.com.xinghuo_daying.ui.main.PagerV4Adapter
import britetec.com.xinghuo_daying.utlis.DeviceUtil
import britetec.com.xinghuo_daying.utlis.MediaPlayerUtlis

class ShuaciAct1 : LifeFullActivity<BasePresenter>() {

    lateinit var data: List<WordSCListBean>
    private val title by lazy { intent.getStringExtra("title") ?: "" }
    private val title1 by lazy { intent.getStringExtra(TITLE) ?: "" }
    val supportingKey by lazy {
        intent.getStringExtra(SUPPORTING_KEY) ?: ""
    }
    /**
     * Left at -1 when the extra is absent; initData clamps it to 0 before indexing.
     */
    private val pos by lazy { intent.getIntExtra(POS, -1) } // 当前显示第几个单词
    private val sentenceFragments by lazy { arrayListOf<Fragment>() }
    /**
     * Holds only the delayed playback call, which onDestroy clears.
     */
    private val handler = Handler()


    companion object {

        val SOURCE_TYPE = "SOURCE_TYPE"
        val RES_ID = "res_id"
        val URL = "url"

        val TITLE = "title"

        val POS = "pos"
        val DATA = "data"
        val SUPPORTING_KEY = "supportingKey"
    }

    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun configView() {
        super.configView()
        findViewById<ViewPager>(R.id.vp_content).pageMargin = DeviceUtil.dp2px(this, 15f).toInt()
        // Keeps up to five pages on each side of the current one alive while swiping.
        findViewById<ViewPager>(R.id.vp_content).offscreenPageLimit=5
    }

    fun recordLast(word: WordSCListBean) {
        // The callback is empty, so the presenter's outcome is not checked here.
        presenter.recordLastInfo(word.classifyKey, word.catalogKey, word.wordKey, supportingKey) { }
    }

    override fun handleEvent() {
        super.handleEvent()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
        findViewById<ViewPager>(R.id.vp_content).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Once the flag is set, initData passes false to every fragment it builds.
                if (!SpUtil.showShuaCiFlag) {
                    SpUtil.showShuaCiFlag = true
                }
                (sentenceFragments[position] as ShuaciGuanFragment).refreshData()
                data?.let {
                    recordLast(it[position])
                }
            }
        })
    }

    override fun initData() {
        super.initData()


        sentenceFragments.clear()
        //直接从Mmkv中获取
        //获取对象
        var s = MmkvUtils.getInstance().get_common("WordSCListBean", "")

        val gson = Gson()
// 将json数据转为 dataList
        data = gson.fromJson(s, (object : TypeToken<List<WordSCListBean?>?>() {}).type)
        // Page numbers are 1-based; only the fragment at pos can get true, and only while the flag
        // is still false.
        data.forEachIndexed { index, word ->
            if (pos == index && !SpUtil.showShuaCiFlag) {
                sentenceFragments.add(ShuaciGuanFragment.newInstance(word, index + 1, true))
            } else {
                sentenceFragments.add(ShuaciGuanFragment.newInstance(word, index + 1, false))
            }
        }
        findViewById<ViewPager>(R.id.vp_content).adapter = PagerV4Adapter(supportFragmentManager, sentenceFragments)
        findViewById<ViewPager>(R.id.vp_content).currentItem = pos
        // coerceAtLeast maps a pos of -1 to the first page.
        handler.postDelayed({
            (sentenceFragments[pos.coerceAtLeast(0)] as ShuaciGuanFragment).play(this)
        }, 500)
        // A pos of -1 or 0 records data[0]; pos 3 records data[3].
        if (pos < 1) {
            recordLast(data[0])
        } else {
            recordLast(data[pos])
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pending playback is removed before the player is released, so play is not called after
        // teardown.
        handler.removeCallbacksAndMessages(null)
        MediaPlayerUtlis.release()
        //清除保存对象
        MmkvUtils.getInstance().set_common("WordSCListBean", "")
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_shuaci1
    }

}
