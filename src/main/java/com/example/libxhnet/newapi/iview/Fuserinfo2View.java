/*
 * Success passes the result with an int count; failure and no-data pass only a message.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Fuserinfo2View extends IView {
    void OnFuserinfo2Success(Object object,int count);
    void OnFuserinfo2Fail(String e);
    void OnFuserinfo2Nodata(String e);

}
