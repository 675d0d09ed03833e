/*
 * Loads a template's content groups for the level, center and tab given in its arguments, shows
 * them in a list, lets the user swap single entries and saves the result. initData fetches the
 * groups into contentList and passes that list to the adapter. A tap on an entry goes through
 * changeContentList, which fetches alternatives for the entry's parentKey and shows them in a
 * popup. A choice replaces the entry in contentList and resends the list. The save button posts a
 * key-only copy of contentList and then publishes a fragment result under levelKey.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.oldapi.bean.Content2Bean
import com.example.libxhnet.oldapi.bean.ContentBean
import com.example.libxhnet.oldapi.bean.SaveExercisesTemplate
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.LessonsPresenter
import com.lxj.xpopup.XPopup
import britetec.com.xinghuo_daying2.R

class SpecialEnglishTemplateThreeFragment1: LifeV4Fragment<BasePresenter>() {
    companion object{
        fun newInstance(bundle: Bundle) = SpecialEnglishTemplateThreeFragment1().apply {
            arguments = bundle
        }
        const val TYPE = "type"
        const val LEVEL_KEY = "levelKey"
        const val CENTER = "center"
        const val TAB_KEY = "tabKey"
    }
    /**
     * These read the arguments lazily on first use, and an absent key gives an empty string.
     * requireArguments throws if the fragment was created without a bundle.
     */
    private val type : String by lazy { requireArguments().getString(TYPE, "") }
    private val levelKey : String by lazy { requireArguments().getString(LEVEL_KEY, "") }
    private val tabKey : String by lazy { requireArguments().getString(TAB_KEY, "") }
    private val center : String by lazy { requireArguments().getString(CENTER, "") }
    /**
     * This list is the one passed to the adapter. Popup choices edit it in place, and it is the
     * source of the saved payload.
     */
    private val contentList = ArrayList<ContentBean>()
    private val adapter: SpecialEnglishTemplateItemAdapter by lazy {
        // parentPos is the group index and pos is the entry's index inside that group.
        SpecialEnglishTemplateItemAdapter{parentPos, pos, item ->
            changeContentList(parentPos, pos, item)
        }
    }
    override fun getPresenter(): LessonsPresenter = LessonsPresenter(this)

    override fun getLayoutResId(): Int = R.layout.fragment_special_english_template_three_1

    private fun changeContentList(parentPos: Int, pos: Int, item: Content2Bean){
        // The callback result holds the alternatives for this entry. They are shown beside the
        // current item in a popup that neither drag nor an outside tap can dismiss.
        presenter.getExercisesTemplateContentList(item.parentKey){
            requireContext()?.run {
                XPopup.Builder(this).hasShadowBg(true).enableDrag(false)
                    .dismissOnTouchOutside(false)
                    .shadowBgColor(ContextCompat.getColor(this, R.color.color_66000000))
                    .asCustom(ChooseJuxingPopupView(this, it.contentList,item ){
                        // For example, parentPos 1 and pos 2 replace the third entry of the second
                        // group. The whole list is then sent to the adapter again so the change is
                        // drawn.
                        contentList[parentPos].contentList[pos] = it
                        adapter.setData(contentList)
                    })
                    .show()
            }
        }
    }

    override fun configView(view: View) {
        super.configView(view)
        this.view!!.findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(
            requireContext())
    }

    override fun initData() {
        super.initData()
        view!!.findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
        presenter.getExercisesTemplateContent(levelKey, center, tabKey){
            // Clearing first makes a repeated load replace the groups instead of appending to
            // them.
            contentList.clear()
            contentList.addAll(it.contentList)
            adapter.setData(contentList)
            // The bottom bar is made visible only when at least one group arrived, and nothing
            // here hides it again.
            if (contentList.size > 0){
                view!!.findViewById<ConstraintLayout>(R.id.cl_bottom).visibility = View.VISIBLE
            }
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        view!!.findViewById<TextView>(R.id.tv_1).setOnClickListener {
            // The payload keeps only the keys. Each group carries its contentKey, and each entry
            // carries its contentKey and parentKey. For example, two groups of three entries give
            // two ContentBean objects with three Content2Bean each.
            val list = ArrayList<ContentBean>()
            contentList.forEach {
                val bean = ContentBean()
                val l = ArrayList<Content2Bean>()
                it.contentList.forEach {
                    l.add(Content2Bean().apply {
                        contentKey = it.contentKey
                        parentKey = it.parentKey
                    })
                }
                bean.contentKey = it.contentKey
                bean.contentList.addAll(l)
                list.add(bean)
            }
            val saveBean = SaveExercisesTemplate().apply {
                contentList = list
            }
            presenter.saveExercisesTemplate(saveBean){
                Toast.makeText(requireActivity(), it.msg, Toast.LENGTH_SHORT).show()
                // A listener registered under levelKey in the parent fragment manager receives a
                // type value of "1" once the save succeeds.
                parentFragmentManager.setFragmentResult(levelKey, bundleOf(TYPE to "1"))
            }
        }
    }
}
