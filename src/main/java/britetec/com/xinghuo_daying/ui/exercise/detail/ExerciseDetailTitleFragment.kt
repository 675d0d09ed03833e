/*
 * Shows the title page of an exercise paper. newInstance stores one serialized ExerciseFrameItem
 * in the fragment's arguments, and initData reads it back to fill the paper name and remarks. The
 * group name and explanation are filled only for items marked as subtitled.
 */
package britetec.com.xinghuo_daying.ui.exercise.detail

import android.os.Bundle
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import kotlinx.android.synthetic.main.fragment_exercise_detail_title.*
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.LifeV4Fragment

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
        arguments?.let {
            val item: ExerciseFrameItem = it.getSerializable(ITEM) as ExerciseFrameItem
            tv_paper_name.text = item.paperName
            // The group name and explanation are set only when isSubtitle is exactly the string
            // "2". Any other value, including null, leaves those views as the layout defines them.
            if ("2" == item.isSubtitle) {
                tv_group_name.text = item.groupName
                tv_paper_explain.text = item.paperExplain
            }
            tv_remarks.text = item.remarks
        }

    }

}
