/*
 * Callback that receives a GradeMenu entry together with its list position.
 */
package britetec.com.xinghuo_daying2.ui.study2.adapter;

import com.example.libxhnet.oldapi.bean.GradeMenu;

public interface ImgCallback {

    void onGet(GradeMenu ent, int pos);

}
