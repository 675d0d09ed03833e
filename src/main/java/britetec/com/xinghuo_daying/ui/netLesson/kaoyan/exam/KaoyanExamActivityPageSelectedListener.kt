/*
 * Handles a newly selected page: it stops the audio of the previous question, then records the new
 * index and updates the title for it.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan.exam

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam.KaoyanExamActivity
internal class KaoyanExamActivityPageSelectedListener(
    private val activity: KaoyanExamActivity,
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        //取消之前题目的录音
        activity.setMusicStop(activity.currentIndex)
        // This has to come after setMusicStop, which still needs the old index; in the reverse
        // order the newly shown page's audio would be stopped instead.
        activity.currentIndex = position
        activity.setTLTileView(position)
    }

}
