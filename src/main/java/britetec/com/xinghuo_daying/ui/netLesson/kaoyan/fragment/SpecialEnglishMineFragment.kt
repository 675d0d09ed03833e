/*
 * Lists exercise templates for the video key taken from the fragment's arguments. The list is
 * fetched again through LessonsPresenter each time the fragment resumes. Tapping a row serialises
 * that item to JSON with Gson and stores it in MMKV under "SpecialEnglishMineTemplate". It then
 * starts an activity by an action string built from the app's package name.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.AppUtils
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.ui.netLesson.lesson.LessonsPresenter

class SpecialEnglishMineFragment : LifeV4Fragment<BasePresenter>() {
    /**
     * This is empty when the bundle lacks the key. requireArguments throws if the fragment was
     * created without a bundle.
     */
    private val videoKey by lazy { requireArguments().getString(VIDEO_KEY, "") }
    private val adapter by lazy { SpecialWriteMineAdapter() { pos, item ->
        MmkvUtils.getInstance()
            .set_common("SpecialEnglishMineTemplate", Gson().toJson(item))
        // The intent names only an action. If no installed activity declares it, startActivity
        // throws ActivityNotFoundException.
        val intent =
            Intent(AppUtils.getAppPackageName() + ".hs.act.SpecialEnglishMineTemplateActivity")
        startActivity(intent)
    } }

    companion object {
        const val VIDEO_KEY = "videoKey"
        fun newInstance(bundle: Bundle) = SpecialEnglishMineFragment().apply { arguments = bundle }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_special_english_mine
    }

    /**
     * Each call builds a new presenter, so onResume gets a fresh one every time.
     */
    override fun getPresenter(): LessonsPresenter {
        return LessonsPresenter(this)
    }

    override fun configView(view: View) {
        super.configView(view)
        requireView().findViewById<RecyclerView>(R.id.rv_list).layoutManager =
            LinearLayoutManager(requireContext())
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    override fun initData() {
        super.initData()
        requireView().findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from the started activity. The callback
        // replaces the whole adapter data with the result's contentList.
        getPresenter().getExercisesTemplateList(videoKey) {
            adapter.setData(it.contentList)
        }
    }
}
