/*
 * Callbacks for three request outcomes: result, failure text, or no data.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface FKyn5View extends IView {
    void OnFKyn5ViewSuccess(Object object);
    void OnFKyn5ViewFail(String e);
    void OnFKyn5ViewNodata(String e);

}
