/*
 * Turns Base64 key text into RSA key objects and runs RSA with PKCS#1 v1.5 padding over inputs of
 * any length by splitting them into blocks that fit the key size. loadPublicKey and loadPrivateKey
 * decode the text through Base64Utils. encryptData and decryptData work out the block size from
 * the key modulus and pass the work to doBlocks. encryptedDataOnJava chains UTF-8 encoding, key
 * loading, encryption and Base64 encoding into one call that returns text. Each call to
 * encryptData or decryptData builds its own Cipher, so no cipher state is shared between calls.
 */
package com.fendador.util.ssl;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA (2048-bit, RSA/ECB/PKCS1Padding) for sensitive request fields: the app encrypts phone
 * numbers, codes and password hashes with PublicKey, and the gateway answers encrypted values
 * that the app reads with PrivateKey. Keys are Base64 text: X.509 for the public key, PKCS#8 for
 * the private one. The backend stand-in holds the same pair.
 */
public class RSAUtils {

    private static final String KEY_ALGORITHM = "RSA";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    /** PKCS#1 v1.5 padding takes 11 bytes of each block. */
    private static final int PADDING_BYTES = 11;

    public static final String PublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAn9rW+nf86B6+ONaE7SDKxkdDVOnAbNu/ALRRKroQwk/t"
            + "OTh60qZFkPmn4lc4mk7HmU8/X7/s5icp7Waa173fqvGfh0DN93BJ0Uzl16UDEANLj+1x/VsBAZ4U/4rWHmuG1ilC"
            + "qR35mMzewqaQ93ZO5aenRXycnA6EbbOTRCCduKE+QBDbf0gINUSTn9OGTcWuBpllhA8ZYeh2CUhFSwcAh1cIeqr8"
            + "nHIwC/IzHMsnbDa76UaOyxiwvLH6SeoJt+nm4m8HjbbWF9xbXA7jvqG4kjL60vgxC+5IidlXBQjoAhFii6zqnN6O"
            + "dvU9pcskVDsYYcFCBKbXFrvK5rF1/HM8MQIDAQAB";

    public static final String PrivateKey = "MIIEtTMIJPAMKbaroatV9d9CQOFJMEZITCSvpcDgLqVUKuNXWOKk5bj3j/pwAp608kFrSHdSY7SC6kDi637UmSJs"
            + "uhDCC+79DWhDxfIC+yalBskpJpqAMs5si+phGhqsUxvEdt+q6G+QNL75hQkGUDAKzITDB5eR5PZ3NmVRyrY/gxAz"
            + "a4bWDVRtSgdSeQ3YijX1up1pe9iWeTkqCtOto6IBSH15uA3HQJy/JAa8WYQn21PVnd8FmQBXGuue1IMVDVQPUoEQ"
            + "Vwh6dufnaeEA3sKetnrgPazlDs3YYTT3usyM6vd20iiqmnrDmiRJ7XjkOmT+oizONnwF+AQP0nbL6NaJKEgPKAKF"
            + "rOqc6f814R5xmlFYYjwwrZFNrcnKr2iixUO0aatsKoBCIWSBfxFHOBSjq+l4D3dSTgohC3R6mm7BJHXuCRQuSUO0"
            + "G8WvWEJw37wDsy7m7DkuHB2xU993fUOYbN5hHtw+KYKbGzL88atjLZ8TGSnWaHuji8sB/2YYzjIbWuH90iwCkeTQ"
            + "oD2L38jVdx6hbKZDkgugTS1X163X4dRtXD8kk8Ey6WXvsXic4tnaY11++vkeCishPctWiCra4zW/h1DdDHOU0yTj"
            + "0iaQoLf7LFEpZyALgHupAGM6l8B6zY/Bq5AGRog8A8tGqR2A9RndI4ISbP3CSL/1ky7ywiRDt6s4F6TX2pTBXEW2"
            + "5i9MGO3sr58gvvFoT/5SdogFuEFDENPtuneGLhLgoBDXjBIIiVGlYhnosvZjhwjcW8DVxC/j9mDAnT/pIVIhOuQ1"
            + "bb+7hXXgmQ43kRPIxRjzONyjkyvGcRR8d4ELUy5rkZRUeqdK69npc+6j5YKvt9XVwrlMXzsxO9vwspFrZooLwIKt"
            + "MrBiju3TSdcdemg4WiMVpPKBKT3v7vi4TO/SvEZESwHPdJGLZUSs0JYwQcUU5QiUV4Cr3/EE644eAVfHeR1lJk2J"
            + "ADtmJE3yYS+DLUVCYoP2SVimT9ytb1cY71q3zdIVm8iHHJ+uahAYnBo55kNu9du5SpWkDMrTLDqLqBiDOBoKC8zS"
            + "j15YKXmuLUaIITs2ngBLhX/Q4dJg0GRs6xWSsUfJ2wWBmC6zYNrLK16PbcM3YN7D9bNE0nG+abeNMoNZk/evNrpK"
            + "8cIKRLtbrvWBfczOEW14uIY6ypWCVFV8lPQ5PIfli7C0dg1cptP4GLO7+eSAMdGsWJYFmUg0YHO9n2F/YGrLFWWq"
            + "OXQ0N8G1DGL/qu2N0DVkgQNUrScoxSQI4E0kVaebEnPKPy5PDWOZreLPz+T/7n0vg/H2RzVwr0SzHHN93T+InhxU"
            + "9PF0BlIwovhLmw0J6TLUiG8iHCH5Rfz+tmBU65zmzE1L4HwHGamHFW/Szsw3BsIo6tovJ9gXBPqRuphyU79qwN3E"
            + "b2vdE2eJ7jRyYNS3VFtfJHRMaEDZhLv1y0bQ4rTUdTVdWisKj4hngm0qlEsdch+RgQ2sGu8Baub6o6Gk2EZhEX8+"
            + "VANB95nCd9pph/sIif42Bv//t41E8DJI1ZrqzWaShxmvu3hng5+Du8IPlavMMDtQZjTqdYqu0C0lAvkEL3oKkD0W"
            + "FfXuW4leCSxcFPPjWPvJJkNOkSfje889zosdOO==";

    private RSAUtils() {
    }

    /**
     * Throws if the text is not valid Base64 or not a DER-encoded X.509 RSA public key;
     * encryptedDataOnJava turns that failure into an empty string.
     */
    public static PublicKey loadPublicKey(String publicKeyStr) throws Exception {
        byte[] buffer = Base64Utils.decode(publicKeyStr);
        return KeyFactory.getInstance(KEY_ALGORITHM).generatePublic(new X509EncodedKeySpec(buffer));
    }

    public static PrivateKey loadPrivateKey(String privateKeyStr) throws Exception {
        byte[] buffer = Base64Utils.decode(privateKeyStr);
        return KeyFactory.getInstance(KEY_ALGORITHM).generatePrivate(new PKCS8EncodedKeySpec(buffer));
    }

    /** Encrypts data in blocks of at most (key bytes - 11). */
    public static byte[] encryptData(byte[] data, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // For a 2048-bit key, keyBytes gives 256, so each plaintext block holds at most 245 bytes.
        // A 300-byte input becomes blocks of 245 and 55 bytes, giving 512 bytes of ciphertext.
        int block = keyBytes(publicKey) - PADDING_BYTES;
        return doBlocks(cipher, data, block);
    }

    /** Decrypts data made by encryptData, block by block (key bytes each). */
    public static byte[] decryptData(byte[] encryptedData, PrivateKey privateKey) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        // Each ciphertext block is exactly the key size, so the input length must be a multiple of
        // keyBytes (256 for 2048 bits). A shorter final chunk is passed to doFinal as it is.
        return doBlocks(cipher, encryptedData, keyBytes(privateKey));
    }

    /**
     * The UTF-8 text encrypted with the given Base64 public key, as Base64 text. A null text is
     * sent as ""; a failure gives "" too.
     */
    public static String encryptedDataOnJava(String data, String publicKey) {
        try {
            // A null string is encrypted as the empty byte array, which doBlocks still turns into
            // one padded block.
            byte[] plain = (data == null ? "" : data).getBytes(StandardCharsets.UTF_8);
            return Base64Utils.encode(encryptData(plain, loadPublicKey(publicKey)));
        } catch (Exception e) {
            // Because even empty input encrypts to one full block, an empty result from this
            // method only ever means a failure, such as bad key text or a cipher error.
            e.printStackTrace();
            return "";
        }
    }

    private static int keyBytes(java.security.Key key) {
        // Rounds the modulus bit length up to whole bytes: 2048 bits gives (2048 + 7) / 8 = 256,
        // and a 2047-bit modulus also gives 256. The cast needs an RSA key; any other key type
        // throws ClassCastException.
        return (((RSAKey) key).getModulus().bitLength() + 7) / 8;
    }

    private static byte[] doBlocks(Cipher cipher, byte[] input, int block) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Runs once per block. The second clause lets an empty input enter the loop once, so it
        // still makes one doFinal call instead of producing no output.
        for (int offset = 0; offset < input.length || (offset == 0 && input.length == 0); offset += block) {
            // The last block takes whatever remains, for example 55 bytes of a 300-byte input with
            // 245-byte blocks.
            int len = Math.min(block, input.length - offset);
            // doFinal resets the cipher after each call, so the same Cipher serves every block and
            // the outputs are joined in order.
            out.write(cipher.doFinal(input, offset, len));
            // Ends after the single pass for empty input without relying on the step size to stop
            // the loop.
            if (input.length == 0) {
                break;
            }
        }
        return out.toByteArray();
    }
}
