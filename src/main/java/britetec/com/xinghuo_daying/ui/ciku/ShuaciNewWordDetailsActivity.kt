/*
 * Displays a swipeable pager of word detail pages and plays the selected word's audio. The pages
 * come from a JSON list of WordSCListBean read from MMKV, and the pager opens at the position
 * passed in the intent. initData builds one ShuaciNewWordFragment per entry in the same order, so
 * `data` and `sentenceFragments` stay index-aligned with pager positions. The remove action
 * deletes the current entry through the presenter, then drops it from both lists. Result code 200
 * is set when the list empties or when leaving after any removal.
 */
package britetec.com.xinghuo_daying.ui.ciku

import android.os.Handler
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.example.libxhnet.oldapi.bean.WordSCListBean
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.android.synthetic.main.activity_shuaci_new_word_details.*

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeFullActivity
import britetec.com.xinghuo_daying.ui.dialog.DDialog
import britetec.com.xinghuo_daying.ui.main.PagerV4Adapter
import britetec.com.xinghuo_daying.utlis.MediaPlayerUtlis

class ShuaciNewWordDetailsActivity : LifeFullActivity<BasePresenter>() {
    private val title by lazy { intent.getStringExtra("title") ?: "" }

    override fun getLayoutResId(): Int {
        return R.layout.activity_shuaci_new_word_details
    }

    override fun getPresenter(): BasePresenter = BasePresenter(this)

    override fun configView() {
        super.configView()
        // Keeps up to five pages on each side alive, so swiping back and forth does not recreate
        // fragments that play() is later called on.
        vp_content.offscreenPageLimit = 5
    }

    override fun handleEvent() {
        super.handleEvent()
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        ll_remove.setOnClickListener {
            dDialog = DDialog(this)
                .setMessage("确定将此单词移出刷词生词本？")
                .setNegativeButton("确定") {
                    dDialog.dismiss()
                    // This callback runs after the presenter's delete, and removes the same index
                    // from both lists to keep them parallel.
                    presenter.supportDeleteNewWord(data[currentPos].newWordKey) {
                        Toast.makeText(
                            this,
                            "移出刷词生词本成功",
                            Toast.LENGTH_SHORT
                        ).apply { show() }.show()
                        // Computed before removal. With size 3 and currentPos 1, this is true, and
                        // the word that was at index 2 moves to index 1, so reselecting index 1
                        // shows and plays the next word. Removing the last item (currentPos 2)
                        // gives false, so nothing auto-plays.
                        val isAutoPlay = data.size > currentPos + 1
                        data.removeAt(currentPos)
                        sentenceFragments.removeAt(currentPos)
                        (vp_content.adapter)?.notifyDataSetChanged()
                        if (data.size == 0) {
                            setResult(200)
                            finish()
                        } else {
                            // Makes onBackPressed report result 200 so the caller knows the list
                            // changed.
                            refreshFlag = true
                            if (isAutoPlay) {
                                vp_content.currentItem = currentPos
                                Handler().postDelayed({
                                    (sentenceFragments[currentPos] as ShuaciNewWordFragment).play()
                                }, 500)
                            }
                        }
                    }
                }
                .setPositiveButton("取消") {
                    dDialog.dismiss()
                }
            dDialog.show()
        }
        vp_content.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Tracks the visible page so the remove action targets it.
                currentPos = position
                (sentenceFragments[position] as ShuaciNewWordFragment).play()
            }

        })
    }

    private val pos by lazy {
        // Falls back to -1 when the extra is missing. The key is read from ShuaciAct1.POS rather
        // than this class's POS.
        intent.getIntExtra(ShuaciAct1.POS, -1)
    }

    companion object {
        val DATA = "data"
        val POS = "pos"
    }

    lateinit var data: MutableList<WordSCListBean>
    private lateinit var dDialog: DDialog
    override fun initData() {
        super.initData()
        sentenceFragments.clear()
        // Uses an empty string as the default when nothing is stored.
        val string = MmkvUtils.getInstance().get_common("WordSCListBean", "")
        data = Gson().fromJson<MutableList<WordSCListBean>>(
            string,
            object : TypeToken<MutableList<WordSCListBean>>() {}.type
        )
        // Seeds currentPos from the intent so a removal before any swipe targets the opening page.
        currentPos = pos
        data.forEachIndexed { pos, item ->
            sentenceFragments.add(
                ShuaciNewWordFragment.newInstance(
                    item,
                    pos
                )
            )
        }
        // The cast works because mutableListOf produces a java.util.ArrayList on the JVM.
        vp_content.adapter = PagerV4Adapter(supportFragmentManager, sentenceFragments as ArrayList<Fragment>)
        vp_content.currentItem = pos
        // Start playback after the pager has had time to set up its pages
        Handler().postDelayed({
            // Skips playback when the parsed list is empty.
            if (sentenceFragments.size > 0) {
                (sentenceFragments[pos] as ShuaciNewWordFragment).play()
            }
        }, 500)
    }

    val sentenceFragments by lazy { mutableListOf<Fragment>() }
    var currentPos = 0
    override fun onDestroy() {
        super.onDestroy()
        MediaPlayerUtlis.release()
    }

    var refreshFlag = false
    /**
     * Also reached from the toolbar's navigation button, so both exits report the refresh result.
     */
    override fun onBackPressed() {
        if (refreshFlag) {
            setResult(200)
        }
        super.onBackPressed()
    }
}
