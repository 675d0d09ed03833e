/*
 * Shows the book-activated toast and then posts an onRefresh EventMsg with code 111 on the default
 * EventBus, exactly as GoDetailBookActivatedHandler does.
 */
package britetec.com.xinghuo_daying.ui

import britetec.com.xinghuo_daying2.ui.MainActivity
import android.widget.Toast
import org.greenrobot.eventbus.EventBus
import britetec.com.xinghuo_daying.base.EventMsg

internal class OnFshengjiSuccessBookActivatedHandler(private val activity: MainActivity) :
    Function0<Unit> {

    override fun invoke() {
        Toast.makeText(activity, "图书激活成功并已加入学习计划", Toast.LENGTH_SHORT).show()
        EventBus.getDefault().post(EventMsg("onRefresh", 111))
    }
}
