/*
 * Models a JSON reply carrying an integer code and a nested customer record, and turns JSON text
 * into these objects with Gson. Each @SerializedName ties a field to its snake_case JSON key, so
 * Java field names can change freely but the key strings must match the payload exactly. The
 * static objectFromData methods on ChatBean, Customer and CustomFields each build a fresh Gson and
 * parse the whole string into that class, so Customer and CustomFields can also be parsed alone
 * from a fragment. Keys without a matching field are skipped, and missing keys leave fields null.
 */
package com.fendador.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChatBean {

    /**
     * A boxed Integer, so an absent or null "code" key stays null; unboxing it into an int without
     * a check throws NullPointerException.
     */
    @SerializedName("code")
    private Integer code;
    @SerializedName("customer")
    private Customer customer;

    /**
     * Parses json with default Gson settings and does not catch the JsonSyntaxException thrown for
     * malformed input. Example: {"code":0,"customer":{"id":12,"nick_name":"a"}} yields code 0 and
     * a Customer with id 12 and nickName "a", every other field null.
     */
    public static ChatBean objectFromData(String json) {

        return new Gson().fromJson(json, ChatBean.class);
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    /**
     * Customer fields come in three kinds: plain strings, typed boxed values (id as Long,
     * isBlocked as Boolean), and fields declared as Object or List<?> whose shape is left open.
     */
    public static class Customer {

        /**
         * created_at and updated_at stay raw strings; no date parsing happens, so whatever
         * timestamp format the payload uses is kept verbatim.
         */
        @SerializedName("created_at")
        private String createdAt;
        @SerializedName("custom_fields")
        private CustomFields customFields;
        /**
         * Fields declared as Object take whatever Gson builds for the JSON value: a String for
         * text, a Double for any number, a Boolean, a LinkedTreeMap for an object or an ArrayList
         * for an array. Example: "owner_id": 7 arrives as the Double 7.0, so casting it to Long or
         * Integer throws ClassCastException.
         */
        @SerializedName("default_organization_id")
        private Object defaultOrganizationId;
        @SerializedName("description")
        private String description;
        @SerializedName("email")
        private String email;
        @SerializedName("first_contact_at")
        private Object firstContactAt;
        @SerializedName("first_contact_at_via_im")
        private Object firstContactAtViaIm;
        @SerializedName("first_contact_at_via_phone")
        private Object firstContactAtViaPhone;
        /**
         * id is a Long, so a JSON number with a fraction such as 12.5 fails the parse with
         * JsonSyntaxException, while a missing key leaves it null.
         */
        @SerializedName("id")
        private Long id;
        /**
         * Boxed Boolean read through isIsBlocked, which returns null when the key is absent; test
         * it with Boolean.TRUE.equals rather than unboxing.
         */
        @SerializedName("is_blocked")
        private Boolean isBlocked;
        @SerializedName("lang")
        private Object lang;
        @SerializedName("last_contact_at")
        private Object lastContactAt;
        @SerializedName("last_contact_at_via_im")
        private Object lastContactAtViaIm;
        @SerializedName("last_contact_at_via_phone")
        private Object lastContactAtViaPhone;
        @SerializedName("level")
        private String level;
        @SerializedName("nick_name")
        private String nickName;
        @SerializedName("open_api_token")
        private Object openApiToken;
        @SerializedName("organization_id")
        private Object organizationId;
        @SerializedName("owner_group_id")
        private Object ownerGroupId;
        @SerializedName("owner_id")
        private Object ownerId;
        @SerializedName("platform")
        private Object platform;
        @SerializedName("sdk_token")
        private String sdkToken;
        @SerializedName("source_channel")
        private String sourceChannel;
        @SerializedName("updated_at")
        private String updatedAt;
        @SerializedName("web_token")
        private String webToken;
        @SerializedName("weixin_id")
        private Object weixinId;
        /**
         * The List<?> fields hold untyped elements built the same way as the Object fields, so a
         * list of numbers comes back as Doubles and a list of objects as maps. A JSON null or
         * missing key leaves the list null, while [] gives an empty list.
         */
        @SerializedName("cellphones")
        private List<?> cellphones;
        @SerializedName("organization_ids")
        private List<?> organizationIds;
        @SerializedName("other_emails")
        private List<?> otherEmails;
        @SerializedName("other_web_tokens")
        private List<?> otherWebTokens;
        @SerializedName("rich_tags")
        private List<?> richTags;
        @SerializedName("tags")
        private List<?> tags;
        @SerializedName("weixin_kfs")
        private List<?> weixinKfs;
        @SerializedName("weixin_minis")
        private List<?> weixinMinis;
        @SerializedName("weixin_works")
        private List<?> weixinWorks;
        @SerializedName("weixins")
        private List<?> weixins;

        /**
         * Parses a customer object alone, without the outer code wrapper, with the same default
         * Gson behavior and exceptions as ChatBean.objectFromData.
         */
        public static Customer objectFromData(String json) {

            return new Gson().fromJson(json, Customer.class);
        }

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public Object getOwnerId() {
            return ownerId;
        }

        public void setOwnerId(Object ownerId) {
            this.ownerId = ownerId;
        }

        public Object getOwnerGroupId() {
            return ownerGroupId;
        }

        public void setOwnerGroupId(Object ownerGroupId) {
            this.ownerGroupId = ownerGroupId;
        }

        public CustomFields getCustomFields() {
            return customFields;
        }

        public void setCustomFields(CustomFields customFields) {
            this.customFields = customFields;
        }

        public Object getOpenApiToken() {
            return openApiToken;
        }

        public void setOpenApiToken(Object openApiToken) {
            this.openApiToken = openApiToken;
        }

        public Object getOrganizationId() {
            return organizationId;
        }

        public void setOrganizationId(Object organizationId) {
            this.organizationId = organizationId;
        }

        public Boolean isIsBlocked() {
            return isBlocked;
        }

        public void setIsBlocked(Boolean isBlocked) {
            this.isBlocked = isBlocked;
        }

        public Object getFirstContactAt() {
            return firstContactAt;
        }

        public void setFirstContactAt(Object firstContactAt) {
            this.firstContactAt = firstContactAt;
        }

        public Object getLastContactAt() {
            return lastContactAt;
        }

        public void setLastContactAt(Object lastContactAt) {
            this.lastContactAt = lastContactAt;
        }

        public Object getFirstContactAtViaPhone() {
            return firstContactAtViaPhone;
        }

        public void setFirstContactAtViaPhone(Object firstContactAtViaPhone) {
            this.firstContactAtViaPhone = firstContactAtViaPhone;
        }

        public Object getLastContactAtViaPhone() {
            return lastContactAtViaPhone;
        }

        public void setLastContactAtViaPhone(Object lastContactAtViaPhone) {
            this.lastContactAtViaPhone = lastContactAtViaPhone;
        }

        public Object getFirstContactAtViaIm() {
            return firstContactAtViaIm;
        }

        public void setFirstContactAtViaIm(Object firstContactAtViaIm) {
            this.firstContactAtViaIm = firstContactAtViaIm;
        }

        public Object getLastContactAtViaIm() {
            return lastContactAtViaIm;
        }

        public void setLastContactAtViaIm(Object lastContactAtViaIm) {
            this.lastContactAtViaIm = lastContactAtViaIm;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public Object getLang() {
            return lang;
        }

        public void setLang(Object lang) {
            this.lang = lang;
        }

        public Object getDefaultOrganizationId() {
            return defaultOrganizationId;
        }

        public void setDefaultOrganizationId(Object defaultOrganizationId) {
            this.defaultOrganizationId = defaultOrganizationId;
        }

        public String getWebToken() {
            return webToken;
        }

        public void setWebToken(String webToken) {
            this.webToken = webToken;
        }

        public String getSdkToken() {
            return sdkToken;
        }

        public void setSdkToken(String sdkToken) {
            this.sdkToken = sdkToken;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getSourceChannel() {
            return sourceChannel;
        }

        public void setSourceChannel(String sourceChannel) {
            this.sourceChannel = sourceChannel;
        }

        public Object getPlatform() {
            return platform;
        }

        public void setPlatform(Object platform) {
            this.platform = platform;
        }

        public Object getWeixinId() {
            return weixinId;
        }

        public void setWeixinId(Object weixinId) {
            this.weixinId = weixinId;
        }

        /**
         * Each list getter returns the stored list itself, so adding to or clearing it changes
         * this Customer.
         */
        public List<?> getOrganizationIds() {
            return organizationIds;
        }

        public void setOrganizationIds(List<?> organizationIds) {
            this.organizationIds = organizationIds;
        }

        public List<?> getOtherWebTokens() {
            return otherWebTokens;
        }

        public void setOtherWebTokens(List<?> otherWebTokens) {
            this.otherWebTokens = otherWebTokens;
        }

        public List<?> getTags() {
            return tags;
        }

        public void setTags(List<?> tags) {
            this.tags = tags;
        }

        public List<?> getRichTags() {
            return richTags;
        }

        public void setRichTags(List<?> richTags) {
            this.richTags = richTags;
        }

        public List<?> getOtherEmails() {
            return otherEmails;
        }

        public void setOtherEmails(List<?> otherEmails) {
            this.otherEmails = otherEmails;
        }

        public List<?> getCellphones() {
            return cellphones;
        }

        public void setCellphones(List<?> cellphones) {
            this.cellphones = cellphones;
        }

        public List<?> getWeixins() {
            return weixins;
        }

        public void setWeixins(List<?> weixins) {
            this.weixins = weixins;
        }

        public List<?> getWeixinMinis() {
            return weixinMinis;
        }

        public void setWeixinMinis(List<?> weixinMinis) {
            this.weixinMinis = weixinMinis;
        }

        public List<?> getWeixinWorks() {
            return weixinWorks;
        }

        public void setWeixinWorks(List<?> weixinWorks) {
            this.weixinWorks = weixinWorks;
        }

        public List<?> getWeixinKfs() {
            return weixinKfs;
        }

        public void setWeixinKfs(List<?> weixinKfs) {
            this.weixinKfs = weixinKfs;
        }

        /**
         * CustomFields declares no fields, so Gson binds nothing from a custom_fields object and
         * drops all its keys; a present custom_fields object gives a non-null but empty instance,
         * while an absent or null key leaves customFields null.
         */
        public static class CustomFields {
            /**
             * Returns an empty instance for any JSON object; a non-object value such as an array
             * makes Gson throw JsonSyntaxException.
             */
            public static CustomFields objectFromData(String json) {

                return new Gson().fromJson(json, CustomFields.class);
            }
        }
    }
}
