/*
 * Creates a new KaoyanNoteFragment on each call.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.video

private object KaoyanNoteFragmentFactory : () -> KaoyanNoteFragment {
    override fun invoke(): KaoyanNoteFragment = KaoyanNoteFragment()
}
