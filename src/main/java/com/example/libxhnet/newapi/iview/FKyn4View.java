/*
 * View callbacks for a success object, a failure string, or no data.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface FKyn4View extends IView {
    void OnFKyn4ViewSuccess(Object object);
    void OnFKyn4ViewFail(String e);
    void OnFKyn4ViewNodata(String e);

}
