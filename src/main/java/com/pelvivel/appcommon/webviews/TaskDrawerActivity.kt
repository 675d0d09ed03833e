/*
 * Shows a single centred title and records in the companion flag whether the screen exists. If
 * other code clears the flag while the screen is covered, the screen finishes when it next
 * resumes.
 */
package com.pelvivel.appcommon.webviews

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * The task drawer of a course; a scanned task code closes it (isOpen).
 */
class TaskDrawerActivity : AppCompatActivity() {

    companion object {
        var isOpen = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isOpen = true
        val titleView = TextView(this)
        titleView.text = "任务"
        titleView.textSize = 17f
        titleView.setTextColor(Color.BLACK)
        titleView.gravity = Gravity.CENTER_HORIZONTAL
        setContentView(titleView)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the check also catches a flag cleared while another screen was
        // on top.
        if (!isOpen) {
            finish()
        }
    }

    override fun onDestroy() {
        isOpen = false
        super.onDestroy()
    }
}
