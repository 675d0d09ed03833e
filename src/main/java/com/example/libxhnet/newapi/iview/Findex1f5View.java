/*
 * Callbacks for a result object on success, or a message on failure or no data.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Findex1f5View extends IView {
    void OnFindex1f5Success(Object object);
    void OnFindex1f5Fail(String e);
    void OnFindex1f5Nodata(String e);

}
