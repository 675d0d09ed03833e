/*
 * No-argument callback run after a book is activated: it shows a short toast, then posts an
 * onRefresh EventMsg with code 111 on the default EventBus.
 */
package britetec.com.xinghuo_daying.ui

import britetec.com.xinghuo_daying2.ui.MainActivity
import android.widget.Toast
import org.greenrobot.eventbus.EventBus
import britetec.com.xinghuo_daying.base.EventMsg

/**
 * @description：图书激活成功后提示并刷新
 */
internal class GoDetailBookActivatedHandler(private val activity: MainActivity) : Function0<Unit> {
    override fun invoke() {
        Toast.makeText(activity, "图书激活成功并已加入学习计划", Toast.LENGTH_SHORT).show()
        EventBus.getDefault().post(EventMsg("onRefresh", 111))
    }
}
