/*
 * Shows the home page's teacher cards in a horizontal, page-snapping list and opens a teacher's
 * detail page when a card's child view is tapped. configView subscribes to EventBus and builds the
 * list and adapter. handleEvent and donetwork use that adapter, so configView must run before
 * either of them. The teacher list is fetched through the presenter when data is first loaded and
 * again on each "card1_onRefresh" message.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.kapian2

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.example.libxhnet.EventMsg
import com.example.libxhnet.oldapi.bean.Teacher
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.HomeApp2Presenter
import com.pelvivel.appcommon.jiekou.Paper2Detail
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import britetec.com.xinghuo_daying2.R

class G6Item2Fragment5 : LifeV4Fragment<HomeApp2Presenter>() {
    /**
     * Assigned only in configView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var tabV2Adapter2: Adapterkapian3
    private lateinit var llTeacherViewGroup: LinearLayout

    override fun getPresenter(): HomeApp2Presenter {
        return HomeApp2Presenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_study_g6item2fragment5
    }

    /**
     * Ends the subscription made in configView, so refresh messages stop reaching this fragment.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Handled on the poster's thread; the presenter callback then changes views.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        when (msg.action) {
            "card1_onRefresh" -> {
                donetwork()
            }
        }

    }

    override fun configView(view: View) {
        super.configView(view)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Nullable lookup: if the layout has no such list, the adapter is still created and clicks
        // bound, but nothing is shown.
        val rvkc1234: RecyclerView? = requireView().findViewById(R.id.rvkc1234)
        llTeacherViewGroup = requireView().findViewById(R.id.llTeacherViewGroup)
        rvkc1234?.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        tabV2Adapter2 = Adapterkapian3()
        rvkc1234?.adapter = tabV2Adapter2
        // PagerSnapHelper.attachToRecyclerView throws IllegalStateException if the list already
        // has another fling listener, so it is attached only to a list without one.
        if (rvkc1234?.onFlingListener == null) {
            PagerSnapHelper().attachToRecyclerView(rvkc1234)

        }
    }

    override fun handleEvent() {
        super.handleEvent()

        //跳转老师页面
        tabV2Adapter2.setOnItemChildClickListener { adapter, _, position ->
            val item = adapter.data[position] as Teacher
            Paper2Detail.toTeacherDetail(item.teacherKey)
        }
    }


    override fun initData() {
        super.initData()
        donetwork()

    }

    fun donetwork() {

        // The failure callback is empty, so on error the list and its visibility stay as they
        // were.
        presenter.getHomeTeacher({
            //根据teacher是否存在来校正列表的显示隐藏
            llTeacherViewGroup.isVisible = it.teacherList.isNotEmpty()
            tabV2Adapter2.setNewData(it.teacherList)
        }, {


        })
    }

    companion object {

        /**
         * A null bundle leaves arguments unset.
         */
        fun getInstance(bundle: Bundle?): G6Item2Fragment5 {
            val kapian2Fragment = G6Item2Fragment5()
            bundle?.let { kapian2Fragment.arguments = it }
            return kapian2Fragment

        }

    }

}
