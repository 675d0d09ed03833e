/*
 * Shows the result summary for the practice set named by the "key" intent extra. initData requests
 * its detail through KaoYanExamPresenter, fills the rate and count labels and the word list, and
 * stores field4 as nextKey. Whether field4 is empty decides which return controls are visible.
 * Every exit (toolbar navigation, tv_1, tv_3, tv_2 and system back) posts an EventMsg4 carrying
 * nextKey on EventBus before finishing. tv_2 posts "kynext" and the others post "backzjjt".
 */
package britetec.com.xinghuo_daying2.ui.kaoyannew1

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.libxhnet.EventMsg4
import com.example.libxhnet.newapi.ibean.KaoYanPracticeDetailBean
import com.example.libxhnet.newapi.ipresenter.KaoYanExamPresenter
import com.example.libxhnet.newapi.iview.KaoYanExamView
import com.pelvivel.appcommon.jiekou.EBookPresenter
import com.pelvivel.libutils.data.MmkvUtils
import kotlinx.android.synthetic.main.activity_kaoyan_study_data.*
import org.greenrobot.eventbus.EventBus
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.vocabulary.VocabularyLifeActivity
import britetec.com.xinghuo_daying2.ui.kaoyannew1.adapters.EBookWordAdapter

class KaoYanStudyDataActivity : VocabularyLifeActivity<EBookPresenter>() {

    /**
     * Falls back to an empty string when the extra is absent. It is read once, when practiceDetail
     * is called.
     */
    private val key by lazy { intent.getStringExtra("key") ?: "" }
    private val adapter by lazy {
        EBookWordAdapter {

        }
    }

    override fun getPresenter(): EBookPresenter {

        return EBookPresenter(this)
    }

    /**
     * Written only in onSuccess and read by every exit listener, so leaving before the request
     * succeeds posts its initial value.
     */
    private var nextKey:String=""

    override fun getLayoutResId(): Int {
        return R.layout.activity_kaoyan_study_data
    }

    override fun configView() {
        super.configView()
        // Nested scrolling is switched off so the list does not take part in nested scrolling with
        // its parent.
        rlv_words.isNestedScrollingEnabled=false
        rlv_words.layoutManager=LinearLayoutManager(this)
        rlv_words.adapter=adapter

    }


    override fun initData() {
        super.initData()
        // Reads a title cached under a fixed key and uses it as a suffix on both return labels,
        // with an empty suffix if nothing is stored.
        val toolName=MmkvUtils.getInstance().get_common("KaoYanStudyDataActivityTitle")?:""
        tv_1.text="返回$toolName"
        tv_3.text="返回$toolName"
        KaoYanExamPresenter().apply {
            onCreate(object :KaoYanExamView{
                override fun onSuccess(obj: Any?) {
                    // The cast is unchecked, so the presenter must deliver a
                    // KaoYanPracticeDetailBean here.
                    val item = obj as KaoYanPracticeDetailBean
                    tv1.text=item.name
                    tv_right_rate.text=item.field1
                    tv_right_num.text=item.field2
                    tv_err_num.text=item.field3

                    nextKey=item.field4
                    // isEmpty is true for both null and "". Either case shows the single tv_3
                    // button and hides the ll_bottom bar; any other value does the opposite.
                    if(TextUtils.isEmpty(item.field4)){
                        tv_3.visibility=View.VISIBLE
                        ll_bottom.visibility=View.GONE
                    }else{
                        tv_3.visibility=View.GONE
                        ll_bottom.visibility=View.VISIBLE
                    }
                    adapter.setData(item.list)
                }

                override fun getIdentifier(): String {
                    return ""
                }

                override fun onFail(msg: String?) {
                }
            })
            // Issued after onCreate has registered the view, so the callback is attached before
            // the request runs.
            practiceDetail(key)
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        tv_1.setOnClickListener {
            EventBus.getDefault().post(EventMsg4("backzjjt",nextKey,0))
            finish()
        }
        tv_3.setOnClickListener {
            EventBus.getDefault().post(EventMsg4("backzjjt",nextKey,0))
            finish()
        }
        tv_2.setOnClickListener {
            EventBus.getDefault().post(EventMsg4("kynext",nextKey,0))
            finish()
        }
    }

    /**
     * Does not call super, so back always posts the "backzjjt" event and then finishes. The
     * toolbar navigation also comes through here.
     */
    override fun onBackPressed() {
        EventBus.getDefault().post(EventMsg4("backzjjt",nextKey,0))
        finish()
    }
}
