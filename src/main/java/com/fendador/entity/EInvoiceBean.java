/*
 * Holds one saved e-invoice title profile for a member as a plain mutable bean. Each private field
 * has a getter and setter that store or return the value as given, with no checks or conversion.
 * The numeric fields id and invoicetype read 0 until set, and every String field reads null until
 * set. Callers must therefore treat 0 and null as not provided.
 */
package com.fendador.entity;

public class EInvoiceBean {
	
	private int id;	
	/**
	 * Kept as an int, unlike titletype, which is a String; the bean does not convert between the
	 * two or limit the range.
	 */
	private int invoicetype;	
	private String memberid;	
	private String titletype;	
	private String email;	
	private String invoicetitle;	
	private String taxno;	
	private String bankname;	
	private String bankacc;	
	private String companyaddress;	
	private String companytel;
	public int getInvoicetype() {
		return invoicetype;
	}
	public void setInvoicetype(int invoicetype) {
		this.invoicetype = invoicetype;
	}
	public void setMemberid(String memberid){
		this.memberid = memberid;
	}
	public String getMemberid(){
		return memberid;
	}
	public void setTitletype(String titletype){
		this.titletype = titletype;
	}
	public String getTitletype(){
		return titletype;
	}
	public void setEmail(String email){
		this.email = email;
	}
	public String getEmail(){
		return email;
	}
	public void setInvoicetitle(String invoicetitle){
		this.invoicetitle = invoicetitle;
	}
	public String getInvoicetitle(){
		return invoicetitle;
	}
	public void setTaxno(String taxno){
		this.taxno = taxno;
	}
	public String getTaxno(){
		return taxno;
	}
	public void setBankname(String bankname){
		this.bankname = bankname;
	}
	public String getBankname(){
		return bankname;
	}
	public void setBankacc(String bankacc){
		this.bankacc = bankacc;
	}
	public String getBankacc(){
		return bankacc;
	}
	public void setCompanyaddress(String companyaddress){
		this.companyaddress = companyaddress;
	}
	public String getCompanyaddress(){
		return companyaddress;
	}
	public void setCompanytel(String companytel){
		this.companytel = companytel;
	}
	public String getCompanytel(){
		return companytel;
	}
	public void setId(int id){
		this.id = id;
	}
	public int getId(){
		return id;
	}
}
