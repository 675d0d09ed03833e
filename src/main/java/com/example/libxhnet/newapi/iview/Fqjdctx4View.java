/*
 * View callbacks: success with a result object, failure, or no-data message.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Fqjdctx4View extends IView {
    void OnFqjdctx4Success(Object object);
    void OnFqjdctx4Fail(String e);
    void OnFqjdctx4Nodata(String e);

}
