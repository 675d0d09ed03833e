package britetec.com.xinghuo_daying.fragment;

import britetec.com.xinghuo_daying.fragment2.MyNetClassOrderFragment2;

/**
 * The book-order tab of OrderActivity2. The server keeps one order list for the user, so this tab
 * shows the same order-state pages (to pay, to deliver, to receive, done, refund) as the course tab.
 */
public class MyBookOrderFragment extends MyNetClassOrderFragment2 {
}
