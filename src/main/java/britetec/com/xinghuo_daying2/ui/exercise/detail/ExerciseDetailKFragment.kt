/*
 * Holds an ExerciseFrameItem for a detail screen: newInstance stores it in the arguments under the
 * key "item" as a Serializable, the layout id is 0, and each getPresenter call builds a new
 * ExerciseDetailPresenter from this fragment cast to OnProgress.
 */
package britetec.com.xinghuo_daying2.ui.exercise.detail

import android.os.Bundle
import com.example.libxhbase.OnProgress
import com.example.libxhnet.oldapi.bean.ExerciseFrameItem
import com.pelvivel.appcommon.base.LifeV4Fragment
import java.io.Serializable

class ExerciseDetailKFragment : LifeV4Fragment<ExerciseDetailPresenter>() {

    override fun getLayoutResId(): Int = 0

    companion object {
        const val ITEM = "item"

        /**
         *设置参数
         */
        @JvmStatic
        fun newInstance(item: ExerciseFrameItem) =
                ExerciseDetailKFragment().apply { arguments = Bundle().apply { putSerializable(ITEM, item as Serializable) } }
    }

    override fun getPresenter(): ExerciseDetailPresenter = ExerciseDetailPresenter(this as OnProgress)

}
