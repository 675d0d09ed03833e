/*
 * View callbacks: a result object on success, or a message on failure or no data.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface Fqjdccom1View extends IView {
    void OnFqjdccom1Success(Object object);
    void OnFqjdccom1Fail(String e);
    void OnFqjdccom1Nodata(String e);

}
