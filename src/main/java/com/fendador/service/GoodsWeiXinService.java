package com.fendador.service;

import android.content.Context;

import com.fendador.entity.ShareGoodsBean;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.IOException;

/**
 * WeChat sharing of a goods detail (run by GoodsWeiXinTask off the main thread). shareUrl holds
 * the SKU id; shareImage is the goods card drawn by the detail screen.
 */
public class GoodsWeiXinService {

    static final String PAGE_GOODS_DETAIL = "pages/goodsDetail/index";
    static final String GOODS_WEBPAGE = "https://x.mallsite.example/goods/detail?skuId=";

    private GoodsWeiXinService() {
    }

    /** The goods page as a web page card, to Moments for flag 32 or to a chat for 33. */
    public static void shareToWX(IWXAPI api, ShareGoodsBean bean, int flag) throws IOException {
        WeiXinShare.sendWebpage(api, GOODS_WEBPAGE + bean.getShareUrl(), bean.getShareName(), null,
                bean.getShareImage(), flag);
    }

    /** The goods as a mini-program card; pre-sale goods open the pre-sale detail (isPreSale=1). */
    public static void shareToMiniProgram(Context context, IWXAPI api, ShareGoodsBean bean, boolean ispreSale)
            throws IOException {
        String query = "skuId=" + bean.getShareUrl() + "&isPreSale=" + (ispreSale ? "1" : "0");
        WeiXinShare.sendMiniProgram(api, WeiXinShare.path(PAGE_GOODS_DETAIL, query), bean.getShareName(), null,
                bean.getShareImage());
    }
}
