/*
 * Reports an outcome as an Object to cast, or as failure or no-data text.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Fqjdc3View extends IView {
    void OnFqjdc3Success(Object object);
    void OnFqjdc3Fail(String e);
    void OnFqjdc3Nodata(String e);
}
