/*
 * Callbacks for three request outcomes: result, failure text, or no data.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Fqjdctx2View extends IView {
    void OnFqjdctx2Success(Object object);
    void OnFqjdctx2Fail(String e);
    void OnFqjdctx2Nodata(String e);

}
