/*
 * Percent-encodes a URL string: spaces become %20, other ASCII characters are copied as they are,
 * and each run of non-ASCII characters is turned into UTF-8 bytes written as %XX.
 */
package com.fendador.util;

import java.io.CharArrayWriter;

public class UrlUtil {
    /**
     * 传入完整的url，对其进行编码
     */
    public static String encodeUrl(String theURL) {
        // Null or empty input gives an empty string, never null.
        if (theURL == null || theURL.length() == 0) return "";

        StringBuilder sb = new StringBuilder(theURL.length());
        CharArrayWriter outbuf = new CharArrayWriter();
        boolean needToChange = false;

        for (int i = 0; i < theURL.length(); ) {
            char c = theURL.charAt(i);
            switch (c) {
                case ' ':
                    sb.append("%20");
                    i++;
                    needToChange = true;
                    break;
                default:
                    // ASCII characters such as '%', '/' or '?' are not escaped, so escapes already
                    // in the URL, like %2F, stay unchanged.
                    if (c <= 0x7f) {
                        sb.append((char)c);
                        i++;
                    } else {
                        // The whole run of non-ASCII characters is gathered before encoding, so a
                        // surrogate pair becomes one 4-byte UTF-8 sequence.
                        do {
                            outbuf.write(c);
                            i++;
                        } while (i < theURL.length() && (c = theURL.charAt(i)) > 0x7f);

                        try {
                            outbuf.flush();
                            byte [] bytes = outbuf.toString().getBytes("UTF-8");
                            for (int j=0; j<bytes.length; j++) {
                                sb.append('%');
                                // The & 0xF mask removes the sign bits of negative bytes; for
                                // example 'é' gives bytes 0xC3 0xA9, written as "%C3%A9".
                                sb.append(Character.toUpperCase(Character.forDigit((bytes[j] >> 4) & 0xF, 16)));
                                sb.append(Character.toUpperCase(Character.forDigit((bytes[j]     ) & 0xF, 16)));
                            }

                            // The buffer is emptied so the next non-ASCII run starts from nothing.
                            outbuf.reset();
                            needToChange = true;
                        } catch (Exception e) {
                            // If encoding fails, the URL is returned unencoded.
                            return theURL;
                        }
                    }
                    break;
            }
        }
        // When nothing needed escaping, the same input instance is returned.
        return (needToChange? sb.toString() : theURL);
    }
}
