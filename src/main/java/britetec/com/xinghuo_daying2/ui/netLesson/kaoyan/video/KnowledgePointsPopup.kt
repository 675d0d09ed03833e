/*
 * Shows a full-screen popup over a blurred copy of the given bitmap, holding one multiple-choice
 * question built from an untyped object. onCreate turns quesition into a QuestionInfo by a Gson
 * round-trip. If the result has no questionKey, or parsing or binding throws, it shows the empty
 * view instead. Otherwise it loads the stem into a WebView and fills a ChoiceAdapter with the
 * choices in shuffled order. Picking a choice reveals the analysis area with the picked answer,
 * the correct answer and the explanation, each HTML fragment wrapped by format. The close icon
 * calls ItemClick before dismissing.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.video

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.text.Html
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.oldapi.bean.QuestionInfo
import com.example.libxhnet.oldapi.bean.QuestionInfoItem
import com.example.libxhutils.utils.ConstUtils
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.impl.FullScreenPopupView
import eightbitlab.com.blurview.BlurAlgorithm
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur
import kotlin.random.Random
import britetec.com.xinghuo_daying2.R

/**
 * 知识点超链接点弹出详情
 */

class KnowledgePointsPopup(
    context: Context,
    var bitmap: Bitmap,
    var quesition: Any,
    val ItemClick: () -> Unit
) : FullScreenPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.knowledge_points_content
    }

    override fun onCreate() {
        super.onCreate()
        val iv = findViewById<ImageView>(R.id.iv)
        iv.setImageBitmap(bitmap)
        // The analysis block stays hidden until the first choice is picked in the adapter callback
        // below.
        findViewById<LinearLayout>(R.id.ll_analysis).visibility = View.GONE
        //高斯模糊
        findViewById<BlurView>(R.id.blurView).setupWith(findViewById<RelativeLayout>(R.id.rl), context?.let {
            // The blur samples the rl layout and clears frames with the window background. Because
            // the context is cast to Activity for that background, this popup needs an Activity
            // context or the cast throws.
            getBlurAlgorithm(
                it
            )
        })
            .setFrameClearDrawable((context as Activity).window?.decorView?.background)
            .setBlurRadius(4f)

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            ItemClick()
            dismiss()
        }
        //字符转json类
        try {
            // Serialising quesition and parsing it back turns whatever object was passed into a
            // QuestionInfo. disableHtmlEscaping stops Gson writing characters such as < and > as
            // unicode escapes in the intermediate JSON.
            val gson = GsonBuilder().disableHtmlEscaping().create()
            val qusitionData = gson.fromJson<QuestionInfo>(
                gson.toJson(quesition),
                object : TypeToken<QuestionInfo?>() {}.type
            )
            //问题id为空，不展示该习题
            if (qusitionData.questionKey.isNullOrEmpty()) {
                findViewById<NestedScrollView>(R.id.ns).visibility = View.GONE
                findViewById<View>(R.id.empty).visibility = View.VISIBLE
            } else {
                findViewById<NestedScrollView>(R.id.ns).visibility = View.VISIBLE
                findViewById<View>(R.id.empty).visibility = View.GONE
                var choices = gson.fromJson<MutableList<QuestionInfoItem>>(
                    gson.toJson(qusitionData.item),
                    object : TypeToken<MutableList<QuestionInfoItem?>?>() {}.type
                )
                //展示题干
                qusitionData?.stem?.let {
                    findViewById<WebView>(R.id.tv_content).loadDataWithBaseURL(null,format(it), "text/html", "utf-8", null)
                }
                val choiceAdapter = ChoiceAdapter { answer, isAnswer ->
                    //选择选项后，展示答案内容
                    findViewById<LinearLayout>(R.id.ll_analysis).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_mine).text =
                        Html.fromHtml("我的答案：<font color='#FF2E00'>$answer</font>")
                    // choices is read when the callback runs, which is after the shuffle below, so
                    // the index is in shuffled order. The last item with isAnswer "1" wins, and
                    // with none it stays 0. For example, if the correct item was shuffled into
                    // third place, position is 2 and options[2] is shown.
                    var position = 0
                    choices.forEachIndexed { index, questionInfoItem ->
                        if (questionInfoItem.isAnswer == "1") {
                            position = index
                        }
                    }
                    findViewById<TextView>(R.id.tv_true).text =
                        Html.fromHtml("正确答案：<font color='#62CA00'>${ConstUtils.options[position]}</font>")
                    //展示正确解析
                    qusitionData?.analyze?.let {
                        findViewById<WebView>(R.id.tv_analysis).loadDataWithBaseURL(null,format(it), "text/html", "utf-8", null)
                    }
                }
                findViewById<RecyclerView>(R.id.rv_choice).layoutManager =
                    LinearLayoutManager(context)
                findViewById<RecyclerView>(R.id.rv_choice).adapter = choiceAdapter
                choices = randFun(choices)
                choiceAdapter.setData(choices)
            }
        } catch (e: Exception) {
            // Any failure while parsing or binding falls back to the same empty view as a missing
            // questionKey.
            Log.e("tag", "KnowledgePointsPopup bind failed", e)
            findViewById<NestedScrollView>(R.id.ns).visibility = View.GONE
            findViewById<View>(R.id.empty).visibility = View.VISIBLE
        }

    }
    /**
     * Wraps an HTML fragment in a full page for the WebViews: 14px dark text with no margins,
     * images scaled to full width, and a viewport that disables zooming.
     */
    fun format(data: String): String {
        return "<!doctype html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<meta charset=\"utf-8\">\n" +
                "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" />\n" +
                "<style>\n" +
                "*{font-size:14px;color:#222222;margin:0px;padding:0px;}\n" +
                "img { width: 100%; }\n" +
                "</style>\n" +
                "</head>\n" +
                "\n" +
                "<body>\n${data}" +
                "</body>\n</html>"
    }
    /**
     * 随机排列
     */

    fun randFun(arr: MutableList<QuestionInfoItem>): MutableList<QuestionInfoItem> {
        val random = Random
        // Swaps each slot i with a random slot from i through the last, shuffling the list in
        // place. For 3 items, i=0 picks from 0..2, i=1 from 1..2, and i=2 only itself. The same
        // list object is returned, and an empty list comes back unchanged.
        for (i in arr.indices) {
            val l = random.nextInt(i, arr.size)
            val tmp = arr[i]
            arr[i] = arr[l]
            arr[l] = tmp
        }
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

    private fun getBlurAlgorithm(context: Context): BlurAlgorithm {
        // RenderEffectBlur is used from API 31 (Android S) up; older versions fall back to
        // RenderScriptBlur.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            RenderEffectBlur()
        } else {
            RenderScriptBlur(context)
        }
    }
}
