/*
 * Holds a list of banners and one NetCourseBean stored as live, through plain accessors; the
 * getters return the stored references, which are null until set.
 */
package britetec.com.xinghuo_daying.model.giftpacks;

import java.util.List;

public class MainPageInfo {

    private List<BannersBean> banners;
    private NetCourseBean live;

    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    public void setLive(NetCourseBean live) {
        this.live = live;
    }

    public List<BannersBean> getBanners() {
        return banners;
    }

    public NetCourseBean getLive() {
        return live;
    }
}
