/*
 * View callbacks: success with a result object, failure, or no-data message.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Fsearch2View extends IView {
    void OnFsearch2Success(Object object);
    void OnFsearch2Fail(String e);
    void OnFsearch2Nodata(String e);

}
