/*
 * Callbacks for a result, a failure message, or a no-data message.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Fqjdctx8View extends IView {
    void OnFqjdctx8Success(Object object);
    void OnFqjdctx8Fail(String e);
    void OnFqjdctx8Nodata(String e);

}
