/*
 * Returns the constant 0 on every call.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

internal object KaoyanExamActivityExTypeDefault : () -> Int{
    override fun invoke(): Int = 0
}
