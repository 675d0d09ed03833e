/*
 * Shows a TabLayout with three tabs above a text view, which is set to the chosen tab's name
 * followed by "页面".
 */
package com.example.appxhkjappdemo.others

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.example.appxhkjappdemo.R
import com.google.android.material.tabs.TabLayout

/** The demos' TabLayout page (Demos1Frag's tv8, hs.act.slbapp.TablayoutAct): three tabs, the page naming the tab chosen. */
class TablayoutAct : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tablayoutact)
        val tabs = findViewById<TabLayout>(R.id.tab_layout)
        val page = findViewById<TextView>(R.id.tv_content)
        // The listener is added before the tabs are, because adding the first tab to an empty
        // TabLayout selects it and fires onTabSelected, so the page shows "推荐页面" at once.
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                page.text = tab.text.toString() + "页面"
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        for (name in arrayOf("推荐", "课程", "图书")) {
            tabs.addTab(tabs.newTab().setText(name))
        }
    }
}
