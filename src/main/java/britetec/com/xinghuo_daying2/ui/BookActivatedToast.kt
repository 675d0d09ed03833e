/*
 * Shows a book-activation success toast, then posts an "onRefresh" EventMsg with code 111 on the
 * default EventBus for its subscribers.
 */
package britetec.com.xinghuo_daying2.ui

import android.widget.Toast
import com.example.libxhnet.EventMsg
import org.greenrobot.eventbus.EventBus

internal class BookActivatedToast(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        Toast.makeText(activity, "图书激活成功并已加入学习计划", Toast.LENGTH_SHORT).show()
        EventBus.getDefault().post(EventMsg("onRefresh", 111))
    }
}
