/*
 * A broadcast receiver whose only work is to pass each broadcast it receives to the Sensors
 * Analytics auto-track helper.
 */
package britetec.com.xinghuo_daying.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class RefreshReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
    }
}
