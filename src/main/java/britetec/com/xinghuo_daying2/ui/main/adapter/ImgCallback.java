/*
 * A single callback that hands over a menu item and an int.
 */
package britetec.com.xinghuo_daying2.ui.main.adapter;

import com.example.libxhnet.oldapi.bean.GradeMenu;

public interface ImgCallback {
    void onGet(GradeMenu item, int p);
}
