// Stand-in for the Baidu LBS map search SDK (com.baidu.mapapi.search), not served by any registry: only the members this app calls. Searches find nothing and call no listener.
package com.baidu.mapapi.search.core;

/** One place found by a search. */
public class PoiInfo {
    public String name;
}
