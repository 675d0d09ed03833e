package britetec.com.xinghuo_daying2.ui.practice.real

import android.os.Bundle
import britetec.com.xinghuo_daying2.ui.tiku1.fragments.TikuFragmentIndex123F1
import com.example.libxhnet.newapi.ibean.FtkModel1

/**
 * One page of RealCETActivity: the past papers (历年套题) of one grade. The activity
 * creates it with the grade key and asks it to refresh on resume; the list, its loading and
 * the paper clicks (answering in TikuExamActivity1) are the question bank's own list page.
 */
class RealCETFragment : TikuFragmentIndex123F1() {

    /** Reloads the papers, e.g. after a paper was answered. */
    fun setData() {
        update(FtkModel1("update"))
    }

    companion object {
        fun newInstance(gradeKey: String): RealCETFragment {
            val model = FtkModel1()
            model.gradeKey = gradeKey
            model.type = "2"
            model.year = ""
            model.state = ""
            model.nameType = "历年套题"
            return RealCETFragment().apply {
                arguments = Bundle().apply { putSerializable("FragmentChildBean", model) }
            }
        }
    }
}
