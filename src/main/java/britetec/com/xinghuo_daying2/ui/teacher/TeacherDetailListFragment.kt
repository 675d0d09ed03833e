/*
 * Builds the teacher detail page from a required "id" argument. configView closes the screen when
 * the id is blank; otherwise it sizes the status-bar spacers, fades the top bar in as the app bar
 * collapses, and embeds a child fragment for that id. initData fetches the teacher through the
 * presenter, and initTeacher fills the header and opens PopTeacherDetail on tap. The offset
 * listener is kept in a field so it can be replaced on re-setup and removed in onDestroyView.
 */
package britetec.com.xinghuo_daying2.ui.teacher

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.example.libxhbase.OnProgress
import com.example.libxhnet.oldapi.bean.Teacher
import com.pelvivel.appcommon.basex.LifeFull2Fragment
import com.pelvivel.appcommon.jiekou.HomeApp2Presenter
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import kotlin.math.min

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1.G6Item2Fragment41Item123

class TeacherDetailListFragment : LifeFull2Fragment<HomeApp2Presenter>() {

    /**
     * Holds the registered listener so that same instance can be removed later; it is null when
     * none is registered.
     */
    private var appBarOffsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null

    companion object {
        fun newInstance(bundle: Bundle): TeacherDetailListFragment {
            val fragment = TeacherDetailListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getPresenter(): HomeApp2Presenter {
        return HomeApp2Presenter(this as OnProgress)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_teacher_detail_list
    }

    /**
     * Returns an empty string when the arguments or the "id" entry are missing, so callers only
     * need a blank check.
     */
    private fun getTeacherKey(): String {
        return arguments?.getString("id").orEmpty()
    }

    override fun configView(view: View) {
        super.configView(view)
        if (!isAdded) return
        // A blank id leaves nothing to load, so the screen is closed by dispatching back.
        if (getTeacherKey().isBlank()) {
            activity?.onBackPressedDispatcher?.onBackPressed()
            return
        }
        initStatus()
        initNsView()
        val fragment = G6Item2Fragment41Item123.newInstance(Bundle().apply {
            putString("id", getTeacherKey())
        })
        childFragmentManager.beginTransaction()
            .replace(R.id.frameLayout, fragment, fragment.javaClass.name)
            .commitAllowingStateLoss()
    }

    override fun initData() {
        super.initData()
        // Same guard as in configView, so no request is made with a blank id.
        if (getTeacherKey().isBlank()) return
        // On success the returned Teacher goes to initTeacher.
        getPresenter().getTeacherInfo(getTeacherKey(), { initTeacher(it) }) {
            // nothing to do on failure
        }
    }

    @SuppressLint("ResourceType")
    override fun handleEvent() {
        super.handleEvent()
        view?.findViewById<View>(R.id.imgBack)?.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    @SuppressLint("ResourceType")
    private fun initTeacher(teacher: Teacher) {
        // The response may arrive after the view is destroyed or the fragment detached; in that
        // case nothing is updated.
        val mView = view ?: return
        val currentContext = activity ?: return
        val layoutTeacher = mView.findViewById<View>(R.id.layoutTeacher)
        val tvName = layoutTeacher.findViewById<TextView>(R.id.tvName)
        val tvDes = layoutTeacher.findViewById<TextView>(R.id.tvDes)
        val llDo1 = layoutTeacher.findViewById<View>(R.id.llDo1)
        val imgCover = layoutTeacher.findViewById<ImageView>(R.id.imgCover)

        tvName.text = teacher.nickName
        tvDes.text = teacher.introduce
        Glide.with(this).load(teacher.portraitPhoto).into(imgCover)

        // The popup gets the captured activity context and the same Teacher, so it shows headImg
        // instead of the portraitPhoto loaded here.
        llDo1.setOnClickListener {
            XPopup.Builder(currentContext).asCustom(PopTeacherDetail(currentContext, teacher))
                .show()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

    }

    private fun initStatus() {
        val mView = view ?: return
        val currentContext = activity ?: return
        val top1 = mView.findViewById<View>(R.id.top1)
        val top = mView.findViewById<View>(R.id.top)

        val statusBarHeight = ImmersionBar.getStatusBarHeight(currentContext)

        // Both spacers take the status bar height. The casts require their parents to be
        // LinearLayouts.
        val layoutParams1 = top1.layoutParams as LinearLayout.LayoutParams
        layoutParams1.height = statusBarHeight

        val layoutParams = top.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = statusBarHeight
    }


    private fun initNsView() {
        val mView = view ?: return
        val appBarLayout = mView.findViewById<AppBarLayout>(R.id.appBarLayout)
        val llTop = mView.findViewById<LinearLayout>(R.id.llTop)
        // Converts 100 dp to pixels, for example 300 at density 3.0.
        val pix100 = (resources.displayMetrics.density * 100).toInt()
        // Removes any earlier listener first, so repeated calls do not stack listeners.
        appBarOffsetChangedListener?.let { appBarLayout.removeOnOffsetChangedListener(it) }
        appBarOffsetChangedListener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val offset = min(appBarLayout.totalScrollRange, pix100)
            if (offset <= 0) return@OnOffsetChangedListener
            // verticalOffset is 0 when fully expanded and grows negative while collapsing. For
            // example, offset 300 and verticalOffset -150 give fraction 0.5 and alpha 127, a
            // half-opaque background.
            val fraction = (-verticalOffset.toFloat() / offset).coerceIn(0f, 1f)
            val alpha = (255 * fraction).toInt()
            llTop.setBackgroundColor(Color.argb(alpha, 243, 245, 248))
        }
        appBarLayout.addOnOffsetChangedListener(appBarOffsetChangedListener)
    }

    override fun onDestroyView() {
        // Unregisters the listener while the view still exists, before super tears it down.
        view?.findViewById<AppBarLayout>(R.id.appBarLayout)?.let { appBarLayout ->
            appBarOffsetChangedListener?.let { appBarLayout.removeOnOffsetChangedListener(it) }
        }
        appBarOffsetChangedListener = null
        super.onDestroyView()
    }

}
