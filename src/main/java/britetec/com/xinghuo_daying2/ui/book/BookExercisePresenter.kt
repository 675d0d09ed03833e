/*
 * Declares a presenter with no members of its own; its constructor passes the given OnProgress to
 * BasePresenter's progress parameter.
 */
package britetec.com.xinghuo_daying2.ui.book

import com.example.libxhbase.OnProgress
import com.pelvivel.appcommon.base.BasePresenter

class BookExercisePresenter(onProgress: OnProgress) : BasePresenter( progress= onProgress) {

}
