/*
 * View callbacks: success with a result object, failure, or no-data message.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface FKyn1View extends IView {
    void OnFKyn1ViewSuccess(Object object);
    void OnFKyn1ViewFail(String e);
    void OnFKyn1ViewNodata(String e);

}
