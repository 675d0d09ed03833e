/*
 * Shows a search box over a list. Each text change trims the input and, when anything is left,
 * queries Realm for GraduateSchool rows whose schoolName contains it; the result replaces the
 * adapter's data, and an empty box clears the list. ReadProvinceSchoolToRealm.init runs in
 * configView before anything can be typed. Tapping a row puts the school's id and name into a
 * FeedbackQuestion and returns it. The Realm instance is opened by its first use and closed in
 * onDestroy.
 */
package britetec.com.xinghuo_daying2.ui.study

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import britetec.com.xinghuo_daying.model.GraduateSchool
import britetec.com.xinghuo_daying.utils.ReadProvinceSchoolToRealm
import britetec.com.xinghuo_daying.utils.RealmOperationHelper
import britetec.com.xinghuo_daying2.R
import com.example.libxhbase.BaseAdapter
import com.example.libxhbase.ViewHolder
import com.example.libxhnet.oldapi.bean.FeedbackQuestion
import com.pelvivel.appcommon.base.BasePresenter
import com.pelvivel.appcommon.base.LifeActivity
import io.realm.Realm

/**
 * 选择就读学校 (SchoolMsgFragment's school row, hs.act.SearchSchoolActivity, "type" exam_school): the schools whose
 * names hold the words typed, from the school list the school pickers keep in Realm; the school picked goes back to
 * the caller as its "item" (id and name), with RESULT_OK.
 */
class SearchSchoolActivity : LifeActivity<BasePresenter>() {

    private val adapter = object : BaseAdapter<GraduateSchool>() {
        override fun convertView(context: Context, parent: ViewGroup): View =
                LayoutInflater.from(context).inflate(R.layout.item_search_school, parent, false)

        override fun convert(holder: ViewHolder, item: GraduateSchool) {
            holder.setText(R.id.tv_title, item.`realmGet$schoolName`())
            // Each row's click is set again on every bind, so a recycled row picks the school it
            // now shows.
            holder.itemView.setOnClickListener { pick(item) }
        }
    }

    private val realm by lazy { Realm.getDefaultInstance() }

    override fun getPresenter() = BasePresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_search_entries

    override fun configView() {
        super.configView()
        ReadProvinceSchoolToRealm.init()
        findViewById<EditText>(R.id.et_search).hint = "搜索学校"
        findViewById<RecyclerView>(R.id.rlv_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rlv_list).adapter = adapter
        findViewById<EditText>(R.id.et_search).doAfterTextChanged { words ->
            val name = words.toString().trim()
            // Typing "  一中 " searches for "一中". The matching rows are turned into a plain list
            // before going to the adapter.
            adapter.setData(if (name.isEmpty()) emptyList() else RealmOperationHelper.getInstance(realm)
                    .queryContainsByFieldAll(GraduateSchool::class.java, "schoolName", name).toList())
        }
    }

    override fun onDestroy() {
        // This is the same lazy instance the queries used, so closing it ends every query result
        // read from it.
        realm.close()
        super.onDestroy()
    }

    private fun pick(school: GraduateSchool) {
        val item = FeedbackQuestion()
        item.id = school.`realmGet$schoolId`()
        item.name = school.`realmGet$schoolName`()
        // setResult comes before finish so the caller gets RESULT_OK together with the item extra.
        setResult(Activity.RESULT_OK, Intent().putExtra("item", item))
        finish()
    }
}
