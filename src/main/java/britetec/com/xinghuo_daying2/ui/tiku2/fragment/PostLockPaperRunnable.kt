/*
 * When run, passes the stored paper key to the exam fragment's postLockPaper.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

class PostLockPaperRunnable(
    private val fragment: TikuExam2Fragment,
    private val paperKey: String,
) : Runnable {
    override fun run() {
        fragment.postLockPaper(paperKey)
    }
}
