/*
 * Defines a fragment bound to ExerciseDetailPresenter, whose factory stores one ExerciseFrameItem
 * in its arguments.
 */
package britetec.com.xinghuo_daying.ui.exercise.detail

import android.os.Bundle

import com.example.libxhnet.oldapi.bean.ExerciseFrameItem

import britetec.com.xinghuo_daying.base.LifeV4Fragment

class ExerciseDetailKFragment : LifeV4Fragment<ExerciseDetailPresenter>(){

    companion object {
        const val ITEM = "item"
        @JvmStatic
        fun newInstance(item: ExerciseFrameItem) = ExerciseDetailKFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ITEM, item)
            }
        }
    }

    override fun getLayoutResId(): Int {
        return 0
    }

    override fun getPresenter(): ExerciseDetailPresenter {
        // Builds a new presenter bound to this fragment each time it is called.
        return ExerciseDetailPresenter(this)
    }
}
