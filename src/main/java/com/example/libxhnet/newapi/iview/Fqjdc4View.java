/*
 * Callbacks for a result object, a failure message, or a no-data message.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Fqjdc4View extends IView {
    void OnFqjdc4Success(Object object);
    void OnFqjdc4Fail(String e);
    void OnFqjdc4Nodata(String e);

}
