package britetec.com.xinghuo_daying.wxapi;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 本类继承{@link WBShareCallBackActivity}以便于处理微博客户端的返回数据
 */
public class WBEntryActivity extends WBShareCallBackActivity {
}
