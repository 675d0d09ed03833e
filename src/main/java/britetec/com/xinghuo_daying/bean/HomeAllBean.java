/*
 * Groups four parts of one home response: an ability-values bean, a tab-state bean, and two lists
 * for catalog categories and banners, all exposed through plain accessors.
 */
package britetec.com.xinghuo_daying.bean;

import java.util.List;

public class HomeAllBean {

    private AbilityInfoBean abilityInfo;    //各项能力值
    private TabInfoBean tabInfo; //TAB状态
    /**
     * Lists are stored by reference, so changes made through a returned list show up in this bean;
     * both lists are null until set.
     */
    private List<SpecialCatalogList> specialCatalogList;    //内容课类别分类
    private List<BannerList> bannerList;    //轮播图Data

    public AbilityInfoBean getAbilityInfo() {
        return abilityInfo;
    }

    public void setAbilityInfo(AbilityInfoBean abilityInfo) {
        this.abilityInfo = abilityInfo;
    }

    public TabInfoBean getTabInfo() {
        return tabInfo;
    }

    public void setTabInfo(TabInfoBean tabInfo) {
        this.tabInfo = tabInfo;
    }

    public List<SpecialCatalogList> getSpecialCatalogList() {
        return specialCatalogList;
    }

    public void setSpecialCatalogList(List<SpecialCatalogList> specialCatalogList) {
        this.specialCatalogList = specialCatalogList;
    }

    public List<BannerList> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerList> bannerList) {
        this.bannerList = bannerList;
    }

}
