/*
 * Reports an outcome as an Object to cast, or as failure or no-data text.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Flesson1View extends IView {
    void OnFlesson1Success(Object object);
    void OnFlesson1Fail(String e);
    void OnFlesson1Nodata(String e);
}
