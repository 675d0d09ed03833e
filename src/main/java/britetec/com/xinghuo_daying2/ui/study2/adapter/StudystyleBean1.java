package britetec.com.xinghuo_daying2.ui.study2.adapter;

import com.example.libxhnet.oldapi.bean.Lesson;

/**
 * One row of the study list: type 1 is a catalog header, 2 a resource of that catalog, 3 the
 * empty placeholder of a catalog without resources; mBean is the lesson the row shows.
 */
public class StudystyleBean1 {
    private int type;
    private Lesson mBean;

    public StudystyleBean1(int type, Lesson mBean) {
        this.type = type;
        this.mBean = mBean;
    }

    public int getType() {
        return type;
    }

    public Lesson getmBean() {
        return mBean;
    }
}
