/*
 * View contract: success with a result, failure, or no-data, each carrying text.
 */
package com.example.libxhnet.newapi.iview;

import com.pelvivel.libutils.libmvp.IView;

public interface FScj1View extends IView {
    void OnFScj1ViewSuccess(Object object);
    void OnFScj1ViewFail(String e);
    void OnFScj1ViewNodata(String e);

}
