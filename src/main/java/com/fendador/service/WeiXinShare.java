/*
 * Builds WeChat SDK share requests and hands them to the given IWXAPI. sendWebpage sends a link
 * card to a chat or to Moments, and sendMiniProgram sends a mini-program card, always to a chat.
 * Before setting thumbData, both shrink the picture with scale and compress it with toJpeg under
 * that kind's byte limit. download fetches a picture over HTTP on the calling thread, and path
 * joins a mini-program page and its query.
 */
package com.fendador.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import com.fendador.util.AYSHttpUrlStr;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * What WeiXinService and GoodsWeiXinService share: building and sending WeChat share requests
 * (a web page to a chat or to Moments, or a mini-program card) and preparing their thumbnails.
 */
final class WeiXinShare {

    /** Share flags of the share sheets: 32 Moments (WXGroup), 33 a chat (WXFriends). */
    static final int FLAG_TIMELINE = 32;
    /**
     * In sendWebpage only FLAG_TIMELINE is tested, so 33 or any other value sends to a chat.
     */
    static final int FLAG_SESSION = 33;

    /** Original id of the mall's mini program and the page opened for older WeChat versions. */
    static final String MINI_PROGRAM_USER_NAME = "YOUR_MINI_PROGRAM_ID";
    static final String MINI_PROGRAM_WEBPAGE = "https://x.mallsite.example/";

    /** WeChat limits: message thumbnail 32 KB, mini-program cover 128 KB. */
    private static final int THUMB_MAX_BYTES = 32 * 1024;
    private static final int COVER_MAX_BYTES = 128 * 1024;
    /**
     * Bounding box in pixels for web page thumbnails; scale fits the picture inside a 150 by 150
     * box.
     */
    private static final int THUMB_SIZE = 150;

    private WeiXinShare() {
    }

    static void sendWebpage(IWXAPI api, String url, String title, String description, Bitmap thumb,
                            int flag) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            // Shrinking first keeps the JPEG small: a 600x300 picture gets ratio min(0.25, 0.5) =
            // 0.25 and becomes 150x75 before compression.
            msg.thumbData = toJpeg(scale(thumb, THUMB_SIZE, THUMB_SIZE), THUMB_MAX_BYTES);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A per-request tag made from the current millisecond, so two shares started in the same
        // millisecond would carry the same tag.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = flag == FLAG_TIMELINE ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    static void sendMiniProgram(IWXAPI api, String path, String title, String description, Bitmap cover) {
        WXMiniProgramObject mini = new WXMiniProgramObject();
        mini.webpageUrl = MINI_PROGRAM_WEBPAGE;
        mini.miniprogramType = AYSHttpUrlStr.miniProgramType;
        mini.userName = MINI_PROGRAM_USER_NAME;
        mini.path = path;
        WXMediaMessage msg = new WXMediaMessage(mini);
        msg.title = title;
        msg.description = description;
        if (cover != null) {
            // the card cover is 5:4
            msg.thumbData = toJpeg(scale(cover, 500, 400), COVER_MAX_BYTES);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "miniProgram" + System.currentTimeMillis();
        req.message = msg;
        // Mini-program cards go to a chat whatever the caller's share flag is.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /** The picture at an http(s) address, or null for an empty address. */
    static Bitmap download(String imageUrl) throws IOException {
        // The "http" prefix covers both http and https; any other scheme returns null without a
        // network call, and the senders then skip the thumbnail.
        if (TextUtils.isEmpty(imageUrl) || !imageUrl.startsWith("http")) {
            return null;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(imageUrl).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        // getInputStream connects and blocks, so this must not run on the main thread; a failed
        // connection surfaces as IOException to the caller.
        InputStream in = conn.getInputStream();
        try {
            // decodeStream gives null when the bytes are not an image; the finally block closes
            // the stream and disconnects on every path.
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
            conn.disconnect();
        }
    }

    static String path(String page, String query) {
        // path("pages/a", "x=1") gives "pages/a?x=1"; a null or empty query gives the bare page.
        return TextUtils.isEmpty(query) ? page : page + "?" + query;
    }

    private static Bitmap scale(Bitmap src, int maxWidth, int maxHeight) {
        // ratio is the factor that fits both bounds at once; at 1 or above the picture already
        // fits and is returned as is, so nothing is ever enlarged.
        float ratio = Math.min((float) maxWidth / src.getWidth(), (float) maxHeight / src.getHeight());
        if (ratio >= 1f) {
            return src;
        }
        // Math.max(1, …) stops a very thin picture from rounding to 0 pixels, which
        // createScaledBitmap rejects.
        int w = Math.max(1, Math.round(src.getWidth() * ratio));
        int h = Math.max(1, Math.round(src.getHeight() * ratio));
        return Bitmap.createScaledBitmap(src, w, h, true);
    }

    private static byte[] toJpeg(Bitmap bitmap, int maxBytes) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps down 90, 80, … 10. If the bytes are still over the limit at quality 10,
        // the loop stops anyway and returns that array. For example, 40 KB at quality 90 against a
        // 32 KB limit retries at 80.
        while (out.size() > maxBytes && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }
}
