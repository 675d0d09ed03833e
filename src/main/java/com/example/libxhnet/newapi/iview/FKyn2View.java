/*
 * View contract with three outcomes: result object, failure text, no-data text.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface FKyn2View extends IView {
    void OnFKyn2ViewSuccess(Object object);
    void OnFKyn2ViewFail(String e);
    void OnFKyn2ViewNodata(String e);

}
