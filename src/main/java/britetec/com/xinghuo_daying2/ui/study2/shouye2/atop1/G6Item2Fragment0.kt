/*
 * Shows a header with the chosen study target's name and a days-until-exam counter, both read from
 * cached values in MmkvUtils rather than fetched here. configView registers the fragment on the
 * default EventBus and finds the views, handleEvent wires the row click, and initData does the
 * first draw through donetwork. EventBus messages later change stored values and call donetwork
 * again to redraw. onDestroy unregisters from the bus.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.atop1

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.bumptech.glide.Glide
import com.example.libxhnet.EventMsg
import com.example.libxhnet.EventMsg2
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3
import com.example.libxhnet.oldapi.bean.GradeBean
import com.example.libxhnet.oldapi.bean.HomeData2
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.libutils.app.MyLogUtil
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import britetec.com.xinghuo_daying2.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class G6Item2Fragment0 : LifeV4Fragment<BasePresenter>() {
    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_study_g6item2fragment0
    }

    /**
     * Pairs with the registration in configView, so the bus stops holding and calling this
     * fragment once it is destroyed.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()

    }


    /**
     * POSTING runs the handler on the poster's thread, and donetwork sets view properties, so this
     * event has to be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg) {
        when {
            "学段扫码_onRefresh" == msg.action -> {
                donetwork()
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    fun update(msg: EventMsg2) {
        when {

           TextUtils.equals(msg.action, "Pushservices") -> {


                // Only content1 "997" resets the stored "imgcount" to -1; other values do nothing
                // here.
                if (TextUtils.equals(msg.content1,"997")){
                    MmkvUtils.getInstance().set_xiancheng("imgcount",-1)
                }



            }
            TextUtils.equals(msg.action, "SettingActivityMineFragment2") -> {
                // Overwrites the stored selection with a fixed bean, then redraws so the header
                // shows its name.
                val idsbean = BjyyBeanYewu3()
                idsbean.id ="532648787350438272"
                idsbean.name ="英语四级"
                idsbean.url ="532648787350438272"

                MmkvUtils.getInstance().set_common_json2("选择学段bean",idsbean)//存对象
                donetwork()

            }

            TextUtils.equals(msg.action, "HomeF3Pop2") -> {
                donetwork()

            }


        }
    }




    var ll111: LinearLayout? = null
    var iv_n1_1: ImageView? = null
    /**
     * Lazy, so arguments are read on first access; it is null when "data" is missing or not a
     * GradeBean.
     */
    val gradeItem: GradeBean? by lazy { arguments?.getSerializable("data") as? GradeBean }
    var tv11: TextView? = null
    var tv1: TextView? = null
    private var tablayoutId: String? = null

    override fun configView(view: View) {
        super.configView(view)

        // The guard stops a second registration if configView runs again, which EventBus would
        // reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        ll111 = requireView().findViewById<LinearLayout>(R.id.ll111)
        iv_n1_1 = requireView().findViewById<ImageView>(R.id.iv_n1_1)
        tv11 = requireView().findViewById<TextView>(R.id.tv11)
        tv1 = requireView().findViewById<TextView>(R.id.tv1)

    }


    override fun handleEvent() {
        super.handleEvent()


        ll111?.setOnClickListener { view ->
            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.HomeF3Pop1Act1")
            MmkvUtils.getInstance().set_common("pos1", "11")
            startActivity(intent)
        }
    }














    override fun initData() {
        super.initData()

        if(arguments!=null){
            tablayoutId = requireArguments().getString("tablayoutId")
            MyLogUtil.e("tablayoutId->", "onCreate->$tablayoutId")
        }
        donetwork()


    }



    fun donetwork() {
        //获取学段信息
        val idsbean = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3::class.java) ?: BjyyBeanYewu3()
        // A name "X" shows as "X考试"; a null or empty name shows the placeholder.
        tv1?.text = if(TextUtils.isEmpty(idsbean.name))"备考目标备考目标" else idsbean.name + "考试"



        //处理首页数据
        val homedata: String = MmkvUtils.getInstance().get_common("HomeData4","HomeData4")
        MyLogUtil.e("asdadsadssadadsd",homedata)
        if(homedata!="HomeData4"){
            val homebean= Gson().fromJson<HomeData2?>(homedata, object : TypeToken<HomeData2>() {}.type)
            // A null bean or a null syzwList leaves the counter exactly as it was.
            if(homebean==null|| homebean.syzwList ==null){
                NetworkUtils.isConnected()
            }else{
                iv_n1_1?.let { Glide.with(requireActivity()).load("").into(it) }
                //设置距离考试天数
                if(homebean.examDay=="0"){
                    tv11?.visibility= View.GONE

                }else{
                    tv11?.visibility= View.VISIBLE
                    tv11?.text= "距考试"  + homebean.examDay + "天"
                }
            }







        }


    }

















    companion object {
        fun getInstance(bundle: Bundle?): G6Item2Fragment0 {
            val fragment = G6Item2Fragment0()
            // A null bundle leaves arguments null, so initData leaves tablayoutId null and
            // gradeItem resolves to null.
            if(bundle!=null){
                fragment.arguments = bundle
            }
            return fragment
        }
    }

}
