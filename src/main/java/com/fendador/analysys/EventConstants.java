/*
 * Event names passed as the event argument to AnalysysAgent.track; AnalysysUtils sends BTN_CLICK.
 * The property keys for each event are in classes of this package whose names match the event,
 * such as BtnClick or SearchResultClick.
 */
package com.fendador.analysys;

public class EventConstants {
    public static final String PUT_ITEM_IN_CART = "put_item_in_cart";//商品加入购物车事件标识
    public static final String REC_ITEM_CLICK = "rec_item_click";//商品推荐位点击
    public static final String LOGIN_IN = "login_in";//用户登录事件标识
    public static final String VIEW_ITEM_LIST = "view_item_list";//商品列表页浏览
    public static final String FILTER_DETAIL = "filter_detail";//分销导购模块浏览
    public static final String CLICK_LIST_ITEM = "click_list_item";//列表商品点击
    /**
     * The name sent is "filter", not a string matching the constant's name.
     */
    public static final String FILTER_CLICK = "filter";//列表筛选点击
    public static final String RUSH_TO_BUY = "rush_to_buy";//抢购
    //商品事件标识
    public static final String VIEW_ITEM = "view_item";//商品详情浏览事件标识
    public static final String CLICK_BUY_NOW = "click_buy_now";//点击立即购买事件标识
    public static final String SHARE_ITEM = "share_item";//分享商品到第三方平台事件标识
    public static final String POP_EXPOSED = "pop_exposed";//弹窗曝光
    public static final String POP_CLICK = "pop_click";//弹窗点击
    /**
     * Sent by AnalysysUtils.btnClick together with the keys defined in BtnClick.
     */
    public static final String BTN_CLICK = "btn_click";//常见按钮点击
    public static final String PICK_UP_COUPON = "pick_up_coupon";//领取优惠卷
    public static final String SUBMIT_INVITATION_CODE = "submit_invitation_code";//提交邀请码
    /**
     * Properties for this event use the keys in GetCode.
     */
    public static final String GET_CODE = "get_code";//获验证码
    //搜索事件标识
    public static final String SEARCH_RESULT_DISPLAY = "search_result_display";//搜索结果页曝光
    public static final String SEARCH_RESULT_CLICK = "search_result_click";//搜索结果点击
    public static final String SEARCH_BTN_CLICK = "search_btn_click";//搜索按钮点击

    public static final String RESOURCE_CLICK = "resource_click";//资源位点击
    public static final String NAV_CONTENT_CLICK = "nav_content_click";//导航内容点击
}
