/*
 * Holds the fields of a trade payment response as parsed by Gson, with each @SerializedName
 * mapping a snake_case JSON key to a camel-case field. Every value, amounts and timestamps
 * included, stays a string. The class offers only getters, so instances are filled by reflection
 * during parsing and read afterwards.
 */
package com.fendador.activity.giftCard.bean;

import com.google.gson.annotations.SerializedName;

public class AlipayTradeAppPayResponse {

	@SerializedName("code")
	private String code;
	@SerializedName("msg")
	private String msg;
	@SerializedName("out_trade_no")
	private String outTradeNo;
	@SerializedName("total_amount")
	private String totalAmount;
	@SerializedName("auth_app_id")
	private String authAppId;
	@SerializedName("trade_no")
	private String tradeNo;
	@SerializedName("app_id")
	private String appId;
	@SerializedName("seller_id")
	private String sellerId;
	@SerializedName("timestamp")
	private String timestamp;
	@SerializedName("charset")
	private String charset;

	public String getMsg() {
		return msg;
	}
	public String getCharset() {
		return charset;
	}
	public String getCode() {
		return code;
	}
	public String getOutTradeNo() {
		return outTradeNo;
	}
	public String getTotalAmount() {
		return totalAmount;
	}

	public String getAuthAppId() {
		return authAppId;
	}

	public String getTradeNo() {
		return tradeNo;
	}

	public String getAppId() {
		return appId;
	}

	public String getSellerId() {
		return sellerId;
	}

	public String getTimestamp() {
		return timestamp;
	}
}
