/*
 * Reads the bean list from the intent once, lazily, and keeps it as the one list that the inline
 * adapter reads and delete changes, so the rows and the data stay in step. Row taps go to open,
 * which acts only on audios, and delete taps remove the file, its record and the row. configView
 * sets the toolbar title and the list, and handleEvent makes the toolbar's navigation act as back.
 */
package com.example.appxhmy.offline

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.example.appxhmy.R
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.DownloadBean
import com.google.gson.Gson
import com.pelvivel.appcommon.base.BaseActivity
import com.pelvivel.appcommon.downloads.DownloadManager
import com.pelvivel.libutils.data.MmkvUtils

/**
 * The downloaded resources of one offline group (DATA, titled NAME). A tap on an audio plays the
 * group's audios from there; "删除" deletes the file and its download record. Once the last one is
 * deleted the screen closes with result 100, which drops the group from the list.
 */
class OfflineResActivity : BaseActivity() {

    companion object {
        const val DATA = "data"
        const val NAME = "name"
    }

    /**
     * A missing extra, or one of another type, falls back to an empty list, so the screen shows no
     * rows instead of failing.
     */
    @Suppress("UNCHECKED_CAST")
    private val data: ArrayList<DownloadBean> by lazy {
        (intent.getSerializableExtra(DATA) as? ArrayList<DownloadBean>) ?: arrayListOf()
    }

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_offline_res, parent, false)
            ) {}

        override fun getItemCount(): Int = data.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val bean = data[position]
            holder.itemView.findViewById<TextView>(R.id.tv_offline_res_name).text = bean.name
            // adapterPosition is read at tap time because deletions shift the rows below after
            // they were bound.
            holder.itemView.setOnClickListener { open(data[holder.adapterPosition]) }
            holder.itemView.findViewById<View>(R.id.tv_offline_res_delete).setOnClickListener {
                delete(holder.adapterPosition)
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_offline_res

    override fun configView() {
        findViewById<Toolbar>(R.id.toolbar_offline_res).title = intent.getStringExtra(NAME) ?: ""
        val rv = findViewById<RecyclerView>(R.id.rv_offline_res)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
    }

    override fun handleEvent() {
        super.handleEvent()
        findViewById<Toolbar>(R.id.toolbar_offline_res).setNavigationOnClickListener { onBackPressed() }
    }

    /** Audios ("7") open in the audio player with the group's audios as its list. */
    private fun open(bean: DownloadBean) {
        // Tapping a non-audio row does nothing.
        if (bean.type != "7") return
        val audios = data.filter { it.type == "7" }
        // The audio list goes to MMKV as JSON under the key BookRes, and the intent carries only
        // the start index into it. For example, if the group holds a document, audio A and audio
        // B, and B is tapped, position is 1.
        MmkvUtils.getInstance().set_common("BookRes", Gson().toJson(audios))
        // The player is started through an action string built from the app's package name, not
        // through a class.
        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.AudioActivity")
        intent.putExtra("position", audios.indexOf(bean))
        intent.putExtra("supportName", bean.parentName)
        intent.putExtra("supportKey", (bean as? BookRes)?.parentKey ?: "")
        startActivity(intent)
    }

    private fun delete(position: Int) {
        val bean = data[position]
        // Order of removal: the file, then the download record, then the list entry, then the row
        // notice at that same position.
        FileUtils.delete(bean.path)
        DownloadManager.deleteDwonloadInfo(bean.id)
        data.removeAt(position)
        adapter.notifyItemRemoved(position)
        if (data.isEmpty()) {
            // setResult comes before finish so the result reaches the calling screen.
            setResult(100)
            finish()
        }
    }
}
