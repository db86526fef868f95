/*
 * Holds one member's profile fields as a serializable bean with plain accessors and no checks.
 */
package com.fendador.eshoppinng.bean;

import java.io.Serializable;

public class User implements Serializable{

	/**
	 * Field names start with a capital letter, but the accessors follow bean naming. An
	 * accessor-based mapper sees nickName from getNickName, and ID from getID because two leading
	 * capitals keep their case. A field-based mapper sees NickName and ID.
	 */
	private String ID;
	private String NickName;
	private String MemberID;
	private String MemberID_Card;
	private String Mobile;

	private String Grade;

	private String grade_validate;

	public String getGrade_validate() {
		return grade_validate;
	}

	public void setGrade_validate(String grade_validate) {
		this.grade_validate = grade_validate;
	}

	private String Birthday;
	/**
	 * The accessors are isFull and setFull, so the bean property is named full rather than IsFull.
	 * It defaults to false.
	 */
	private boolean  IsFull;

	public String getID() {
		return ID;
	}
	public void setID(String value) {
		 this.ID = value;
	}

	public String getNickName() {
		return NickName;
	}
	public void setNickName(String value) {
		 this.NickName = value;
	}

	public String getMemberID() {
		return MemberID;
	}
	public void setMemberID(String value) {
		 this.MemberID = value;
	}

	public String getMemberID_Card() {
		return MemberID_Card;
	}
	public void setMemberID_Card(String value) {
		 this.MemberID_Card = value;
	}

	public String getMobile() {
		return Mobile;
	}
	public void setMobile(String value) {
		 this.Mobile = value;
	}

	public String getGrade() {
		return Grade;
	}
	public void setGrade(String value) {
		 this.Grade = value;
	}

	public String getBirthday() {
		return Birthday;
	}
	public void setBirthday(String value) {
		 this.Birthday = value;
	}

	public boolean isFull() {
		return IsFull;
	}
	public void setFull(boolean value) {
		 this.IsFull = value;
	}
}
