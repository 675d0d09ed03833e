/*
 * Binds Fqjdctx2View to the Presenter base class without adding any requests of its own.
 */
package com.example.libxhnet.newapi.ipresenter;

import com.example.libxhnet.newapi.iview.Fqjdctx2View;
import com.pelvivel.libutils.libmvp.Presenter;

public class Fqjdctx2Presenter extends Presenter<Fqjdctx2View> {
}
