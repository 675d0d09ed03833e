/*
 * Inflates activity_webrt2 and hands the same App.getSample() text to the layout's MathView
 * through setDisplayText, so it mirrors the HtmlTextView activity with a different view.
 */
package com.example.tablerichtext.test

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.example.tablerichtext.App
import com.example.tablerichtext.R
import com.example.tablerichtext.mathweb.MathView

class WebActivityRt2 : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webrt2)
        var math_view = findViewById<MathView>(R.id.math_view)
        math_view.setDisplayText(App.getSample())
        }
}
