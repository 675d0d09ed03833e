/*
 * Holds the main page's banner list and one live course entry, each stored and returned as given
 * and null until set.
 */
package britetec.com.xinghuo_daying.GiftPacks.bean;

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
