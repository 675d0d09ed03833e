/*
 * Both success and no-data carry an int tag; only failure passes a bare message.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Fqjdccom2View extends IView {
    void OnFqjdccom2Success(int tag,Object object);
    void OnFqjdccom2Fail(String e);
    void OnFqjdccom2Nodata(int tag,String e);

}
