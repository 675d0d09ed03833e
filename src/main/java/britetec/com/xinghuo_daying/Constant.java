package britetec.com.xinghuo_daying;

/**
 * 常量
 */
public class Constant {

    /** 支付宝订单支付的回调地址, 取自初始化信息 (InitInfo.alipayURL) */
    public static String ALI_PAY_FOR_ORDER_URL = "";
}
