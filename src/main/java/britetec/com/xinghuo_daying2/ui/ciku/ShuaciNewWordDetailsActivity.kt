/*
 * Shows a swipeable list of saved new words, one ShuaciNewWordFragment per word. The list is read
 * from the JSON stored in MMKV under "WordSCListBean", and the pager opens at the page given in
 * the intent and plays its audio. Each page change updates currentPos and plays the new page. The
 * remove button asks for confirmation, then calls the presenter, using a different call when
 * "from" is "intelligent". set_del removes the word and its fragment at the same index, so data
 * and sentenceFragments must stay aligned; result code 200 tells the caller the list changed.
 */
package britetec.com.xinghuo_daying2.ui.ciku

import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.example.libxhnet.oldapi.bean.WordListBean
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.basex.LifeFullActivity
import com.pelvivel.appcommon.utils.MediaPlayerUtlis
import com.pelvivel.appcommon.widgets.DDialog
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.main.PagerV4Adapter

class ShuaciNewWordDetailsActivity : LifeFullActivity<BasePresenter>() {

    override fun getLayoutResId(): Int = R.layout.activity_shuaci_new_word_details
    private var refreshFlag = false

    private val titleText by lazy { intent.getStringExtra("title") ?: "" }

    private val sentenceFragments: MutableList<Fragment> by lazy { arrayListOf<Fragment>() }
    override fun getPresenter() = BasePresenter(this)
    override fun configView() {
        super.configView()
        //设置预加载数量
        findViewById<ViewPager>(R.id.vp_content).offscreenPageLimit = 5
    }

    /**
     * Start page index from the ShuaciAct1.POS extra, -1 when absent; it serves as both the pager
     * item and the index into sentenceFragments.
     */
    private val pos by lazy { intent.getIntExtra(ShuaciAct1.POS, -1) }

    private val from by lazy { intent.getStringExtra("from") ?: "" }
    override fun initData() {
        super.initData()
        // The remove button is shown unless the intent passes false for the isRemovable extra.
        if (isRemovable) {
            findViewById<LinearLayout>(R.id.ll_remove).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ll_remove).visibility = View.GONE
        }
        sentenceFragments.clear()
        val json = MmkvUtils.getInstance().get_common("WordSCListBean", "")
        val gson = Gson()
        // TypeToken keeps the generic element type, which a plain class literal would lose to
        // erasure.
        val type: Type = object : TypeToken<MutableList<WordListBean>>() {}.type
        data = gson.fromJson(json, type)
        // currentPos starts at the opened page so removal targets it before any swipe.
        currentPos = pos

        for (i in data.withIndex()) {
            // Each fragment receives its index once at creation; these indexes are not renumbered
            // after later removals.
            sentenceFragments.add(ShuaciNewWordFragment.newInstance(i.value, i.index))
        }
        findViewById<ViewPager>(R.id.vp_content).adapter =
            PagerV4Adapter(supportFragmentManager, sentenceFragments as ArrayList<Fragment>)
        findViewById<ViewPager>(R.id.vp_content).currentItem = pos

        // The 500 ms delay gives the pager time to attach the fragment before play() runs on it.
        Handler().postDelayed({
            if (sentenceFragments.size>0) {
                (sentenceFragments[pos] as ShuaciNewWordFragment).play()
            }
        }, 500)
    }

    override fun handleEvent() {
        super.handleEvent()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
        findViewById<LinearLayout>(R.id.ll_remove).setOnClickListener {
            dDialog = DDialog(this).setMessage("确定将此单词移出刷词生词本？").setNegativeButton("确定") {
                dDialog.dismiss()
                if (from == "intelligent") {
                    // set_del runs only from the presenter callback, so the local list changes
                    // only when that callback fires.
                    getPresenter()?.supportNewWord22(data.get(currentPos)?.newWordKey, from) {
                        set_del()
                    }
                } else {
                    getPresenter()?.supportDeleteNewWord(data.get(currentPos)?.newWordKey) {
                        set_del()
                    }
                }
            }.setPositiveButton("取消") {
                dDialog.dismiss()
            }
            dDialog.show()
        }

        findViewById<ViewPager>(R.id.vp_content).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Tracking the visible page keeps removal and playback on the word the user sees.
                currentPos = position
                (sentenceFragments[position] as ShuaciNewWordFragment).play()
            }
        })
    }

    fun set_del() {
        val toast1 = Toast.makeText(this, "移出刷词生词本成功", Toast.LENGTH_SHORT)
        toast1.show()
        toast1.show()
        // Decided before removal. With 5 words and currentPos 2, 5 > 3 is true, so the word
        // shifted into index 2 is shown and played. At currentPos 4, 5 > 5 is false, so the view
        // falls back to the new last index 3.
        var ishasNext = false
        if (data.size > currentPos + 1) {
            ishasNext = true
        }
        data.removeAt(currentPos)
        sentenceFragments.removeAt(currentPos)
        // Both lists shrink first, so the adapter's count matches data when it refreshes.
        findViewById<ViewPager>(R.id.vp_content).adapter?.notifyDataSetChanged()
        if (data.size == 0) {
            setResult(200)
            finish()
        } else {
            // Makes onBackPressed report result 200 after any removal.
            refreshFlag = true
            if (ishasNext == true) {
                findViewById<ViewPager>(R.id.vp_content).currentItem = currentPos
                Handler().postDelayed({
                    sentenceFragments[currentPos].apply {
                        (this as ShuaciNewWordFragment).play()
                    }
                }, 500)
            } else {
                currentPos = data.size - 1
                findViewById<ViewPager>(R.id.vp_content).currentItem = currentPos
            }
        }
    }

    /**
     * Reassigned on each click of the remove button; data is assigned in initData and must be set
     * before any access.
     */
    private lateinit var dDialog: DDialog
    private var currentPos = 0
    lateinit var data: MutableList<WordListBean>

    //是否需要有移出生词本按钮
    private val isRemovable by lazy { intent.getBooleanExtra("ShuaciNewWordDetailsActivity_移出生词本", true) }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared media player used by the fragments' play().
        MediaPlayerUtlis.release()
    }

    override fun onBackPressed() {
        if (refreshFlag) {
            setResult(200)
        }
        super.onBackPressed()
    }

    companion object {
        val DATA = "data"
        val POS = "pos"
    }
}
