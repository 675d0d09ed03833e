/*
 * Callback for the answer-mode dialog that does nothing when invoked.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

/**
 * 选择答题模式对话框使用的空回调。
 */
internal object NoOpChooseDialogAction : () -> Unit {
    override fun invoke() {
        // 不需要操作
    }
}
