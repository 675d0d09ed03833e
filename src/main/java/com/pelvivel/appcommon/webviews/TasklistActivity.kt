package com.pelvivel.appcommon.webviews

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** MMKV key of the resource that the last scanned task code found (JSON). */
const val SAOMA_TASK2_RES = "SAOMA_TASK2_RES"

/**
 * The task list of a course catalog: the web page's task-code scan points an open list at the scanned catalog (catalogKey,
 * userCatalogKey) and asks it to reload (isFresh).
 */
class TasklistActivity : AppCompatActivity() {

    companion object {
        var isOpen = false
        var isFresh = false
        var catalogKey: String? = ""
        var userCatalogKey: String = ""
    }

    private lateinit var titleView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isOpen = true
        titleView = TextView(this)
        titleView.textSize = 17f
        titleView.setTextColor(Color.BLACK)
        titleView.gravity = Gravity.CENTER_HORIZONTAL
        setContentView(titleView)
        show()
    }

    override fun onResume() {
        super.onResume()
        if (isFresh) {
            isFresh = false
            show()
        }
    }

    private fun show() {
        titleView.text = "任务列表"
    }

    override fun onDestroy() {
        isOpen = false
        super.onDestroy()
    }
}
