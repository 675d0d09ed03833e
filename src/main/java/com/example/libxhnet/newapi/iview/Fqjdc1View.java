/*
 * Reports an outcome as an Object to cast, or as failure or no-data text.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Fqjdc1View extends IView {
    void OnFqjdc1Success(Object object);
    void OnFqjdc1Fail(String e);
    void OnFqjdc1Nodata(String e);

}
