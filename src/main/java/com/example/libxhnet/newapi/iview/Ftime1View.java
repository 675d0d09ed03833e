/*
 * View contract: success with a result, failure, or no-data, each with text.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Ftime1View extends IView {
    void OnFtime1Success(Object object);
    void OnFtime1Fail(String e);
    void OnFtime1Nodata(String e);

}
