/*
 * Shows one sub-question of a subjective exercise and collects its answer as pictures or as text.
 * initData reads the question JSON from MMKV under a key taken from the arguments, renders the
 * stem according to the parent type, and picks the starting answer mode. Picture results arrive
 * from ImageSeletedUtil through onString and updateImg, and text comes back from a TextPopup. Each
 * change runs tiState, which rebuilds the analysis list, saves it as JSON under "tikujiexi" plus
 * the key, and posts EventMsg6. initAnswer posts EventMsg5 to mark the question answered. Every
 * view is reached through requireView, so these methods only work while the fragment's view
 * exists.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SPUtils
import com.example.libxhnet.EventMsg5
import com.example.libxhnet.EventMsg6
import com.example.libxhnet.EventMsg7
import com.example.libxhnet.oldapi.bean.AnswerItem
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.TikuBean
import com.example.libxhnet.oldapi.bean.TikuChildBean
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.utils.ImageSeletedUtil
import com.pelvivel.appcommon.widgets.SelectedDialog
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.GsonBuilder
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.XPopup

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.exercise.detail.ExerciseDetailPresenter
import britetec.com.xinghuo_daying2.ui.tiku1.widgets.TextPopup

/**
 * Implements both listener interfaces itself: the image adapter calls setImageAdapterOnClick with
 * a grid position, and the picker delivers its results to onString.
 */
class TikuTranslationMoreItemFragment11 :
    LifeV4Fragment<ExerciseDetailPresenter>(),
    ImageAdapter11.ImageAdapterOnClick,
    ImageSeletedUtil.OnFileUrlListener
{
    // Null until initData parses it; initData and tiState use !! on its fields, so a missing
    // answer or stem throws.
    var itemData: QuestionInfo?=null

    // Empty when the argument is absent; it is used to build the MMKV keys
    // "TikuTranslationMoreItemFragment"+key and "tikujiexi"+key and is sent in EventMsg7.
    private val key: String by lazy{
        arguments?.getString("key") ?: ""
    }

    //1:图片，2：文字
    private var chooseZuoda=1
    // "6" builds the stem from the answer, "10" and "5" show the raw stem, and any other value
    // prefixes the stem with a bold label.
    private val parentType: String by lazy{
        arguments?.getString("parentType") ?: ""
    }

    // The constructor lambda opens the photo source dialog; the delete callback is attached
    // separately in configView.
    private val imgAdapter: ImageAdapter11 by lazy {
        ImageAdapter11 {
            selectDialog?.show()
        }
    }

    // Built on first access; with no context the value is null and the safe call in imgAdapter
    // shows nothing.
    internal val selectDialog: SelectedDialog? by lazy {
        context?.let {
            SelectedDialog("拍照","从相册选择",it) { choice ->

                //重新选择图片集合
                val imgList =ArrayList<LocalMedia>()
                // Keeps only the picker entries whose realPath is still in imgPaths, in imgPaths
                // order, so pictures removed from the grid are not preselected again. Example:
                // picker held A, B, C and B was deleted, so imgPaths is [A, C] and the new
                // selected list is [A, C].
                for (path in this.imgPaths){
                    for (lc in ImageSeletedUtil.getSelectedList()){
                        if (TextUtils.equals(lc.realPath,path)){
                            imgList.add(lc)
                        }
                    }
                }
                ImageSeletedUtil.setSelectedList(imgList)
                // The picker returns its choice through onString on this fragment.
                ImageSeletedUtil.photoClick2(choice,requireActivity(),false,3,this)

            }
        }
    }

    //存本地图片路径
    var imgPaths=ArrayList<String>()


    override fun getPresenter(): ExerciseDetailPresenter {
        return ExerciseDetailPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_translation_more_item11
    }

    override fun initData() {

        // Resets the paths before the question loads, so a repeated initData does not keep
        // pictures from an earlier pass.
        imgPaths.clear()
        imgAdapter.notifyDataSetChanged()


        val gson=GsonBuilder().disableHtmlEscaping().create()
        arguments?.let {
            // The question JSON is read from MMKV under "TikuTranslationMoreItemFragment" plus the
            // key.
            itemData = gson.fromJson(
                MmkvUtils.getInstance().get_common("TikuTranslationMoreItemFragment$key")
                , QuestionInfo::class.java)

            if (parentType=="6"){
                // Splits the answer on "/" and joins the first two pieces: "ab/cd/ef" gives
                // "abcd". With fewer than two pieces the text stays empty, and a null answer
                // throws on the !!.
                val split=itemData?.answer?.split("/")
                var sixStr=""
                if (split!!.size>1){
                    sixStr=(split!![0]+split!![1])
                }

                requireView().findViewById<TextView>(R.id.tv_content).text= Html.fromHtml(sixStr) //文本
            }else if (parentType=="10" || parentType=="5"){
                requireView().findViewById<TextView>(R.id.tv_content).text= Html.fromHtml(itemData?.stem!!) //文本
            }else{
                requireView().findViewById<TextView>(R.id.tv_content).text=
                    Html.fromHtml("<b><font>原文划线部分:</font></b>"+itemData?.stem!!) //文本
            }
        }

        // Runs after the stem text is set, so the theme colours apply to the filled view.
        changeTheme()

        //题库，图片还是文字
        if (itemData?.questionType=="10"){//文字
            requireView().findViewById<ImageView>(R.id.iv_tupian).isSelected=false
            requireView().findViewById<ImageView>(R.id.iv_wenzi).isSelected=true
            requireView().findViewById<RecyclerView>(R.id.rlv_img).visibility=View.GONE
            requireView().findViewById<TextView>(R.id.tv_text).visibility=View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_zuoda).text="文字作答:"
            requireView().findViewById<TextView>(R.id.tv_notice).text="请输入答案，交卷后主观题需批改完成，才可得分"
            chooseZuoda=2

            requireView().findViewById<LinearLayout>(R.id.ll_choose).visibility=View.GONE

        }else{ //图片
            requireView().findViewById<ImageView>(R.id.iv_tupian).isSelected=true
            requireView().findViewById<ImageView>(R.id.iv_wenzi).isSelected=false
            requireView().findViewById<RecyclerView>(R.id.rlv_img).visibility=View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_text).visibility=View.GONE
            requireView().findViewById<TextView>(R.id.tv_zuoda).text="图片作答:"
            requireView().findViewById<TextView>(R.id.tv_notice).text="最多上传3张，交卷后主观题需批改完成，才可得分"
            chooseZuoda=1

            requireView().findViewById<LinearLayout>(R.id.ll_choose).visibility=View.VISIBLE
        }
        // A saved attempt's text answer (its useranswer) is shown again and counts as answered.
        if (!itemData?.useranswer.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_text).text = itemData?.useranswer
            // Switches to text mode even when the question started in picture mode; through
            // tiState it also saves the analysis list and posts the text event before the answered
            // event goes out.
            wenZi()
            initAnswer("")
        }
    }

    override fun configView(view: View?) {
        super.configView(view)
        // Three-column grid for the picture answers; changeSize then applies the stored text size
        // to the stem.
        requireView().findViewById<RecyclerView>(R.id.rlv_img).layoutManager = GridLayoutManager(requireActivity(), 3)
        requireView().findViewById<RecyclerView>(R.id.rlv_img).adapter = imgAdapter
        imgAdapter.imageAdapterOnClick = this

        changeSize()
    }


    override fun handleEvent() {
        super.handleEvent()
        // The icon and its label both go to the same mode switch.
        requireView().findViewById<ImageView>(R.id.iv_tupian).setOnClickListener {
            tuPian()
        }

        requireView().findViewById<TextView>(R.id.tv_tupian).setOnClickListener {
            tuPian()
        }


        requireView().findViewById<ImageView>(R.id.iv_wenzi).setOnClickListener {
            wenZi()
        }

        requireView().findViewById<TextView>(R.id.tv_wenzi).setOnClickListener {
            wenZi()
        }

        requireView().findViewById<TextView>(R.id.tv_text).setOnClickListener {
            // Opens the popup prefilled with the current answer text; the callback writes the
            // edited text back into tv_text.
            XPopup.Builder(requireContext())
                .asCustom(
                    TextPopup(requireContext(), requireView().findViewById<TextView>(R.id.tv_text).text.toString()) {
                        val tvText=requireView().findViewById<TextView>(R.id.tv_text)
                        tvText.text=it
                        //更新填充状态
                        if (!it.isNullOrEmpty()){
                            initAnswer("")

                        }
                        //整理提交数据
                        tiState()
                    })
                .show()
        }
    }

    // Does not touch ll_choose and posts no answered event; it only switches the views and
    // republishes through tiState.
    private fun tuPian(){
        requireView().findViewById<ImageView>(R.id.iv_tupian).isSelected=true
        requireView().findViewById<ImageView>(R.id.iv_wenzi).isSelected=false
        requireView().findViewById<RecyclerView>(R.id.rlv_img).visibility=View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_text).visibility=View.GONE
        requireView().findViewById<TextView>(R.id.tv_zuoda).text="图片作答:"
        requireView().findViewById<TextView>(R.id.tv_notice).text="最多上传3张，交卷后主观题需批改完成，才可得分"
        chooseZuoda=1

        //整理提交数据
        tiState()
    }

    private fun wenZi(){
        requireView().findViewById<ImageView>(R.id.iv_tupian).isSelected=false
        requireView().findViewById<ImageView>(R.id.iv_wenzi).isSelected=true
        requireView().findViewById<RecyclerView>(R.id.rlv_img).visibility=View.GONE
        requireView().findViewById<TextView>(R.id.tv_text).visibility=View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_zuoda).text="文字作答:"
        requireView().findViewById<TextView>(R.id.tv_notice).text="请输入答案，交卷后主观题需批改完成，才可得分"
        chooseZuoda=2


        //整理提交数据
        tiState()
    }


    //更新图片集合
    fun updateImg(path: String){
        imgPaths.add(path)
        // The add footer shows while the count is below the picker maximum. With a maximum of 3 it
        // shows after two paths and hides after the third.
        imgAdapter.setFooter(imgPaths.size < ImageSeletedUtil.getMax());
        imgAdapter.setData(imgPaths)

        // Any added picture marks the question answered.
        if (imgPaths.size>0){
            //设置作答内容
            initAnswer("")
        }
    }

    //图片集合去掉
    fun clearimgPaths(){
        // Clears only the list and does not notify the adapter; onString refills the list through
        // updateImg right after calling this.
        imgPaths.clear()
    }

    //删除图片
    override fun setImageAdapterOnClick(position: Int) {
        // The position indexes imgPaths directly; tiState then republishes the remaining paths.
        imgPaths.removeAt(position)
        //整理提交数据
        tiState()
    }


    //设置作答内容
    private fun initAnswer(answerChild : String){
        // Sends a single AnswerItem with id "1". Every caller in this class passes "", so the
        // event carries the answered state, not the answer content. It is keyed by questionKey, or
        // "" when that is null.
        var choiceList=ArrayList<AnswerItem>()
        choiceList.add(AnswerItem("1",answerChild,""))
        EventBus.getDefault().post(EventMsg5("题库作答",itemData?.questionKey?:"",choiceList))
    }



    private fun tiState(){
        // localImgList is only overwritten when there are pictures, so removing every picture
        // leaves the earlier list on itemData.
        if (imgPaths.isNotEmpty()){
            itemData?.localImgList=imgPaths
        }

        //提交按钮状态
        var isItemClickAnswer=false
        // The grading flag depends on pictures alone and stays false in text mode, whatever text
        // is entered.
        isItemClickAnswer = imgPaths.isNotEmpty()

        //更新提交数据状态
        itemData?.piGai=  isItemClickAnswer

        // Rows are added in this order: stem, "your answer" header, the user's answer, the correct
        // answer, an optional video row and an optional analysis row.
        var parentList=ArrayList<TikuBean>()

        //原文划线部分
        if (parentType=="6"){
            val split=itemData?.answer?.split("/")
            var sixStr=""
            if (split!!.size>1){
                sixStr=(split!![0]+split!![1])
            }
            parentList.add(TikuBean(2,TikuChildBean("","",sixStr,"")))
        }else if (parentType=="10" || parentType=="5"){
            parentList.add(TikuBean(2,TikuChildBean("","","${itemData?.stem}","")))
        }else{
            parentList.add(TikuBean(2,TikuChildBean("","","<b><font>原文划线部分:</font></b>"+itemData?.stem,"")))
        }

        //您的答案
        parentList.add(TikuBean(3,TikuChildBean("","您的答案：","","")))

        //您的答案
        if (chooseZuoda==1){  //图片

            // Adds one row per picture, each with its index and the whole path list; three paths
            // give rows with index 0, 1 and 2.
            for ( index in 0 until imgPaths.size){
               parentList.add(TikuBean(1,TikuChildBean(index,imgPaths)))
            }
        }else if (chooseZuoda==2){ //文字
            parentList.add(TikuBean(2,TikuChildBean("","",requireView().findViewById<TextView>(R.id.tv_text).text.toString(),"")))
        }



        //更新正确答案列表状态  =====>正确答案
        if (parentType=="6"){
            parentList.add(TikuBean(2,TikuChildBean("","正确答案",itemData?.answerHtml?:"","")))
        }else{
            parentList.add(TikuBean(2,TikuChildBean("","正确答案",itemData?.answer?:"","")))
        }


        //视频
        if (itemData?.anylizeVideoKey.isNullOrEmpty()){ //无
            //不显示
        }else{//有
            //显示
            parentList.add(TikuBean(4,TikuChildBean(itemData?.anylizeVideoKey?:"","视频解析","",itemData?.anylizeVideoImg?:"")))
        }

        //答案解析
        if (itemData?.analyze.isNullOrEmpty()){ //无
            //不显示
        }else{//有
            //显示
            parentList.add(TikuBean(2,TikuChildBean("","答案详解",itemData?.analyze?:"","")))
        }


        val gson=GsonBuilder().disableHtmlEscaping().create()

        //跟新解析数据
        MmkvUtils.getInstance().set_common("tikujiexi${key}",gson.toJson(parentList))


        //通知更新状态界面
        if (chooseZuoda==1){
            EventBus.getDefault().post(EventMsg6("主观题图片",EventMsg7(key,gson.toJson(imgPaths))))
        }else if (chooseZuoda==2){
            EventBus.getDefault().post(EventMsg6("主观题文字",EventMsg7(key,requireView().findViewById<TextView>(R.id.tv_text).text.toString())))
        }
    }




    companion object {
        /**
         * INDEX, TOTAL and STATE_FLAG are stored in the arguments, but this class reads back only
         * KEY and PARENT_TYPE.
         */
        private const val INDEX = "INDEX"
        private const val KEY = "key"
        private const val TOTAL = "TOTAL"
        private const val PARENT_TYPE = "parentType"

        private const val STATE_FLAG= "stateFlag"

        @JvmStatic
        fun newInstance(index: String, total: String, stateFlag: String,key:String,parentType:String)=TikuTranslationMoreItemFragment11().apply {
            arguments = Bundle().apply {
                putSerializable(INDEX, index)
                putSerializable(TOTAL, total)
                putString(STATE_FLAG, stateFlag)
                putString(KEY, key)
                putString(PARENT_TYPE, parentType)//父题类型
            }
        }
        @JvmStatic
        fun newInstance(bundle: Bundle) = TikuTranslationMoreItemFragment11().apply {
            arguments=bundle
        }
    }



    // The cast throws if result is null. The result replaces the picker's selected list, and the
    // paths are rebuilt in result order. Each updateImg posts the answered event, and tiState then
    // runs once for the whole batch.
    override fun onString(url: LocalMedia, result: List<LocalMedia>?) {
        //赋值给imgList
        ImageSeletedUtil.setSelectedList(result as MutableList<LocalMedia>)

        //清空图片
        clearimgPaths()


        for (temp in result){
            updateImg(temp.realPath)
        }

        //提交按钮状态
        tiState()
    }


    override fun onStart() {
        super.onStart()

        //订阅监测
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        //解除订阅
        EventBus.getDefault().unregister(this)
    }


    // POSTING runs this on the poster's thread; it touches views, so these strings must be posted
    // from the main thread.
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: String){
        if (msg=="跟新TiKuSize") {
            changeSize()
        }else if (msg=="跟新TiKuTheme") {
            changeTheme()
        }

    }


    // ThemeSize 1, 2 and 3 map to 12, 14 and 16. Any other stored value, such as 0, gives an index
    // outside the list and throws.
    private val textSize= mutableListOf(12f,14f,16f)
    //更新题库文字大小
    private fun changeSize(){
        var themeSize=SPUtils.getInstance().getInt("ThemeSize",1)
        requireView().findViewById<TextView>(R.id.tv_content).textSize=textSize[themeSize-1]
    }


    //更新题库界面
    private fun changeTheme(){
        var themeStemText=requireView().findViewById<TextView>(R.id.tv_content)

        var themeZuoda=requireView().findViewById<TextView>(R.id.tv_zuoda)
        var themeNotice=requireView().findViewById<TextView>(R.id.tv_notice)
        var themeZuodaText=requireView().findViewById<TextView>(R.id.tv_zuoda_text)

        var themeTupian=requireView().findViewById<TextView>(R.id.tv_tupian)
        var themeWenzi=requireView().findViewById<TextView>(R.id.tv_wenzi)

        var themeTvText=requireView().findViewById<TextView>(R.id.tv_text)

        // Themes 1 and 2 differ only in the background of the text box, theme 3 uses the muted
        // colours, and any other value leaves the current colours unchanged.
        var themeChoose=SPUtils.getInstance().getInt("ThemeColor",1)
        when(themeChoose){
            1->{
                themeStemText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))

                themeZuoda.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                themeNotice.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_8d95a1))
                themeZuodaText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))

                themeTupian.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                themeWenzi.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))


                themeTvText.setBackgroundResource(R.drawable.shape_12_f3f3f3)
                themeTvText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                themeTvText.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.color_afb3bf))

            }
            2->{
                themeStemText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))

                themeZuoda.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                themeNotice.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_8d95a1))
                themeZuodaText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))

                themeTupian.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                themeWenzi.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))


                themeTvText.setBackgroundResource(R.drawable.shape_12_c5dac0)
                themeTvText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_222))
                themeTvText.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.color_afb3bf))
            }
            3->{
                themeStemText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_6d6e71))

                themeZuoda.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_8d95a1))
                themeNotice.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_6d6e71))
                themeZuodaText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_8d95a1))

                themeTupian.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_8d95a1))
                themeWenzi.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_8d95a1))



                themeTvText.setBackgroundResource(R.drawable.shape_12_0c0e13)
                themeTvText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_6d6e71))
                themeTvText.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.color_6d6e71))

            }

        }
    }
}
