/*
 * Returns a new, empty ArrayList of Int each time it is invoked; the companion holds a shared
 * instance.
 */
package britetec.com.xinghuo_daying2.ui.cc

internal class MIdListInitializer  : kotlin.Function0<kotlin.collections.ArrayList<kotlin.Int>> {
    public override fun invoke(): ArrayList<Int> {
        return ArrayList<Int>()
    }

    public companion object {
        val instance: britetec.com.xinghuo_daying2.ui.cc.MIdListInitializer = MIdListInitializer()
    }
}
