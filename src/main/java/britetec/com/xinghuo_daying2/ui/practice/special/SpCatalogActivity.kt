/*
 * Shows the items in SpecialDataManager.questionList as a vertical list. Tapping an item returns
 * that item and its position to the calling screen with a result code chosen from its fields, then
 * closes. The toolbar's navigation button goes back.
 */
package britetec.com.xinghuo_daying2.ui.practice.special

import android.content.Intent
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvivel.appcommon.base.BaseActivity
import java.io.Serializable
import britetec.com.xinghuo_daying2.R
import britetec.com.xinghuo_daying2.ui.practice.special.adapter.CataolgAdapter

/**
 * 专项练习目录
 */
class SpCatalogActivity : BaseActivity() {

    private val title: String by lazy { intent.getStringExtra("title").orEmpty() }

    override fun getLayoutResId(): Int = R.layout.activity_sp_catalog

    override fun configView() {
        setSupportActionBar(findViewById(R.id.tb_sp_catalog))
        findViewById<RecyclerView>(R.id.rv_catalog).run {
            layoutManager = LinearLayoutManager(this@SpCatalogActivity)

        }
    }


    override fun handleEvent() {

        findViewById<Toolbar>(R.id.tb_sp_catalog).setNavigationOnClickListener {
            onBackPressed()
        }

    }

    override fun initData() {
        // The checks run in order, so questionType "6" gives 202 even when a practice key is set.
        // Otherwise a null or empty userPracticeKey gives 200, and any other key gives 201.
        val adapter = CataolgAdapter { pos, data ->
            val intent = Intent()
            // The cast only succeeds if the item type implements Serializable.
            intent.putExtra("data", data as Serializable)
            intent.putExtra("position", pos)
            if (data.questionType == "6") {
                setResult(202, intent)
            } else if (data.userPracticeKey.isNullOrEmpty()) {
                setResult(200, intent)
            } else {
                setResult(201, intent)
            }
            finish()

        }
        // The list is read once, here, so callers must fill questionList before this screen
        // starts.
        adapter.setData(SpecialDataManager.questionList)
        findViewById<RecyclerView>(R.id.rv_catalog).adapter = adapter
    }
}
