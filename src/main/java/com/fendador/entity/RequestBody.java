/*
 * Carries the fields of one call, all as Strings: caller identity (clientid, clientVersion, udid,
 * device, osVersion), the method name, a timestamp, a nonce, the payload and a signature. Nothing
 * here builds, signs or checks them; each is set and read through its own getter and setter.
 */
package com.fendador.entity;

/**
 * Signed envelope of a gateway call: who calls (client, device), the method, the data as JSON
 * text and the signature over them. T names what data was built from.
 */
public class RequestBody<T> {
    private String clientid;
    private String clientVersion;
    private String udid;
    private String device;
    private String osVersion;
    private String method;
    /**
     * timestamp and nonce are text like every other field, so the caller chooses their format.
     */
    private String timestamp;
    private String nonce;
    /**
     * data is a single String, so whatever object it came from must be turned into text before it
     * is set.
     */
    private String data;
    /**
     * Stored as given. This class does not recompute the signature when any other field changes
     * afterwards.
     */
    private String signature;

    public String getClientid() {
        return clientid;
    }

    public void setClientid(String clientid) {
        this.clientid = clientid;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
