/*
 * Receives a success Object to cast, or a failure or no-data message.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Findex1f2View extends IView {
    void OnFindex1f2Success(Object object);
    void OnFindex1f2Fail(String e);
    void OnFindex1f2Nodata(String e);
}
