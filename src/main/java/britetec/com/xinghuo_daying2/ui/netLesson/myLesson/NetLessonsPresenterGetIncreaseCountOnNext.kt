/*
 * Forwards any value unchanged to the wrapped callback, adding no conversion.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

class NetLessonsPresenterGetIncreaseCountOnNext
constructor(val onNext:(Any)->Unit):(Any)->Unit{
    override fun invoke(p1: Any) {
        onNext.invoke(p1)
    }
}
