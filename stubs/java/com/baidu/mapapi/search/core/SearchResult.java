// Stand-in for the Baidu LBS map search SDK (com.baidu.mapapi.search), not served by any registry: only the members this app calls. Searches find nothing and call no listener.
package com.baidu.mapapi.search.core;

/** The outcome of a search: error tells whether places were found. */
public class SearchResult {
    public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_KEYWORD }

    public ERRORNO error = ERRORNO.RESULT_NOT_FOUND;
}
