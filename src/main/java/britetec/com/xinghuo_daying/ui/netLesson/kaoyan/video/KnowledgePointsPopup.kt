/*
 * Shows a full-screen popup with the given bitmap behind a blur layer and a single-choice question
 * built from an object of any type. onCreate turns the question into a QuestionInfo through a Gson
 * round trip, renders its stem with format, shuffles the options with randFun and passes them to
 * ChoiceAdapter. Picking an option reveals the chosen answer, the correct option's letter and the
 * analysis. The close button runs ItemClick before dismissing.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.video

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.text.Html
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.impl.FullScreenPopupView
import eightbitlab.com.blurview.BlurAlgorithm
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur
import kotlin.random.Random
import kotlinx.android.synthetic.main.knowledge_points_content.view.*
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.utlis.ConstUtils

class KnowledgePointsPopup(context: Context, var bitmap: Bitmap, var quesition: Any, val ItemClick: () -> Unit) :
    FullScreenPopupView(context) {
    override fun onCreate() {
        super.onCreate()


        iv.setImageBitmap(bitmap)
        // The analysis block stays hidden until the first option is picked in the choice list.
        ll_analysis.visibility = View.GONE
        // 设置 BlurView
        blurView.setupWith(rl, context?.let { getBlurAlgorithm(it) })
            .setFrameClearDrawable((context as Activity).window?.decorView?.background)
            .setBlurRadius(4f)


        iv_close.setOnClickListener {
            ItemClick.invoke()
            dismiss()
        }
        // Any failure while converting or binding the question is logged, and the empty view
        // then replaces the question area.
        try {
            val gson =
                GsonBuilder().disableHtmlEscaping() //转义出现html符号
                    .create()
            // Serializing quesition and parsing it back converts any object whose JSON fields
            // match into a QuestionInfo. A mismatch throws, and the catch below swaps in the empty
            // view.
            val data: QuestionInfo = gson.fromJson(
                gson.toJson(quesition), object : TypeToken<QuestionInfo>() {}.type
            )
            // A null or empty questionKey counts as no question, so the scroll area gives way to
            // the empty view.
            if(data.questionKey.isNullOrEmpty()){
                ns.visibility=View.GONE
                empty.visibility=View.VISIBLE
            }else{
                ns.visibility=View.VISIBLE
                empty.visibility=View.GONE
                // The items go through the same round trip into a mutable list, which randFun
                // needs because it swaps elements in place.
                var itemsList = gson.fromJson<MutableList<QuestionInfoItem>>(
                    gson.toJson(data.item), object : TypeToken<MutableList<QuestionInfoItem>?>() {}.type
                )
                data?.stem?.let {
                    tv_content.loadDataWithBaseURL(
                        null,
                        format(it),
                        "text/html",
                        "utf-8",
                        null
                    )
                }

                val choiceAdapter = ChoiceAdapter { answer, isAnswer ->
                    ll_analysis.visibility = View.VISIBLE
                    tv_mine.text = Html.fromHtml("我的答案：<font color='#FF2E00'>$answer</font>")
                    // trueIndex ends at the last item flagged isAnswer "1", counted in shuffled
                    // order. If no item is flagged, it stays 0 and the first option letter is
                    // shown. For example, shuffled flags [0,0,1,0] give index 2, so
                    // ConstUtils.options[2] is shown.
                    var trueIndex = 0
                    itemsList.forEachIndexed { index, data ->
                        if (data.isAnswer == "1") {
                            trueIndex = index
                        }
                    }
                    tv_true.text =
                        Html.fromHtml("正确答案：<font color='#62CA00'>${ConstUtils.options[trueIndex]}</font>")
                    data?.analyze?.let {
                        tv_analysis.loadDataWithBaseURL(
                            null,
                            format(it),
                            "text/html",
                            "utf-8",
                            null
                        )
                    }

                }
                rv_choice.layoutManager = LinearLayoutManager(context)
                rv_choice.adapter = choiceAdapter
                // The shuffle runs before setData and returns the same list the click callback
                // reads, so trueIndex matches the order the adapter displays.
                itemsList = randFun(itemsList)
                choiceAdapter.setData(itemsList)
            }

        }catch (e:Exception){
            Log.e("tag", "KnowledgePointsPopup bind failed", e)
            ns.visibility=View.GONE
            empty.visibility=View.VISIBLE
        }

    }
    // 格式化Html数据
    fun format(data: String): String {
        // Wraps the fragment in a full page with a fixed, non-zoomable viewport, 14px dark text
        // and images stretched to full width.
        return "<!doctype html>\n" + "<html>\n" + "<head>\n" + "<meta charset=\"utf-8\">\n" + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" />\n" + "<style>\n" + "*{font-size:14px;color:#222222;margin:0px;padding:0px;}\n" + "img { width: 100%; }\n" + "</style>\n" + "</head>\n" + "\n" + "<body>\n" + data + "</body>\n" + "</html>"
    }
    //回答数据进行(洗牌)随机打乱
    fun randFun(arr: MutableList<QuestionInfoItem>): MutableList<QuestionInfoItem>{
        // 遍历数组中的每个索引
        for (i in arr.indices) {
            // 生成随机索引
            val randomIndex = Random.nextInt(i, arr.size)

            // 交换当前索引与随机索引处的元素
            val temp: QuestionInfoItem = arr[i]
            // Each pass draws from i to the end, so position i is final after its swap. With 4
            // items, i=0 draws from 0..3 and i=3 only from 3. An empty list skips the loop.
            arr[i] = arr[randomIndex]
            arr[randomIndex] = temp
        }
        // The list is returned as the same instance, now reordered.
        return arr
    }
    override fun onShow() {
        super.onShow()
        Log.e("tag", "CustomFullScreenPopup onShow")
    }

    override fun onDismiss() {
        super.onDismiss()
        Log.e("tag", "CustomFullScreenPopup onDismiss")
    }
    override fun getImplLayoutId(): Int {
        return R.layout.knowledge_points_content
    }
    private fun getBlurAlgorithm(context: Context): BlurAlgorithm {
        // API 31 (Android 12) and above uses RenderEffectBlur; older versions use RenderScriptBlur
        // built with the context.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            RenderEffectBlur()
        } else {
            RenderScriptBlur(context)
        }
    }
}
