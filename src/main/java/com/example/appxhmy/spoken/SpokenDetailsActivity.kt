package com.example.appxhmy.spoken

import androidx.appcompat.app.AppCompatActivity

/**
 * The spoken exam's detail screen stands nowhere in the tree. Written from its callers
 * (SpokenListActivity's rows, and the "hs.act.SpokenDetailsActivity" starts of Grade1Fragment2f5 and
 * PostActivity), which hand it the exam's key under KEY: it holds only that.
 */
class SpokenDetailsActivity : AppCompatActivity() {

    companion object {
        const val KEY = "key"
    }
}
