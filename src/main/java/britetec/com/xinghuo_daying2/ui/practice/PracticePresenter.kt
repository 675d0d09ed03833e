package britetec.com.xinghuo_daying2.ui.practice

import com.example.libxhbase.OnProgress
import com.pelvivel.appcommon.base.BasePresenter

/**
 * Presenter of the practice screens (RealCETActivity, which only creates it): the papers of each grade are loaded by the pages themselves (RealCETFragment).
 */
class PracticePresenter(onProgress: OnProgress) : BasePresenter(onProgress)
