/*
 * Lists the current user's downloaded course groups and opens a tapped group in
 * OfflineResActivity. initData fills OfflineAdapter from DownloadManager for the stored user id.
 * The tap callback turns each Resource of the group into a BookRes and launches the activity with
 * request code 99. When the network is reachable, the presenter first checks whether the course is
 * still valid, and an invalid group is deleted from Realm and dropped from the list. currentIndex
 * carries the tapped position across the launch, so onActivityResult can delete that group when
 * result code 100 comes back.
 */
package com.example.appxhmy.offline

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.SpUtil
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.DownloadBean
import com.example.libxhnet.utlis.NetWorkUtils
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.downloads.DownloadManager
import com.pelvivel.appcommon.realm.delete
import com.pelvivel.appcommon.realm.RealmUtil
import com.pelvivel.appcommon.realm.bean.Group
import com.pelvivel.appcommon.realm.bean.Resource
import io.realm.RealmList
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.support.v4.startActivityForResult
import org.jetbrains.anko.support.v4.toast

class OLessonFragment : LifeV4Fragment<BasePresenter>() {
    private lateinit var rv: RecyclerView
    /**
     * No layout resource is used here, because initView builds the RecyclerView in code.
     */
    override fun getLayoutResId(): Int {
        return 0
    }

    private val adapter: OfflineAdapter by lazy {
        // Called with the tapped row's position and its Group. Which path runs depends only on
        // NetWorkUtils.isNetWorkReachable(), and both paths build the same list of DownloadBean
        // from group.resList.
        OfflineAdapter { adapterPosition: Int, group: Group ->
            if (NetWorkUtils.isNetWorkReachable()) {
                try {
                    // The presenter decides validity for group.key, and the launch or deletion
                    // happens inside its callback. The try covers exceptions thrown while making
                    // this call, which are only logged.
                    getPresenter().isValidOfNetcourse(group.key) { isValid ->
                        if (isValid) {
                            val data = arrayListOf<DownloadBean>()
                            group.resList!!.forEach {
                                val bean = BookRes()
                                bean.id = it.key
                                bean.name = it.name
                                bean.type = it.type
                                bean.path = it.path
                                // Resource.from is copied into form, and a null from becomes an
                                // empty string.
                                bean.form = it.from ?: ""
                                bean.duration = it.duration
                                bean.lrcUrls = it.lrcUrls
                                bean.liveSource = it.liveSource
                                bean.parentKey = group.key
                                bean.parentName = group.name
                                // liveType is copied for every resource, but liveKey and liveToken
                                // are copied only when liveType equals "1".
                                if (it.liveType == "1") {
                                    bean.liveType = it.liveType
                                    bean.liveKey = it.liveKey
                                    bean.liveToken = it.liveToken
                                } else {
                                    bean.liveType = it.liveType
                                }
                                data.add(bean)
                            }
                            // This must be set before launching, because onActivityResult reads it
                            // to find which group to delete.
                            currentIndex = adapterPosition
                            startActivityForResult<OfflineResActivity>(
                                99,
                                OfflineResActivity.DATA to data,
                                OfflineResActivity.NAME to group.name
                            )
                        } else {
                            // For an invalid group, the Realm row is deleted here and the
                            // adapter row is removed.
                            toast("该网课已失效")
                            val realm = RealmUtil.instant()
                            if (group.resList != null) {
                                deleteLessonRes(group.resList!!)
                            }
                            // Deletes the Group row whose key field matches, then removes the same
                            // position from the adapter.
                            realm.delete(Group::class.java, "key", group.key)
                            adapter.remove(adapterPosition)
                        }
                    }
                } catch (e: Exception) {
                    Log.d("Exception", "OLessonFragmentException" + e.message)
                }
            } else {
                // Without a network, no validity check runs and the downloaded content opens
                // directly.
                val data = arrayListOf<DownloadBean>()
                group.resList!!.forEach {
                    val bean = BookRes()
                    bean.id = it.key
                    bean.name = it.name
                    bean.type = it.type
                    bean.path = it.path
                    bean.form = it.from ?: ""
                    bean.duration = it.duration
                    bean.lrcUrls = it.lrcUrls
                    bean.liveSource = it.liveSource
                    bean.parentKey = group.key
                    bean.parentName = group.name
                    if (it.liveType == "1") {
                        bean.liveType = it.liveType
                        bean.liveKey = it.liveKey
                        bean.liveToken = it.liveToken
                    } else {
                        bean.liveType = it.liveType
                    }
                    data.add(bean)
                }
                currentIndex = adapterPosition
                startActivityForResult<OfflineResActivity>(
                    99,
                    OfflineResActivity.DATA to data,
                    OfflineResActivity.NAME to group.name
                )
            }
        }
    }
    /**
     * Position of the last group opened. It stays -1 until a row is tapped.
     */
    var currentIndex = -1
    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun initView(): View {
        rv = requireActivity().recyclerView {
            layoutParams = RecyclerView.LayoutParams(matchParent, matchParent)
            layoutManager = LinearLayoutManager(requireActivity())
        }
        return rv
    }

    override fun initData() {
        // Groups are looked up by the saved user's id, or by an empty id when none is stored.
        adapter.setData(DownloadManager.getDownloadedGroupAll(SpUtil.user.userId ?: ""))
        rv.adapter = adapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 100 from OfflineResActivity means the opened group should go. Its key is
        // read from the adapter at currentIndex, its Realm row is deleted, and then its row is
        // removed.
        if (resultCode == 100) {
            val key = adapter.getData()[currentIndex].key
            val realm = RealmUtil.instant()
            realm.delete(Group::class.java, "key", key)
            deleteItem()
        }
    }

    fun deleteLessonRes(list: RealmList<Resource>) {
    }

    /**
     * Removes the row at currentIndex from the adapter only. The callers delete the Realm rows.
     */
    fun deleteItem() {
        adapter.remove(currentIndex)
    }
}
