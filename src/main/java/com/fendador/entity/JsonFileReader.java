/*
 * Reads a whole text resource into a String, either from a file path or from the app's assets
 * through a Context. Errors are printed rather than thrown. In that case loadFromSDFile returns
 * null, while getJson returns whatever bytes were copied before the failure, possibly an empty
 * string.
 */
package com.fendador.entity;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class JsonFileReader {
    public static String loadFromSDFile(String path) {

        String json = null;

        try {
            File file = new File(path);
            InputStream inputStream = null;
            // The buffer is sized from file.length(), which is 0 for a missing file. The
            // FileInputStream constructor then throws, the exception is caught, and null is
            // returned.
            byte[] buffer = new byte[(int) file.length()];
            inputStream = new FileInputStream(file);
            inputStream.read(buffer);
            inputStream.close();

            // The bytes are decoded as UTF-8 whatever the file's actual encoding.
            json = new String(buffer, "UTF-8");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;

    }

    public static String getJson(Context context, String fileName) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();//给相应的json文件内容解析
        try {
            InputStream inputStream = context.getAssets().open(fileName);//获取相关资源

            int i;//bufferedInputStream一次读取的数据
            //把inputStream 写入到output,然后读取到output
            BufferedInputStream bs = new BufferedInputStream(inputStream);
            byte[] arraybyte = new byte[1024];

            // read returns -1 at end of stream. Each chunk is written using its real byte count i,
            // so a short final read does not copy stale bytes from the 1024-byte array.
            while ((i = bs.read(arraybyte)) != -1) {
                output.write(arraybyte, 0, i);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Decodes with the platform default charset, which on Android is UTF-8.
        return output.toString();
    }
}
