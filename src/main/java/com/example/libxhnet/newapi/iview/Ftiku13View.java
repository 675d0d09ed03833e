/*
 * Callbacks for a result object, a failure message, or a no-data message.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Ftiku13View extends IView {
    void OnFtiku13Success(Object object);
    void OnFtiku13Fail(String e);
    void OnFtiku13Nodata(String e);

}
