/*
 * Moves the parsing fragment to the page index it receives: it stops audio for the old page,
 * stores the new index, then refreshes the title view.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.fragment

internal class TikuExamParsingFragment1HandleEvent21(
        private val parsingFragment: TikuExamParsingFragment1
) : Function1<Int, Unit> {
        override fun invoke(it: Int) {
            // This must run before currentIndex is overwritten, or the stop would target the new
            // page.
            parsingFragment.setMusicStop(parsingFragment.currentIndex)
            parsingFragment.currentIndex = it
            parsingFragment.setTLTileView(it)
        }
}
