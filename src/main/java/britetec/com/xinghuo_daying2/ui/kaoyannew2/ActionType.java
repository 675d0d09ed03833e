/*
 * Integer codes for the actions a study-progress button can trigger.
 */
package britetec.com.xinghuo_daying2.ui.kaoyannew2;

public interface ActionType {
    //恭喜全部完成
    int COMPLETED = 0;
    //确定完成
    int CONFIRM_COMPLETED = 1;
    //去记单词
    int GO_MEMORIZE = 2;
    //去看视频
    int GO_WATCH = 3;
}
