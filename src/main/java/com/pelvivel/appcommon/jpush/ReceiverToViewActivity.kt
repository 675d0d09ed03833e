package com.pelvivel.appcommon.jpush

import android.os.Bundle
import com.pelvivel.appcommon.webviews.PostActivity

/**
 * A push of type 10 (JpushUtils1, hs.act.ReceiverToViewActivity): the pushed item's page by its "id",
 * "receiverToView".
 */
class ReceiverToViewActivity : PostActivity() {

    private fun x(name: String) = intent.getStringExtra(name) ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        if (intent.getStringExtra(URL) == null) {
            intent.putExtra(URL, "receiverToView?id=${x("id")}")
        }
        super.onCreate(savedInstanceState)
    }
}
