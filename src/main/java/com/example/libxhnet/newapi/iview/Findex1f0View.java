/*
 * Receives a success Object to cast, or a failure or no-data message.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Findex1f0View extends IView {
    void OnFindex1f0Success(Object object);
    void OnFindex1f0Fail(String e);
    void OnFindex1f0Nodata(String e);
}
