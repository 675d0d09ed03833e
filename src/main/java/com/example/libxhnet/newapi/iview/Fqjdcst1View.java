/*
 * Callbacks for a result object, a failure message, or a no-data message.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Fqjdcst1View extends IView {
    void OnFqjdcst1Success(Object object);
    void OnFqjdcst1Fail(String e);
    void OnFqjdcst1Nodata(String e);

}
