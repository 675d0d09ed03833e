/*
 * View contract with three outcomes: result object, failure text, no-data text.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Fqjdctx5View extends IView {
    void OnFqjdctx5Success(Object object);
    void OnFqjdctx5Fail(String e);
    void OnFqjdctx5Nodata(String e);

}
