package britetec.com.xinghuo_daying.wxapi;

/**
 * 调起支付回调借口
 */
public interface WXPayResultListener {
	
	/**
	 * 调起支付回调
	 * @param errorCode 支付结果码
	 */
	void onWXPayResult(int errorCode);
}
