/*
 * Callback that receives one GradeMenu together with an int.
 */
package britetec.com.xinghuo_daying.ui.main.adapter;

import com.example.libxhnet.oldapi.bean.GradeMenu;

public interface ImgCallback {
    void onGet(GradeMenu menu, int p);
}
