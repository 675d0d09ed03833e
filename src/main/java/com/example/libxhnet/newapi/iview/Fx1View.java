/*
 * Fx1Presenter reports here: data on success, otherwise a failure or no-data message.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Fx1View extends IView {
    void OnFx1Success(Object object);
    void OnFx1Fail(String e);
    void OnFx1Nodata(String e);

}
