/*
 * Receives one of three outcomes: result object, failure message, no-data message.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Fqjdctx7View extends IView {
    void OnFqjdctx7Success(Object object);
    void OnFqjdctx7Fail(String e);
    void OnFqjdctx7Nodata(String e);

}
