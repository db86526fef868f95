/*
 * Describes one e-invoice together with its order: status, amount, title and tax data, bank and
 * company data, timestamps, image link and failure reason. Every accessor only stores or returns
 * its field, with no parsing or checks. It implements Serializable, so a whole instance can be
 * written out and restored while each field stays serializable. That holds for the current String,
 * Double and int fields.
 */
package com.fendador.entity;

import java.io.Serializable;

public class EInvoiceDetailBean implements  Serializable {
	
	private String sn;
	
	private String posno;
	
	/**
	 * Numeric title type; the String titletypestr further down carries a name for it, and nothing
	 * here keeps the two in step.
	 */
	private int titleType;
	
	private String invoiceNo;
	
	private String bankname;
	
	private String bankacc;
	
	private String companyaddress;
	
	private String companytel;
	
	/**
	 * Boxed Double, so an absent amount stays null rather than 0.0; unboxing a null into a double
	 * throws NullPointerException.
	 */
	private Double invoiceAmt;
	
	/**
	 * Timestamps such as updateTime and createTime are kept as raw Strings; no format is parsed or
	 * checked here.
	 */
	private String updateTime;
	
	private String invoiceImgUrl;
	
	private String failReason;
	
	/**
	 * Set apart from invoicestate below; each is set on its own, and neither is derived from the
	 * other.
	 */
	private String invoicestatedes;
	
	private int invoicetype;
	
	/**
	 * Plain int with default 0; no allowed values are defined in this class.
	 */
	private int mode;
	
	private String remark;	
	
	private String createTime ;

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getPosno() {
		return posno;
	}

	public void setPosno(String posno) {
		this.posno = posno;
	}

	public int getTitleType() {
		return titleType;
	}

	public void setTitleType(int titleType) {
		this.titleType = titleType;
	}

	public String getInvoiceNo() {
		return invoiceNo;
	}

	public void setInvoiceNo(String invoiceNo) {
		this.invoiceNo = invoiceNo;
	}

	public String getBankname() {
		return bankname;
	}

	public void setBankname(String bankname) {
		this.bankname = bankname;
	}

	public String getBankacc() {
		return bankacc;
	}

	public void setBankacc(String bankacc) {
		this.bankacc = bankacc;
	}

	public String getCompanyaddress() {
		return companyaddress;
	}

	public void setCompanyaddress(String companyaddress) {
		this.companyaddress = companyaddress;
	}

	public String getCompanytel() {
		return companytel;
	}

	public void setCompanytel(String companytel) {
		this.companytel = companytel;
	}

	public Double getInvoiceAmt() {
		return invoiceAmt;
	}

	public void setInvoiceAmt(Double invoiceAmt) {
		this.invoiceAmt = invoiceAmt;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getInvoiceImgUrl() {
		return invoiceImgUrl;
	}

	public void setInvoiceImgUrl(String invoiceImgUrl) {
		this.invoiceImgUrl = invoiceImgUrl;
	}

	public String getFailReason() {
		return failReason;
	}

	public void setFailReason(String failReason) {
		this.failReason = failReason;
	}

	public String getInvoicestatedes() {
		return invoicestatedes;
	}

	public void setInvoicestatedes(String invoicestatedes) {
		this.invoicestatedes = invoicestatedes;
	}

	public int getInvoicetype() {
		return invoicetype;
	}

	public void setInvoicetype(int invoicetype) {
		this.invoicetype = invoicetype;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
	

	public void setEmail(String email){
		this.email = email;
	}
	public String getEmail(){
		return email;
	}
	/**
	 * The fields from here down sit after their accessors; Java allows this order, and it does not
	 * change how they are set or read.
	 */
	private String email;	
	
		
	/**	会员Id	*/		
	public void setMemberid(String memberid){
		this.memberid = memberid;
	}
	public String getMemberid(){
		return memberid;
	}
	private String memberid;	
	
		
	/**	订单号	*/		
	public void setOrderid(String orderid){
		this.orderid = orderid;
	}
	public String getOrderid(){
		return orderid;
	}
	private String orderid;	
	
		
	/**	订单状态	*/		
	public void setOrderstate(String orderstate){
		this.orderstate = orderstate;
	}
	public String getOrderstate(){
		return orderstate;
	}
	private String orderstate;	
	
		
	public void setOrdertime(String ordertime){
		this.ordertime = ordertime;
	}
	public String getOrdertime(){
		return ordertime;
	}
	private String ordertime;	
	
		
	/**	抬头类型名称	*/		
	public void setTitletypestr(String titletypestr){
		this.titletypestr = titletypestr;
	}
	public String getTitletypestr(){
		return titletypestr;
	}
	private String titletypestr;	
	
		
	/**	发票内容	*/		
	public void setInvoicecontent(String invoicecontent){
		this.invoicecontent = invoicecontent;
	}
	public String getInvoicecontent(){
		return invoicecontent;
	}
	private String invoicecontent;	
	
		
	/**	发票抬头	*/		
	public void setInvoicetitle(String invoicetitle){
		this.invoicetitle = invoicetitle;
	}
	public String getInvoicetitle(){
		return invoicetitle;
	}
	private String invoicetitle;	
	
		
	/**	发票抬头税号	*/		
	public void setTaxno(String taxno){
		this.taxno = taxno;
	}
	public String getTaxno(){
		return taxno;
	}
	private String taxno;	
	
		
	/**	发票状态	*/		
	public void setInvoicestate(String invoicestate){
		this.invoicestate = invoicestate;
	}
	public String getInvoicestate(){
		return invoicestate;
	}
	/**
	 * Like the other String fields, this is null until set, so code that compares states should
	 * handle null first.
	 */
	private String invoicestate;
	

	public void setSn(String sn) {
		this.sn = sn;
	}
	public String getSn() {
		return sn;
	}
}
