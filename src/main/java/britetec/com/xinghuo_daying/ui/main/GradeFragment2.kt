/*
 * Runs the first grade tab with GradeFragment1's layout and call order. Its overrides repeat the
 * base steps, each one handing the presenter this class's own handler objects instead of
 * GradeFragment1's. On top of that, toPlayVideo lets the tab fetch a course video and open it.
 */
package britetec.com.xinghuo_daying.ui.main

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.example.libxhnet.oldapi.bean.GradeBean
import com.google.gson.Gson
import com.pelvivel.appcommon.utils.ShowAdUtils
import com.pelvivel.libutils.data.MmkvUtils
import com.example.libxhnet.oldapi.bean.GradeMenu
import com.example.libxhnet.oldapi.bean.LiveFlag
import britetec.com.xinghuo_daying.R

/**
 * The first grade tab of the earlier home screen: like GradeFragment1, with its own data and
 * pop-up handlers, and a banner that can play a course video (live or replay) in place.
 */
class GradeFragment2 : GradeFragment1() {

    override fun getData() {
        val gradeKey = gradeItem?.key ?: ""
        // Unlike GradeFragment1, only the home data and the live flag are requested here; there is
        // no getHomeData call.
        presenter.getHomeData2(gradeKey, GradeFragmentHomeDataHandler(this), GradeFragmentRefreshFailed(this))
        presenter.getLiveFlag(gradeKey) { showLiveFloat(it) }
    }

    override fun showCachedData() {
        // Reads the same "HomeData" cache key as GradeFragment1, so both kinds of grade tab start
        // from the same cached JSON.
        val json = MmkvUtils.getInstance().get_common("HomeData")
        if (json.isNotEmpty()) {
            setdata(Gson().fromJson(json, GradeFragmentHomeDataType().type))
        }
    }

    override fun set_pop12(key: String) {
        presenter.getDialog("pop", key) {
            if (it.isEmpty()) return@getDialog
            val advert = it[0]
            MmkvUtils.getInstance().set_common("弹窗位置", "首页-${gradeItem?.name}-广告弹窗")
            MmkvUtils.getInstance().set_common("弹窗key", advert.key)
            // Same bookkeeping as the base version; only the dialog's action objects differ.
            ShowAdUtils.showAdDialog(advert, GradeFragmentShowPop12(this, advert, key), GradeFragmentPop12Action)
        }
    }

    override fun getDialog(key: String) {
        presenter.getDialog("popCode", key, GradeFragmentDialogHandler(this, key))
    }

    override fun showLiveFloat(flag: LiveFlag) {
        val iv = requireView().findViewById<ImageView>(R.id.iv_grade_live)
        iv.visibility = if (flag.state == "1" || flag.state == "2") View.VISIBLE else View.GONE
        iv.setOnClickListener { isLogin(GradeFragmentLiveClick(this, flag)) }
    }

    override fun menuClick(item: GradeMenu, position: Int) {
        GradeFragmentMenuClick(this)(item, position)
    }

    /** Fetches the lesson behind videoKey and opens its live or replay room. */
    fun toPlayVideo(videoKey: String, netCourseKey: String) {
        // Only videoKey goes into the request; both keys and this fragment travel to the handler.
        presenter.getMTCloudUrl(videoKey, NetLessonHandler(netCourseKey, videoKey, this))
    }

    companion object {
        fun newInstance(bean: GradeBean): GradeFragment2 {
            val fragment = GradeFragment2()
            fragment.arguments = Bundle().apply { putSerializable("data", bean) }
            return fragment
        }
    }
}
