package britetec.com.xinghuo_daying;

/**
 * 常量
 */
public class Constant {

    /** 支付宝订单支付的回调地址, 取自初始化信息 (InitInfo.alipayURL) */
    public static String ALI_PAY_FOR_ORDER_URL = "";

    /**
     * The code of a scanned link: what follows its last "=" (".../listen?code=DSQ164-13" gives "DSQ164-13"); null for
     * a scan that is no link with a parameter, whose text is the code itself.
     */
    public static String getPrasingCode(String result) {
        if (result == null || !result.contains("://") || result.lastIndexOf("=") == result.length() - 1
                || !result.contains("=")) {
            return null;
        }
        return result.substring(result.lastIndexOf("=") + 1);
    }
}
