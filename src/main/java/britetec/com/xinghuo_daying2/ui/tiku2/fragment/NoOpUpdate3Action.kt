/*
 * Callback for the update3 flow that does nothing when invoked.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

/**
 * update3 流程中使用的空回调。
 */
internal object NoOpUpdate3Action : () -> Unit {
    override fun invoke() {
        // 不需要操作
    }
}
