/*
 * Opens a page whose content is a TDemo5Fragment1 hosted in container_framelayout1. initData reads
 * the name, rvitem and from extras from the launching intent, shows the name in tv_title and hides
 * tv_right. It then packs the three values into a Bundle for the fragment. The getters and setters
 * give other code access to the same three values.
 */
package britetec.com.xinghuo_daying.ui.index.demos.others

import android.os.Bundle
import android.view.View
import android.widget.TextView
import britetec.com.xinghuo_daying.R
import com.pelvivel.appcommon.base.LifeActivity
import britetec.com.xinghuo_daying2.ui.home.HomePresenter

class TDemoOtherAct1 : LifeActivity<HomePresenter>() {
    override fun getPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun configView() {
        super.configView()
    }

    override fun handleEvent() {
        super.handleEvent()
    }

    private var rvitem:Int?=null
    private var from:Int?=null
    private val pageTitle by lazy {
        intent.getStringExtra("title") ?: ""
    }
    private var name:String?=null

    public fun getRvitem(): Int? {
        return rvitem
    }

    public fun setRvitem(rvitem: Int?) {
        this.rvitem = rvitem
    }


    public fun getFrom(): Int? {
        return from
    }

    public fun setFrom(from: Int?) {
        this.from = from
    }


    public fun getName(): String? {
        return name
    }

    public fun setName(name: String?) {
        this.name = name
    }


    override fun initData() {
        super.initData()
        name=intent.getStringExtra("name")
        // getIntExtra never returns null, so a missing "rvitem" becomes 1 and a missing "from"
        // becomes 0, and the !! on these two below cannot fail; only name requires the caller to
        // pass a "name" extra.
        rvitem=intent.getIntExtra("rvitem",1)
        from=intent.getIntExtra("from",0)
        findViewById<TextView>(R.id.tv_title)!!.text = name
        findViewById<TextView>(R.id.tv_right)!!.visibility = View.GONE
        val bundle: Bundle = Bundle()
        bundle.putString("name", name!!)
        bundle.putInt("rvitem", rvitem!!)
        bundle.putInt("from", from!!)
        val fragment = TDemo5Fragment1.newInstance(bundle)
        // The fragment is tagged with its fully qualified class name, so findFragmentByTag with
        // that same string can find it again later.
        val name=  TDemo5Fragment1::class.java.name
        supportFragmentManager.beginTransaction().apply {
            this.add(R.id.container_framelayout1, fragment!!, name)
                .show(fragment)
        }.commit()
    }

    override fun getLayoutResId(): Int {
      return  R.layout.activity_tdemo5_act1
    }
}
