/*
 * Reports an outcome as an Object to cast, or as failure or no-data text.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Frili2View extends IView {
    void OnFrili2Success(Object object);
    void OnFrili2Fail(String e);
    void OnFrili2Nodata(String e);
}
