package britetec.com.xinghuo_daying2.ui.tiku2.fragment

/**
 * One shared instance serves every call whose result is not needed.
 */
internal object IgnoreResultCallback : (Any) -> Unit {
    override fun invoke(res: Any) {
        // The result is not used.
    }
}
