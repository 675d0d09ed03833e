/*
 * Shows one lesson-detail tab's HTML in a WebView and scrolls that tab when asked. newInstance
 * stores the HTML in the fragment arguments, and the lazy content property reads it back.
 * configView registers the fragment with EventBus and loads the page. scrollTo then handles
 * matching EventMsg3 posts on the main thread until onDestroy unregisters it.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.core.widget.NestedScrollView
import com.example.libxhbase.OnProgress
import com.example.libxhnet.EventMsg3
import com.example.libxhutils.utils.XHUtils
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.LessonsPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying2.R

/**
 * One tab of the lesson detail (课程介绍, 老师介绍 or a custom tab): the tab's HTML content.
 * The detail screen posts EventMsg3("LessonDetailFragment", duration, position) to scroll every
 * tab back to position.
 */
class LessonDetailFragment : LifeV4Fragment<LessonsPresenter>() {
    companion object {
        private const val CONTENT = "content"

        fun newInstance(content: String): LessonDetailFragment {
            val fragment = LessonDetailFragment()
            val bundle = Bundle()
            bundle.putString(CONTENT, content)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Missing arguments or a missing key both fall back to "", so the WebView loads an empty page
     * rather than failing.
     */
    private val content: String by lazy { arguments?.getString(CONTENT) ?: "" }

    override fun getPresenter(): LessonsPresenter = LessonsPresenter(this as OnProgress)

    override fun getLayoutResId(): Int = R.layout.fragment_lesson_detail

    override fun configView(view: View) {
        EventBus.getDefault().register(this)
        view.findViewById<WebView>(R.id.wv_lesson_detail)
            .loadDataWithBaseURL(null, XHUtils.formatHTML(content), "text/html", "utf-8", null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun scrollTo(msg: EventMsg3) {
        // Every subscriber receives each EventMsg3, so the action string is what limits this
        // handler to these tabs.
        if (msg.action == "LessonDetailFragment") {
            // The fragment stays registered until onDestroy, which comes after its view is gone;
            // in that window view is null and the message is dropped.
            val scroll = view?.findViewById<NestedScrollView>(R.id.nsv_lesson_detail) ?: return
            // Animates scrollY from its current value to msg.position over msg.duration
            // milliseconds; for example, position 0 with duration 300 glides to the top in 0.3 s.
            ObjectAnimator.ofInt(scroll, "scrollY", msg.position).setDuration(msg.duration.toLong()).start()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
