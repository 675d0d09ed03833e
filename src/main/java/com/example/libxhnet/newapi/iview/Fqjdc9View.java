/*
 * Three outcome callbacks; success adds an int tag beside the result object.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Fqjdc9View extends IView {
    void OnFqjdc9Success(int tag,Object object);
    void OnFqjdc9Fail(String e);
    void OnFqjdc9Nodata(String e);

}
