/*
 * Wraps a no-argument callback and runs it unchanged when invoked.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan

class LearnedPrepareSuccess(private val success: ()->Unit): () -> Unit{
    override fun invoke() {success()}
}
