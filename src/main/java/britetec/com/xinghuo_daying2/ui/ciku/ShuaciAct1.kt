/*
 * Shows a word list as swipeable cards, one ShuaciGuanFragment per word in a ViewPager, and saves
 * learning progress as the user moves between cards. initData decodes the list, builds the
 * fragments in list order, opens the card at the "pos" extra, plays it after half a second and
 * records it. Each later page selection refreshes that card and records its word. onDestroy
 * cancels any pending playback and releases the media player.
 */
package britetec.com.xinghuo_daying2.ui.ciku

import android.os.Handler
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.example.libxhnet.SpUtil
import com.example.libxhnet.oldapi.bean.WordListBean
import com.example.libxhutils.utils.DeviceUtil
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.basex.LifeFullActivity
import com.pelvivel.appcommon.utils.MediaPlayerUtlis
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.main.PagerV4Adapter

class ShuaciAct1 : LifeFullActivity<BasePresenter>() {
    lateinit var data: List<WordListBean>
    private val title: String by lazy { intent.getStringExtra("title") ?: "" }
    private val title1: String by lazy { intent.getStringExtra(TITLE) ?: "" }
    /**
     * Defaults to -1 when the extra is missing; playback and recording in initData treat any value
     * below 1 as the first card.
     */
    private val pos: Int by lazy { intent.getIntExtra(POS, -1) }
    private val from1: String by lazy { intent.getStringExtra("from") ?: "" }
    val supportingKey by lazy { intent.getStringExtra(SUPPORTING_KEY) ?: "" }

    /**
     * Holds one fragment per entry of data, in the same order, so an index into either list names
     * the same word.
     */
    private val sentenceFragments by lazy {
        mutableListOf<Fragment>()
    }
    /**
     * Created with the activity, so the delayed playback runs on the main thread; onDestroy
     * removes its callbacks.
     */
    private val handler = Handler()

    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_shuaci1
    }

    override fun configView() {
        super.configView()
        // The 15 dp page margin is converted to pixels; an offscreen limit of 5 keeps up to five
        // cards on each side alive.
        findViewById<ViewPager>(R.id.vp_content).setPageMargin(DeviceUtil.dp2px(this, 15F).toInt())
        findViewById<ViewPager>(R.id.vp_content).offscreenPageLimit = 5
    }

    override fun handleEvent() {
        super.handleEvent()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        findViewById<ViewPager>(R.id.vp_content).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // After the first page change the flag stays true, so later calls to initData
                // create every card with false.
                if (SpUtil.showShuaCiFlag != true)
                    SpUtil.showShuaCiFlag = true
                //更新pager的词卡
                val o = sentenceFragments[position] as ShuaciGuanFragment
                o.refreshData()
                //记录当前学习进度

                recordLast(data[position])
            }

        })
    }

    /**
     * 存储学习进度
     * catalogKey   目录key
     * wordKey     单词key
     */
    fun recordLast(word: WordListBean) {
        // The "intelligent" source and any unmatched source save the same four keys; only
        // "intelligent2" goes through recordWrongLastInfo2, with just the word key and the fixed
        // tag "intelligent".
        if ("intelligent"==from1) {
            getPresenter().recordLastInfo(word.classifyKey, word.catalogKey, word.wordKey, supportingKey) {

            }
        }else if (from1=="intelligent2"){
            getPresenter().recordWrongLastInfo2(word.wordKey, "intelligent") {

            }
        }else{
            getPresenter().recordLastInfo(word.classifyKey, word.catalogKey, word.wordKey, supportingKey) {

            }
        }
    }

    override fun initData() {
        super.initData()
        sentenceFragments.clear()
        // The word list is passed in through MMKV under "WordSCListBean", not through the intent,
        // and onDestroy clears it once the screen is finishing.
        var s = MmkvUtils.getInstance().get_common("WordSCListBean", "")
        var gson = Gson()
        val listType = object : TypeToken<List<WordListBean>>() {}.type
        data = gson.fromJson<List<WordListBean>>(s, listType)

        data.forEachIndexed { index, wordBean ->
            val i = index + 1
            // Only the card at pos gets true, and only while the flag is unset; for example, pos 2
            // with the flag unset marks the third card, and with the flag set no card is marked.
            if (pos == index && !SpUtil.showShuaCiFlag) {

                sentenceFragments.add(ShuaciGuanFragment.newInstance(wordBean, i, from1, true))
            } else {
                sentenceFragments.add(ShuaciGuanFragment.newInstance(wordBean, i, from1, false))

            }

        }

        findViewById<ViewPager>(R.id.vp_content).adapter = PagerV4Adapter(supportFragmentManager, sentenceFragments as ArrayList<Fragment>)
        findViewById<ViewPager>(R.id.vp_content).currentItem = pos
        handler.postDelayed({
            // pos -1 or 0 plays card 0, and pos 3 plays card 3; the 500 ms delay runs after the
            // adapter and current item are set.
            val o = sentenceFragments[if (pos < 1) 0 else pos] as ShuaciGuanFragment
            o.play(this)

        }, 500)

        // Saves the starting word directly, using the same clamping of pos as the playback.
        if (pos<1){
            recordLast(data[0])

        }else{
            recordLast(data[pos])

        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Keeps the delayed play call from running on a destroyed activity.
        handler.removeCallbacksAndMessages(null)
        MediaPlayerUtlis.release()
        if (isFinishing) {
            // A destroy without finishing, such as a configuration change, keeps the stored list
            // so that initData in the recreated activity can decode it again.
            MmkvUtils.getInstance().set_common("WordSCListBean", "")
        }
    }

    companion object {
        /**
         * TITLE, POS and SUPPORTING_KEY name extras read above; "title" and "from" are read by
         * literal string.
         */
        val SOURCE_TYPE = "SOURCE_TYPE"
        val RES_ID = "res_id"
        val URL = "url"
        val TITLE = "title"
        val POS = "pos"
        val DATA = "data"
        val SUPPORTING_KEY = "supportingKey"
    }
}
