/*
 * A single shared callback that does nothing when invoked.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam

internal object InitDataNoop:()->Unit {
    override fun invoke() {
    }

}
