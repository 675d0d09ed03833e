/*
 * Hosts a TDemo4Fragment0 in container_framelayout1 and passes launch parameters on to it.
 * configView copies the intent extras into fields. initData then copies name, rvitem, from and
 * title_vis from those fields into the fragment's Bundle, so it reads what configView stored. The
 * key and the two GradeBean extras are only kept in fields, where the getters and setters reach
 * them; they are not put into the Bundle.
 */
package britetec.com.xinghuo_daying.ui.index.demos.wdebiji

import android.os.Bundle
import com.example.libxhnet.oldapi.bean.GradeBean
import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying2.ui.tiku1.fragments.TDemo4Fragment0
import britetec.com.xinghuo_daying.base.BasePresenter
import britetec.com.xinghuo_daying.base.LifeActivity

class TDemo4Act0 : LifeActivity<BasePresenter>() {


    override fun getPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun configView() {
        super.configView()
        name=intent.getStringExtra("name")
        this.key=intent.getStringExtra("key")
        // The defaults (1 for rvitem, 0 for from and title_vis) keep these three fields non-null,
        // so the !! on them in initData holds; name has no default and requires a "name" extra.
        rvitem=intent.getIntExtra("rvitem",1)
        from=intent.getIntExtra("from",0)
        title_vis=intent.getIntExtra("title_vis",0)
        // Both extras are cast with as GradeBean?, so a missing extra gives null, while an extra
        // of another Serializable type throws ClassCastException.
        bean=intent.getSerializableExtra("data") as GradeBean?
        bean1=intent.getSerializableExtra("datalist") as GradeBean?
    }

    private var rvitem:Int?=null
    private var from:Int?=null
    private var title_vis:Int?=null
    private var bean:GradeBean?=null
    private var bean1:GradeBean?=null
    private val pageTitle by lazy {
        intent.getStringExtra("title") ?: ""
    }
    private var name:String?=null
    private var key:String?=null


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

    public fun getTitle_vis(): Int? {
        return title_vis
    }

    public fun setTitle_vis(title_vis: Int?) {
        this.title_vis = title_vis
    }

    public fun getBean(): GradeBean? {
        return bean
    }

    public fun setBean(bean: GradeBean?) {
        this.bean = bean
    }

    public fun getBean1(): GradeBean? {
        return bean1
    }

    public fun setBean1(bean1: GradeBean?) {
        this.bean1 = bean1
    }

    public fun getName(): String? {
        return name
    }

    public fun setName(name: String?) {
        this.name = name
    }

    public fun getKey(): String? {
        return key
    }

    public fun setKey(key: String?) {
        this.key = key
    }


    override fun initData() {
        super.initData()
        val bundle: Bundle = Bundle()
        bundle.putString("name", name!!)
        bundle.putInt("rvitem", rvitem!!)
        bundle.putInt("from", from!!)
        bundle.putInt("title_vis", title_vis!!)
        supportFragmentManager.beginTransaction().apply {
            // The fragment is created inside the transaction block and tagged with its class name,
            // so it can later be looked up by that tag.
            val fragment = TDemo4Fragment0.newInstance(bundle)
            this.add(R.id.container_framelayout1, fragment!!, TDemo4Fragment0::class.java.name)
                .show(fragment)
        }.commit()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_tikuindex41
    }

}
