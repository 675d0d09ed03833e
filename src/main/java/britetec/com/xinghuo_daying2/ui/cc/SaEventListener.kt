/*
 * Implements SaEvent with four empty handlers, so play state, progress, line and speed changes are
 * all ignored.
 */
package britetec.com.xinghuo_daying2.ui.cc

import com.bokecc.livemodule.view.BaseRelativeLayout

// 用于直播事件监听，相关类和接口：BaseRelativeLayout（视图基类）
class SaEventListener : BaseRelativeLayout.SaEvent {
    override fun changePlayState() {

    }

    override fun changeProgress() {
    }

    override fun changeLine(line: Int) {
    }

    override fun changeSpeed(speed: Float) {
    }
}
