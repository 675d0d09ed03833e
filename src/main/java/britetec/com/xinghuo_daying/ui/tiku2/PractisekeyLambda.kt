package britetec.com.xinghuo_daying.ui.tiku2

private class PractisekeyLambda(private val activity: TikuExamErrorAndCollectActivity1): () -> String {
    /**
     * Reads the "key" extra, falling back to an empty string.
     */
    override fun invoke(): String = activity.intent.getStringExtra("key") ?: ""
}
