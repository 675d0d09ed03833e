/*
 * Inflates activity_mainrt2 and passes the shared sample text from App.getSample() to its
 * HtmlTextView via setHtml, together with 0 and two null arguments, once the activity is created.
 */
package com.example.tablerichtext.test

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.example.tablerichtext.App
import com.example.tablerichtext.R
import com.example.tablerichtext.table.HtmlTextView

class NativeActivityRt2 : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mainrt2)
        val htmlTextView = findViewById<HtmlTextView>(R.id.htmlTextView)
        htmlTextView.setHtml(App.getSample(), 0, null, null);
    }
}
