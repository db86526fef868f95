/*
 * Shows a paged, searchable list of products that a coupon can be used on, taken from the coupon
 * code passed in the intent. Every change (keyword search, pull to refresh, load more, a sort tab,
 * or confirming the filter dialog) updates the shared request object mParams and the page index,
 * then calls getData, which posts the request. The success callback merges each page into mList
 * and a parallel labelBeanList that the adapter reads. It also updates the paging footer, the
 * empty view and the filter conditions. Filter choices are also sent as analytics events tied
 * together by one batch id.
 */
package com.fendador.eshoppinng.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fendador.activity.R
import com.fendador.activity.footprint.FootPrintListAct
import com.fendador.activity.goodsdetail.GoodsDetailActivity
import com.fendador.activity.main.BaseActivity
import com.fendador.activity.main.LoginActivity
import com.fendador.activity.main.ShoppingCartActivity
import com.fendador.analysys.AnalysysUtils
import com.fendador.backbean.GoodsLabelBean
import com.fendador.cache.MyPreference
import com.fendador.entity.SearchConditions
import com.fendador.eshoppinng.adapter.CouponGoodsAdapter
import com.fendador.eshoppinng.bean.SearchProduct
import com.fendador.eshoppinng.bean.SearchProductResult
import com.fendador.eshoppinng.bean.request.SearchProductRequest
import com.fendador.eshoppinng.dialog.CouponFilterDialog
import com.fendador.eshoppinng.thirdplatform.gson.GsonManager
import com.fendador.eshoppinng.utils.LogUtils
import com.fendador.eshoppinng.utils.ResUtil
import com.fendador.sku.utils.ScreenUtils
import com.fendador.util.AYSHttpUrlStr
import com.fendador.util.AppTools
import com.fendador.util.DebugLog
import com.fendador.util.RequestUtils
import com.analysys.ANSAutoPageTracker
import com.analysys.AnalysysAgent
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.activity_coupon_goods_usable.*

import org.json.JSONException
import org.json.JSONObject
import org.xutils.common.Callback
import org.xutils.http.RequestParams
import org.xutils.x

/**
 * Also reports page analytics through ANSAutoPageTracker; the two overrides below supply the page
 * URL and properties for that tracker.
 */
class CouponProductUsableActivity : BaseActivity(), ANSAutoPageTracker {

    val PAGE_TITLE = "优惠券落地页"

    /**
     * Selected tab: 0 comprehensive, 1 sales, 2 price, 3 filter dialog; tabs 0 and 1 use it to
     * skip reloading when tapped again.
     */
    private var mSortPosition: Int = 0
    /**
     * Price sort state shown by the price tab icon: 0 not sorting by price, 1 ascending, 2
     * descending.
     */
    var priceStatus: Int = 0
    private var mFilterDialog: CouponFilterDialog? = null

    private var goodsLabelBean: GoodsLabelBean? = null
    private var labelMap: JSONObject? = null

    var priceRightDrawable: Drawable? = null
    var priceBottomDrawable: Drawable? = null

    /**
     * Scroll distance in pixels past which the go-to-top button appears; computed in onCreate.
     */
    private var goTopHeight: Int = 0

    /**
     * Running total of vertical scroll deltas reported by the list; compared with goTopHeight.
     */
    private var mDy: Int = 0

    var upAnimationSet = AnimationSet(true)
    var downAnimationSet = AnimationSet(true)


    /**
     * One request object reused across every call, so keyword, sort, price range and filters
     * persist until something overwrites them.
     */
    private var mParams: SearchProductRequest = SearchProductRequest()
    private var mPageIndex: Int = 1
    /**
     * Accumulated products over all loaded pages; the adapter holds this same list, so it must be
     * changed in place, not reassigned.
     */
    private var mList: ArrayList<SearchProduct> = ArrayList()
    private var mAdapter: CouponGoodsAdapter? = null

    /**
     * While true, getData asks the server for filter conditions as well as products; cleared after
     * the first non-empty page.
     */
    private var mNeedRequestCondition: Boolean = true
    /**
     * Filter conditions from the last response that asked for them; null until then, or after a
     * new keyword search.
     */
    private var mConditions: ArrayList<Map<String, ArrayList<String>>>? = null
    /**
     * Set when the filter dialog is confirmed, so the next non-empty result with filters applied
     * fires one "filter" analytics event.
     */
    private var mIsNeedFilter: Boolean = false

    /**
     * Total match count from the last non-empty response, reported in the filter event.
     */
    private var totalHits: Int = 0
    /**
     * Millisecond timestamp taken on each filter confirm, shared by all the analytics events of
     * that filter round.
     */
    private var batch_id: Long = 0

    /**
     * One label bean per product, in the same order as mList, so the adapter can pair them by
     * index.
     */
    private val labelBeanList = mutableListOf<GoodsLabelBean>()

    override fun registerPageUrl(): String {
        TODO("Not yet implemented")
    }

    override fun registerPageProperties(): MutableMap<String, Any> {
        TODO("Not yet implemented")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coupon_goods_usable)
        // A missing extra becomes an empty coupon code rather than null.
        mParams.couponCode = if(intent.getStringExtra("couponCode")!=null) intent.getStringExtra("couponCode") else ""
        mParams.pagesize = 20

        priceBottomDrawable = ContextCompat.getDrawable(this, R.drawable.selector_couponsearch_radio_bottom)
        // Compound drawables are drawn with the bounds they carry, so bounds must be set to the
        // intrinsic size before setCompoundDrawables uses it in onFilter.
        priceBottomDrawable?.setBounds(0, 0, priceBottomDrawable?.minimumWidth!!, priceBottomDrawable?.minimumHeight!!)


//手机屏幕高度-底部选择栏的高-状态栏高度
        goTopHeight = ScreenUtils.getScreenHeight(this) - ScreenUtils.dp2PxInt(this, 83f) - ScreenUtils.getStatusBarHeight(
                this
        )

        rv_refresh.setEnableRefresh(true)
        rv_refresh.setEnableLoadMore(true)
        val manager = LinearLayoutManager(this)
        rv_cx.layoutManager = manager
        mAdapter = CouponGoodsAdapter(this, mList)
        rv_cx.adapter = mAdapter
        // The adapter passes an item value that is forwarded as "sysno"; the source name reads the
        // raw intent extra, so it can be null where mParams holds an empty string.
        mAdapter?.setOnItemClickListener({
            val intent = Intent(this, GoodsDetailActivity::class.java)
            intent.putExtra("source_type",PAGE_TITLE)
            intent.putExtra("source_name",getIntent().getStringExtra("couponCode"))
            intent.putExtra("sysno", it)
            startActivity(intent)
        });


        edtSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // A new keyword starts over: first page, conditions re-requested, and brand,
                // category and attribute filters cleared, while the price range and sort order are
                // kept.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    showProDlg("");
                    mPageIndex = 1;
                    mConditions = null;
                    mParams.setBandName("");
                    mParams.setGoodsCatId3Name("");
                    mParams.setGoodsAttr(null);
                    mNeedRequestCondition = true;
                    // Labels are cleared here so the first page of the new search rebuilds them
                    // from index 0.
                    if(labelBeanList!=null && labelBeanList.size!=0)
                        labelBeanList.clear()
                    getData();
                    // 隐藏软键盘
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0)
                }
                // Returns true for every editor action, so the IME action is always consumed, even
                // when it is not a search.
                return true;
            }

        });

        rv_refresh.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPageIndex = 1;
                getData();
            }
        });

        rv_refresh.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request; onError steps it back, so a failed load
                // more retries the same page.
                mPageIndex += 1;
                getData();
            }
        });

        rv_cx.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Deltas are summed because onScrolled gives only the change since the last call,
                // not the absolute offset.
                mDy += dy
                Log.e("recyclerView滑动高度", mDy.toString() + "")
                // Called on every scroll event; the visibility checks inside keep the animation
                // from restarting each time.
                setOnkeyUp()
            }
        })

        // First load, with conditions requested since mNeedRequestCondition starts true.
        getData()
    }

    //根据滚动距离判断动画
    private fun setOnkeyUp() {
        // At or past the threshold the button slides up from one own-height below while fading in
        // over 300 ms; below it, the reverse, ending invisible.
        if (mDy >= goTopHeight) {
            if (imgGoTop.visibility == View.INVISIBLE) {
                val set = AnimationSet(true);
                val translateAnimation = TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f
                )
                val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
                set.addAnimation(translateAnimation);
                set.addAnimation(alphaAnimation);
                set.setDuration(300L);
                imgGoTop.startAnimation(set);
                imgGoTop.visibility = View.VISIBLE
            }
        } else {
            if (imgGoTop.visibility == View.VISIBLE) {
                val set = AnimationSet(true);
                val translateAnimation = TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 1.0f
                )
                val alphaAnimation = AlphaAnimation(1.0f, 0.0f)
                set.addAnimation(translateAnimation);
                set.addAnimation(alphaAnimation);
                set.setDuration(300L);
                imgGoTop.startAnimation(set);
                imgGoTop.visibility = View.INVISIBLE
            }
        }

    }


    /**
     * Copies the page index, search mode, keyword and optional user id into mParams, then sends
     * the request.
     */
    private fun getData() {
        mParams.setPageindex(mPageIndex)
        if (mNeedRequestCondition) {
            // Mode 3 is used while conditions are needed; the success handler reads
            // data.conditions only when mode 3 was sent.
            mParams.searchWay = 3;
        } else {
            mParams.searchWay = 1;
        }

        if (edtSearch != null) {
            mParams.keyword = edtSearch.getText().toString().trim()
        }
        // The member id is set only when the content-recommend preference is on; otherwise user_id
        // keeps whatever the shared request last held.
        if (MyPreference.getInstance(this).getContentRecommend()) {
            mParams.user_id = MyPreference.getInstance(this).getMemberID()
        }
        requestSearchCouponProductList()
    }


    /**
     * Serialises mParams with Gson, wraps it with RequestUtils for the named service method and
     * posts it as JSON; the callback runs on success or error.
     */
    private fun requestSearchCouponProductList() {
        showProDlg("");
        val params = RequestParams(
                AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "newsehService/goodsByCoupon/search"
        )
        // A JSONException from prepareReq is only printed; the post below still goes out.
        try {
            val requestUtils = RequestUtils(this, params)
            val json = requestUtils.prepareReq(
                    GsonManager.getInstance().getGsonDefault().toJson(mParams), "newsehService.goodsByCoupon.search"
            )
            DebugLog.e("促销商品请求参数" + json)
            params.setBodyContent(json)
            params.setAsJsonContent(true)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        x.http().post(params, object : Callback.CommonCallback<String> {
            // The progress dialog and the refresh and load-more spinners are closed before
            // parsing, so they end even if parsing throws.
            override fun onSuccess(result: String) {
                cancelProDlg();
                rv_refresh.finishRefresh();
                rv_refresh.finishLoadMore();
                try {
                    val resultJson = JSONObject(result)
                    val code = resultJson.getInt("code")
                    // getString throws when "message" is missing, which lands in the JSONException
                    // handler and skips the rest.
                    var msg = resultJson.getString("message")
                    val isNull = TextUtils.isEmpty(msg)
                    if (code == 200) {
                        val jsonObject = resultJson.getJSONObject("data")
                        val data = Gson().fromJson(jsonObject.toString(), SearchProductResult::class.java)
                        // An empty or missing later page leaves mList and the labels as they were;
                        // an empty first page clears them and shows the empty view.
                        // mNeedRequestCondition also stays set, so the next request asks for
                        // conditions again.
                        if (data != null && data.list != null && data.list.size != 0) {
                            mNeedRequestCondition = false;
                            totalHits = data.totalHits;
                            // The event waits for a non-empty result with at least one filter
                            // field set; if neither holds, the flag stays set for a later
                            // response.
                            if (mIsNeedFilter) {
                                if (!TextUtils.isEmpty(mParams.bandName) ||
                                        !TextUtils.isEmpty(mParams.goodsCatId3Name) ||
                                        mParams.goodsAttr != null ||
                                        !TextUtils.isEmpty(mParams.minPrice) ||
                                        !TextUtils.isEmpty(mParams.maxPrice)
                                ) {
                                    setFilterPoint();
                                    mIsNeedFilter = false;
                                }
                            }
                            if(!TextUtils.isEmpty(data.ruleDescription)){
                                txtCouponDetail.visibility = View.VISIBLE;
                                txtCouponDetail.text = data.ruleDescription;
                            }else{
                                txtCouponDetail.visibility = View.GONE;
                            }

                            val arrayList: ArrayList<SearchProduct> = data.list
                            // The first page replaces the list; later pages append to it.
                            if (mPageIndex == 1 || data.list.size == 0) {
                                mList.clear()
                            }
                            mList.addAll(arrayList)
                            if (mPageIndex == 1) {
                                rv_cx.scrollToPosition(0)
                                rv_refresh.scrollTo(0, 0);
                                if(labelBeanList!=null && labelBeanList.size!=0)
                                    labelBeanList.clear()
                            }
                            // A page with fewer than 10 items marks the end of data and shows the
                            // no-more footer. With page size 20, a page of 15 items still leaves
                            // load more enabled.
                            if (arrayList.size < 10) {
                                rv_refresh.setNoMoreData(true);
                                rv_refresh.finishLoadMoreWithNoMoreData();
                                rv_refresh.setEnableFooterFollowWhenNoMoreData(true);
                            } else {
                                rv_refresh.setEnableFooterFollowWhenNoMoreData(false);
                                rv_refresh.setNoMoreData(false);
                                rv_refresh.closeHeaderOrFooter();
                            }
                            if (mPageIndex == 1 && mList.size == 0) {
                                linNoData.visibility = View.VISIBLE
                            }

                            if (mList.size != 0)
                                linNoData.visibility = View.GONE

                            // Conditions are stored only from mode 3 responses and pushed into an
                            // already created dialog so its options match the new search.
                            if (mParams.searchWay == 3) {
                                mConditions = data.conditions;
                                if (mFilterDialog != null)
                                    mFilterDialog!!.refreshConditions(mConditions);
                            }
                            // Adds one label per product on this page: the entry in labelMap keyed
                            // by the product's floorPriceSkuId if present, otherwise an empty
                            // GoodsLabelBean, so indexes stay aligned with mList.
                            for (i in data.list.indices) {
                                if (jsonObject.has("labelMap") && jsonObject.getJSONObject("labelMap") != null && jsonObject.getJSONObject("labelMap").length() != 0) {
                                    labelMap = jsonObject.getJSONObject("labelMap")

                                    if(!TextUtils.isEmpty(data.list[i].floorPriceSkuId) && labelMap!!.has(data.list[i].floorPriceSkuId)){
                                        goodsLabelBean = Gson().fromJson(labelMap!!.getJSONObject(data.list[i].floorPriceSkuId).toString(), GoodsLabelBean::class.java)
                                        labelBeanList.add(goodsLabelBean!!)
                                    }else{
                                        goodsLabelBean = GoodsLabelBean()
                                        labelBeanList.add(goodsLabelBean!!)
                                    }
                                } else {
                                    goodsLabelBean = GoodsLabelBean()
                                    labelBeanList.add(goodsLabelBean!!)
                                }
                            }

                            LogUtils.json("labelBeanList", Gson().toJson(labelBeanList)+"=====")
                            mAdapter?.setLabelMap(labelBeanList)
                            mAdapter?.notifyDataSetChanged()

                        } else {
                            // Only an empty first page clears the list and labels; an empty later
                            // page keeps what is shown and only shows the toast.
                            if (mPageIndex == 1) {
                                mList.clear()
                                labelBeanList.clear()
                                mAdapter?.setLabelMap(labelBeanList)
                                mAdapter?.notifyDataSetChanged()
                                linNoData.visibility = View.VISIBLE
                            }
                            Toast.makeText(
                                    this@CouponProductUsableActivity,
                                    R.string.no_more_product,
                                    Toast.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        // A non-200 code shows the server message only when it is non-empty.
                        if (!isNull)
                            AppTools.showToast(msg);
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                cancelProDlg();
                Toast.makeText(this@CouponProductUsableActivity, ex.message, Toast.LENGTH_LONG)
                        .show()
                // Reverts the load-more increment so the next attempt asks for the same page; page
                // 1 stays at 1.
                if (mPageIndex > 1)
                    mPageIndex -= 1;
                rv_refresh.finishRefresh();
                rv_refresh.finishLoadMore();//数据拉取失败

            }

            override fun onCancelled(cex: Callback.CancelledException) {}
            override fun onFinished() {}
        })
    }

    /**
     * Dispatches taps by view id; the footprint and cart buttons first send a logged-out user to
     * LoginActivity, and record the click only when logged in.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.imgBack ->
                onBackPressed()

            R.id.imgFoot -> {
                if(!isLogin()){
                    val intent = Intent();
                    intent.setClass(this, LoginActivity::class.java);
                    startActivity(intent);
                    return;
                }
                AnalysysUtils.btnClick(this@CouponProductUsableActivity, PAGE_TITLE, "浏览记录")
                startActivity(Intent(this, FootPrintListAct::class.java))
            }

            R.id.imgGoCart -> {
                if(!isLogin()){
                    val intent = Intent();
                    intent.setClass(this, LoginActivity::class.java);
                    startActivity(intent);
                    return;
                }
                AnalysysUtils.btnClick(this@CouponProductUsableActivity, PAGE_TITLE, "购物车")
                startActivity(Intent(this, ShoppingCartActivity::class.java))
            }

            // Besides scrolling to the top, this re-enables load more and closes the header or
            // footer, resetting any no-more-data state.
            R.id.imgGoTop -> {
                rv_cx.scrollToPosition(0)
                rv_refresh.scrollTo(0, 0)
                rv_refresh.setEnableFooterFollowWhenNoMoreData(false)
                rv_refresh.setNoMoreData(false)
                rv_refresh.closeHeaderOrFooter()
            }


        }
    }

    /**
     * 排序及筛选切换
     */
    fun onFilter(v: View) {
        // Updates sort state and mParams for the tapped tab, redraws the price icon, then reloads
        // from page 1 unless the filter dialog was opened.
        when (v.getId()) {
            R.id.rabSortSynthesize -> {
                setTabPoint(this, PAGE_TITLE, "综合")
                //综合

                if (mSortPosition == 0)
                    // Tapping the already selected tab returns early, skipping the icon update and
                    // the reload.
                    return;
                mSortPosition = 0
                priceStatus = 0
                //商品综合
                mParams.setOrderNumber(0)
                mParams.setDirectionKey("")
            }

            R.id.rabSortSales -> {
                setTabPoint(this, PAGE_TITLE, "销量")
                //销量
                if (mSortPosition == 1)
                    return;
                mSortPosition = 1
                priceStatus = 0
                //销量优先
                mParams.setOrderNumber(2)
                mParams.setDirectionKey("")

            }

            // The price tab never returns early and toggles the direction: state 0 goes to 1
            // (asc), 1 to 2 (desc), 2 back to 1 (asc).
            R.id.rabSortPrice -> {
                mSortPosition = 2
                //设置需要的排序的类型
                mParams.setOrderNumber(1)
                if (priceStatus == 0) {
                    setTabPoint(this, PAGE_TITLE, "价格升序")
                    priceStatus = 1
                    mParams.setDirectionKey("asc")
                } else {
                    // Sent with the descending label on every toggle after the first, including
                    // when the toggle lands on ascending.
                    setTabPoint(this, PAGE_TITLE, "价格降序")
                    priceStatus = if (priceStatus == 1) 2 else 1
                    mParams.setDirectionKey(if (priceStatus == 1) "asc" else "desc")
                }


            } //价格
            R.id.rabSortFilter -> {
                //筛选
                mSortPosition = 3
                priceStatus = 0;

                // The dialog is created once and reused, so choices persist; its conditions are
                // null if it is opened before any mode 3 response arrived.
                if (mFilterDialog == null) {
                    mFilterDialog = CouponFilterDialog(this, mConditions)
                    mFilterDialog?.setOnConfirmListener { filter -> onConfirm(filter) }
                }
                mFilterDialog!!.show(supportFragmentManager, "CouponFilterDialog")
            }
        }

        //状态修改后，对应修改图标及其变化后点击效果
        priceRightDrawable = ContextCompat.getDrawable(this, ResUtil.getDrawableId(String.format("ic_coupon_price_%d", priceStatus)))
        priceRightDrawable?.setBounds(0, 0, priceRightDrawable?.minimumWidth!!, priceRightDrawable?.minimumHeight!!)

        rabSortPrice.setCompoundDrawables(null, null, priceRightDrawable, priceBottomDrawable)
        // Opening the filter dialog does not reload; the reload comes from onConfirm.
        if (mSortPosition != 3) {
            mPageIndex = 1;
            getData();
        }
    }

    /**
     * 筛选弹窗确定时的回调
     */
    private fun onConfirm(filter: CouponFilterDialog.CouponFilter) {

        // A new batch id ties together the filter_detail events sent here and the filter event
        // sent after the results arrive.
        batch_id = System.currentTimeMillis()
        mParams.maxPrice = filter.maxPrice
        mParams.minPrice = filter.minPrice;

        if (!TextUtils.isEmpty(mParams.maxPrice) || !TextUtils.isEmpty(mParams.minPrice)) {
            setPricePoint();
        }

        // An empty or null selection clears brand, category and attributes, keeping only the price
        // range.
        if (filter.property == null || filter.property.size == 0) {
            mParams.setBandName("");
            mParams.setGoodsCatId3Name("");
            mParams.setGoodsAttr(null);

        } else {
            val goodsAttributes = ArrayList<SearchConditions.GoodsAttr>()
            var hasBrand = false
            var hasGoodsCatId3 = false
            // "brands" and "categories3" go to their own fields, and any other key becomes a name
            // and value attribute. Example: {brands: A, color: red} gives brand A, an empty
            // category, attributes [color=red] and two filter_detail events.
            for (entry in filter.property.entries) {
                if (entry.key == "brands") {
                    //品牌属性
                    mParams.setBandName(entry.value);
                    hasBrand = true
                } else if (entry.key == "categories3") {
                    //三级分类
                    mParams.setGoodsCatId3Name(entry.value);
                    hasGoodsCatId3 = true
                } else {
                    val goodsAttr = SearchConditions.GoodsAttr()
                    goodsAttr.name = entry.key
                    goodsAttr.value = entry.value
                    goodsAttributes.add(goodsAttr)
                }

                setYg_FilterDetail(entry)

            }
            if (!hasBrand) {
                mParams.setBandName("");
            }
            if (!hasGoodsCatId3) {
                mParams.setGoodsCatId3Name("");
            }
            mParams.setGoodsAttr(goodsAttributes);
        }

        mIsNeedFilter = true;//是否需要触发筛选完成埋点事件
        mPageIndex = 1;
        getData();
    }


    /**
     * Sent once per filter round from the success handler, with the result count and the round's
     * batch id.
     */
    private fun setFilterPoint() {
        val map = getbasePoint()
        map.put("result_num", totalHits)
        map.put("batch_id", "Android" + batch_id)
        AnalysysAgent.track(this, "filter", map)
    }


    /**
     * 设置筛选底层弹出框的埋点
     */
    private fun setPricePoint() {

        val map = getbasePoint()
        map.put("batch_id", "Android" + batch_id)
        if (!TextUtils.isEmpty(mParams.maxPrice))
            map.put("max_price", mParams.maxPrice.toDouble())
        if (!TextUtils.isEmpty(mParams.minPrice))
            map.put("min_price", mParams.minPrice.toDouble())
        AnalysysAgent.track(this, "filter_detail", map)
    }


    /**
     * One event per chosen property. Brand and category keys are reported under fixed labels;
     * other keys are reported as they stand.
     */
    private fun setYg_FilterDetail(entry: MutableMap.MutableEntry<String, String>?) {
        val map = getbasePoint()

        map.put("batch_id", "Android" + batch_id)
        if (entry != null) {
            map.put("filter_option", if (entry.key == "brands") "品牌" else if (entry.key == "categories3") "分类" else entry.key)
            map.put("filter_option_value", entry.value)
        }
        AnalysysAgent.track(this, "filter_detail", map)


    }

    /**
     * Returns a new map on each call, so events do not share entries. The escaped dollar sign
     * makes the key the literal text "$title".
     */
    private fun getbasePoint(): MutableMap<String, Any> {
        val map = HashMap<String, Any>()

        map.put("type", "筛选")
        map.put("\$title", PAGE_TITLE)
        return map
    }

}
