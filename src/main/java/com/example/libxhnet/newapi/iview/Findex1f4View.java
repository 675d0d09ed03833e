/*
 * Receives a success Object to cast, or a failure or no-data message.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Findex1f4View extends IView {
    void OnFindex1f4Success(Object object);
    void OnFindex1f4Fail(String e);
    void OnFindex1f4Nodata(String e);
}
