/*
 * Clears the refreshing flag on owner.srfl, and does nothing when srfl is null.
 */
package britetec.com.xinghuo_daying2.ui.study2

class StudyF21StopRefresh(private val owner: StudyF21) : () -> Unit {
    override fun invoke() {
        owner.srfl?.isRefreshing = false
    }
}
