/*
 * Reports an outcome as an Object the implementer must cast, or as failure or no-data text.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Fcdn1View extends IView {
    void OnFcdnSuccess(Object object);
    void OnFcdnFail(String e);
    void OnFcdnNodata(String e);
}
