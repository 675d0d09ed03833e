package com.example.appxhmy.message

import android.os.Bundle
import com.pelvivel.appcommon.webviews.PostActivity

/**
 * A message of the message centre, or a pushed one (hs.act.MessageDetailActivity, its "key"): the message's page,
 * "messagedetail", beside the centre's other pages (orderdetail, refunddetail).
 */
class MessageDetailActivity : PostActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        if (intent.getStringExtra(URL) == null) {
            intent.putExtra(URL, "messagedetail?key=${intent.getStringExtra("key") ?: ""}")
        }
        super.onCreate(savedInstanceState)
    }
}
