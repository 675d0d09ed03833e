/*
 * Shows the user's prize list in a paged RecyclerView with pull-to-refresh and an empty-state
 * view, and lets an address be attached to a prize. Tapping an item stores its data index in
 * currentPos and opens a page by intent action. The chosen address comes back as an EventBus
 * EventMsg2, is submitted through the presenter, and is then written into that same item. EventBus
 * registration happens in configView and is removed in onDestroy, which also reports time on page.
 */
package com.example.appdancipk1

import android.content.Intent
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.AppUtils
import com.example.appdancipk1.adapter.MyPrizeAdapter
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.oldapi.bean.PkMyAwardListBean
import com.pelvivel.appcommon.basex.LifeFullDarkActivity
import com.pelvivel.appcommon.shence.SaUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.header.ClassicsHeader

import kotlinx.android.synthetic.main.activity_dancipk_my_prize.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class DanCiPKMyPrizeActivity : LifeFullDarkActivity<DanCiPkPresenter>() {
    private val adapter by lazy {
        // The first lambda handles item clicks and the second is the adapter's load-more callback;
        // e.g. adapter position 3 maps to data index 2.
        MyPrizeAdapter({ position, item ->
            // adapter positions include a header row
            currentPos = position - 1
            startActivity(
                Intent("${AppUtils.getAppPackageName()}.hs.act.PostActivity")
                    .putExtra(
                        "url", "address?isWordPK=1&userAddressKey=${item.field7}"
                    )
            )
        }, { loadData() })
    }

    /**
     * Page size: a response with at least this many items means another page may exist.
     */
    var step = 10
    var currentPos = 0
    override fun getPresenter(): DanCiPkPresenter {
        return DanCiPkPresenter(
            this
        )
    }


    /**
     * Number of the last page loaded: loadData increments it before requesting and decrements it
     * on failure, so the same page is asked for again next time.
     */
    private var page = 1


    override fun getLayoutResId(): Int {
        return R.layout.activity_dancipk_my_prize
    }

    fun loadData() {
        page++
        getPresenter().getMyAwardList(page.toString(), step.toString(), {
            adapter.addData(it.getList())
            // With step 10, a 10-item response gives setMore(true) and a 7-item response gives
            // false.
            adapter.setMore(it.getList().size >= step)
        }, {
            page--
        })
    }

    override fun configView() {
        super.configView()
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        rv_prize.layoutManager = LinearLayoutManager(this)
        rv_prize.adapter = adapter
        refrsh.setRefreshHeader(
            ClassicsHeader(
                this
            )
        )
        // Paging is driven by the adapter's callback, so the refresh layout only handles
        // pull-down.
        refrsh.setEnableLoadMore(false)
    }


    override fun initData() {
        super.initData()
        getPresenter().getMyAwardList(page.toString(), step.toString(), {
            // An empty first page hides the list and shows the empty view instead.
            if (it.getList().size > 0) {
                refrsh.visibility = View.VISIBLE
                empty.visibility = View.GONE
                adapter.setData(it.getList())
                adapter.setMore(it.getList().size >= step)
            } else {

                refrsh.visibility = View.GONE
                empty.visibility = View.VISIBLE
            }
        }, {
        })
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun busMessage(msg: EventMsg2) {
        if (msg.action == "addressToApp_GETADDRESS") {
            var content1 = msg.content1
            // content1 is parsed as a flat JSON object of string keys and values.
            var map: Map<String, String> = Gson().fromJson(
                content1,
                object : TypeToken<Map<String, String>>() {}.type // 反射方式
            )
            // Guards currentPos against a list that a refresh has since shortened.
            if (adapter.getData().size > currentPos) {
                var dataList = adapter.getData()[currentPos] as PkMyAwardListBean
                map["key"]?.let {
                    getPresenter().submitReceiveInfo(dataList.field8, it, {
                        Log.d("devtag", "busMessage:11111111 ")
                        // Copies the submitted address into the item; field7 gets the key, which
                        // the next tap sends as userAddressKey.
                        adapter.getData()[currentPos].field3 = map["receiver"] ?: ""
                        adapter.getData()[currentPos].field4 = map["receiverMobile"] ?: ""
                        adapter.getData()[currentPos].field5 = map["fullName"] ?: ""
                        adapter.getData()[currentPos].field6 = map["detailAddress"] ?: ""
                        adapter.getData()[currentPos].field7 = map["key"].toString()
                        // Adds 1 to step past the header row in adapter positions.
                        adapter.notifyItemChanged(currentPos + 1)
                    }, {
                    })

                }
            }
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        toolbar.setNavigationOnClickListener { onBackPressed() }
        refrsh.setOnRefreshListener {
            // Restarts paging so the next loadData asks for page 2.
            page = 1
            getPresenter().getMyAwardList(page.toString(), step.toString(), {
                if (it.getList().size > 0) {
                    refrsh.visibility = View.VISIBLE
                    empty.visibility = View.GONE
                    adapter.setData(it.getList())
                    adapter.setMore(it.getList().size >= step)
                } else {

                    refrsh.visibility = View.GONE
                    empty.visibility = View.VISIBLE
                }
            }, {
            })
            // Runs as soon as the request is sent, not when its callback fires.
            refrsh.finishRefresh(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        try {
            // Reports duration only when recordTime is set; any exception is swallowed so
            // unregistering still runs.
            if (recordTime != 0L) {
                val obj = JSONObject()
                obj.put("Season_name", MmkvUtils.getInstance().get_common("DanCiPk_TITLE") ?: "")
                obj.put("Page_title", "我的奖品")
                SaUtil.PageViewDuration(obj, recordTime, "Time_on_page", "PageView_WordPK")
            }
        } catch (e: Exception) {
        }

        EventBus.getDefault().unregister(this)
    }
}
