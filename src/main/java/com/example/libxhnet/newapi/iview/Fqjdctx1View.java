/*
 * View callbacks for a success object, a failure string, or no data.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Fqjdctx1View extends IView {
    void OnFqjdctx1Success(Object object);
    void OnFqjdctx1Fail(String e);
    void OnFqjdctx1Nodata(String e);

}
