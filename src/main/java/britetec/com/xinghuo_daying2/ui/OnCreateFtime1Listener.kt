/*
 * Ftime1View whose callbacks discard their results. Its identifier is the current thread's CPU
 * time in milliseconds, as text.
 */
package britetec.com.xinghuo_daying2.ui

import android.os.SystemClock
import com.example.libxhnet.newapi.iview.Ftime1View

internal class OnCreateFtime1Listener : Ftime1View {

    override fun getIdentifier(): String = SystemClock.currentThreadTimeMillis().toString()

    override fun OnFtime1Success(bean: Any) {
        bean.toString()
    }

    override fun OnFtime1Fail(msg: String) {

    }

    override fun OnFtime1Nodata(bean: String) {

    }
}
