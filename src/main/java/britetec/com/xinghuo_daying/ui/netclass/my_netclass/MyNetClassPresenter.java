/*
 * Supplies the course list to the view. Each call builds one fixed MyNetClass entry and adds it to
 * a list field that lasts across calls. It then hands the whole list to the view tagged DEFAULT,
 * whatever loadType and page were passed.
 */
package britetec.com.xinghuo_daying.ui.netclass.my_netclass;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.model.MyNetClass;

public class MyNetClassPresenter extends MyNetClassContract.Presenter{

    /**
     * These load-type codes are passed in by the view, and the view compares the returned type
     * against these same fields.
     */
    final int DEFAULT = 0;    //初始加载
    final int RELOAD = 1;      //重新加载
    final int MORE = 2;      //加载更多

    /**
     * This list is never cleared, so it grows by one entry per call. For example, the first load
     * shows one entry, and after one pull-to-refresh the view shows two identical entries.
     */
    private List<MyNetClass> list = new ArrayList<>();

    @Override
    public void onAttached() {

    }

    @Override
    void loadMyNetClassListData(int loadType,int page) {

        MyNetClass mnc = new MyNetClass();
        mnc.setId("af29a7cc7a9540ac9093af315768ed9a");
        mnc.setNcName("测试1");
        mnc.setNcTeacher("李华");
        mnc.setNcType(0);
        mnc.setNcLogo("http://cdn.example/banner%E5%9B%BE150-150-6%E7%BA%A7.jpg");
        mnc.setNcImg("http://cdn.example/banner%E5%9B%BE150-150-6%E7%BA%A7.jpg");
        mnc.setNcPreviewLink("");
        mnc.setNcLiveTime("");
        mnc.setNcLiveRome("");
        mnc.setNcEndTime("");
        mnc.setOnShelfTime("");
        mnc.setOffShelfTime("2018-05-17 19:23:31");
        mnc.setIsFree(0);
        mnc.setIsLimitFree(0);
        mnc.setCatalogNumber(2);
        mnc.setIsReserved(0);
        mnc.setIsSaled(1);
        mnc.setIsReceived(0);
        mnc.setOrderStatus(0);
        mnc.setRecentOpenTime("");
        mnc.setNotOpenNumber(0);
        mnc.setOpenedNumber(0);
        list.add(mnc);
        // Passes the field itself. The activity copies the entries with addAll, so its own list is
        // separate from this one.
        mView.dataResponse(DEFAULT,list);
    }
}
