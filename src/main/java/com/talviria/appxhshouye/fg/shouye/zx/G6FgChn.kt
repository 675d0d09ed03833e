/*
 * Shows a single row that, when clicked, calls Paper2Detail.toYuFa() inside the base class's
 * isLogin check. During initData it reads tablayoutId, id and name from its arguments and creates
 * an Fsm1Presenter, passing this fragment as the Fsm1View. The click listener is attached only if
 * configView has already found the row, because lln1 is null until then. The presenter is created
 * in initData and handed back through onDestory in onDestroy.
 */
package com.talviria.appxhshouye.fg.shouye.zx

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.example.appxhindex1.R
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.newapi.ipresenter.Fsm1Presenter
import com.example.libxhnet.newapi.iview.Fsm1View
import com.example.libxhnet.oldapi.bean.StudyBean3
import com.pelvivel.appcommon.BanbenCommonUtilszbiz1
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.jiekou.HomePresenter
import com.pelvivel.appcommon.jiekou.Paper2Detail
import com.pelvivel.libutils.app.MyLogUtil

class G6FgChn: LifeV4Fragment<HomePresenter>(), Fsm1View {

    /**
     * Null until initData runs, so retryData's non-null assertion depends on initData having run
     * first.
     */
    private var fsm1Presenter: Fsm1Presenter?=null
    private var tablayoutId: String?=null
    private var id: String?=null
    private var name: String?=null
    private var lln1: LinearLayout?=null
    private var studyBean: BjyyBeanYewu3?=null

    companion object{
        /**
         * Arguments are set only for a non-null bundle; with null, initData finds no arguments and
         * id, name and tablayoutId stay null.
         */
        fun newInstance(bundle: Bundle?): G6FgChn {
            val fragment = G6FgChn()
            bundle?.let {
                fragment.arguments =bundle
            }
            return fragment
        }
    }


    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fg_ch_itemn
    }

    /**
     * 绑定视图
     *
     */
    override fun configView(view: View) {
        super.configView(view)
        lln1=requireView().findViewById(R.id.lln1)
    }

    override fun handleEvent() {
        super.handleEvent()
        // Because of the null-safe call, no listener is attached when lln1 was not found in
        // configView.
        lln1?.setOnClickListener {
            isLogin {
                Paper2Detail.toYuFa()
            }
        }
    }

    /**
     * 初始化数据
     *
     */
    override fun initData() {
        super.initData()
        // When the fragment is not attached, it reads no arguments and creates no presenter.
        if(isAdded) {
            arguments?.let {
                tablayoutId=arguments?.getString("tablayoutId")
                MyLogUtil.e("tablayoutId->","onCreate->"+tablayoutId)
                id=it.getString("id")
                name=it.getString("name")
            }
            fsm1Presenter= Fsm1Presenter()
            // The presenter receives this fragment as its Fsm1View, which is how the OnFsm1
            // callbacks below are bound to it.
            fsm1Presenter?.onCreate(this)
        }
    }

    private fun retryData(pos1: Int) {
        val url = BanbenCommonUtilszbiz1.dizhi1_comm + "user/scanLogin"
        // Sends the id taken from the arguments, which may be null, together with pos1 and the
        // scanLogin address.
        fsm1Presenter!!.get1(url, pos1, id)
    }


    override fun OnFsm1Success(bean: Any, pos1: Int) {
        // The cast throws ClassCastException if any type other than StudyBean3 is passed in.
        val bean1 = bean as StudyBean3
    }

    override fun OnFsm1Fail(msg: String) {
    }

    override fun OnFsm1Nodata(bean: String) {
    }

    override fun getIdentifier(): String {
        return "";
    }

    override fun onDestroy() {
        // The presenter is released before the base class finishes destroying the fragment.
        fsm1Presenter?.onDestory()
        super.onDestroy()
    }

}
