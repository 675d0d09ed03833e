package com.pelvivel.libutils.libmvp;

/**
 * A view a Presenter reports to. The identifier tags the view's network requests.
 */
public interface IView {

    String getIdentifier();
}
