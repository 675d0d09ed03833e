/*
 * Lists the correction history and opens a web page for a tapped record. configView attaches a
 * vertical list backed by HistoryListAdapter. initData registers a ZnpgPresenter callback that
 * either fills the adapter from a CorrectionHistoryListBean or toasts the failure message. Which
 * request is sent depends on whether a course key arrived with the launch intent.
 */
package com.example.appznpg1

import android.content.Intent
import android.text.TextUtils
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.AppUtils
import com.example.libxhnet.WEB_BASE_URL
import com.example.libxhnet.newapi.ibean.CorrectionHistoryListBean
import com.example.libxhnet.newapi.ipresenter.ZnpgPresenter
import com.example.libxhnet.newapi.iview.ZnpgView
import com.example.libxhutils.utils.XHUtils
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity

/**
 * 批改历史
 */
class ZnpgCorrectionHistoryActivity : LifeActivity<BasePresenter>() {

    companion object {
        const val TYPE = "type"
        const val TYPE_2 = "2"
    }

    /**
     * Falls back to TYPE_2 when the launch intent carries no type extra.
     */
    private val type: String by lazy { intent.getStringExtra(TYPE) ?: TYPE_2 }

    /**
     * An intent extra wins over the same-named query parameter of the launch URI; when both are
     * absent the key is empty.
     */
    val netCourseKey: String by lazy {
        intent.getStringExtra("netCourseKey") ?: intent.data?.getQueryParameter("netCourseKey") ?: ""
    }

    val entryType: String by lazy {
        intent.getStringExtra("entryType") ?: intent.data?.getQueryParameter("entryType") ?: ""
    }

    private val templateListAdapter: HistoryListAdapter by lazy {
        HistoryListAdapter {
            // Navigation happens only when XHUtils.isFastClick() returns true.
            if (XHUtils.isFastClick()) {
                // The target is resolved by an action string built from the app package name
                // rather than by class.
                startActivity(
                    Intent(
                        "${AppUtils.getAppPackageName()}" + ".hs.act.PostActivity"
                    ).apply {
                        this.putExtra(
                            "url",
                            WEB_BASE_URL?.let {
                                it.substring(
                                    0, it.length - 1
                                )
                            } + it.field6 + "?key=" + it.id + "&entryType=" + "$entryType"
                        )
                        this.putExtra("isfullScreen", true)
                        this.putExtra("isdark", true)
                    })
            }
        }
    }


    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_znpg_correction_hostory
    }

    override fun configView() {
        super.configView()
        findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_list).adapter = templateListAdapter
    }

    override fun initData() {
        super.initData()
        ZnpgPresenter().run {
            this.onCreate(object : ZnpgView {
                override fun getIdentifier(): String {
                    return ""
                }

                override fun onSuccess(obj: Any?) {
                    when (obj) {
                        is CorrectionHistoryListBean -> {
                            templateListAdapter.setData(obj.list)
                        }
                    }
                }

                override fun onFail(msg: String?) {
                    Toast.makeText(this@ZnpgCorrectionHistoryActivity, msg, Toast.LENGTH_SHORT).show()
                }
            })
            // A non-empty course key selects correctionHistory2 with the entry type and key;
            // otherwise the history is requested by type.
            if (!TextUtils.isEmpty(netCourseKey)) {
                this.correctionHistory2(entryType, netCourseKey)
            } else {
                this.correctionHistory(type)
            }
        }
    }

    override fun handleEvent() {
        super.handleEvent()
    }
}
