package britetec.com.xinghuo_daying.entity;

import java.io.Serializable;

public class HomePageInfo implements Serializable {
    private java.util.List<Rc> rcList;
    private java.util.List<Ri> riList;
    private java.util.List<Rn> rnList;
    private java.util.List<Rv> rvList;

    public java.util.List<Rc> getRcList() {
        return rcList;
    }

    public java.util.List<Ri> getRiList() {
        return riList;
    }

    public java.util.List<Rn> getRnList() {
        return rnList;
    }

    public java.util.List<Rv> getRvList() {
        return rvList;
    }

    /** A banner of the home page: its picture and the page it opens (a coupon page when isCoupon is "1"). */
    public static class Rc implements Serializable {
        private String id;
        private String name;
        private String imgPath;
        private String isCoupon;
        private String linkUrl;
        private String url;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getIsCoupon() {
            return isCoupon;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getUrl() {
            return url;
        }
    }

    /** An entry of the home page's ri list (no screen reads its fields). */
    public static class Ri implements Serializable {
    }

    /** A net class video of the home page: its net class and its video. */
    public static class Rv implements Serializable {
        private String nvId;
        private String nrlId;

        public String getNvId() {
            return nvId;
        }

        public String getNrlId() {
            return nrlId;
        }
    }

    /** A news entry of the home page. */
    public static class Rn implements Serializable {
        private String id;
        private String title;
        private String ptime;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPtime() {
            return ptime;
        }
    }
}
