/*
 * Receives a success Object the implementer must cast, or a failure or no-data message.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Fuserinfo1View extends IView {
    void OnFuserinfo1Success(Object object);
    void OnFuserinfo1Fail(String e);
    void OnFuserinfo1Nodata(String e);
}
