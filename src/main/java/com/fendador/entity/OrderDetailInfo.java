/*
 * Holds the data shown for one order's detail as a serializable bean: each field is read and
 * written only through its own getter and setter, with no logic, checks or links between fields.
 * Whatever fills the bean sets the values, and callers read them back unchanged, so statuses,
 * amounts and times pass through as given, and times stay as strings that are never parsed here.
 * Line items, promotions, coupons and pre-sale data use nested types of OrderInfo. A static nested
 * class at the end groups deposit pre-sale amounts, time windows and the two order numbers.
 * Primitive fields read as zero or false until set, while boxed numbers, strings and lists read as
 * null.
 */
package com.fendador.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable lets instances go through Java serialization; the list fields take part too, so
 * their element types from OrderInfo must also be serializable or writing an instance fails at run
 * time.
 */
public class OrderDetailInfo implements Serializable {

    /**
     * Kept as a String although its codes are digits, so callers compare it as text with equals,
     * and a null means it was never set.
     */
    private String orderType; //0-订金预售1-全款预售

    /**
     * Being an int, this reads 0 until set, and 0 is the user-cancelled code in the list beside
     * it, so an unfilled bean looks like a cancelled parent order.
     */
    private int perOrderStatusView; //父订单状态-订金预售(0-用户取消、1-未付款、2-定金已付款、3-已完成、4-订单已关闭)
    private String perOrderStatusViewDesc;

    /**
     * Defaults to 0, which is outside the 1 to 3 range listed beside it, so 0 here means no
     * deposit status has been set yet.
     */
    private int depositStatus;//	定金支付状态(1-待支付、2-支付成功、3-支付失败)
    private int restPayStatus;//	尾款支付状态(1-待支付、2-支付成功、3-支付失败)
    /**
     * An unset bean reads 0, the same as the other case, so only an explicit 5 marks the balance
     * as paid.
     */
    private int restPayMark;//5-尾款发起支付已付款；0-其他

    private String closePreOrderReturnDesc; //关闭父订单原因

    /**
     * The getter and setter hand back and store this same object reference, so changes made
     * through either side are seen by both.
     */
    private OrderInfo.depositPreSaleInfoBean depositPreSaleInfoVO;//定金预售信息

    private String deliveryMethodMsg; //配送方式描述
    private String deliveryStatus; //订单配送状态
    private String deliveryMchName; //物流运调B端商家名称
    private String deliveryCreateTime;//配送下单时间
    private String deliveryStoresRange;//配送物流站范围
    private String deliveryDays;//配送时效

    /**
     * A free-text code string with no check against the listed values; any value set here is
     * returned as is.
     */
    private String shipType;//配送&自提方式描述(MS4-店配MS5-品众物流SM7-首单日COD8-第N日COD SM9-定时达)
    /**
     * The list reference is stored and returned without copying, so a caller that changes the
     * returned list also changes this bean, and the dates stay as text.
     */
    private List<String> shipmentDeliverDates;//预约日期, 后台返回数组:["2022-01-30 00:00:00"]

    /**
     * Never parsed here; any date arithmetic on it needs the caller to parse the format given
     * beside it.
     */
    private String logisticsLastUpdateTime;//轨迹更新时间 format yyyy-MM-dd'T'HH:mm:ss.SSS
    private String orderNo; //订单号

    /**
     * Boxed, so it stays null until set; unboxing it to an int while null, for example in a switch
     * or an int assignment, throws NullPointerException.
     */
    private Integer deliveryMethod;               // 配送方式 1-同城极速达 2-同城当日达 3-同城次日达 4-跨境海运2-8天 5-跨境空运6-7天 6-门店自提 7-末端配送
    /**
     * A plain string; any split of the shop order suffix is left to callers.
     */
    private String orderShopNo;//配送订单号  格式 xxx-1 xxx-2      发货多单展示
    private String orderShopName;           //店铺名称*******
    /**
     * Defaults to false and has two getters, isIfNeedRefund and getIfNeedRefund, both of which
     * read this one field.
     */
    private boolean ifNeedRefund;//购物车发生部分退款*******
    /**
     * The primitive default 0 equals the cancelled code, so an unset view status cannot be told
     * apart from a real cancellation.
     */
    private int orderStatusView;    //订单状态(0-用户取消、1-未付款、2-已付款未收货、3-已完成、4-订单已关闭)*******
    private String functionShow;  //函数类型(1-未付款待付款、2-未付款已下单、3-已付款没使用 4-已付款待使用)*******
    /**
     * A String, not an int, so the codes compare as text; they are also not in lifecycle order,
     * for example 7 comes before 2 in the flow described beside it.
     */
    private String orderStatus;     //订单状态(1-已下单待审核、7-审核通过, 正在打包订单中、19-订单已退货换货:  2-已接单(待配送门店接单)3-配送门店拒单4-配送门店拣货中9-配送门店打包中(派车中)10-已派送（确定自提时间）11-待收货已部分送达5-配送中已到达6-已送达0-已取消已退款)   字典表order_column
    private String orderStatusDesc;         //订单状态描述
    private String orderRetChgStatusName;   //售后状态描述
    /**
     * Unlike most amounts here this is text, so callers must parse it before doing arithmetic, and
     * a null or non-numeric value makes that parse fail.
     */
    private String refundServiceAmount;//应退服务费
    /**
     * Written by two setter overloads, one taking double and one taking int; both store into this
     * double field.
     */
    private double discountTransport;   //快递券抵运费
    private String refundId;//退款单号
    /**
     * A primitive double, so a refund of 0 and a refund that was never filled in both read 0.0.
     */
    private double refundPayAmount;     //退还金额*******
    private String payModeName;    //支付方式*******
    private double fanliPay;  //返利支付
    private double fanliRefund; //退积分返利
    private double cardPay; //现金卡支付
    private double cardRefund;//退现金卡
    private String extBtn;//子按钮
    /**
     * Kept as one raw string; splitting it on commas and mapping each code to a button is left to
     * the callers.
     */
    private String showBtn;//14种显示的按钮，逗号隔开-0完成订单1申请售后2取消订单3再次购买4立即付款5去收货6去评价7删除订单8查看物流9合并订单10修改地址11商品退货12商品退款13发票查询14流程轨迹15重新评价16填写物流17订单确认18现金卡额账户19返利积分账户
    private String showPkBtn;
    /**
     * Holds raw text like the other button fields; nothing here removes these codes from showBtn.
     */
    private String hiddenBtn;//隐藏按钮-合并订单

    private String orderStatusViewDesc;     //订单状态描述字段*******

    private String payTime; //最新支付时间
    private String orderCreatedTime;        //下单时间*******

    private List<OrderInfo.PromDetailList> promDetailList;//优惠信息列表
    private List<OrderInfo.OrderCouponVO> coupons;//优惠券降价抵金额

    private String receiveUserName;         //收货人名字*******
    private String receiveUserPhone;        //收货人电话*******
    private String receiveProvinceCode;     //收货省code*******
    private String receiveProvinceName;     //收货省name*******
    private String receiveCityCode;         //收货市code*******
    private String receiveCityName;         //收货市名字*******
    private String receiveDistrictCode;     //收货县*******
    private String receiveDistrictName;     //收货县名字*******
    private String receiveDetailAddress;    //收货地址

    private List<OrderInfo.OrderItemList> orderItemList;

    private double transportFee;            //运费
    private int productTotalCount;          //商品总数
    private double productTotalPrice;       //商品总价
    private double discountAmount;          //折扣金额*******
    /**
     * Boxed, unlike discountAmount above, so this reads null when unset, while discountAmount
     * reads 0.0 in the same case.
     */
    private Double totalPromoAmount;          //总优惠金额
    private double totalPayAmount;          //总支付金额

    private double offsetAmt;               //抵扣金金额

    //头部物流状态信息
    private String logisticsStatus;         //物流状态码 1未发货-2已发货-3配送中-4已签收 5-已拒收

    /**
     * Text, while fanliPay and fanliRefund are doubles, so these values need a parse before they
     * can be combined.
     */
    private String fanliAmount;             //返利积分
    private String unpaidHintMessage;       //支付提示信息
    private String logisticsStatusName;//物流状态描述

    private double payAmount; //实付金额

    private String cancelReason; //取消/售后原因
    private String deliverDate;//预计送达时间
    private String receivedDate;//实际签收时间

    /**
     * A String that may hold a negative code, while invoiceTitleType below is an int; compare each
     * in its own type.
     */
    private String invoiceType;//	发票类型(-1不开发票 0-电子，1-纸质)
    private int invoiceTitleType;//	抬头类型(1-公司，2-个人)
    private String invoiceTitle;//	抬头名称
    private String invoiceTaxNo;//	纳税人识别号
    private String invoiceCompanyAddress;//	公司地址
    private String invoicePhone;//发票电话
    private String invoiceBank;//	开户银行
    private String invoiceBankName;//	银行账户
    private String invoiceContent;//	发票内容
    private String invoiceEmail;//	邮箱
    /**
     * Stored as text; mapping the codes to labels happens outside this class.
     */
    private String invoiceState;//发票状态(字典{invoiceStateMap:{0:用户申请,1:待开发票,2:已开发票}})
    private double totalTaxFee;//总包温服务费

    /**
     * Stored precomputed; this bean does no date or amount arithmetic, so the deadline and refund
     * values are only as current as whatever set them.
     */
    private double partialReturnMoney;//签收日期+15天，部分签收部分拒收显示时退还金额
    /**
     * Only a stored value: no getter or setter checks it against payAmount or partialReturnMoney.
     */
    private double maxPartialReturnMoney;//签收日期+15天，部分签收部分拒收显示时退还金额最合适值 如果有优惠券抵金额，实付金额-该商品角标（优惠券抵金额+预售抵扣金额)的和
    private String overReturnDate;//签收日期+15天，部分签收部分拒收显示时截止退货时间
    /**
     * An int that reads 0 until set, so 0 cannot tell no refundable items from an unfilled value.
     */
    private int refundableCount;//尾款支付成功，部分商品退款可售后件数

    public String getShowPkBtn() {
		return showPkBtn;
	}
	public void setShowPkBtn(String showPkBtn) {
		this.showPkBtn = showPkBtn;
	}
	/**
	 * May return null, since deliveryMethod is an Integer with no default.
	 */
	public Integer getDeliveryMethod() {
        return deliveryMethod;
    }
    public void setDeliveryMethod(Integer deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }
	public String getDeliveryMethodMsg() {
		return deliveryMethodMsg;
	}
	public void setDeliveryMethodMsg(String deliveryMethodMsg) {
		this.deliveryMethodMsg = deliveryMethodMsg;
	}
	public String getDeliveryStatus() {
		return deliveryStatus;
	}
	public void setDeliveryStatus(String deliveryStatus) {
		this.deliveryStatus = deliveryStatus;
	}
	public String getDeliveryMchName() {
		return deliveryMchName;
	}
	public void setDeliveryMchName(String deliveryMchName) {
		this.deliveryMchName = deliveryMchName;
	}
	public String getDeliveryCreateTime() {
		return deliveryCreateTime;
	}
	public void setDeliveryCreateTime(String deliveryCreateTime) {
		this.deliveryCreateTime = deliveryCreateTime;
	}
	public String getDeliveryStoresRange() {
		return deliveryStoresRange;
	}
	public void setDeliveryStoresRange(String deliveryStoresRange) {
		this.deliveryStoresRange = deliveryStoresRange;
	}
	public String getDeliveryDays() {
		return deliveryDays;
	}
	public void setDeliveryDays(String deliveryDays) {
		this.deliveryDays = deliveryDays;
	}


    public String getShipType() {
		return shipType;
	}
	public void setShipType(String shipType) {
		this.shipType = shipType;
	}
	/**
	 * Returns the stored reference itself, so changes to the list show up in this bean.
	 */
	public List<String> getShipmentDeliverDates() {
		return shipmentDeliverDates;
	}
	public void setShipmentDeliverDates(List<String> shipmentDeliverDates) {
		this.shipmentDeliverDates = shipmentDeliverDates;
	}
	public List<OrderInfo.OrderCouponVO> getCoupons() {
        return coupons;
    }
/**
 * Stores the given list reference directly; passing null clears the coupons to null rather than to
 * an empty list.
 */
public void setCoupons(List<OrderInfo.OrderCouponVO> coupons) {
        this.coupons = coupons;
    }
public int getRestPayMark() {
		return restPayMark;
	}
	public void setRestPayMark(int restPayMark) {
		this.restPayMark = restPayMark;
	}
	/**
	 * Returns the stored pre-sale object; null when no pre-sale data was set.
	 */
	public OrderInfo.depositPreSaleInfoBean getDepositPreSaleInfoVO() {
		return depositPreSaleInfoVO;
	}
	public void setDepositPreSaleInfoVO(OrderInfo.depositPreSaleInfoBean depositPreSaleInfoVO) {
		this.depositPreSaleInfoVO = depositPreSaleInfoVO;
	}
	/**
	 * Declared among the methods, yet these are ordinary instance fields that start as null like
	 * the others.
	 */
	private String depositPayModeName;//	定金支付方式名称
    private String restPayModeName;//	尾款支付方式名称
    
    public String getDepositPayModeName() {
		return depositPayModeName;
	}
	public void setDepositPayModeName(String depositPayModeName) {
		this.depositPayModeName = depositPayModeName;
	}
	public String getRestPayModeName() {
		return restPayModeName;
	}
	public void setRestPayModeName(String restPayModeName) {
		this.restPayModeName = restPayModeName;
	}
	public String getClosePreOrderReturnDesc() {
		return closePreOrderReturnDesc;
	}
	public void setClosePreOrderReturnDesc(String closePreOrderReturnDesc) {
		this.closePreOrderReturnDesc = closePreOrderReturnDesc;
	}
	/**
	 * Returns the primitive value, so an unset field reads 0.
	 */
	public int getPerOrderStatusView() {
		return perOrderStatusView;
	}
	public void setPerOrderStatusView(int perOrderStatusView) {
		this.perOrderStatusView = perOrderStatusView;
	}
	public String getPerOrderStatusViewDesc() {
		return perOrderStatusViewDesc;
	}
	public void setPerOrderStatusViewDesc(String perOrderStatusViewDesc) {
		this.perOrderStatusViewDesc = perOrderStatusViewDesc;
	}
	public String getOrderType() {
		return orderType;
	}
	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}
	public int getDepositStatus() {
		return depositStatus;
	}
	public void setDepositStatus(int depositStatus) {
		this.depositStatus = depositStatus;
	}
	public int getRestPayStatus() {
		return restPayStatus;
	}
	public void setRestPayStatus(int restPayStatus) {
		this.restPayStatus = restPayStatus;
	}
	public List<OrderInfo.PromDetailList> getPromDetailList() {
		return promDetailList;
	}
	public void setPromDetailList(List<OrderInfo.PromDetailList> promDetailList) {
		this.promDetailList = promDetailList;
	}
	public String getHiddenBtn() {
		return hiddenBtn;
	}
	public void setHiddenBtn(String hiddenBtn) {
		this.hiddenBtn = hiddenBtn;
	}
	public String getShowBtn() {
		return showBtn;
	}
	public void setShowBtn(String showBtn) {
		this.showBtn = showBtn;
	}
	public String getRefundServiceAmount() {
		return refundServiceAmount;
	}
	public void setRefundServiceAmount(String refundServiceAmount) {
		this.refundServiceAmount = refundServiceAmount;
	}
	public String getRefundId() {
		return refundId;
	}
	public void setRefundId(String refundId) {
		this.refundId = refundId;
	}
	public String getReceivedDate() {
		return receivedDate;
	}
	public void setReceivedDate(String receivedDate) {
		this.receivedDate = receivedDate;
	}
	public String getDeliverDate() {
		return deliverDate;
	}
	public void setDeliverDate(String deliverDate) {
		this.deliverDate = deliverDate;
	}
	/**
	 * Returns 0.0 when the value was never set.
	 */
	public double getCardPay() {
		return cardPay;
	}
	public void setCardPay(double cardPay) {
		this.cardPay = cardPay;
	}
	public double getFanliPay() {
		return fanliPay;
	}
	public void setFanliPay(double fanliPay) {
		this.fanliPay = fanliPay;
	}
	public double getCardRefund() {
		return cardRefund;
	}
	public void setCardRefund(double cardRefund) {
		this.cardRefund = cardRefund;
	}
	public double getFanliRefund() {
		return fanliRefund;
	}
	public void setFanliRefund(double fanliRefund) {
		this.fanliRefund = fanliRefund;
	}
	public String getExtBtn() {
		return extBtn;
	}
	public void setExtBtn(String extBtn) {
		this.extBtn = extBtn;
	}
	/**
	 * Chosen when the argument is a double, for example setDiscountTransport(5.5) stores 5.5.
	 */
	public void setDiscountTransport(double discountTransport) {
		this.discountTransport = discountTransport;
	}
	public String getInvoiceType() {
		return invoiceType;
	}
	public void setInvoiceType(String invoiceType) {
		this.invoiceType = invoiceType;
	}
	public int getInvoiceTitleType() {
		return invoiceTitleType;
	}
	public void setInvoiceTitleType(int invoiceTitleType) {
		this.invoiceTitleType = invoiceTitleType;
	}
	public String getInvoiceTitle() {
		return invoiceTitle;
	}
	public void setInvoiceTitle(String invoiceTitle) {
		this.invoiceTitle = invoiceTitle;
	}
	public String getInvoiceTaxNo() {
		return invoiceTaxNo;
	}
	public void setInvoiceTaxNo(String invoiceTaxNo) {
		this.invoiceTaxNo = invoiceTaxNo;
	}
	public String getInvoiceCompanyAddress() {
		return invoiceCompanyAddress;
	}
	public void setInvoiceCompanyAddress(String invoiceCompanyAddress) {
		this.invoiceCompanyAddress = invoiceCompanyAddress;
	}
	public String getInvoicePhone() {
		return invoicePhone;
	}
	public void setInvoicePhone(String invoicePhone) {
		this.invoicePhone = invoicePhone;
	}
	public String getInvoiceBank() {
		return invoiceBank;
	}
	public void setInvoiceBank(String invoiceBank) {
		this.invoiceBank = invoiceBank;
	}
	public String getInvoiceBankName() {
		return invoiceBankName;
	}
	public void setInvoiceBankName(String invoiceBankName) {
		this.invoiceBankName = invoiceBankName;
	}
	public String getInvoiceContent() {
		return invoiceContent;
	}
	public void setInvoiceContent(String invoiceContent) {
		this.invoiceContent = invoiceContent;
	}
	public String getInvoiceEmail() {
		return invoiceEmail;
	}
	public void setInvoiceEmail(String invoiceEmail) {
		this.invoiceEmail = invoiceEmail;
	}
	public String getInvoiceState() {
		return invoiceState;
	}
	public void setInvoiceState(String invoiceState) {
		this.invoiceState = invoiceState;
	}
	/**
	 * Reads the same field as getIfNeedRefund further down; the two always return the same value.
	 */
	public boolean isIfNeedRefund() {
		return ifNeedRefund;
	}
	public double getOffsetAmt() {
		return offsetAmt;
	}
	public void setOffsetAmt(double offsetAmt) {
		this.offsetAmt = offsetAmt;
	}
	public double getDiscountAmount() {
		return discountAmount;
	}
	public void setDiscountAmount(double discountAmount) {
		this.discountAmount = discountAmount;
	}
	/**
	 * Returns a Double that may be null; callers that unbox it without a null check get
	 * NullPointerException.
	 */
	public Double getTotalPromoAmount() {
		return totalPromoAmount;
	}
	public void setTotalPromoAmount(Double totalPromoAmount) {
		this.totalPromoAmount = totalPromoAmount;
	}
	public double getPayAmount() {
		return payAmount;
	}
	public void setPayAmount(double payAmount) {
		this.payAmount = payAmount;
	}
	public String getLogisticsStatus() {
		return logisticsStatus;
	}
	public void setLogisticsStatus(String logisticsStatus) {
		this.logisticsStatus = logisticsStatus;
	}
	public String getFanliAmount() {
		return fanliAmount;
	}
	public void setFanliAmount(String fanliAmount) {
		this.fanliAmount = fanliAmount;
	}
	/**
	 * Keeps the caller's list reference without copying it.
	 */
	public void setOrderItemList(List<OrderInfo.OrderItemList> orderItemList){this.orderItemList = orderItemList;}
    public List<OrderInfo.OrderItemList> getOrderItemList(){return this.orderItemList;}

    public void setOrderStatusDesc(String orderStatusDesc) {this.orderStatusDesc = orderStatusDesc;}
    public String getOrderStatusDesc() {return orderStatusDesc;}

    public void setOrderStatusViewDesc(String orderStatusViewDesc) {this.orderStatusViewDesc = orderStatusViewDesc;}
    public String getOrderStatusViewDesc() {return orderStatusViewDesc;}

    public void setOrderNo(String orderNo) {this.orderNo = orderNo;}
    public String getOrderNo() {return orderNo;}

    public void setOrderShopNo(String orderShopNo) {this.orderShopNo = orderShopNo;}
    public String getOrderShopNo() {return orderShopNo;}

    public void setOrderShopName(String orderShopName) {this.orderShopName = orderShopName;}
    public String getOrderShopName() {return orderShopName;}

    /**
     * Takes the raw int with no range check, so a value outside the listed codes is stored as
     * given.
     */
    public void setOrderStatusView(int orderStatusView) {this.orderStatusView = orderStatusView;}
    public int getOrderStatusView() {return orderStatusView;}

    public void setFunctionShow(String functionShow) {this.functionShow = functionShow;}
    public String getFunctionShow() {return functionShow;}

    public void setOrderStatus(String orderStatus) {this.orderStatus = orderStatus;}
    public String getOrderStatus() {return orderStatus;}

    public void setOrderCreatedTime(String orderCreatedTime) {this.orderCreatedTime = orderCreatedTime;}
    public String getOrderCreatedTime() {return orderCreatedTime;}

    public void setReceiveUserName(String receiveUserName) {this.receiveUserName = receiveUserName;}
    public String getReceiveUserName() {return receiveUserName;}

    public void setReceiveUserPhone(String receiveUserPhone) {this.receiveUserPhone = receiveUserPhone;}
    public String getReceiveUserPhone() {return receiveUserPhone;}

    public void setReceiveProvinceCode(String receiveProvinceCode) {this.receiveProvinceCode = receiveProvinceCode;}
    public String getReceiveProvinceCode() {return receiveProvinceCode;}

    public void setReceiveProvinceName(String receiveProvinceName) {this.receiveProvinceName = receiveProvinceName;}
    public String getReceiveProvinceName() {return receiveProvinceName;}

    public void setReceiveCityCode(String receiveCityCode) {this.receiveCityCode = receiveCityCode;}
    public String getReceiveCityCode() {return receiveCityCode;}

    public void setReceiveCityName(String receiveCityName) {this.receiveCityName = receiveCityName;}
    public String getReceiveCityName() {return receiveCityName;}

    public void setReceiveDistrictCode(String receiveDistrictCode) {this.receiveDistrictCode = receiveDistrictCode;}
    public String getReceiveDistrictCode() {return receiveDistrictCode;}

    public void setReceiveDistrictName(String receiveDistrictName) {this.receiveDistrictName = receiveDistrictName;}
    public String getReceiveDistrictName() {return receiveDistrictName;}

    public void setReceiveDetailAddress(String receiveDetailAddress) {this.receiveDetailAddress = receiveDetailAddress;}
    public String getReceiveDetailAddress() {return receiveDetailAddress;}

    public void setTransportFee(double transportFee) {this.transportFee = transportFee;}
    public double getTransportFee() {return transportFee;}

    /**
     * Chosen for int arguments: setDiscountTransport(5) resolves here and stores 5.0, because an
     * exact int match wins over widening to double; a long or float argument goes to the double
     * overload.
     */
    public void setDiscountTransport(int discountTransport) {this.discountTransport = discountTransport;}
    public double getDiscountTransport() {return discountTransport;}

    public void setProductTotalCount(int productTotalCount) {this.productTotalCount = productTotalCount;}
    public int getProductTotalCount() {return productTotalCount;}

    public void setProductTotalPrice(double productTotalPrice) {this.productTotalPrice = productTotalPrice;}
    public double getProductTotalPrice() {return productTotalPrice;}

    public void setTotalPayAmount(double totalPayAmount) {this.totalPayAmount = totalPayAmount;}
    public double getTotalPayAmount() {return totalPayAmount;}

    public void setPayModeName(String payModeName) {this.payModeName = payModeName;}
    public String getPayModeName() {return payModeName;}

    public void setRefundPayAmount(double refundPayAmount) {this.refundPayAmount = refundPayAmount;}
    public double getRefundPayAmount() {return refundPayAmount;}

    public void setLogisticsStatusName(String logisticsStatusName) {this.logisticsStatusName = logisticsStatusName;}
    public String getLogisticsStatusName() {return logisticsStatusName;}

    public void setUnpaidHintMessage(String unpaidHintMessage) {this.unpaidHintMessage = unpaidHintMessage;}
    public String getUnpaidHintMessage() {return unpaidHintMessage;}

    public void setLogisticsLastUpdateTime(String logisticsLastUpdateTime) {this.logisticsLastUpdateTime = logisticsLastUpdateTime;}
    public String getLogisticsLastUpdateTime() {return logisticsLastUpdateTime;}

	public void setOrderRetChgStatusName(String orderRetChgStatusName) {
		this.orderRetChgStatusName = orderRetChgStatusName;
	}
	public String getOrderRetChgStatusName() {
		return orderRetChgStatusName;
	}
	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}
	public String getPayTime() {
		return payTime;
	}
	public void setCancelReason(String cancelReason) {
		this.cancelReason = cancelReason;
	}
	public String getCancelReason() {
		return cancelReason;
	}
	public void setIfNeedRefund(boolean ifNeedRefund) {
		this.ifNeedRefund = ifNeedRefund;
	}
	/**
	 * Second accessor for ifNeedRefund; it returns exactly what isIfNeedRefund returns.
	 */
	public boolean getIfNeedRefund() {
		return ifNeedRefund;
	}
	public String getOverReturnDate() {
		return overReturnDate;
	}
	public void setOverReturnDate(String overReturnDate) {
		this.overReturnDate = overReturnDate;
	}
	public double getPartialReturnMoney() {
		return partialReturnMoney;
	}
	public void setPartialReturnMoney(double partialReturnMoney) {
		this.partialReturnMoney = partialReturnMoney;
	}
	public double getMaxPartialReturnMoney() {
		return maxPartialReturnMoney;
	}
	public void setMaxPartialReturnMoney(double maxPartialReturnMoney) {
		this.maxPartialReturnMoney = maxPartialReturnMoney;
	}
	public int getRefundableCount() {
		return refundableCount;
	}
	public void setRefundableCount(int refundableCount) {
		this.refundableCount = refundableCount;
	}
	public double getTotalTaxFee() {
		return totalTaxFee;
	}
	public void setTotalTaxFee(double totalTaxFee) {
		this.totalTaxFee = totalTaxFee;
	}
	/**
	 * Static, so it needs no enclosing OrderDetailInfo instance and can be built and filled on its
	 * own.
	 */
	public static class depositPreSaleInfoVO {
		
		private String deliveryEndTime;//发货结束时间(format:yyyy-MM-dd HH:mm:ss)
		
		/**
		 * Boxed, so an unset amount is null; depositAmount and restPayAmount below are primitives
		 * and read 0.0 instead.
		 */
		private Double advanceAmount;//定金金额
		
		private double depositAmount;//定金偿还金额
		
		private double restPayAmount;//尾款偿还金额
		private String activityEndTime;//活动结束时间(format:yyyy-MM-dd HH:mm:ss)
		private String activityBeginTime;//活动开始时间(format:yyyy-MM-dd HH:mm:ss)
		private String restPayEndTime;// 尾款支付终点时间(format:yyyy-MM-dd HH:mm:ss)
		private String restPayBeginTime;//  尾款支付起始时间(format:yyyy-MM-dd HH:mm:ss)
		/**
		 * A text code with no check; the day counts below are plain ints that stay 0 when unset.
		 */
		private String deliveryGoodsTimeType;// 发货时间类别(day-天 date-自然日 range-时间范围天最长7天)
		private String deliveryGoodsBeginTime;// 发货起始时间(format:yyyy-MM-dd HH:mm:ss)
		private String deliveryGoodsEndTime;// 发货结束时间(format:yyyy-MM-dd HH:mm:ss)
		/**
		 * Zero both when unset and when no delay applies; nothing here adds it to any time.
		 */
		private int deliveryGoodsDelayDays;// 尾款支付完成后发货延迟天数
		private int deliveryGoodsDurationDays;// 时间跨度
		/**
		 * Boxed, so it reads null until set.
		 */
		private Double totalExpansiveAmount;
		/**
		 * The deposit and balance payments each carry their own order number, kept as separate
		 * strings.
		 */
		private String depositOrderNo;  //定金订单
		private String restPayOrderNo;  //尾款订单
		public String getDeliveryEndTime() {
			return deliveryEndTime;
		}
		public void setDeliveryEndTime(String deliveryEndTime) {
			this.deliveryEndTime = deliveryEndTime;
		}
		/**
		 * May return null; unboxing it to a double without a check throws NullPointerException.
		 */
		public Double getAdvanceAmount() {
			return advanceAmount;
		}
		public void setAdvanceAmount(Double advanceAmount) {
			this.advanceAmount = advanceAmount;
		}
		public double getDepositAmount() {
			return depositAmount;
		}
		public void setDepositAmount(double depositAmount) {
			this.depositAmount = depositAmount;
		}
		public double getRestPayAmount() {
			return restPayAmount;
		}
		public void setRestPayAmount(double restPayAmount) {
			this.restPayAmount = restPayAmount;
		}
		public String getActivityBeginTime() {
			return activityBeginTime;
		}
		public void setActivityBeginTime(String activityBeginTime) {
			this.activityBeginTime = activityBeginTime;
		}
		public String getActivityEndTime() {
			return activityEndTime;
		}
		public void setActivityEndTime(String activityEndTime) {
			this.activityEndTime = activityEndTime;
		}
		public String getRestPayBeginTime() {
			return restPayBeginTime;
		}
		public void setRestPayBeginTime(String restPayBeginTime) {
			this.restPayBeginTime = restPayBeginTime;
		}
		public String getRestPayEndTime() {
			return restPayEndTime;
		}
		public void setRestPayEndTime(String restPayEndTime) {
			this.restPayEndTime = restPayEndTime;
		}
		public String getDeliveryGoodsTimeType() {
			return deliveryGoodsTimeType;
		}
		public void setDeliveryGoodsTimeType(String deliveryGoodsTimeType) {
			this.deliveryGoodsTimeType = deliveryGoodsTimeType;
		}
		public String getDeliveryGoodsBeginTime() {
			return deliveryGoodsBeginTime;
		}
		public void setDeliveryGoodsBeginTime(String deliveryGoodsBeginTime) {
			this.deliveryGoodsBeginTime = deliveryGoodsBeginTime;
		}
		public String getDeliveryGoodsEndTime() {
			return deliveryGoodsEndTime;
		}
		public void setDeliveryGoodsEndTime(String deliveryGoodsEndTime) {
			this.deliveryGoodsEndTime = deliveryGoodsEndTime;
		}
		/**
		 * Returns the stored int with no range check, so negative values pass through.
		 */
		public int getDeliveryGoodsDelayDays() {
			return deliveryGoodsDelayDays;
		}
		public void setDeliveryGoodsDelayDays(int deliveryGoodsDelayDays) {
			this.deliveryGoodsDelayDays = deliveryGoodsDelayDays;
		}
		public int getDeliveryGoodsDurationDays() {
			return deliveryGoodsDurationDays;
		}
		public void setDeliveryGoodsDurationDays(int deliveryGoodsDurationDays) {
			this.deliveryGoodsDurationDays = deliveryGoodsDurationDays;
		}
		/**
		 * Returns null until a value has been set.
		 */
		public Double getTotalExpansiveAmount() {
			return totalExpansiveAmount;
		}
		public void setTotalExpansiveAmount(Double totalExpansiveAmount) {
			this.totalExpansiveAmount = totalExpansiveAmount;
		}
		public String getDepositOrderNo() {
			return depositOrderNo;
		}
		public void setDepositOrderNo(String depositOrderNo) {
			this.depositOrderNo = depositOrderNo;
		}
		/**
		 * Returns null until the balance order number has been set.
		 */
		public String getRestPayOrderNo() {
			return restPayOrderNo;
		}
		public void setRestPayOrderNo(String restPayOrderNo) {
			this.restPayOrderNo = restPayOrderNo;
		}
	}
}
