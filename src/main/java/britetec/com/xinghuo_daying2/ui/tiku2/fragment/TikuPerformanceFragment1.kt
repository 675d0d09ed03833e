/*
 * Shows one objective question inside a paged quiz: a "客观题 index/total" header, a mark toggle, a
 * note button, and a child area in R.id.framelayout. initData loads the question from MMKV by key,
 * then adjusts visibility from stateFlag and parse. The child area holds up to two fragments,
 * found by their class-name tags: TikuPerformanceFragment11 for answering and TikuChiceFragment00
 * for the analysis tabs. setupFragments and switchFragment swap these two children and keep the
 * tv_lianxi text in step. Mark changes go out over EventBus, and the theme is applied at view
 * setup and again when a theme string event arrives while the fragment is started.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.EventMsg5
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.TikuBean2
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup

import kotlinx.android.synthetic.main.fragment_fragment_preformance_1.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.textColor

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.tiku2.pigai.CommentPopup1

class TikuPerformanceFragment1 :LifeV4Fragment<ExerciseDetailPresenter>() {

    companion object {

        private const val STATE_FLAG = "stateFlag"
        private const val KEY = "key"
        private const val PARSE = "parse"
        private const val TOTAL = "TOTAL"
        private const val INDEX = "INDEX"
        private const val ITEM = "item"

        @JvmStatic
        fun newInstance(bundle: Bundle) = TikuPerformanceFragment1().apply {
            arguments = bundle
        }

        /**
         * Index and total are stored with putSerializable but read back with getString, which
         * works because a String value is returned as-is; PARSE is never set here, so parse stays
         * "" on this path.
         */
        @JvmStatic
        fun newInstance(index: String,total: String,stateFlag: String,key: String) :TikuPerformanceFragment1{
            return TikuPerformanceFragment1().apply {
                val bundle= Bundle()
              bundle.putSerializable(INDEX,index)
                bundle.putSerializable(TOTAL,total)
                bundle.putString(STATE_FLAG,stateFlag)
                bundle.putString(KEY,key)

                arguments=bundle
            }
        }
    }

    /**
     * Defaults to "1"; initData treats only "3" and "0" specially, and every other value keeps the
     * layout's default visibility.
     */
    private val stateFlag: String by lazy { arguments?.getString(STATE_FLAG) ?: "1" }
    private val key: String by lazy { arguments?.getString(KEY) ?: "" }
    private val parse: String by lazy { arguments?.getString(PARSE) ?: "" }
    /**
     * Null when nothing is stored for this key, since Gson returns null for null input; most later
     * reads fall back to "".
     */
    private var itemData: QuestionInfo?=null
   var qSort:String=""
    var questionKey:String=""

    override fun getPresenter(): ExerciseDetailPresenter =
        ExerciseDetailPresenter(this)

    override fun getLayoutResId(): Int = R.layout.fragment_fragment_preformance_1

    override fun initData() {

        val gson= GsonBuilder().disableHtmlEscaping().create()
        arguments?.run {

            // The stored JSON sits under "TikuPerformanceFragment1" plus the question key, so each
            // page reads only its own question.
            itemData=gson.fromJson(
                MmkvUtils.getInstance().get_common("TikuPerformanceFragment1$key"), QuestionInfo::class.java)
            qSort=itemData?.sort?:""
            questionKey=key

            val index=getString(INDEX)
            val total=getString(TOTAL)
            // With index "3" and total "10", this renders 客观题3/10 with the 3 larger and blue.
            tv_title.text =Html.fromHtml("客观题<font color='#008AFF'><big>$index</big></font>/$total")

            // In analysis-only mode (state 3, parse 1), tv_lianxi is hidden so the user cannot
            // switch back to answering; in state 3 without parse, the button reads "返回做题"; in
            // state 0, the mark icon shows and the error-collect row is hidden.
            if (stateFlag == "3"&&parse == "1") {
                iv_label.visibility=View.INVISIBLE
                ll_lianxi.visibility = View.VISIBLE
                tv_lianxi.visibility = View.GONE
            } else if (stateFlag == "3") {
                iv_label.visibility=View.INVISIBLE
                ll_lianxi.visibility = View.VISIBLE
                tv_lianxi.text = "返回做题"
            } else if (stateFlag == "0") {
                iv_label.visibility=View.VISIBLE
                ll_lianxi.visibility = View.VISIBLE
                ll_error_collect.visibility=View.GONE
            }
            // Elvis binds tighter than ==, so a missing mark compares "1" with "" and leaves the
            // icon unselected; an event is posted only for a marked question.
            iv_label.isSelected = "1" == itemData?.isMark()?:""
            if (iv_label.isSelected) {
                changeLabel(iv_label.isSelected)
            }
        }

        // The child is looked up by tag first, so a fragment restored by the FragmentManager is
        // shown again rather than added a second time.
        if (stateFlag == "3"&&parse == "1"){
            val fm=childFragmentManager
            val ft=fm.beginTransaction()
            var t1=fm.findFragmentByTag(TikuChiceFragment00::class.java.name)
            if (t1==null){
                t1=getFragments()
                ft.add(R.id.framelayout, t1,TikuChiceFragment00::class.java.name)
            }
            ft.show(t1).commit()
        }else{
            setupFragments()
        }

    }

    /**
     * The first tab is always this question's own analysis entry; one more tab follows for each
     * TikuBean2 stored under "试题个性化功能" plus the group key. When nothing is stored, the list is
     * null and only the first tab exists.
     */
    private fun getFragments(): TikuChiceFragment00 {

        val gson= GsonBuilder().disableHtmlEscaping().create()
        val list: List<TikuBean2>? = gson.fromJson(
            MmkvUtils.getInstance().get_common("试题个性化功能${itemData?.groupKey}"), InListType().type
        )
        val list1=ArrayList<BjyyBeanYewu3>()
        list1.add(BjyyBeanYewu3(key,"3","试题解析","语言运用jiexi",
            itemData?.groupKey
        ))
        if (list!=null){
            for (i in list){
                list1.add(BjyyBeanYewu3(itemData!!.groupKey,"",i.catalogName,i.catalogKey,false))
            }
        }
        val bundle=Bundle()
        bundle.putSerializable("data",list1)

        return TikuChiceFragment00.newInstance(bundle)
    }

    /**
     * If the answering child already exists, as after recreation, this only syncs the label:
     * "返回做题" while the analysis child is showing, and "试题解析" otherwise.
     */
    fun setupFragments() {
        val fm=childFragmentManager
        val t2=fm.findFragmentByTag(TikuChiceFragment00::class.java.name)
        if (fm.findFragmentByTag(TikuPerformanceFragment11::class.java.name)!=null){
            tv_lianxi.text = if (t2!=null&&!t2.isHidden) "返回做题" else "试题解析"
            return
        }
        val ft=fm.beginTransaction()
        val bundle= Bundle()
        bundle.putString(STATE_FLAG,stateFlag)
        bundle.putString(KEY,key)
        bundle.putString("parentKey",itemData?.groupKey?:"")
        val t = TikuPerformanceFragment11.newInstance(bundle)
        ft.add(R.id.framelayout, t,TikuPerformanceFragment11::class.java.name).show(t).commit()
        tv_lianxi.text = "试题解析"
    }

    /**
     * Theme colours are applied once the view exists, because changeTheme uses requireView.
     */
    override fun configView(view: View) {
        changeTheme()
    }

    override fun handleEvent() {
        super.handleEvent()

        iv_label.setOnClickListener {
            iv_label.isSelected = !iv_label.isSelected
            changeLabel(iv_label.isSelected)
        }

        tv_lianxi.setOnClickListener {
            switchFragment()
        }

        tv_biji.setOnClickListener {
            //做题笔记
            val s= MmkvUtils.getInstance().get_common("key")
            val gson=GsonBuilder().disableHtmlEscaping().create()
            val jo=gson.fromJson(s,JsonObject::class.java)
            // Both materialKey and questionKey are set to the group key, and the JSON under "key"
            // is written back before the note popup opens.
            jo.addProperty("materialKey",itemData?.groupKey?:"")
            jo.addProperty("questionKey",itemData?.groupKey?:"")
            MmkvUtils.getInstance().set_common("key",gson.toJson(jo))
            XPopup.Builder(requireContext())
                .moveUpToKeyboard(false)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .asCustom(CommentPopup1(requireContext())).show()
        }

    }

    /**
     * Converts the selection to "1" or "0" and posts it with the "作答标记" tag and the question's own
     * key, not the fragment's key argument.
     */
    private fun changeLabel(flag: Boolean) {
        val temp = if (flag) {
            "1"
        } else {
            "0"
        }
        EventBus.getDefault().post(EventMsg5("作答标记", itemData?.key?:"", temp))
    }

    /**
     * Any missing child is created and added in the same transaction that hides or shows them, so
     * both children end up in the container after the first call.
     */
    fun switchFragment(){

        val fm=childFragmentManager
        val ft=fm.beginTransaction()
        var t1=fm.findFragmentByTag(TikuPerformanceFragment11::class.java.name)
        var t2=fm.findFragmentByTag(TikuChiceFragment00::class.java.name)
        if (t1==null){
            val bundle= Bundle()
            bundle.putString(STATE_FLAG,stateFlag)
            bundle.putString(KEY,key)
            bundle.putString("parentKey",itemData?.groupKey?:"")
            t1=TikuPerformanceFragment11.newInstance(bundle)
            ft.add(R.id.framelayout, t1,TikuPerformanceFragment11::class.java.name)
        }
        if (t2==null){
            t2=getFragments()
            ft.add(R.id.framelayout, t2,TikuChiceFragment00::class.java.name)
        }
        // A fragment added in this transaction is not yet visible, so on a first tap with neither
        // child present, t1 is shown, t2 is hidden and the label becomes "试题解析".
        if (t1.isVisible){
            ft.hide(t1).show(t2).commit()
            tv_lianxi.text = "返回做题"
        }else{
            ft.hide(t2).show(t1).commit()
            tv_lianxi.text = "试题解析"
        }
    }

    /**
     * The isRegistered check avoids registering twice; onStop unregisters, so events are received
     * only while the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
    /**
     * Receives every String posted on the bus, but only "跟新TiKuTheme" triggers a theme change.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg :String ){
        if (msg=="跟新TiKuTheme"){
            changeTheme()
        }
    }
    /**
     * Reads ThemeColor from SPUtils, defaulting to 1; themes 1 and 2 differ only in line and
     * button background colours, theme 3 also swaps the icons and text colour, and any other value
     * leaves the views unchanged.
     */
    private fun changeTheme(){

        val lineview1=requireView().findViewById<View>(R.id.line1)
        val lineview2=requireView().findViewById<View>(R.id.line2)
        val tvBiji=requireView().findViewById<TextView>(R.id.tv_biji)
        val  ivLabel=requireView().findViewById<ImageView>(R.id.iv_label)
        when (SPUtils.getInstance().getInt("ThemeColor",1)) {
            1 -> {
                lineview1.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.color_e6e6e6))
                lineview2.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.color_e6e6e6))
                tvBiji.background=ContextCompat.getDrawable(requireContext(), R.drawable.shape_22_e6_ff)
                tvBiji.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.biji,0,0,0)
                tvBiji.textColor=ContextCompat.getColor(requireContext(),R.color.color_222)
                ivLabel.setImageResource(R.drawable.bg_select_tiku_label)
            }
            2 -> {
                lineview1.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.color_bdd6bb))
                lineview2.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.color_bdd6bb))
                tvBiji.background=ContextCompat.getDrawable(requireContext(), R.drawable.shape_22_bd)
                tvBiji.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.biji,0,0,0)
                tvBiji.textColor=ContextCompat.getColor(requireContext(),R.color.color_222)
                ivLabel.setImageResource(R.drawable.bg_select_tiku_label)
            }
            3 -> {
                lineview1.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.color_0c0e13))
                lineview2.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.color_0c0e13))
                tvBiji.background=ContextCompat.getDrawable(requireContext(), R.drawable.shape_22_bd_1)
                tvBiji.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.biji_1,0,0,0)
                tvBiji.textColor=ContextCompat.getColor(requireContext(),R.color.color_6d6e71)
                ivLabel.setImageResource(R.drawable.bg_select_tiku_label_1)
            }
        }
    }

    /**
     * A TypeToken subclass keeps the List<TikuBean2> element type at runtime, which Gson needs
     * despite generic erasure.
     */
    private class InListType : TypeToken<List<TikuBean2>>()
}
