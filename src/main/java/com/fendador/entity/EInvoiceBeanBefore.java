/*
 * Carries the invoice request data tied to one order. It uses orderid where the saved-profile bean
 * uses member and record ids, and adds an int result. Every accessor only stores or returns its
 * field, so unset Strings read null and invoicetype and result read 0.
 */
package com.fendador.entity;

public class EInvoiceBeanBefore {
	

	private String orderid;	
	private int invoicetype;	
	private String titletype;	
	
	
	/**
	 * Plain int with no coded values defined in this class; 0 is both the default and a possible
	 * real value, so a caller cannot tell an unset result from a returned 0.
	 */
	private int result;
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
	public String getOrderid() {
		return orderid;
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	public int getResult() {
		return result;
	}
	public void setResult(int result) {
		this.result = result;
	}

}
