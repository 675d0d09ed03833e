/*
 * Broadcast receiver whose only work is reporting each received broadcast to the Sensors Analytics
 * PushAutoTrackHelper. It triggers no refresh by itself.
 */
package britetec.com.xinghuo_daying2.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

internal class RefreshBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
    }
}
