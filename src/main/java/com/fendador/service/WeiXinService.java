package com.fendador.service;

import android.content.Context;
import android.graphics.Bitmap;

import com.fendador.entity.ShareBean;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.IOException;

/**
 * WeChat sharing of pages, gift cards and third-party stores (run by WeiXinTask and
 * ThirdStoreMiniTask off the main thread).
 */
public class WeiXinService {

    /** Mini-program pages. */
    static final String PAGE_GIFT_CARD = "pages/giftCard/receive";
    static final String PAGE_THIRD_STORE = "pages/thirdStore/index";

    private WeiXinService() {
    }

    /**
     * The bean's page (shareUrl) as a web page card, to Moments for flag 32 or to a chat for
     * 33; the thumbnail is the picture at shareImage.
     */
    public static void shareToWX(IWXAPI api, ShareBean bean, int flag) throws IOException {
        Bitmap thumb = WeiXinShare.download(bean.getShareImage());
        WeiXinShare.sendWebpage(api, bean.getShareUrl(), bean.getShareName(), bean.getShareContent(), thumb, flag);
    }

    /**
     * A gift card given to a friend: a mini-program card whose page takes shareUrl as its query
     * ("memberid=...&card_no=...").
     */
    public static void shareToMiniProgram(Context context, IWXAPI api, ShareBean bean) throws IOException {
        Bitmap cover = WeiXinShare.download(bean.getShareImage());
        WeiXinShare.sendMiniProgram(api, WeiXinShare.path(PAGE_GIFT_CARD, bean.getShareUrl()),
                bean.getShareName(), bean.getShareContent(), cover);
    }

    /**
     * A third-party store (shareUrl is the store id) as a mini-program card; the cover is the
     * store card drawn by the screen (shareBitmap).
     */
    public static void shareThirdStoreToMiniProgram(Context context, IWXAPI api, ShareBean bean) throws IOException {
        Bitmap cover = bean.getShareBitmap();
        if (cover == null) {
            cover = WeiXinShare.download(bean.getShareImage());
        }
        WeiXinShare.sendMiniProgram(api, WeiXinShare.path(PAGE_THIRD_STORE, "storeId=" + bean.getShareUrl()),
                bean.getShareName(), bean.getShareContent(), cover);
    }
}
