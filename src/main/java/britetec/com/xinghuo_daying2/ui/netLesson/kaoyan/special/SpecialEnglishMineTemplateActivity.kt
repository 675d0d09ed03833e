/*
 * Shows one saved exercise template, read from local key-value storage, and lets the user switch
 * it between added and removed. initData parses the stored JSON into data, gives the adapter a
 * one-item list, sets the title and draws the button icon through show(). A click sends the
 * template's contentKey and type to the presenter. Only inside the presenter's callback does
 * deleteFlag flip and the icon redraw.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.special

import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.libxhnet.oldapi.bean.Content2Bean
import com.pelvivel.appcommon.base.LifeActivity
import com.pelvivel.appcommon.jiekou.LessonsPresenter
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_special_english_mine_template.*
import britetec.com.xinghuo_daying2.R

class SpecialEnglishMineTemplateActivity : LifeActivity<LessonsPresenter>() {
    override fun getPresenter() = LessonsPresenter(this)
    override fun getLayoutResId() = R.layout.activity_special_english_mine_template
    /**
     * When true, the button adds the template and sends "1". When false, it removes the template
     * and sends "9". The flag starts false, so the first icon is the remove icon and the first
     * click removes.
     */
    internal var deleteFlag = false//false删除，true添加

    private val adapter by lazy {
        SpecialMineTemplate {

        }
    }
    private lateinit var data: Content2Bean

    override fun statusColor() {
        ImmersionBar.with(this).apply {
            fitsSystemWindows(true)
            statusBarColor(R.color.color_f5f6f9)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.color_f5f6f9)
                .keyboardEnable(true)
            init()
        }
    }

    override fun configView() {
        super.configView()
        rv_list.layoutManager = LinearLayoutManager(this)
    }

    override fun handleEvent() {
        super.handleEvent()
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // data is lateinit, so this handler only works once initData has assigned it.
        ll_add_remove.setOnClickListener {
            presenter.changeExercisesTemplate(data.contentKey, if (deleteFlag) {
                "1"
            } else {
                "9"
            }, data.type) {
                if (deleteFlag){
                    Toast.makeText(this,"添加模板成功",Toast.LENGTH_SHORT).show()
                }else{
                    Toast.makeText(this,"移除模板成功",Toast.LENGTH_SHORT).show()
                }
                // The flag flips inside the presenter callback, so the icon and the next action
                // change only when the presenter invokes it.
                deleteFlag = !deleteFlag
                show()
            }
        }
    }

    internal fun show(){
        if (deleteFlag) {
            iv_add_remove.setImageResource(R.mipmap.ic_se_add_template)
        } else {
            iv_add_remove.setImageResource(R.drawable.ic_cg_remove_new_word)
        }
    }

    override fun initData() {
        super.initData()
        // Parses the JSON stored under "SpecialEnglishMineTemplate" as a Content2Bean; this page
        // renders only that one item.
        data = Gson().fromJson(MmkvUtils.getInstance().get_common("SpecialEnglishMineTemplate"), Content2Bean::class.java)
        adapter.data = arrayListOf(data)
        rv_list.adapter = adapter
        tv_title.text = data.title
        show()
    }
}
