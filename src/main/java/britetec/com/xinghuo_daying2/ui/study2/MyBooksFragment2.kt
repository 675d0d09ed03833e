/*
 * Shows the user's books in a three-column grid, with a vertical list of recommended courses
 * beneath it. Both lists reload on resume, on pull-to-refresh and on an EventBus "onRefresh"
 * message with position 111. Book taps open the book detail, confirm and delete a book, or open
 * the book list, depending on the adapter's type string. After course data arrives, a Runnable
 * reposts itself on the recommend RecyclerView once a second while style-5 countdown items remain,
 * and the view teardown cancels it. Delete mode is driven by incoming EventMsg11 "管理" messages,
 * and this fragment posts "管理11" or "管理12" depending on whether books exist.
 */
package britetec.com.xinghuo_daying2.ui.study2

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.BASE_URL
import com.example.libxhnet.EventMsg
import com.example.libxhnet.EventMsg11
import com.example.libxhnet.SpUtil
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.Book
import com.example.libxhnet.oldapi.bean.CourseData
import com.example.libxhutils.utils.DeviceUtil
import com.example.libxhutils.utils.XHUtils
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.Paper2Detail
import com.pelvivel.appcommon.jiekou.StudyPresenter
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.appcommon.widgets.DDialog
import com.pelvivel.appcommon.widgets.UniversalSpacingItemDecoration
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.books.adapter.BooksItemAdapter
import britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1.NetClassAdapter

@SensorsDataFragmentTitle(title = "图书")
class MyBooksFragment2 : LifeV4Fragment<StudyPresenter>() {

    /**
     * Starts empty and is filled by get_tuijian_data; countdownTask reads and updates it.
     */
    val listAdapter2: NetClassAdapter by lazy {
        NetClassAdapter(emptyList())
    }
    /**
     * Set from prepareStyle5CountdownData after each course load; clearing it makes the next
     * countdownTask run return without reposting, which ends the loop.
     */
    private var hasStyle5Countdown = false
    /**
     * Each run downgrades finished style-5 items, stops when none remain, and otherwise refreshes
     * only the visible rows and reposts itself 1000 ms later. Returning early when the fragment is
     * detached or has no view also ends the loop, because nothing is reposted.
     */
    private val countdownTask = object : Runnable {
        override fun run() {
            if (!isAdded || view == null) {
                return
            }
            if (!hasStyle5Countdown) {
                return
            }
            listAdapter2.downgradeFinishedStyle5Items()
            // Once the last style-5 item is gone, the flag is cleared and the task is not reposted
            // until the next course load.
            if (!listAdapter2.hasStyle5Items()) {
                hasStyle5Countdown = false
                return
            }
            listAdapter2.updateVisibleCountdown(requireView().findViewById<RecyclerView>(R.id.rlv_recommend))
            requireView().findViewById<RecyclerView>(R.id.rlv_recommend).postDelayed(this, 1000L)
        }
    }

    override fun getPresenter(): StudyPresenter {
        return StudyPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_study_book11
    }

    private val bookAdapter: BooksItemAdapter by lazy {
        // The callback receives the action type, the tapped book and its position; taps rejected
        // by isFastClick are dropped.
        BooksItemAdapter { type, item, position ->
            if (!XHUtils.isFastClick()) {
                return@BooksItemAdapter
            }
            when (type) {
                //进入图书详情
                "1" -> if (AppUtils.getAppVersionCode() >= 189) {
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.BookDetailActivityNew1")
                    intent.putExtra("key", item.key)
                    intent.putExtra("type", "2")
                    startActivity(intent)
                } else {
                    val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.BookDetailActivity")
                    intent.putExtra("key", item.key)
                    intent.putExtra("type", "2")
                    startActivity(intent)
                }
                //删除图书
                "2" -> {
                    // Kept in a field so both button callbacks can dismiss the same dialog
                    // instance.
                    dDialog = DDialog(requireContext())
                        .setMessage("确定删除该图书吗？")
                        .setNegativeButton("取消") { view ->
                            dDialog?.dismiss()
                            SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        }
                        .setPositiveButton("删除") { view ->
                            dDialog?.dismiss()
                            val map = HashMap<String, String>()
                            map["key"] = item.key
                            // The callback receives a message that is shown as a toast before the
                            // local list is updated.
                            presenter.deleteMyBooks(map) {
                                Toast.makeText(requireActivity(),it,Toast.LENGTH_SHORT).show()
                                // The book is looked up by key once the server confirms the
                                // delete, since the list may have changed since the tap.
                                val index = myBooks?.indexOfFirst { book -> book.key == item.key } ?: -1
                                // The index is -1 when the book is no longer present or myBooks is
                                // null, and then nothing is removed.
                                if (index >= 0) {
                                    // Dropping the same position from myBooks keeps it aligned
                                    // with the adapter positions that removeView removes.
                                    myBooks = myBooks?.filterIndexed { i, _ -> i != index }
                                    removeView(index)
                                }
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        }
                    dDialog?.show()
                }
                //打开图书列表
                "3" -> {
                    // The book list screen is opened from inside isLogin's navigation callback.
                    isLogin(navigation = {
                        val bjyyBeanYewu = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java)


                            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.BookListActivity2")
                            startActivity(intent)
                    })
                }
            }
        }
    }

    /**
     * Local copy of the last loaded books, null after a logged-out refresh; deletions use it to
     * find the adapter position by key.
     */
    private var myBooks: List<Book>? = null
    var dDialog: DDialog? = null

    override fun configView(view: View?) {
        requireView().findViewById<RecyclerView>(R.id.rlv_books).isNestedScrollingEnabled = false
        val gridLayoutManager = GridLayoutManager(activity, 3)
        requireView().findViewById<RecyclerView>(R.id.rlv_books).layoutManager = gridLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rlv_books).adapter = bookAdapter
        requireView().findViewById<SwipeRefreshLayout>(R.id.srfl).setColorSchemeResources(R.color.color_1482ff)

        //精品新课推荐相关的视图和数据操做
        requireView().findViewById<RecyclerView>(R.id.rlv_recommend).layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rlv_recommend).isNestedScrollingEnabled = true
        requireView().findViewById<RecyclerView>(R.id.rlv_recommend).adapter = listAdapter2
        // The guard stops repeated configView calls from stacking spacing decorations; the 14 dp
        // spacing is converted to pixels.
        if (requireView().findViewById<RecyclerView>(R.id.rlv_recommend).itemDecorationCount <= 0) {
            requireView().findViewById<RecyclerView>(R.id.rlv_recommend).addItemDecoration(
                UniversalSpacingItemDecoration(
                    DeviceUtil.dp2px(
                        requireView().findViewById<RecyclerView>(R.id.rlv_recommend).context,
                        14f
                    ).toInt()
                )
            )
        }
    }

    override fun handleEvent() {
        // The refresh reloads both lists and broadcasts EventMsg("onRefresh", 0). Position 0 does
        // not match this fragment's own 111 filter, so it does not reload itself twice. The second
        // lambda only stops the spinner.
        requireView().findViewById<SwipeRefreshLayout>(R.id.srfl).setOnRefreshListener {
            isLogin(navigation = {
                get_tuijian_data()
                refreshData()
                EventBus.getDefault().post(EventMsg("onRefresh",0))

                MyLogUtil.e("cccccccccc"+"MyBooksFragment","ssss")

            }, {
                requireView().findViewById<SwipeRefreshLayout>(R.id.srfl).isRefreshing = false
            })
        }

        // Taps on the try text or image pass "1" as is_able_folw; any other child view passes an
        // empty string.
        listAdapter2.setOnItemChildClickListener { adapter, view, position ->
            var is_able_folw = ""
            when (view.id) {
                R.id.tvTry, R.id.imgTry -> {
                    is_able_folw = "1"
                }
                else -> {
                }
            }
            val data = adapter.data.get(position) as CourseData
            Paper2Detail.toCourseDetail(data.type, data.key, data.name, is_able_folw)

        }

        // A whole-item tap uses the overload without the is_able_folw argument.
        listAdapter2.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data[position] as CourseData
            Paper2Detail.toCourseDetail(data.type, data.key, data.name)

        }
    }


    override fun initData() {
        // The isRegistered check prevents a second registration if initData runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Both lists are requested again every time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        get_tuijian_data()
        refreshData()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * POSTING delivers on the thread that posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        // Only position 111 triggers a reload.
        if ("onRefresh" == msg.action && msg.position==111) {
            get_tuijian_data()
            refreshData()
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg11) {
        // msg.position acts as a boolean: true turns delete mode on and hides the footer, false
        // does the reverse.
        if ("管理" == msg.action) {
            isLogin(navigation = {
                bookAdapter.setDel(msg.position)
                bookAdapter.setFooter(!msg.position)
            })
        }
    }


    //获取课程列表
    fun get_tuijian_data(){
        val url1 =BASE_URL+"v1/netcourse/book/course/list"
        // The callback first resets the countdown state so stale items do not tick. It then loads
        // the records and restarts the loop if prepareStyle5CountdownData reports countdown items.
        presenter.getNetClassList2(url1,"1","9999") {
            listAdapter2.resetStyle5CountdownState()
            listAdapter2.setNewData(it.records)
            hasStyle5Countdown = listAdapter2.prepareStyle5CountdownData()
            startVisibleCountdown()
        }
    }


    fun refreshData() {
        if (SpUtil.isLogin()) {
            // The first lambda only stops the spinner; the second receives the book list.
            presenter.getMyBooks({
                requireView().findViewById<SwipeRefreshLayout>(R.id.srfl).isRefreshing = false
            }) {
                myBooks = it

                // Every successful load leaves delete mode off and the footer shown.
                bookAdapter.setDel(false)
                bookAdapter.setFooter(true)
                // An empty result posts "管理12" and clears the grid; a non-empty result posts
                // "管理11". Both messages carry false.
                if (it.isEmpty()) {
                    EventBus.getDefault().post(EventMsg11("管理12",false))
                    bookAdapter.setData(ArrayList())
                } else {
                    EventBus.getDefault().post(EventMsg11("管理11",false))
                    bookAdapter.setData(it)
                }
                requireView().findViewById<SwipeRefreshLayout>(R.id.srfl).isRefreshing = false
            }
        } else {
            // A logged-out refresh clears the local copy and the grid and posts "管理12", as an
            // empty list does.
            myBooks = null

            EventBus.getDefault().post(EventMsg11("管理12",false))
            bookAdapter.setDel(false)
            bookAdapter.setFooter(true)
            bookAdapter.setData(ArrayList())
        }
    }

    /**
     * 删除视图后的刷新
     */
    internal fun removeView(position: Int) {
        bookAdapter.remove(position)
        // When the last book is removed, delete mode is turned off and "管理12" is posted, the same
        // as an empty load.
        if (bookAdapter.dateCount == 0) {
            bookAdapter.setDel(false)
            bookAdapter.setFooter(true)
            EventBus.getDefault().post(EventMsg11("管理12",false))
        }
    }

    override fun onPause() {
        super.onPause()
        // isRecordTime and recordTime come from the base class. The page duration is reported
        // under the page name "学习-图书配套", and the returned value is stored back into recordTime.
        if (isRecordTime) {
            val map = JSONObject()
            try {
                map.put("statistic_type", "页面")
                map.put("page_name", "学习-图书配套")
                recordTime =  SaUtil.useDuration( map , recordTime)
            } catch (e: JSONException) {
            }
        }
    }

    private fun startVisibleCountdown() {
        if (!isAdded || view == null) {
            return
        }
        // Removing before posting keeps at most one countdownTask queued, so repeated course loads
        // do not start parallel loops.
        requireView().findViewById<RecyclerView>(R.id.rlv_recommend).removeCallbacks(countdownTask)
        requireView().findViewById<RecyclerView>(R.id.rlv_recommend).post(countdownTask)
    }

    private fun stopVisibleCountdown() {
        // Without a view there is no RecyclerView holding queued callbacks.
        if (view == null) {
            return
        }
        requireView().findViewById<RecyclerView>(R.id.rlv_recommend).removeCallbacks(countdownTask)
    }

    override fun onDestroyView() {
        // Cancels the queued task and clears the countdown state before the views are released.
        stopVisibleCountdown()
        hasStyle5Countdown = false
         listAdapter2.resetStyle5CountdownState()
        super.onDestroyView()
    }

    companion object {

        /**
         * A null bundle leaves the fragment's arguments unset.
         */
        fun getInstance(bundle: Bundle?): MyBooksFragment2 {
            val fragment = MyBooksFragment2()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

}
