/*
 * Single-method callback that hands one GradeMenu and an int index to its implementer.
 */
package com.example.appxhkjappdemo.fenleilist4;

import com.example.libxhnet.oldapi.bean.GradeMenu;

/**
 * 预加载数据回调
 */
public interface ImgCallback {
    void onGet(GradeMenu bean,int po);
}
