/*
 * Defines fixed int codes for the package's requests, kept only as public static final fields read
 * as RequestCode.CODE_X, with no instance state.
 */
package com.britetec.asynchttp;

/**
 * Each field is a compile-time constant, so the compiler copies its value into every class that
 * reads it, and those classes must be recompiled after a value changes. Because they are
 * constants, they also work as switch case labels, where two equal values in one switch would not
 * compile. The values 1091 to 1097 are 109, the value of CODE_NET_CLASS_DETAIL, followed by one
 * more digit.
 */
public class RequestCode{
    //登录              
    public static final int CODE_LOGIN=100;
    //订购
    public static final int CODE_CREATE_ORDER_DINGGOU=101;
    //定制
    public static final int CODE_CREATE_ORDER_DINGZHI=102;
    //获取绑定手机号验证码      
    public static final int CODE_GET_PHONE_CODE=103;
    //获取产品问答的Token      
    public static final int CODE_GET_TOKEN=104;
    //微信支付 
    public static final int CODE_WEIXIN_PAY=105;
    //登录融云 
    public static final int CODE_RONG_USER=106;
    //首页返回 
    public static final int CODE_LUNBO_IMAGE=107;
    //发现返回 
    public static final int CODE_FIND_WORD=108;
    //课程详情返回 
    public static final int CODE_NET_CLASS_DETAIL=109;
    //微信支付返回
    public static final int CODE_PRE_ORDER_2=110;
    //零元购课件或课程
    public static final int CODE_BUY_ZERO_NET_CLASS=111;
    //新浪登录  
    public static final int CODE_SINA=112;
    //微信支付失败返回
    public static final int CODE_WEIXIN_PAY_ERROR=113;
    //查询提交成功的课件个数   
    public static final int CODE_CART_PRO_NUM=114;
    //完成一组课件    
    public static final int CODE_SIMPLE_SERIES=115;
    //完成一课   
    public static final int CODE_SIMPLE_SUBJECT=116;
    //播放课程时发送数据成功  
    public static final int CODE_PLAY_RECORD_POST_SUCCESS=119;
    //兑换码(礼品码)兑换
    public static final int CODE_PAY_BY_CODE=500;
    //修改用户信息
    public static final int CODE_CHANGE_LEVLE=1001;
    //课程详情内容
    public static final int CODE_NET_CLASS_DETAIL_CONTENT=1091;
    //课程详情教师信息
    public static final int CODE_NET_CLASS_DETAIL_TEACHERINFO=1092;
    //课程详情评论
    public static final int CODE_NET_CLASS_DETAIL_WDFCOMMENT=1093;
    //网络课程接受
    public static final int CODE_NET_CLASS_RECEIVED=1094;
    //网络课程预约
    public static final int CODE_NET_CLASS_RESERVED=1095;
    //网络课程提交成功
    public static final int CODE_NET_CLASS_BUIED_SUCCESS=1096;
    //网络课程所有评论
    public static final int CODE_NET_CLASS_ALLCOMMENT=1097;

    /**
     * Generic codes whose value equals their suffix, from CODE_0 = 0 up to CODE_20 = 20, all below
     * 100, the lowest named code, so the two groups never clash.
     */
    public static final int CODE_0 = 0;
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_7 = 7;
    public static final int CODE_8 = 8;
    public static final int CODE_9 = 9;
    public static final int CODE_10 = 10;
    public static final int CODE_11 = 11;
    public static final int CODE_12 = 12;
    public static final int CODE_13 = 13;
    public static final int CODE_14 = 14;
    public static final int CODE_15 = 15;
    public static final int CODE_16 = 16;
    public static final int CODE_17 = 17;
    public static final int CODE_18 = 18;
    public static final int CODE_19 = 19;
    /**
     * The generic range ends here; a generic code added at 100 or above could match a named code
     * such as CODE_LOGIN = 100.
     */
    public static final int CODE_20 = 20;

}
