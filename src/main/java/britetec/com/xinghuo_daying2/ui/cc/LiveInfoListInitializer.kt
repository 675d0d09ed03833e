/*
 * A factory that returns a fresh, empty ArrayList of views on every call; the companion keeps one
 * shared factory instance.
 */
package britetec.com.xinghuo_daying2.ui.cc

import android.view.View

internal class LiveInfoListInitializer  : kotlin.Function0<kotlin.collections.ArrayList<android.view.View>> {
    public override fun invoke(): ArrayList<View> {
        return ArrayList<View>()
    }

    public companion object {
        val instance: britetec.com.xinghuo_daying2.ui.cc.LiveInfoListInitializer = LiveInfoListInitializer()
    }
}
