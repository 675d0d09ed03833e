/*
 * Shows a video's notes as a swipeable pager with a synced thumbnail list, and hides the side
 * controls after ten seconds without interaction. Notes come either straight from showLookNote1 or
 * from the presenter through showLookNote. Both copy them into the shared data list and push that
 * list to both adapters. Paging moves the thumbnail highlight, and a thumbnail tap moves the
 * pager. Most taps call initTask, which replaces the pending hide runnable on the main looper;
 * back and edit cancel it before handing control to the hosting activity.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.video

import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.ViewPager2

import com.example.libxhnet.oldapi.bean.VideoNoteBean
import com.pelvivel.appcommon.base.LifeV4Fragment

import kotlinx.android.synthetic.main.fragment_kaoyan_look_note.*

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.NetLessonsPresenter

class KaoyanLookNoteFragment : LifeV4Fragment<NetLessonsPresenter>() {

    /**
     * The cast assumes the host is VideoKaoyanActivity; any other host throws ClassCastException
     * on first use.
     */
    private val videoActivity by lazy {
        activity as VideoKaoyanActivity
    }
    /**
     * Becomes true the first time the thumbnail panel is closed, so the guide overlay appears only
     * once per fragment instance.
     */
    private var firstGuide = false
    private var runnable: Runnable? = null
    /**
     * True while the thumbnail panel is the open state, false while only the open-note button
     * shows; showHide and the hide runnable use it to pick which view to toggle.
     */
    private var thumbnailFlag = true

    override fun getPresenter(): NetLessonsPresenter {
        return NetLessonsPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_kaoyan_look_note
    }

    private val data = arrayListOf<VideoNoteBean>()
    private val adapter by lazy {
        NoteItemAdapter {
        }
    }
    private val thubnailAdapter by lazy {
        // A tap jumps the pager to that index, and onPageSelected then moves the highlight.
        NoteThumbnailAdapter { item, position ->
            view_pager.currentItem = position
            initTask()
        }
    }

    override fun configView(view: View) {
        view_pager.adapter = adapter
        rv.layoutManager = LinearLayoutManager(activity)
        // Change animations are switched off just below, so the full rebind on each page change
        // doesn't flash the list.
        rv.adapter = thubnailAdapter
        (rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        (rv.itemAnimator as SimpleItemAnimator).changeDuration = 0
        iv_open_note.visibility = View.GONE
        cl_thumbnail.visibility = View.VISIBLE
        cl_guide.visibility = View.GONE
    }

    override fun handleEvent() {
        view_pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // A full rebind redraws both the previously highlighted item and the new one.
                thubnailAdapter.position = position
                thubnailAdapter.notifyDataSetChanged()
                rv.scrollToPosition(position)
            }
        })
        iv_open_note.setOnClickListener {
            iv_open_note.visibility = View.GONE
            cl_thumbnail.visibility = View.VISIBLE
            thumbnailFlag = true
            initTask()
        }
        iv_close_note.setOnClickListener {
            iv_open_note.visibility = View.VISIBLE
            cl_thumbnail.visibility = View.GONE
            thumbnailFlag = false
            if (firstGuide.not()) {
                cl_guide.visibility = View.VISIBLE
                firstGuide = true
            }
            initTask()
        }
        cl_guide.setOnClickListener {
            cl_guide.visibility = View.GONE
            initTask()
        }
        // ViewPager2 holds its RecyclerView as child 0; returning false passes the touch on, so
        // swiping keeps working while taps reach the detector.
        val recyclerView = view_pager.getChildAt(0)
        recyclerView?.setOnTouchListener { _, e -> //处理点击空白区域显示，隐藏操作
            gestureDetector.onTouchEvent(e)
            false
        }
        iv_back.setOnClickListener {
            videoActivity.closeLookNote()
            cancelTask()
        }
        iv_edit_note.setOnClickListener {
            // With no notes the tap does nothing.
            val item = adapter.data.getOrNull(view_pager.currentItem) ?: return@setOnClickListener
            videoActivity.editNote(item)
            cancelTask()
        }
    }

    /**
     * Only a confirmed single tap acts (toggling controls); the double-tap and long-press
     * overrides keep default behaviour.
     */
    private val gestureDetector = GestureDetector(context?.applicationContext,
        object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                return super.onDoubleTap(e)
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                showHide()
                return super.onSingleTapConfirmed(e)
            }

            override fun onLongPress(e: MotionEvent) {
                super.onLongPress(e)
            }
        })

    /**
     * ll_left's visibility decides the direction; hiding leaves the timer alone, while showing
     * restarts it so the controls hide again after ten seconds.
     */
    private fun showHide() {
        if (ll_left.visibility != View.GONE) {
            if (thumbnailFlag.not()) {
                iv_open_note.visibility = View.GONE
            } else {
                cl_thumbnail.visibility = View.GONE
            }
            ll_left.visibility = View.GONE
        } else {
            if (thumbnailFlag.not()) {
                iv_open_note.visibility = View.VISIBLE
            } else {
                cl_thumbnail.visibility = View.VISIBLE
            }
            ll_left.visibility = View.VISIBLE
            initTask()
        }
    }

    override fun initData() {
        super.initData()
    }

    fun showLookNote1(list: ArrayList<VideoNoteBean>) {
        data.clear()
        data.addAll(list)
        adapter.setData(data)
        thubnailAdapter.setData(data)
        initTask()
    }

    fun showLookNote() {
        videoActivity.videoParam?.let {
            // The callback fills the lists later, while initTask below runs at once; if videoParam
            // is null nothing loads but the timer still restarts.
            presenter.getVideoNote(it.key) { page ->
                data.clear()
                data.addAll(page.list)
                adapter.setData(data)
                thubnailAdapter.setData(data)
            }
        }
        initTask()
    }

    /**
     * Replaces the note at the current page in place; with an empty list removeAt throws.
     */
    fun showEditNote(item: VideoNoteBean) {
        initTask()
        val pos = view_pager.currentItem
        data.removeAt(pos)
        data.add(pos, item)
        adapter.setData(data)
        thubnailAdapter.setData(data)
        view_pager.currentItem = pos
    }

    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Only one hide task is pending at a time, because each call cancels the last one before
     * posting a new one 10000 ms (ten seconds) out.
     */
    internal fun initTask() {
        cancelTask()
        runnable = Runnable {
            if (thumbnailFlag.not()) {
                iv_open_note.visibility = View.GONE
            } else {
                cl_thumbnail.visibility = View.GONE
            }
            ll_left.visibility = View.GONE
        }
        handler.postDelayed(runnable!!, 10000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the pending hide so it cannot touch views after the fragment is destroyed.
        cancelTask()
    }

    private fun cancelTask() {
        runnable?.let {
            handler.removeCallbacks(it)
        }
    }
}
