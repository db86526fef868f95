/*
 * Defines the method identifiers of remote interfaces as public static final String constants,
 * with no methods or other state, so nothing in this class builds, checks or sends them. Most
 * values are dotted paths naming a service or module and then an operation, but some use slashes,
 * some mix both separators, and one is a single word. Letter case also varies between groups of
 * values. Each value is a literal, so classes that reference a field get the text copied in when
 * they are compiled and must be rebuilt after a value changes.
 */
package com.fendador.util;

/**
 * 方法类，类名即接口名
 */
public class ApiMethodConfig {

    /**
     * Shares the "Member.Invoice" prefix with getlist; the two differ only in the last segment.
     */
    public static final String DelDetail = "Member.Invoice.DelDetail";

    /**
     * 创建订单
     */
    public static final String CreateOrder = "Shopping.Order.CreateOrder";

    /**
     * 更新发票内存信息
     */
    public static final String UpPreOrderInvo = "Shopping.Cashier.UpPreOrderInvo";

    /**
     * 更新订单收件地址
     */
    public static final String UpPreOrderAddress = "Shopping.Cashier.UpPreOrderAddress";

    /**
     * 赠品券试算
     */
    public static final String GiftCardTryPayCalc = "Shopping.Cashier.GiftCardTryPayCalc";

    /**
     * 赠品券确认
     */
    public static final String GiftCardConfirm = "Shopping.Cashier.GiftCardConfirm";

    /**
     * 获取预订单信息
     */
    public static final String GetPreOrder = "Shopping.Cashier.GetPreOrder";

    /**
     * 购买单个商品数量
     */
    public static final String SingleProCreaPreOrder = "Shopping.Cashier.SingleProCreaPreOrder";

    /**
     * 创建支付二维码
     */
    public static final String CreateCashPayCode = "Member.Score.CreateCashPayCode";

    /**
     * CardAccounts and cardAccounts are two separate fields because Java names are case-sensitive,
     * and their values share nothing but the last word, so a reference must match the field name's
     * case exactly.
     */
    public static final String CardAccounts = "Member.GiftCard.CardAccounts";

    /**
     * 赠品券兑换
     */
    public static final String Exchange = "Member.giftCard.Exchange";

    /**
     * 购买赠品券
     */
    public static final String PurchaseCard = "Member.GiftCard.PurchaseCard";

    /**
     * 积分商品兑换类型
     */
    public static final String GoPonintPayExchange = "Member.Score.GoPonintPayExchange";

    /**
     * 积分商品兑换类型
     */
    public static final String GetPointPayExchangeList = "Member.Score.GetPointPayExchangeList";

    /**
     * This group writes "GiftCard", while Exchange and CardBindActive write "giftCard" and
     * presentByMobile writes "giftcard". String comparison is case-sensitive, so each value must
     * be used exactly as written.
     */
    public static final String CardHstQuery = "Member.GiftCard.CardHstQuery";

    /**
     * Belongs to the "Member.GiftCard" group with CardAccounts, CardHstQuery, PurchaseCard and
     * GetGiftCardPageImg.
     */
    public static final String GetCardPayCode = "Member.GiftCard.GetCardPayCode";

    /**
     * 爱婴选列表刷新
     */
    public static final String Pageinfo = "Member.Find.Backmoney.Pageinfo";

    /**
     * 查询采购金额
     */
    public static final String PurchaseMemberGradeFee = "Member.Member.PurchaseMemberGradeFee";

    /**
     * Has four dotted segments instead of the usual three, and the field name repeats only the
     * last one.
     */
    public static final String Orderinfo = "Member.Save.Maxpro.Orderinfo";

    /**
     * 优惠券唤醒
     */
    public static final String ActivatePopCoupon = "popCoupon/activate";

    /**
     * 获取门店自提优惠券
     */
    public static final String GetFreightCouponList_App = "ShoppingMall.Coupon.GetFreightCouponList_App";

    /**
     * Starts with "sehService." and then the "searchService.newSearch.search" prefix that
     * GoodsSearch, ExtendWord, DiscoverWord and ShadingWord use directly, so it does not equal any
     * value in that group.
     */
    public static final String RecommendMore = "sehService.searchService.newSearch.search.likeProduct";

    /**
     * One of several "Shopping.Cashier" operations; UseFanli and UseCoupon follow the same Use…
     * naming.
     */
    public static final String UseFreightCoupon = "Shopping.Cashier.UseFreightCoupon";

    /**
     * 再次购买
     */
    public static final String OrderBuyAgain = "Shopping.Order.OrderBuyAgain";

    /**
     * 获取推广banner
     */
    public static final String bannerAndThumbnail = "word.bannerAndThumbnail";

    /**
     * 绑定第三方账户
     */
    public static final String BindThird = "Member.Member.BindThird";

    /**
     * 获取营业执照id
     */
    public static final String getLicenseMark = "stoservice.store.getLicenseMark";

    /**
     * 获取客户id
     */
    public static final String customerid = "store.customerid";

    /**
     * 获取网点id
     */
    public static final String storeid = "store.storeid";

    /**
     * 新增购物车
     */
    public static final String shopping_cart = "pickupservice.pickup.add.shopping_cart";

    /**
     * 获取购物车列表
     */
    public static final String shopping_cartlist = "pickupservice.pickup.set.shopping_cart";


    /**
     * 需要满减
     */
    public static final String condition = "limitsaleservice.homepage.app.getskuinfo.condition.new";

    /**
     * Differs from freightCouponTrialCalculation only in the third segment, "find" here and
     * "trial" there.
     */
    public static final String coupon_freight = "pickupservice.pickup.find.coupon_freight";

    /**
     * 免运费券试算
     */
    public static final String freightCouponTrialCalculation = "pickupservice.pickup.trial.coupon_freight";


    /**
     * Contains no separator at all, unlike every other value in this class.
     */
    public static final String gopay = "gopay";


    /**
     * Sits in the "Shopping.Cashier" group beside UseCoupon and UseFreightCoupon.
     */
    public static final String UseFanli = "Shopping.Cashier.UseFanli";

    /**
     * 绑定赠品券
     */
    public static final String CardBindActive = "Member.giftCard.CardBindActive";

    /**
     * 绑定优惠券
     */
    public static final String UseCoupon = "Shopping.Cashier.UseCoupon";

    /**
     * 确认收货提交的信息
     */
    public static final String ConfirmReceipt = "pickupservice.pickup.confirm_receipt";

    /**
     * Slash-separated like ActivatePopCoupon, SearchGoodsByCoupon and GetCouponsByGoodsId. The
     * value reads "goodsByPromo" although the field name ends in "Prom".
     */
    public static final String SearchGoodsByProm = "goodsByPromo/search";

    /**
     * 优惠券商品信息
     */
    public static final String SearchGoodsByCoupon = "goodsByCoupon/search";

    /**
     * 获取优惠券信息
     */
    public static final String GetCouponCategory = "ShoppingMall.Coupon.GetCouponCategory";

    /**
     * 收银台获取赠品券
     */
    public static final String GetGiftCardList = "Shopping.Cashier.GetGiftCardList";

    /**
     * Uses "Shopping.Prom", while preGoodsinfo uses "shopping.Prom" with a lower-case first
     * letter. The two prefixes are different strings.
     */
    public static final String GetProductPromotion = "Shopping.Prom.GetProductPromotion";

    /**
     * Part of the "Shopping.Product" module, the only constant here with that module.
     */
    public static final String GetSpuSpecs = "Shopping.Product.GetSpuSpecs";

    /**
     * 获取服务列表
     */
    public static final String ServiceList = "ShoppingMall.Question.ServiceList";

    /**
     * Writes "ShoppingMall.coupon" in lower case, as AcquireCoupon does, while
     * GetFreightCouponList_App uses "ShoppingMall.Coupon" and the two MallCoupon fields use
     * "ShoppingMall.MallCoupon".
     */
    public static final String GetCouponCenterList = "ShoppingMall.coupon.GetCouponCenterList";

    /**
     * 口罩开关
     */
    public static final String GetPictureSwitchList = "ShoppingMall.MallBasicInfo.GetPictureSwitchList";

    /**
     * Belongs to the "ShoppingMall.MallBasicInfo" group with GetPictureSwitchList, PostAccessLog
     * and AppAuthURL.
     */
    public static final String GetSearchKeywordInfo = "ShoppingMall.MallBasicInfo.GetSearchKeywordInfo";

    /**
     * 领取免邮券接口
     */
    public static final String AcquireCoupon = "ShoppingMall.coupon.AcquireCoupon";

    /**
     * 修改个人信息
     */
    public static final String CompletionMember = "Member.Member.CompletionMember";

    //写入推送信息
    public static final String UserInfo = "ShoppingMall.JiGuangPush.UserInfo";

    //获取推送信息
    public static final String GetNotifyPopInfo = "ShoppingMall.MallNotify.GetNotifyPopInfo";

    //获取推送信息
    public static final String GetNotifyTypeList = "ShoppingMall.MallNotify.GetNotifyTypeList";


    /**
     * 访问统计
     */
    public static final String PostAccessLog = "ShoppingMall.MallBasicInfo.PostAccessLog";

    /**
     * Another "ShoppingMall.MallBasicInfo" operation, next to PostAccessLog.
     */
    public static final String AddBannerHitLog = "ShoppingMall.MallBasicInfo.AddBannerHitLog";

    /**
     * Part of the "Member.Member" group, which also holds Login, QuickLogin and CompletionMember.
     */
    public static final String GenerateDynamicCode = "Member.Member.GenerateDynamicCode";

    /**
     * Related by name to SureCouponList ("GetUserPopCouponListAndCount") and isHavePopCoupon,
     * whose value starts its last segment with a lower-case "getUserPopCoupon".
     */
    public static final String GetUserPopCouponTrial = "Shopping.Cashier.GetUserPopCouponTrial";

    /**
     * 关于我们接口
     */
    public static final String AppAuthURL = "ShoppingMall.MallBasicInfo.AppAuthURL";

    /**
     * Forms a Set/Get pair with GetPersonalizedRecommend; the two values differ only in the verb.
     */
    public static final String SetPersonalizedRecommend = "Member.Member.SetPersonalizedRecommend";

    /**
     * This is the read side of SetPersonalizedRecommend.
     */
    public static final String GetPersonalizedRecommend = "Member.Member.GetPersonalizedRecommend";

    /**
     * Forms a Set/Get pair with GetContentRecommendedSettings, in the same module as the
     * PersonalizedRecommend pair.
     */
    public static final String SetContentRecommendedSettings = "Member.Member.SetContentRecommendedSettings";

    /**
     * This is the read side of SetContentRecommendedSettings.
     */
    public static final String GetContentRecommendedSettings = "Member.Member.GetContentRecommendedSettings";

    /**
     * The field name and the value's last segment differ. Code refers to the field name, while the
     * value is the text that is used.
     */
    public static final String SureCouponList = "Shopping.Cashier.GetUserPopCouponListAndCount";

    /**
     * Also in the "Member.GiftCard" group.
     */
    public static final String GetGiftCardPageImg = "Member.GiftCard.GetGiftCardPageImg";

    /**
     * The field name matches only part of the value, "LoginThird".
     */
    public static final String Third = "Member.Member.LoginThird";

    /**
     * Differs from prePickOrderRefund only in "po" versus "por".
     */
    public static final String prePickOrderRecord = "preOrder.pt.ays.v1.wsankuwy.po.query";

    /**
     * Holds the same text as pickedQty, so code that compares by value cannot tell the two apart.
     */
    public static final String prePickOrderRefund = "preOrder.pt.ays.v1.wsankuwy.por.query";

    /**
     * Mixes separators: a dot after "preOrder" and slashes after that. refundDetail, by contrast,
     * uses dots throughout, so the two shapes must not be normalised into one another.
     */
    public static final String preOrderDetail = "preOrder.oas/ays/v1/wsankuwy/po/get";

    /**
     * Shares every segment with prePickOrderRefund except the last, "get" here and "query" there.
     */
    public static final String refundDetail = "preOrder.oas.ays.v1.wsankuwy.por.get";

    /**
     * 隐藏购物车
     */
    public static final String CheckProductBuyCart = "Shopping.BuyCart.CheckProductBuyCart";

    /**
     * 自提更新商品
     */
    public static final String UpdatePreOrderGoods = "Shopping.Cashier.UpdatePreOrderGoods";

    /**
     * In the "poppromservice" service, the only constant here with that prefix.
     */
    public static final String findPopHomeProm = "poppromservice.promList.findPopHomeProm";

    /**
     * Uses a dot between the service and module and a slash before the operation; findLogisticsMsg
     * follows a similar mixed pattern.
     */
    public static final String findRefundableCount = "ordservice.orderGet/findRefundableCount";

    /**
     * In the "pickupservice.pickup.find" group with coupon_freight, getPickupRecord and
     * getpickDetail.
     */
    public static final String logistics_info = "pickupservice.pickup.find.logistics_info";

    /**
     * The value ends in "GetCredentialUser", which the field name does not spell out.
     */
    public static final String GetCredentialC = "ExternalInterface.cos.GetCredentialUser";

    /**
     * Starts the "memservice.sign" group. Sign and FillSignIn begin with a capital letter in the
     * value, while the other three begin in lower case.
     */
    public static final String SetSignRemind = "memservice.sign.setSignRemind";

    /**
     * Read-side member of the "memservice.sign" group.
     */
    public static final String getSignADTip = "memservice.sign.getSignADTip";

    /**
     * The value's last segment is "Sign" with a capital S, unlike the field name.
     */
    public static final String sign = "memservice.sign.Sign";

    /**
     * The value is "FillSignIn" with capitals, matching the pattern of sign rather than the
     * setSignRemind style.
     */
    public static final String fillSignIn = "memservice.sign.FillSignIn";

    /**
     * Last of the "memservice.sign" group.
     */
    public static final String getSignCalendar = "memservice.sign.getSignCalendar";

    /**
     * The operation part is itself a slash path, "find/statusLog".
     */
    public static final String findLogisticsMsg = "ordservice.orderLogisticsMsg/find/statusLog";

    /**
     * 再继续关注
     */
    public static final String remindme = "limitsaleservice.limittimesale.app.remindme";

    /**
     * Starts with "shoppingMall" in lower case, as GetClientCode does, while the other
     * MallBasicInfo values use "ShoppingMall".
     */
    public static final String CheckVersionInfo = "shoppingMall.MallBasicInfo.CheckVersionInfo";

    /**
     * 增加会员身份确认机制
     */
    public static final String AddMemberAgree = "memservice.memberAgree.addMemberAgree";

    /**
     * 查询会员身份是否需要确认
     */
    public static final String CheckMemberAgree = "memservice.memberAgree.checkMemberAgree";

    /**
     * The operation "getlist" is all lower case, unlike its neighbour DelDetail.
     */
    public static final String getlist = "Member.Invoice.getlist";

    /**
     * 新用户校验
     */
    public static final String CheckNewUser = "unionregisterservice.uregReceiveLog.checkNew";

    /**
     * CheckDataTimestamp(检查版本数据，是否需要更新)
     */
    public static final String CheckDataTimestamp = "ShoppingMall.MallBasicInfo.CheckDataTimestamp";

    /**
     * GetClientCode(获取公司渠道)
     */
    public static final String GetClientCode = "shoppingMall.MallBasicInfo.GetClientCode";

    /**
     * ChkAppPop ( 检查首页弹窗信息)
     */
    public static final String ChkAppPop = "ShoppingMall.MallBasicInfo.ChkAppPop";

    /**
     * Same "orderLogisticsMsg" name as findLogisticsMsg, but with no "ordservice" prefix and with
     * dots only.
     */
    public static final String logisticsNo = "orderLogisticsMsg.list.logisticsNo";

    /**
     * The only "ShoppingMall.UserAction" constant.
     */
    public static final String GetUserAction = "ShoppingMall.UserAction.GetUserAction";

    /**
     * Another "Member.Member" operation.
     */
    public static final String NewSendVerifyCodeSMS = "Member.Member.NewSendVerifyCodeSMS";

    /**
     * 商品详情查询
     */
    public static final String skuid = "goods.find.sku.and.spu.details.by.skuid";

    /**
     * 商品详情查询
     */
    public static final String spuid = "goods.find.spu.and.allsku.details.by.spuid";

    /**
     * 夺宝
     */
    public static final String prizeList = "donateService.donate.prize.list.user";

    /**
     * 夺宝记录
     */
    public static final String donateService = "donateService.donate.apply.list.user";

    /**
     * 退货(orderRetById)
     */
    public static final String orderRetById = "ordservice.orderGet.orderRetById";

    /**
     * 申请退款
     */
    public static final String applyFefundList = "ordservice.orderGet.findOrderList";

    /**
     * 确认收货
     */
    public static final String confirmReceived = "ordservice.order.confirmReceived";

    /**
     * Shares the "gravida" prefix with checkbaby; iscanapply instead uses "memservice.gravida".
     */
    public static final String submit = "gravida.submit";

    /**
     * The field name and the value's last segment, "saveLogistics", differ.
     */
    public static final String submitLogisticsInformation = "ordservice.order.saveLogistics";

    /**
     * Shares "activityservice.drawContent" with searchDraw.
     */
    public static final String myPrize = "activityservice.drawContent.myPrize";

    /**
     * Belongs to "Shopping.BuyCart" with CheckProductBuyCart, AddSingleToCart and
     * CartPreCalcBySku.
     */
    public static final String getCartDetail = "Shopping.BuyCart.GetCartDetail";



    /**
     * 退款列表信息(refundRecordList)
     */
    public static final String refundRecordList = "ordservice.orderGet.pagePartialReturn";


    /**
     * (canInvoice)获取可开票信息
     */
    public static final String canInvoice = "invoice.check.order.canInvoice";

    /**
     * (companyinvoiceinfo)获取上一条发票信息
     */
    public static final String companyinvoiceinfo = "invoice.find.used.companyinvoiceinfo";

    /**
     * (invoiceinfo)获取上一条发票信息
     */
    public static final String invoiceinfo = "invoice.find.lastuse.invoiceinfo";

    /**
     * 发票订单列表
     */
    public static final String pageList = "orderGet.pageList.orderNo";

    /**
     * (删除发票)
     */
    public static final String orderinvoice = "invoice.delete.orderinvoice";

    /**
     * 获取主ID
     */
    public static final String orderNo = "order.invoiceInfo.orderNo";

    /**
     * newSearch(新搜索接口)
     */
    public static final String searchService = "searchService.goodsSearch.search";

    /**
     * 获取已配货商品
     */
    public static final String pickedQty = "preOrder.pt.ays.v1.wsankuwy.por.query";

    /**
     * 验单
     */
    public static final String orderSub = "orderSub.list.orderNo";

    /**
     * 创建订单
     */
    public static final String createPreSalePreOrder = "shopping.cashier.createPreSalePreOrder";

    /**
     * 获取商品信息
     */
    public static final String preGoodsinfo = "shopping.Prom.getPreSaleInfo";

    /**
     * 搜索关键词(人气词)
     */
    public static final String ExtendWord = "searchService.newSearch.search.extendWord";

    /**
     * 搜索联想词(延展词)
     */
    public static final String DiscoverWord = "searchService.newSearch.search.discoverWord";

    /**
     * 搜索屏蔽词
     */
    public static final String ShadingWord = "searchService.newSearch.search.shadingWord";

    /**
     * Pairs with refundRevoke under "ordservice.order".
     */
    public static final String refundModify = "ordservice.order.refundModify";

    /**
     * 撤销退货申请
     */
    public static final String refundRevoke = "ordservice.order.refundRevoke";

    /**
     * 搜索预售单
     */
    public static final String preOrderList = "preOrder.pt.ays.v1.wsankuwy.rsv.order.query";

    /**
     * 发送赠品券
     */
    public static final String presentByMobile = "Member.giftcard.presentbymobile";

    /**
     * Uses the short "order." prefix, like cancelorder and delorder, rather than "ordservice".
     */
    public static final String GetOrderPickUp = "order.findSelfPickUpOrderIndex";

    /**
     * 设置生日
     */
    public static final String babyBirth = "Member.Member.EditBabyBirthDay";

    /**
     * From here to the end of the class the fields are ordered by name in ASCII order, so
     * capitalised names come before lower-case ones. For example, getPickupRecord precedes
     * getpickDetail because 'P' sorts before 'p'.
     */
    public static final String AcquireCouponByProduct = "ShoppingMall.MallCoupon.AcquireCouponByProduct";

    public static final String AddFootprint = "memservice.footprint.create";

    public static final String AddSingleToCart = "Shopping.BuyCart.AddSingleToCart";

    /**
     * Writes "Member.member" with a lower-case second segment, unlike the "Member.Member" group.
     */
    public static final String ApplyCancel = "Member.member.ApplyCancel";

    public static final String CartPreCalcBySku = "Shopping.BuyCart.CartPreCalcBySku";

    /**
     * First of three "commonsaleservice.category.get" values, which differ only in their last
     * word.
     */
    public static final String CategoryFirstList = "commonsaleservice.category.get.firstlist";

    public static final String CategoryPromotionList = "commonsaleservice.category.get.promotionlist";

    public static final String CategorySecondList = "commonsaleservice.category.get.secondlist";

    public static final String CheckMemberPwdIsNull = "Member.Member.CheckMemberPwdIsNull";

    /**
     * In "ShoppingMall.MallNotify" with GetNotifyPopInfo and GetNotifyTypeList; the value ends
     * "ClearNotifyNoRead", not "ClearMessage".
     */
    public static final String ClearMessage = "ShoppingMall.MallNotify.ClearNotifyNoRead";

    /**
     * Starts the "cmtservice.comment" group, which runs to CommentSaveCommentInfo.
     */
    public static final String CommentCheckCommentEnable = "cmtservice.comment.checkCommentEnable";

    /**
     * Has an extra dotted segment, "check.police_word", as CommentSaveCommentInfo has
     * "save.commentinfo".
     */
    public static final String CommentCheckPoliceWord = "cmtservice.comment.check.police_word";

    public static final String CommentCountComment = "cmtservice.comment.countComment";

    public static final String CommentFindComment = "cmtservice.comment.findComment";

    public static final String CommentFindCommentById = "cmtservice.comment.findCommentById";

    public static final String CommentFindOrderComment = "cmtservice.comment.findOrderComment";

    public static final String CommentFindWaitComment = "cmtservice.comment.findWaitComment";

    public static final String CommentSaveCommentInfo = "cmtservice.comment.save.commentinfo";

    /**
     * AddFootprint, this field, EmptyFootprint and FootprintList all use "memservice.footprint";
     * the operations are create, del.batch, clear and list.
     */
    public static final String DeleteFootprint = "memservice.footprint.del.batch";

    public static final String EmptyFootprint = "memservice.footprint.clear";

    public static final String FootprintList = "memservice.footprint.list";

    /**
     * Uses "ShoppingMall.MallCoupon" like AcquireCouponByProduct.
     */
    public static final String GetCouponListByBuyCart = "ShoppingMall.MallCoupon.GetCouponListByBuyCart";

    /**
     * Slash-separated, with no service prefix.
     */
    public static final String GetCouponsByGoodsId = "coupon/getCouponsByGoodsId";

    public static final String GetOrderPickCode = "orderGet.orderDeliveryNo";

    /**
     * Holds the same text as shipped.
     */
    public static final String GetOrderSubShippedInfo = "orderSub.shipped.info.get";

    public static final String GoodsSearch = "searchService.newSearch.search.product";

    /**
     * Invoice and SaveInvoiceInfo both repeat their field name as the last segment after
     * "invoiceinfo".
     */
    public static final String Invoice = "invoice.send.invoiceinfo.Invoice";

    /**
     * Starts with "memberservice", which is a different string from the "memservice" used by other
     * fields.
     */
    public static final String InvoiceMaxList = "memberservice.grade.invoice.list";

    /**
     * Carries the "sehService" prefix like RecommendMore.
     */
    public static final String InvoiceOrderList = "sehService.searchService.order.findOrderListForInvoice";

    public static final String InvoiceOrderListForStore = "memberservice.giftcard.invoice.list";

    public static final String Login = "Member.Member.Login";

    /**
     * In "unionregisterservice.uregReceiveLog" with getGifts, getLinkPage, getMember, joinMember
     * and CheckNewUser.
     */
    public static final String MemberDetail = "unionregisterservice.uregReceiveLog.getBrandMember.detail";

    public static final String QuickLogin = "Member.Member.QuickLogin";

    public static final String SaveInvoiceInfo = "invoice.save.invoiceinfo.SaveInvoiceInfo";

    /**
     * Writes "Member.find.backmoney" in lower case, while Pageinfo writes "Member.Find.Backmoney".
     */
    public static final String backmoney = "Member.find.backmoney";

    /**
     * Shares the "order.*.orderNo" shape with delorder; the two differ only in cancel versus del.
     */
    public static final String cancelorder = "order.cancel.orderNo";

    public static final String cancelpickorder = "pickupservice.pickup.cancel.order";

    /**
     * Not the same as CardAccounts: this one uses the "memservice.giftcard" prefix.
     */
    public static final String cardAccounts = "memservice.giftcard.cardAccounts";

    public static final String checkbaby = "gravida.checkbaby";

    public static final String createProtocol = "memservice.member.protocollog.create";

    public static final String delorder = "order.del.orderNo";

    public static final String findIndex = "searchService.order.findIndex";

    /**
     * Shares "stoservice.store" with getLicenseMark.
     */
    public static final String generateImageCode = "stoservice.store.generateImageCode";

    public static final String getGifts = "unionregisterservice.uregReceiveLog.receive";

    public static final String getLinkPage = "unionregisterservice.uregReceiveLog.uregPage.getUregPage";

    public static final String getMember = "unionregisterservice.uregReceiveLog.brandCard.page";

    public static final String getOfflineOrder = "searchService.offlineOrder.getOfflineOrder";

    public static final String getPickupRecord = "pickupservice.pickup.find.list_orderinfo";

    public static final String getpickDetail = "pickupservice.pickup.find.orderinfo";

    public static final String giftcard = "memservice.giftcard.save.giftcard.orderinfo";

    public static final String isHavePopCoupon = "Shopping.Cashier.getUserPopCoupon";

    /**
     * Uses "memservice.gravida", not the bare "gravida" prefix of submit and checkbaby.
     */
    public static final String iscanapply = "memservice.gravida.iscanapply";

    public static final String joinMember = "unionregisterservice.uregReceiveLog.register";

    /**
     * Unlike Login and QuickLogin, it uses the "memservice.member" prefix.
     */
    public static final String oneClickLogin = "memservice.member.oneClickLogin";

    /**
     * order_list_logistics, pickupCommit, pickupgoodslist and pickupgoodsnum share
     * "pickupservice.pickup" with different verbs.
     */
    public static final String order_list_logistics = "pickupservice.pickup.find.order_list_logistics";

    public static final String pickupCommit = "pickupservice.pickup.submit.order";

    public static final String pickupgoodslist = "pickupservice.pickup.find.list_order";

    public static final String pickupgoodsnum = "pickupservice.pickup.find.order_goods_num";

    public static final String searchDraw = "activityservice.drawContent.searchDraw";

    /**
     * Starts with "newsehService", distinct from both "sehService" and "searchService".
     */
    public static final String searchNumService = "newsehService.api.goods.searchCount";

    /**
     * Same text as GetOrderSubShippedInfo, so either field yields an identical value.
     */
    public static final String shipped = "orderSub.shipped.info.get";

    /**
     * Five segments, including "pop.store" between the service and the verb.
     */
    public static final String storeCategory = "stoservice.pop.store.find.category";

}
