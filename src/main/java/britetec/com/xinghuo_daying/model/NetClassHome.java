/*
 * Describes one row of the course home list for a multi-type list adapter: a banner row, a text
 * row or a course list row. The itemType set by the constructor chooses the row kind, and the
 * adapter reads it back through getItemType. Each constructor fills only the list its row kind
 * needs.
 */
package britetec.com.xinghuo_daying.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class NetClassHome implements MultiItemEntity {
    /**
     * Item type codes: LUNBO 0 for the banner row, TEXT 1 and LIST 2; the adapter must register a
     * layout for each code it receives.
     */
    public static final int LUNBO = 0;
    public static final int TEXT = 1;

    public static final int LIST = 2;
    private int itemType;
    private List<Banner> bannerList;
    private List<NetClass> netClassList;


    public List<Banner> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<Banner> bannerList) {
        this.bannerList = bannerList;
    }

    public List<NetClass> getNetClassList() {
        return netClassList;
    }

    public void setNetClassList(List<NetClass> netClassList) {
        this.netClassList = netClassList;
    }

    /**
     * Leaves both lists null, e.g. for a TEXT row that carries no list.
     */
    public NetClassHome(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Fills bannerList only; netClassList stays null.
     */
    public NetClassHome(int itemType, List<Banner> bannerList) {
        this.itemType = itemType;
        this.bannerList = bannerList;
    }

    /**
     * The parameters come in the opposite order from the banner constructor because List<Banner>
     * and List<NetClass> erase to the same type, so (int, List) twice would clash. Here
     * netClassList is filled and bannerList stays null.
     */
    public NetClassHome(List<NetClass> netClassList, int itemType) {
        this.itemType = itemType;
        this.netClassList = netClassList;
    }

    /**
     * Gives back the code set at construction; there is no setter, so a row keeps its kind for its
     * whole life.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
