/*
 * Lists a catalog's training levels vertically and sends each tapped level to an evaluation, exam
 * or recommended-training screen. initData asks LessonsPresenter for the level evaluations, packs
 * them into at most two EvalList rows and gives them to XunLianAdapter, attaching the adapter to
 * rv_level once the data arrives. The fragment registers on EventBus in configView and unregisters
 * in onDestroy; a refresh message tagged with this catalog key runs initData again. courseKey and
 * catalogKey come from the arguments set by newInstance.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.EventMsg
import com.example.libxhnet.oldapi.bean.EvalList
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.LessonsPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.startActivity
import britetec.com.xinghuo_daying2.R

class XunLianModeFragment : LifeV4Fragment<BasePresenter>(){

    /**
     * The cast throws unless the host is MineLessonKYActivity; the type-2 branch reads key and
     * lessonDetail from it.
     */
    val parent by lazy { activity as MineLessonKYActivity }
    /**
     * Falls back to an empty string when the arguments or the entry are missing, so later extras
     * and requests never get null.
     */
    private val courseKey by lazy { arguments?.getString(COURSE_KEY)?:"" }
    private val catalogKey by lazy { arguments?.getString(CATALOG_KEY)?:"" }
    private val adapter : XunLianAdapter by lazy {
        // Type 1 opens the evaluation screen for finished items and the exam screen otherwise;
        // type 2 opens recommended training; any other type does nothing. Each intent action is
        // the app package name plus a fixed suffix.
        XunLianAdapter({type,data->
            when(type){
                1->{
                    if(data.isFinish=="1"){//批改
                        startActivity(Intent("${AppUtils.getAppPackageName()}.hs.act.KaoyanEvaluationActivity").apply {
                            putExtra("dataLevel",data)
                            putExtra("USERPRACTISEKEY",data.userPracticeKey)
                            putExtra("courseKey",courseKey)
                            putExtra("catalogKey",catalogKey)
                        })
                    }else{//进行考试
                        // Only the third evaluation gets flag "3" in initData, and only that exam
                        // launch also passes source "16".
                        if (data.flag=="3"){
                            startActivity(Intent("${AppUtils.getAppPackageName()}.hs.act.KaoyanExamActivity").apply {
                                putExtra("dataLevel",data)
                                putExtra("key",data.paperKey)
                                putExtra("name",data.name)
                                putExtra("cat_key",data.evalKey)
                                putExtra("net_course_key",courseKey)
                                putExtra("levelKey",catalogKey)
                                putExtra("source","16")
                                putExtra("USERPRACTISEKEY",data.userPracticeKey)
                            })
                        }else{
                            startActivity(Intent("${AppUtils.getAppPackageName()}.hs.act.KaoyanExamActivity").apply {
                                putExtra("dataLevel",data)
                                putExtra("key",data.paperKey)
                                putExtra("name",data.name)
                                putExtra("cat_key",data.evalKey)
                                putExtra("levelKey",catalogKey)
                                putExtra("net_course_key",courseKey)
                                putExtra("USERPRACTISEKEY",data.userPracticeKey)
                            })
                        }
                    }
                }
                2->{//查看推荐训练
                    startActivity<RecommendSectionActivity>(
                        RecommendSectionActivity.KEY to parent.key
                        ,RecommendSectionActivity.CATALOG_KEY to catalogKey
                        ,RecommendSectionActivity.CONTENT_KEY to data.contentKey
                        ,"flag" to  if (data.flag=="3")"1" else ""
                        ,RecommendSectionActivity.SCORE to data.score
                        ,RecommendSectionActivity.TYPE to data.type
                        ,RecommendSectionActivity.LESSON_DETAIL to parent.lessonDetail)
                }
                else->{}
            }
        }){
            // The adapter's second callback posts an EventMsg with action "WangKeModeFragment" and
            // value 0.
            EventBus.getDefault().post(EventMsg("WangKeModeFragment",0))
        }
    }


    override fun getPresenter(): LessonsPresenter = LessonsPresenter(this)

    override fun getLayoutResId(): Int = R.layout.fragment_xunlian

    override fun configView(parent: View) {
        super.configView(parent)
        // EventBus throws when the same subscriber registers twice, so the check keeps a repeated
        // configView from failing.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
            view!!.findViewById<RecyclerView>(R.id.rv_level).layoutManager = this
        }
        view!!.findViewById<RecyclerView>(R.id.rv_level).setHasFixedSize(true)
        view!!.findViewById<RecyclerView>(R.id.rv_level).isNestedScrollingEnabled = true



    }

    override fun handleEvent() {
        super.handleEvent()

    }

    override fun initData() {
        super.initData()
        // The reply is grouped so the first two evaluations share one row and the third gets its
        // own. For example, 4 items give row one = items 0 and 1 (flags "1" and "2") and row two =
        // item 2 (flag "3"), and item 3 is not shown. Two items give one row, one item gives one
        // row, and an empty list gives no rows.
        presenter.getLevelEval(courseKey,catalogKey){
            val data = ArrayList<EvalList>()
            val list = it.evalList
            if (list.size>2){
                val evalList2 = EvalList().apply {
                    list[0].flag ="1"
                    evalList.add(list[0])
                    list[1].flag ="2"
                    evalList.add(list[1])
                }
                data.add(evalList2)

                val evalList3 = EvalList().apply {
                    list[2].flag ="3"
                    evalList.add(list[2])
                }
                data.add(evalList3)
            }else if(list.size>1){
                val evalList2 = EvalList().apply {
                    list[0].flag ="1"
                    list[1].flag ="2"
                    evalList.add(list[0])
                    evalList.add(list[1])
                }
                data.add(evalList2)

            }else if(list.size==1){
                val evalList2 = EvalList().apply {
                    list[0].flag ="1"
                    evalList.add(list[0])

                }
                data.add(evalList2)

            }
            adapter.setData(data)
            // The adapter is set on each load, so the list appears only after the first reply.
            view!!.findViewById<RecyclerView>(R.id.rv_level).adapter = adapter
        }
    }

    /**
     * POSTING delivers on the poster's thread, so initData runs on whatever thread sent the
     * message.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        when(msg.action){
            "KaoyanExamOnRefresh" + catalogKey->{
                initData()
            }

        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        private const val COURSE_KEY = "courseKey"
        private const val CATALOG_KEY = "catalogKey"
        /**
         * Use this to create the fragment so courseKey and catalogKey reach the lazy properties
         * through the arguments.
         */
        @JvmStatic
        fun newInstance(courseKey: String, catalogKey: String) =
            XunLianModeFragment().apply {
                arguments = Bundle().apply {
                    putString(COURSE_KEY, courseKey)
                    putString(CATALOG_KEY, catalogKey)
                }
            }
    }
}
