/*
 * Its callbacks are named Findex1f3; success hands an Object to cast, failure and no-data a
 * message.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Findex1f33View extends IView {
    void OnFindex1f3Success(Object object);
    void OnFindex1f3Fail(String e);
    void OnFindex1f3Nodata(String e);

}
