/*
 * Lists the current user's downloaded lesson groups in a RecyclerView built in code, and opens a
 * tapped group's resources in OfflineResActivity. initView must run before initData: it sets rv,
 * and initData then loads the groups and attaches the adapter. A tap records the row in
 * currentIndex. When the network is reachable, the presenter first checks the group's key, and a
 * group it reports invalid is deleted from Realm and dropped from the list instead of being
 * opened. When the opened screen returns result code 100, the group at currentIndex is deleted in
 * the same way.
 */
package britetec.com.xinghuo_daying.ui.mine.offline

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.SpUtil
import com.example.libxhnet.oldapi.bean.DownloadBean
import com.example.libxhnet.utlis.NetWorkUtils
import io.realm.RealmList
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.support.v4.startActivityForResult
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeV4Fragment
import britetec.com.xinghuo_daying.realm.RealmUtil
import britetec.com.xinghuo_daying.realm.bean.Group
import britetec.com.xinghuo_daying.realm.bean.Resource
import britetec.com.xinghuo_daying.realm.delete
import britetec.com.xinghuo_daying.utlis.DownloadManager
import kotlin.properties.Delegates

/**
 * description: 离线课程列表
 */
class OLessonFragment : LifeV4Fragment<BasePresenter>() {

    /**
     * Assigned in initView; reading it earlier throws IllegalStateException because of
     * Delegates.notNull.
     */
    private var rv: RecyclerView by Delegates.notNull()

    /**
     * Stays -1 until a row is opened; onActivityResult and deleteItem index the adapter with it,
     * so both rely on a row having been opened first.
     */
    var currentIndex: Int = -1
    override fun getLayoutResId(): Int = 0
    override fun getPresenter(): BasePresenter = BasePresenter(this)
    private val adapter: OfflineAdapter by lazy {
        // Receives the tapped row position i and that row's group; the online and offline branches
        // build the same DownloadBean list.
        OfflineAdapter { i, data ->
            if(NetWorkUtils.isNetWorkReachable()){
                // The callback's Boolean decides whether the group is still valid and should be
                // opened, or removed.
                getPresenter().isValidOfNetcourse(data.key){
                    if(it){
                        val list = ArrayList<DownloadBean>()
                        // resList!! throws if the group has no resource list. Each Resource
                        // becomes a DownloadBean tagged with its parent group's key and name.
                        data.resList!!.forEach {
                            val tmp: DownloadBean = DownloadBean()
                            tmp.id = it.key
                            tmp.name = it.name
                            tmp.type = it.type
                            tmp.path = it.path
                            // A null source becomes an empty string, so form is never null.
                            tmp.form = it.from ?: ""
                            tmp.duration = it.duration
                            tmp.lrcUrls = it.lrcUrls
                            tmp.liveSource=it.liveSource
                            tmp.parentKey = data.key
                            tmp.parentName = data.name
                            // Live fields are copied only when liveType equals "1"; for other
                            // resources they keep the DownloadBean defaults.
                            if(it.liveType == "1"){
                                tmp.liveType = it.liveType
                                tmp.liveKey = it.liveKey
                                tmp.liveToken = it.liveToken
                            }
                            list.add(tmp)
                        }
                        currentIndex = i
                        // Request code 99; the bean list and group name travel as extras read by
                        // OfflineResActivity.
                        startActivityForResult<OfflineResActivity>(99,OfflineResActivity.DATA to list, OfflineResActivity.NAME to data.name)
                    }else{
                        Toast.makeText(requireActivity(),"该网课已失效",Toast.LENGTH_SHORT).apply { show() }
                        // Removal order: the group's resources, then the Realm Group row matched
                        // by key, then the adapter row at i.
                        val realm = RealmUtil.instant()
                        data.resList?.let(::deleteLessonRes)
                        delete(realm,Group::class.java,"key",data.key)
                        adapter.remove(i)
                    }
                }
            }else{
                // Without a network the validity check is skipped, and the locally stored group is
                // opened as is.
                val list = ArrayList<DownloadBean>()
                data.resList!!.forEach {
                    val tmp: DownloadBean = DownloadBean()
                    tmp.id = it.key
                    tmp.name = it.name
                    tmp.type = it.type
                    tmp.path = it.path
                    tmp.form = it.from ?: ""
                    tmp.duration = it.duration
                    tmp.lrcUrls = it.lrcUrls
                    tmp.liveSource=it.liveSource
                    tmp.parentKey = data.key
                    tmp.parentName = data.name
                    if(it.liveType == "1"){
                        tmp.liveType = it.liveType
                        tmp.liveKey = it.liveKey
                        tmp.liveToken = it.liveToken
                    }
                    list.add(tmp)
                }
                currentIndex = i
                startActivityForResult<OfflineResActivity>(99,OfflineResActivity.DATA to list, OfflineResActivity.NAME to data.name)
            }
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
        // A null userId falls back to an empty string for the download lookup.
        adapter.data=DownloadManager.getDownloadedGroupAll(SpUtil.getUser().userId ?:"")
        rv.adapter=adapter

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked, so any result of 100 removes the row at currentIndex,
        // first from Realm by its key and then from the list.
        if(resultCode == 100){
            val key = adapter.data[currentIndex].key
            delete(RealmUtil.instant(),Group::class.java,"key",key)
            deleteItem()
        }
    }

    fun deleteItem(){
        adapter.remove(currentIndex)
    }



    fun deleteLessonRes(list:RealmList<Resource>){

    }
}
