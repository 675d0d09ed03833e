/*
 * A group of listening papers: a group name and a list of Rnqtp papers, each with an id, name,
 * list image path, tUrls and createtime. Because everything down to Rnqtp is Serializable, a whole
 * group can be stored as a serialized blob inside NewTypeListenChapterTitle.
 */
package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class NewTypeListen implements Serializable {
    private String name;
    private java.util.List<Rnqtp> rnqtplist;

    public String getName() {
        return name;
    }

    public java.util.List<Rnqtp> getRnqtplist() {
        return rnqtplist;
    }

    /** One paper of the year: its name (also its download folder), picture, audio urls and date. */
    public static class Rnqtp implements Serializable {
        private String id;
        private String name;
        private String listImgPath;
        /**
         * tUrls is one string, not a list; any splitting into several urls happens outside this
         * class.
         */
        private String tUrls;
        private String createtime;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getListImgPath() {
            return listImgPath;
        }

        public String gettUrls() {
            return tUrls;
        }

        public String getCreatetime() {
            return createtime;
        }
    }

}
