/*
 * Returns 0 on every call, as a default ExType value.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam

object ExTypeDefaultProvider : (() -> Int) {
    override fun invoke(): Int {
        return 0
    }
}
