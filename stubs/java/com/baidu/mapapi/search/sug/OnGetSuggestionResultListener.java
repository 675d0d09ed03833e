// Stand-in for the Baidu LBS map search SDK (com.baidu.mapapi.search), not served by any registry: only the members this app calls. Searches find nothing and call no listener.
package com.baidu.mapapi.search.sug;

/** Receives the completions of a SuggestionSearch. */
public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
