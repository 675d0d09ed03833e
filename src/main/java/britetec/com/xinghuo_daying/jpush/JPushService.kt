/*
 * Empty JCommonService subclass that adds nothing to the base service behavior.
 */
package britetec.com.xinghuo_daying.jpush

import cn.jpush.android.service.JCommonService

class JPushService:JCommonService() {
}
