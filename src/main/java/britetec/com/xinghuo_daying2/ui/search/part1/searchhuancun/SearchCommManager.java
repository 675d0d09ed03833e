/*
 * Keeps a list of SearchBean search-history entries per key through one shared instance, stored in
 * SearchCommBaseManager as an insertion-ordered map keyed by text id. Add turns a list into that
 * map and get turns it back into a list, and every history method builds on these two plus del.
 * add_history prepends by reading the whole list, inserting at index 0 and writing it back.
 * get_history20 and set_history3 rebuild a list by deleting the key and prepending entries in
 * reverse, so the original order comes back.
 */
package britetec.com.xinghuo_daying2.ui.search.part1.searchhuancun;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import britetec.com.xinghuo_daying2.ui.search.part1.SearchBean;

public class SearchCommManager { // 单例 全局使用，统一入口读写
    private static SearchCommManager sShoppingCartHistoryManager;

    private SearchCommManager() {
    }

    /**
     * Created on first call; the null check is repeated inside the class lock so a thread that
     * waited on the lock does not build a second instance.
     */
    public static SearchCommManager getInstance() {
        if (sShoppingCartHistoryManager == null) {
            synchronized (SearchCommManager.class) {
                if (sShoppingCartHistoryManager == null) {
                    sShoppingCartHistoryManager = new SearchCommManager();
                }
            }
        }
        return sShoppingCartHistoryManager;
    }

    public void Add(String path, ArrayList<SearchBean> shoppingCartBeans) {
        // Keys are the text id as a string, so beans sharing an id collapse into one entry that
        // keeps the first one's position and the last one's value, e.g. [A(id 1), B(id 2), A'(id
        // 1)] stores A' then B.
        LinkedHashMap<String, Serializable> shoppingCartBeanHashMap = new LinkedHashMap<>();
        for (SearchBean shoppingCartBean : shoppingCartBeans) {
            shoppingCartBeanHashMap.put(shoppingCartBean.getText_id() + "", shoppingCartBean);
        }
        SearchCommBaseManager.getInstance().addHashMap(path, shoppingCartBeanHashMap);
    }

    /**
     * Returns a new list in the map's insertion order; a missing key gives an empty list and null
     * values are skipped, so the result is never null.
     */
    public ArrayList<SearchBean> get(String path) {
        ArrayList<SearchBean> shoppingCartFromCacheBeans = new ArrayList<>();
        LinkedHashMap<String, Serializable> shoppingCartBeanHashMap = SearchCommBaseManager.getInstance().getHashMap(path);
        if (shoppingCartBeanHashMap != null) {
            Set<Map.Entry<String, Serializable>> entrySet = shoppingCartBeanHashMap.entrySet();
            for (Map.Entry<String, Serializable> entry : entrySet) {
                SearchBean value = (SearchBean) entry.getValue();
                if (value != null) {
                    shoppingCartFromCacheBeans.add(value);
                }
            }
        }
        return shoppingCartFromCacheBeans;
    }

    public void del(String path) {
        SearchCommBaseManager.getInstance().delete(path);
    }

    /**
     * The list is re-read after writing, so if the new bean shares a text id with an older entry,
     * the front slot ends up holding the older entry's value.
     */
    public List<SearchBean> add_history(SearchBean searchBean, String history) {
        ArrayList<SearchBean> lists = new ArrayList<>();

        lists = get(history);
        lists.add(0, searchBean);
        Add(history, lists);
        return get(history);
    }

    public List<SearchBean> get_history(String history) {
        List<SearchBean> lists = new ArrayList<>();
        if (get(history) != null && get(history).size() > 0) {
            lists = get(history);
        }
        return lists;
    }

    public void del_history(String history) {
        if (get(history) != null && get(history).size() > 0) {
            del(history);
        }
    }

    /**
     * Trims the history to its first num entries when it holds at least num; shorter lists come
     * back unchanged. Example num = 3 on [a, b, c, d]: the loop collects [c, b, a], the key is
     * deleted, and prepending c, then b, then a rebuilds [a, b, c].
     */
    public List<SearchBean> get_history20(String history, int num) {
        List<SearchBean> lists1 = new ArrayList<>();//读取的
        if (get_history(history).size() >= num) {
            for (int i = num - 1; i >= 0; i--) {//取出前 num 个
                lists1.add(get_history(history).get(i));
            }
            del_history(history);
            for (SearchBean listBean : lists1) {
                add_history(listBean, history);
            }
        }
        return get_history(history);
    }

    /**
     * Rewrites every entry as a fresh SearchBean carrying only its text id and content, with
     * enselect set on the first three positions and cleared on the rest. Adding at index 0
     * reverses the copies, and prepending them one by one after the delete restores the original
     * order.
     */
    public void set_history3(String history) {
        List<SearchBean> lists = new ArrayList<>();
        for (int i = 0; i < get_history(history).size(); i++) {
            SearchBean model = new SearchBean();
            model.setText_id(get_history(history).get(i).getText_id());
            model.setText_content(get_history(history).get(i).getText_content());
            if (i < 3) {
                model.setEnselect(true);
            } else {
                model.setEnselect(false);
            }
            lists.add(0, model);
        }

        del_history(history);
        for (SearchBean listBean : lists) {
            add_history(listBean, history);
        }


        List<SearchBean> lists2 = get(history);
        List<String> lists3 = new ArrayList<>();
        for (int i = 0; i < lists3.size(); i++) {
        }


    }


}
