/*
 * Builds its RecyclerView in code and fills an OfflineAdapter with the current user's downloaded
 * book groups. On a tap it turns the group's resources into BookRes beans for OfflineResActivity.
 * currentIndex remembers which row was opened, so the result of that screen removes the same row.
 * initView must run before initData, because initData assigns the adapter to rv.
 */
package com.example.appxhmy.offline

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.SpUtil
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.DownloadBean
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.downloads.DownloadManager
import com.pelvivel.appcommon.realm.bean.Group
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.support.v4.startActivityForResult

/**
 * Lists the downloaded books (the "图书" downloads, one row per book). Tapping a book opens
 * OfflineResActivity with its resources; books need no online check.
 */
class OBookFragment : LifeV4Fragment<BasePresenter>() {
    private lateinit var rv: RecyclerView

    override fun getLayoutResId(): Int = 0

    override fun getPresenter(): BasePresenter = BasePresenter(this)

    /**
     * -1 means no row has been opened yet; each tap overwrites it, and it is checked against the
     * list's range before any removal.
     */
    var currentIndex = -1

    private val adapter: OfflineAdapter by lazy {
        OfflineAdapter { adapterPosition: Int, group: Group ->
            val data = arrayListOf<DownloadBean>()
            // A group with a null resList yields an empty list, and a null from is stored as an
            // empty string.
            group.resList?.forEach {
                val bean = BookRes()
                bean.id = it.key
                bean.name = it.name
                bean.type = it.type
                bean.path = it.path
                bean.form = it.from ?: ""
                bean.duration = it.duration
                bean.lrcUrls = it.lrcUrls
                // OfflineResActivity passes the parent key and name on to the audio player as
                // supportKey and supportName.
                bean.parentKey = group.key
                bean.parentName = group.name
                data.add(bean)
            }
            currentIndex = adapterPosition
            // Request code 99 is not checked on return; only the result code decides whether the
            // row goes.
            startActivityForResult<OfflineResActivity>(
                99,
                OfflineResActivity.DATA to data,
                OfflineResActivity.NAME to group.name
            )
        }
    }

    override fun initView(): View {
        rv = requireActivity().recyclerView {
            layoutParams = RecyclerView.LayoutParams(matchParent, matchParent)
            layoutManager = LinearLayoutManager(requireActivity())
        }
        return rv
    }

    override fun initData() {
        // When there is no userId, the query uses an empty string.
        adapter.setData(DownloadManager.getDownloadedBookGroupAll(SpUtil.user.userId ?: ""))
        rv.adapter = adapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 100: every file of the book was deleted, so its row goes.
        if (resultCode == 100 && currentIndex in adapter.getData().indices) {
            adapter.remove(currentIndex)
        }
    }
}
