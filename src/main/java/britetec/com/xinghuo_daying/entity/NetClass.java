package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class NetClass implements Serializable {


    /** One banner image of the net-class list (the reply's dataInfo). */
    public static class Images implements Serializable {
    }
}
