package com.pelvivel.libutils.libmvp

/**
 * Holds the view between onCreate and onDestory. Replies that arrive after onDestory find no view
 * (hasView() is false) and are dropped by the subclasses; view may only be read while hasView().
 * The request identifier can be read as getIdentifier() or as the property identifier.
 */
open class Presenter<V : IView> {

    private var attached: V? = null

    val view: V
        get() = attached!!

    /**
     * The view must be of this presenter's view type V.
     */
    @Suppress("UNCHECKED_CAST")
    fun onCreate(view: IView) {
        attached = view as V
    }

    fun onDestory() {
        attached = null
    }

    fun hasView(): Boolean = attached != null

    /**
     * The attached view's identifier, or "" when no view is attached.
     */
    fun getIdentifier(): String = attached?.getIdentifier() ?: ""

    val identifier: String
        @JvmName("identifierProperty") get() = getIdentifier()
}
