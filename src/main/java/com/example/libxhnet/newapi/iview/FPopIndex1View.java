/*
 * View callbacks: a result object on success, or a message on failure or no data.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface FPopIndex1View extends IView {
    void OnFPopIndex1Success(Object object);
    void OnFPopIndex1Fail(String e);
    void OnFPopIndex1Nodata(String e);

}
