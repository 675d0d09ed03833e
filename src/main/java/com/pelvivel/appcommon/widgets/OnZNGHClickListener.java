/*
 * Callback that receives the ChildItem2 of a clicked item.
 */
package com.pelvivel.appcommon.widgets;

import com.example.libxhnet.newapi.ibean.ChildItem2;

public interface OnZNGHClickListener {
    //item点击
    void onClick(ChildItem2 item);
}
