/*
 * Seek bar listener that moves the playback position and reports touches to Sensors Data.
 */
package britetec.com.xinghuo_daying2.ui.video

import android.widget.SeekBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 进度条监听
 */
class AudioActivitySeekBarListener : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Calls to setProgress from code arrive with fromUser false and do not seek, so only drags
        // move playback.
        if (fromUser) {
            AudioPlayerManager.seekTo(progress.toLong())
        }

    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
    }


}
