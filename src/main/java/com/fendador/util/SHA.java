package com.fendador.util;

/**
 * SHA-1 digests for request signatures and password hashes (lower-case hex), the same digest as
 * the eshoppinng module's SHA.
 */
public class SHA {

    private SHA() {
    }

    public static String SHA1(String text) {
        return com.fendador.eshoppinng.utils.SHA.SHA1(text);
    }
}
