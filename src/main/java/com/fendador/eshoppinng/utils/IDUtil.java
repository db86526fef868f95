package com.fendador.eshoppinng.utils;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * Identifiers for signed requests.
 */
public class IDUtil {

    private static final SecureRandom RANDOM = new SecureRandom();

    private IDUtil() {
    }

    /**
     * A fresh nonce for each request: 32 hex digits from a random UUID.
     */
    public static String getRandomNonce() {
        UUID uuid = new UUID(RANDOM.nextLong(), RANDOM.nextLong());
        return uuid.toString().replace("-", "");
    }
}
