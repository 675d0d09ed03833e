/*
 * View contract: success with a result, failure, or no-data, each with text.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Fqjdcst2View extends IView {
    void OnFqjdcst2Success(Object object);
    void OnFqjdcst2Fail(String e);
    void OnFqjdcst2Nodata(String e);

}
