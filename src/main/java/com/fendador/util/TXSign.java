/*
 * Builds signature strings. A query string holding the given fields, the current Unix seconds and
 * a random nonce is signed with HMAC-SHA1 under secretKey. The 20-byte digest is followed by the
 * query string's own bytes, and the whole is Base64 encoded on one line. appSignd takes e as an
 * expiry timestamp and adds u=0, while appSign computes the expiry as now plus expired.
 */
package com.fendador.util;

import android.util.Base64;

import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class TXSign {
	/**
	 * @param a
	 *            appId
	 * @param k
	 *            SecretId
	 * @param secretKey
	 *            签名密钥
	 * @param b
	 *            bucket
	 * @param e
	 *            签名的过期时间戳
	 * @return
	 * @throws Exception
	 */
	public static String appSignd(long a, String k, String secretKey,String b,  long e) throws Exception{
		long now = System.currentTimeMillis()/1000;
		int rdm = Math.abs(new Random().nextInt());
		// a, b, k and e are written under those same keys, followed by t (seconds now), r (the
		// nonce) and u=0; the field order is fixed by this concatenation.
		String plainText = "a="+a+"&b="+b+"&k="+k+"&e="+e+"&t="+now+"&r="+rdm+"&u="+0;
		byte[] hmacDigest = HmacSha1(plainText, secretKey);
        // plainText.getBytes() uses the default charset, the same one HmacSha1(String, String)
        // signs with, so the signed bytes and the appended bytes match.
        byte[] contentBytes = new byte[hmacDigest.length+plainText.getBytes().length];
        System.arraycopy(hmacDigest, 0, contentBytes, 0, hmacDigest.length);
        System.arraycopy(plainText.getBytes(), 0, contentBytes, hmacDigest.length, plainText.getBytes().length);
        return Base64Encode(contentBytes);
	}
	
	//generate sign
	public static String appSign(long appId, String secretId, String secretKey, String bucketName, long expired) throws Exception {
        long unixTime = System.currentTimeMillis()/1000;
        int nonce = Math.abs(new Random().nextInt());
        // Here expired is relative, so e = unixTime + expired (3600 means one hour after now), and
        // the keys run a, b, k, t, e, r with no u.
        String queryStr = String.format("a=%d&b=%s&k=%s&t=%d&e=%d&r=%d", appId, bucketName, secretId, unixTime, unixTime+expired, nonce);

        byte[] hmacDigest = HmacSha1(queryStr, secretKey);
        byte[] contentBytes= new byte[hmacDigest.length+queryStr.getBytes().length];
        System.arraycopy(hmacDigest, 0, contentBytes, 0, hmacDigest.length);
        System.arraycopy(queryStr.getBytes(), 0, contentBytes, hmacDigest.length, queryStr.getBytes().length);
        return Base64Encode(contentBytes);
	}

	public static String Base64Encode(byte[] buffer) {
		// NO_WRAP keeps the output on a single line with no trailing newline.
		return Base64.encodeToString(buffer, Base64.NO_WRAP);
	}

	/**
	 * Returns the 20-byte HMAC-SHA1 of data, with the key taken as the default-charset bytes of
	 * key; a new Mac is made per call, so calls share no state.
	 */
	public static byte[] HmacSha1(byte[] data, String key) throws Exception {
		//get an hmac_sha1 Mac instance
		Mac mac = Mac.getInstance("HmacSHA1");
		//initialize with an hmac_sha1 key from the raw key bytes
		mac.init(new SecretKeySpec(key.getBytes(),"HmacSHA1"));
		//compute the hmac on input data bytes
		byte[] rawHmac = mac.doFinal(data);

		return rawHmac;
	}

	public static byte[] HmacSha1(String data, String key) throws Exception {
		return HmacSha1(data.getBytes(), key);
	}

}
