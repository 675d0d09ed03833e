/*
 * Callback interface that receives one GradeMenu value together with an int position.
 */
package com.talviria.appxhshouye.adapter;

import com.example.libxhnet.oldapi.bean.GradeMenu;

public interface ImgCallback {
    void onGet(GradeMenu str,int pos);
}
