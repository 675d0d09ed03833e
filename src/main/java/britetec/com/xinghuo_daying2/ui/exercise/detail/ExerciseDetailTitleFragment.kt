/*
 * Fills a group title page from the ExerciseFrameItem given to newInstance: the paper name, the
 * remarks and, for subtitle type "2", the group name and explanation. The activity passes the
 * paper name only for the first group, so later title pages show an empty paper name. The views
 * are bound by their layout ids when initData runs.
 */
package britetec.com.xinghuo_daying2.ui.exercise.detail

import android.os.Bundle
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.pelvivel.appcommon.base.LifeV4Fragment
import kotlinx.android.synthetic.main.fragment_exercise_detail_title.*
import britetec.com.xinghuo_daying2.R

/**
 * 作用：试卷中题组的标题页（试卷名、题组名、说明与备注）
 */
class ExerciseDetailTitleFragment : LifeV4Fragment<ExerciseDetailPresenter>() {
    companion object {
        private const val ITEM = "item"
        @JvmStatic
        fun newInstance(item: ExerciseFrameItem): ExerciseDetailTitleFragment {
            val fragment = ExerciseDetailTitleFragment()
            val bundle = Bundle()
            bundle.putSerializable(ITEM, item)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_exercise_detail_title
    }

    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    override fun initData() {
        // Without arguments, nothing is filled.
        arguments?.let {
            // Built by newInstance; a missing entry makes the cast throw.
            val item: ExerciseFrameItem = it.getSerializable(ITEM) as ExerciseFrameItem
            tv_paper_name.text = item.paperName
            // The group name and explanation are filled only when isSubtitle is "2".
            if ("2" == item.isSubtitle) {
                tv_group_name.text = item.groupName
                tv_paper_explain.text = item.paperExplain
            }
            tv_remarks.text = item.remarks
        }
    }
}
