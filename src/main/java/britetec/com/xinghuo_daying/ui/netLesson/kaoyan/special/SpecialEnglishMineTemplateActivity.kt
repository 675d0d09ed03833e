/*
 * Shows one saved English template as the only row of a list and lets the user remove it from
 * their templates or add it back. The template is parsed from JSON stored in MMKV. initData must
 * run before any click, because it sets the lateinit data that the toggle request reads. It also
 * calls show so the icon matches the starting state. Each toggle sends a request through
 * LessonsPresenter, and deleteFlag and the icon change only inside the presenter's callback.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.special

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.libxhnet.oldapi.bean.Content2Bean
import com.pelvivel.libutils.data.MmkvUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar

import britetec.com.xinghuo_daying.R
import britetec.com.xinghuo_daying.base.LifeActivity
import britetec.com.xinghuo_daying.ui.netLesson.lesson.LessonsPresenter

class SpecialEnglishMineTemplateActivity : LifeActivity<LessonsPresenter>() {

    override val layoutResId = R.layout.activity_special_english_mine_template

    override fun statusColor() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.color_f5f6f9)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.color_f5f6f9)
            .keyboardEnable(true)
            .init()
    }

    override val presenter = LessonsPresenter(this)

    /**
     * Row taps go to an empty lambda, so the list only displays the item.
     */
    private val adapter by lazy { SpecialMineTemplate { } }

    override fun configView() {
        super.configView()
        findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(this)
    }

    override fun handleEvent() {
        super.handleEvent()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        findViewById<LinearLayout>(R.id.ll_add_remove).setOnClickListener {
            // The second argument is "1" while the template is removed and "9" while it is
            // present; the content key and type come from the parsed data.
            presenter.changeExercisesTemplate(
                data.contentKey, if (deleteFlag) {
                    "1"
                } else {
                    "9"
                }, data.type
            ) {
                if (deleteFlag) {
                    Toast.makeText(this, "添加模板成功", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, "移除模板成功", Toast.LENGTH_SHORT).show()
                }
                // Flipping the flag before show() makes the icon follow the new state: after a
                // removal succeeds, deleteFlag becomes true and the add icon appears.
                deleteFlag = !deleteFlag
                show()
            }
        }
    }

    // When set, the template is currently removed and the button adds it back
    private var deleteFlag = false

    /**
     * When the flag is false the remove icon shows, and when it is true the add icon shows; the
     * flag starts false, so the screen opens treating the template as present.
     */
    fun show() {
        if (deleteFlag) {
            findViewById<ImageView>(R.id.iv_add_remove).setImageResource(R.mipmap.ic_se_add_template)

        } else {
            findViewById<ImageView>(R.id.iv_add_remove).setImageResource(R.drawable.ic_cg_remove_new_word)
        }
    }

    private lateinit var data: Content2Bean
    override fun initData() {
        super.initData()
        // The stored JSON must map onto Content2Bean; the result is wrapped in a one-element list
        // for the adapter.
        data = Gson().fromJson(MmkvUtils.getInstance().get_common("SpecialEnglishMineTemplate"), Content2Bean::class.java)
        val mutableListOf = mutableListOf(data)
        adapter.setData(mutableListOf)
        findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
        findViewById<TextView>(R.id.tv_title).text = data.title
        show()
    }
}
