/*
 * Lists the user's own exercise templates for one video and opens a template screen when one is
 * tapped. The steps run in order: configView sets the layout manager, initData attaches the
 * adapter, and every onResume asks LessonsPresenter for the template list by videoKey and pushes
 * its contentList into the adapter. The tapped model is not placed in the intent; it is written as
 * JSON to MMKV under "SpecialEnglishMineTemplate" before the activity starts.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.AppUtils
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.LessonsPresenter
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import kotlinx.android.synthetic.main.fragment_special_english_mine.*
import britetec.com.xinghuo_daying2.R

//我的讲解
class SpecialEnglishMineFragment : LifeV4Fragment<BasePresenter>() {

    override fun getPresenter(): LessonsPresenter {
        return LessonsPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_special_english_mine
    }

    companion object {
        const val VIDEO_KEY = "videoKey"
        /**
         * The bundle is used as is, so the caller must put VIDEO_KEY in it; otherwise videoKey is
         * empty.
         */
        fun newInstance(bundle: Bundle): SpecialEnglishMineFragment {
            return SpecialEnglishMineFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun configView(view: View?) {
        super.configView(view)
        rv_list.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    override fun initData() {
        super.initData()
        // Attached here rather than in configView, which only sets the layout manager.
        rv_list.adapter = adapter
    }

    //我的讲解
    private val videoKey: String by lazy {
        // requireArguments throws if no bundle was set; a bundle without the key gives "".
        requireArguments().getString(VIDEO_KEY, "")
    }

    //我的讲解适配
    private val adapter by lazy {
        SpecialWriteMineAdapter { _, model ->
            MmkvUtils.getInstance().set_common("SpecialEnglishMineTemplate",Gson().toJson(model))
            startActivity(
                Intent(
                    AppUtils.getAppPackageName() +
                            ".hs.act.SpecialEnglishMineTemplateActivity"
                )
            )
        }
    }

    /**
     * Refetching on every resume also refreshes the list after the started activity closes and
     * this fragment returns.
     */
    override fun onResume() {
        super.onResume()
        //我的讲解模版
        presenter.getExercisesTemplateList(videoKey) { data ->
            adapter.setData(data.contentList)
        }
    }
}
