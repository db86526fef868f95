/*
 * Downloads a URL's whole response body into memory and returns it as a byte array. It encodes
 * http(s) addresses through UrlUtil first and closes both streams however the read ends.
 */
package com.fendador.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * @描述:DownloadClient
 */
public class DownloadClient {
    private static final String TAG = DownloadClient.class.getName();

    /**
     * Read chunk size: a 5,000-byte body arrives in at least three reads of up to 2048 bytes each.
     */
    private static final int BUFFER_LEN = 2048;
    /**
     * Milliseconds allowed for opening the connection; this does not limit how long reading takes.
     */
    private static final int CONNECT_TIMEOUT = 3000;

    /**
     * 获取文件字节流
     *
     * @param urlString 路径
     * @return 字节数组
     * @throws Exception
     */
    public static byte[] download(String urlString) throws Exception {
        URL url;
        URLConnection conn;
        InputStream in = null;
        ByteArrayOutputStream bos = null;

        byte[] bytes;
        // A null address yields null rather than an exception, so callers must check the result
        // for null.
        if (null == urlString) {
            return null;
        }

        // Matches both http and https; other schemes such as file: reach new URL unencoded.
        if (urlString.startsWith("http")) {
            urlString = UrlUtil.encodeUrl(urlString);
        }

        try {
            url = new URL(urlString);
        } catch (MalformedURLException ex) {
            throw ex;
        }
        /* 打开远程连接 */
        try {

            conn = url.openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            in = conn.getInputStream();
            bos = new ByteArrayOutputStream();

            /* 读取文件内容 */
            int length;
            byte[] buffer = new byte[BUFFER_LEN];
            // The loop stops when read reports end of stream with -1.
            while ((length = in.read(buffer, 0, BUFFER_LEN)) > 0) {
                bos.write(buffer, 0, length);
            }
            bytes = bos.toByteArray();
        } catch (Exception ex) {
            throw ex;
        } finally {
            if (null != in)
                in.close();
            if (null != bos)
                bos.close();
        }
        return bytes;
    }
}
