/*
 * Shows a video's notes as swipeable pages with a matching thumbnail list in a left panel, and
 * lets the user switch pages, open or close that panel, edit the current note, or go back to the
 * video. Notes come either as a list handed in directly or through the presenter using the host
 * activity's video key. Both paths fill one shared list and pass it to both adapters. A single
 * delayed main-thread task hides the left panel after ten seconds. Most interactions cancel and
 * re-post it, and a single tap on the pages shows or hides the panel by hand.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.video

import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.ViewPager2
import com.example.libxhnet.oldapi.bean.VideoNoteBean
import kotlinx.android.synthetic.main.fragment_kaoyan_look_note.*
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.netLesson.myLesson.NetLessonsPresenter

class KaoyanLookNoteFragment : LifeV4Fragment<NetLessonsPresenter>() {

    /**
     * Limits the guide overlay to the first time the thumbnail panel is closed in this fragment
     * instance.
     */
    private var firstGuide: Boolean = false
    /**
     * The host must be VideoKaoyanActivity, or this cast throws on first use.
     */
    private val videoActivity by lazy { activity as VideoKaoyanActivity }
    private var runnable: Runnable? = null
    /**
     * True when the open panel shows the thumbnail list, false when it shows only the open button.
     * showHide and the timer read it to pick which view to toggle.
     */
    private var thumbnailFlag = true

    /**
     * The getter builds a new presenter on every access.
     */
    override val presenter: NetLessonsPresenter
        get() = NetLessonsPresenter(this)

    /**
     * Shared by both adapters. It is changed in place and then passed to each adapter again.
     */
    private val data = ArrayList<VideoNoteBean>()

    private val adapter: NoteItemAdapter by lazy {
        NoteItemAdapter() {

        }
    }

    private val thubnailAdapter: NoteThumbnailAdapter by lazy {
        // Moving the pager fires onPageSelected, which highlights this thumbnail and scrolls to
        // it.
        NoteThumbnailAdapter() { bean, index ->
            view_pager.currentItem = index
            initTask()

        }
    }
    /**
     * Only a confirmed single tap does anything, and it toggles the left panel.
     */
    private val gestureDetector = GestureDetector(
        context?.applicationContext,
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

    override fun getLayoutResId() = R.layout.fragment_kaoyan_look_note

    override fun initData() {
        super.initData()
    }

    override fun configView(view: View) {
        view_pager.adapter = adapter
        rv.layoutManager = LinearLayoutManager(activity)
        rv.adapter = thubnailAdapter
        (rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        (rv.itemAnimator as SimpleItemAnimator).changeDuration = 0
        // Starts with the thumbnail list open and the guide hidden, which matches the initial
        // thumbnailFlag of true.
        iv_open_note.visibility = View.GONE
        cl_thumbnail.visibility = View.VISIBLE
        cl_guide.visibility = View.GONE
    }

    override fun handleEvent() {

        //设置左边缩略list position
        view_pager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                //设置左边缩略list position
                thubnailAdapter.setPosition(position)
                // The highlight depends on position, so every row is rebound. configView turns off
                // change animations so the rebind does not crossfade.
                thubnailAdapter.notifyDataSetChanged()
                rv.scrollToPosition(position)
            }


        })

        //显示左侧缩略图
        iv_open_note.setOnClickListener {
            iv_open_note.visibility = View.GONE

            cl_thumbnail.visibility = View.VISIBLE
            thumbnailFlag = true

            initTask()
        }


        //隐藏左侧缩略图
        iv_close_note.setOnClickListener {
            iv_open_note.visibility = View.VISIBLE
            cl_thumbnail.visibility = View.GONE
            thumbnailFlag = false

            // Example: the first close shows the guide, and later closes skip it because
            // firstGuide is now true.
            if (!firstGuide) {
                cl_guide.visibility = View.VISIBLE
                firstGuide = true

            }
             initTask()
        }

        cl_guide.setOnClickListener {
            cl_guide.visibility = View.GONE
            initTask()
        }

        // The pager's first child receives the touches. Returning false leaves the event
        // unconsumed so swipes still page.
        view_pager.getChildAt(0)?.setOnTouchListener { v, event ->
            gestureDetector.onTouchEvent(event)
            false
        }


        iv_back.setOnClickListener {
            videoActivity.closeLookNote()
            cancelTask()
        }

        iv_edit_note.setOnClickListener {
            // Does nothing when there are no notes or the index is out of range.
            val item = adapter.data.getOrNull(view_pager.currentItem) ?: return@setOnClickListener
            videoActivity.editNote(item)
            cancelTask()
        }


    }

    private fun showHide() {
        // Example: with the panel visible and thumbnailFlag true, this hides cl_thumbnail and
        // ll_left. Hiding does not cancel the pending timer.
        if (ll_left.visibility != View.GONE) {
            if (!thumbnailFlag) iv_open_note.visibility = View.GONE
            else cl_thumbnail.visibility = View.GONE
            ll_left.visibility = View.GONE

        } else {
            if (!thumbnailFlag) iv_open_note.visibility = View.VISIBLE
            else cl_thumbnail.visibility = View.VISIBLE
            ll_left.visibility = View.VISIBLE
            initTask()
        }
    }

    fun showLookNote1(list: ArrayList<VideoNoteBean>) {
        data.clear()
        data.addAll(list)
        adapter.setData(data)
        thubnailAdapter.setData(data)
        initTask()

    }

    fun showLookNote() {
        val videoParam = videoActivity.getVideoParam()
        if (videoParam != null) {
            // The data is filled asynchronously in the callback, while the hide timer starts at
            // once.
            presenter.getVideoNote(videoParam.key) {
                data.clear()
                data.addAll(it.list)
                adapter.setData(data)
                thubnailAdapter.setData(data)
            }
        }
        initTask()

    }

    fun showEditNote(item: VideoNoteBean) {
        initTask()
        val currentItem = view_pager.currentItem
        // Replaces the note at the current page. This needs a valid current index, or removeAt
        // throws.
        data.removeAt(currentItem)
        data.add(currentItem, item)
        adapter.setData(data)
        thubnailAdapter.setData(data)
        // Returns to the same page after the adapters are reset.
        view_pager.currentItem = currentItem
    }

    private fun initTask() {
        cancelTask()

        // Hide the side panels after 10 seconds without interaction
        runnable = Runnable {
            if (!thumbnailFlag) iv_open_note.visibility = View.GONE
            else cl_thumbnail.visibility = View.GONE
            ll_left.visibility = View.GONE
        }

        // 10000 ms is the ten-second hide delay.
        handler.postDelayed(runnable!!, 10000)
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelTask()
    }

    private fun cancelTask() {
        // Removes only the most recently posted runnable. The reference is kept afterwards.
        if (runnable != null) {
            handler.removeCallbacks(runnable!!)

        }
    }

    private val handler by lazy { Handler(Looper.getMainLooper()) }
}
