package britetec.com.xinghuo_daying.model;

public class CouponRule {

    /**
     * id : d82d2d17966842fe9bac1a817bdaacce
     * discountMoney : 11.00
     * effectDate : 2017-07-08 10:00
     * invalidDate : 2017-07-11 10:00
     * minMoney : 256
     * title : 优惠券测试
     */

    public String id;
    public String discountMoney;//优惠金额
    public String effectDate;//生效时间
    public String invalidDate;//失效时间
    public String minMoney;//最低金额
    public String title;//优惠卷名称
}
