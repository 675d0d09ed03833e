// Stand-in for the Baidu LBS map search SDK (com.baidu.mapapi.search), not served by any registry: only the members this app calls. Searches find nothing and call no listener.
package com.baidu.mapapi.search.poi;

/** Place search: the stand-in has no map service, so a search starts nothing. */
public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        return false;
    }

    public void destroy() {
        listener = null;
    }
}
