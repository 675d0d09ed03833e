package com.example.libxhnet.newapi.iview;

import com.example.libxhnet.oldapi.bean.ScanResult;
import com.pelvivel.libutils.libmvp.IView;

/**
 * The scanned code's result, live or from the cache; failure carries the network tip.
 */
public interface Fsaoma1View extends IView {
    void OnFshengjiSuccess(ScanResult bean);
    void OnFshengjiFail(String e);
}
