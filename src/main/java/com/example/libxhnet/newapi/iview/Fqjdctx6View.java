/*
 * Three outcome callbacks, where success also receives an int tag beside the result object.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Fqjdctx6View extends IView {
    void OnFqjdctx6Success(int tag,Object object);
    void OnFqjdctx6Fail(String e);
    void OnFqjdctx6Nodata(String e);

}
