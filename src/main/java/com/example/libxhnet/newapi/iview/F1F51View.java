/*
 * Callbacks for a result, a failure message, or a no-data message.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface F1F51View extends IView {
    void OnF1F51Success(Object object);
    void OnF1F51Fail(String e);
    void OnF1F51Nodata(String e);

}
