/*
 * Empty JPushMessageReceiver subclass, so every callback keeps the base class behavior.
 */
package britetec.com.xinghuo_daying.jpush

import cn.jpush.android.service.JPushMessageReceiver

class CustomJpushRecevier : JPushMessageReceiver() {
}
