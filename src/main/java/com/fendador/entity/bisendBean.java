/*
 * Pairs a member id with a baby birthday, both plain strings with no format check, set and read
 * through accessors.
 */
package com.fendador.entity;

public class bisendBean {
	private String MemberID;
	private String BabyBirthday;

	public String getMemberID() {
		return MemberID;
	}

	public void setMemberID(String memberID) {
		MemberID = memberID;
	}

	public String getBabyBirthday() {
		return BabyBirthday;
	}

	public void setBabyBirthday(String babyBirthday) {
		BabyBirthday = babyBirthday;
	}

}
