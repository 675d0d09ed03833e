/*
 * View contract: success with a result, failure, or no-data, each with text.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Fqjdc5View extends IView {
    void OnFqjdc5Success(Object object);
    void OnFqjdc5Fail(String e);
    void OnFqjdc5Nodata(String e);

}
