/*
 * Defines int codes for app-wide events, such as login, logout and refresh requests, as static
 * constants.
 */
package com.fendador.entity;

public class EventType {
    /**
     * The twelve codes take each value from 0x58 to 0x63 exactly once, so a new event needs a
     * value outside that range.
     */
    public final static int EVENT_SELECT_MINE=0x5B;//选择我的页面
    public final static int EVENT_LOGIN_SUCCESS=0x61;//登录成功
    public final static int EVENT_CANCEL_LOGIN=0x63;//退出登录
    public final static int EVENT_GIFT_CARD_LIST_NEED_REFRESH=0x5A;//礼品卡详情刷新
    public final static int PRE_OVERDUE=0x58;//预约单失效
    public final static int EVENT_WX_MINI_PAY = 0x59;
    public final static int EVENT_NEED_REFRESH_APPRAISE = 0x62;
    public final static int EVENT_DEEP_LINK = 0x5C;
    public final static int EVENT_NETWORK_AVAILABLE = 0x60;
    public final static int EVENT_CANCEL_MAIN = 0x5F;
    public final static int EVENT_THIRD_STORE_REFRESH_INFO = 0x5D; // 外接门店刷新信息
    public final static int EVENT_THIRD_STORE_SELECT_GOODS = 0x5E; // 外接门店选择商品
}
