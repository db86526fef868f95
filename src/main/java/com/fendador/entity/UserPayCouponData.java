/*
 * Wraps a list of the user's coupon records, each an instance of the nested UserPayCouponInfo
 * class with twelve string fields set and read by plain accessors. No values are parsed or
 * validated, so every field stays null until set.
 */
package com.fendador.entity;

import java.util.List;

// 我的  优惠券类
public class UserPayCouponData {
	/**
	 * The list reference is stored and returned as is; getList returns null until setList is
	 * called.
	 */
	private List<UserPayCouponInfo> list;

	public List<UserPayCouponInfo> getList() {
		return list;
	}
	public void setList(List<UserPayCouponInfo> list) {
		this.list = list;
	}

	/**
	 * A static nested class, so instances can be created without an enclosing UserPayCouponData.
	 * Each field's setter and getter carry its exact short name, for example setCDE and getCDE.
	 */
	public static class UserPayCouponInfo {
		private String CDE;

		private String CPR;

		private String CTY;

		private String CNM;

		private String CET;

		private String CDP;

		private String CVN;

		private String CUS;

		private String CSN;

		private String CTL;

		private String CST;

		private String CBT;

		public void setCDE(final String pCDE) {
			this.CDE = pCDE;
		}

		public String getCDE() {
			return this.CDE;
		}

		public void setCPR(final String pCPR) {
			this.CPR = pCPR;
		}

		public String getCPR() {
			return this.CPR;
		}

		public void setCTY(final String pCTY) {
			this.CTY = pCTY;
		}

		public String getCTY() {
			return this.CTY;
		}

		public void setCNM(final String pCNM) {
			this.CNM = pCNM;
		}

		public String getCNM() {
			return this.CNM;
		}

		public void setCET(final String pCET) {
			this.CET = pCET;
		}

		public String getCET() {
			return this.CET;
		}

		public void setCDP(final String pCDP) {
			this.CDP = pCDP;
		}

		public String getCDP() {
			return this.CDP;
		}

		public void setCVN(final String pCVN) {
			this.CVN = pCVN;
		}

		public String getCVN() {
			return this.CVN;
		}

		public void setCUS(final String pCUS) {
			this.CUS = pCUS;
		}

		public String getCUS() {
			return this.CUS;
		}

		public void setCSN(final String pCSN) {
			this.CSN = pCSN;
		}

		public String getCSN() {
			return this.CSN;
		}

		public void setCTL(final String pCTL) {
			this.CTL = pCTL;
		}

		public String getCTL() {
			return this.CTL;
		}

		public void setCST(final String pCST) {
			this.CST = pCST;
		}

		public String getCST() {
			return this.CST;
		}

		public void setCBT(final String pCBT) {
			this.CBT = pCBT;
		}

		public String getCBT() {
			return this.CBT;
		}
	}

}
