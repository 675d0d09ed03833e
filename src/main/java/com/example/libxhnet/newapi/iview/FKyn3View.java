/*
 * Receives one of three outcomes: result object, failure message, no-data message.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface FKyn3View extends IView {
    void OnFKyn3ViewSuccess(Object object);
    void OnFKyn3ViewFail(String e);
    void OnFKyn3ViewNodata(String e);

}
