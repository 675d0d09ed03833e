/*
 * Reports an outcome as an Object to cast, or as failure or no-data text.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Fqjdc2View extends IView {
    void OnFqjdc2Success(Object object);
    void OnFqjdc2Fail(String e);
    void OnFqjdc2Nodata(String e);
}
