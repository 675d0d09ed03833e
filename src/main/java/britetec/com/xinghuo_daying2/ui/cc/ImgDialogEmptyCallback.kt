package britetec.com.xinghuo_daying2.ui.cc

internal class ImgDialogEmptyCallback  : kotlin.Function0<kotlin.Unit> {
    /**
     * Does nothing; the shared instance serves wherever a no-op callback is required.
     */
    public override fun invoke() {
    }

    public companion object {
        val instance: britetec.com.xinghuo_daying2.ui.cc.ImgDialogEmptyCallback = ImgDialogEmptyCallback()
    }
}
