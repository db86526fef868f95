/*
 * Shows a paged, sortable and filterable product list for a promotion code passed in the launching
 * intent, with item labels, a go-to-top button and analytics events. onCreate copies the intent
 * extras into the shared request object mParams and wires up the list and its listeners. Keyword
 * search, pull-to-refresh, load-more, onResume, the sort tabs and a confirmed filter dialog all
 * set mPageIndex and call getData. getData fills the remaining request fields and hands off to
 * requestSearchPromProductList, which posts mParams as JSON with xUtils. On success it replaces or
 * appends to mList, rebuilds labelBeanList alongside it and refreshes the adapter.
 * mNeedRequestCondition chooses between searchWay 3, whose response also feeds the filter dialog's
 * conditions, and searchWay 1; filter events are grouped by batch_id.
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
import android.widget.TextView.OnEditorActionListener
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
import com.analysys.AnalysysAgent
import com.analysys.allgro.plugin.ASMProbeHelp
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.activity_coupon_goods_prom.*

import org.json.JSONException
import org.json.JSONObject
import org.xutils.common.Callback
import org.xutils.http.RequestParams
import org.xutils.x

class CouponPromActivity : BaseActivity(){
    /**
     * Sent as source_type to the goods detail page and used as the page title in every tab and
     * filter analytics event.
     */
    val PAGE_TITLE = "促销落地页"
    /**
     * Value 3 (filter) matters in onFilter: that tab does not reload the list, because the
     * dialog's confirm callback reloads it instead.
     */
    private var mSortPosition: Int = 0// 0综合 1销量 2价格 3 筛选
    /**
     * One-based page number copied into mParams.pageindex by getData; load-more increments it,
     * onError rolls a failed later page back, and every other entry point resets it to 1.
     */
    private var mPageIndex = 1
    /**
     * Changed in place with clear and addAll and never reassigned; this same instance is the one
     * handed to the adapter in onCreate.
     */
    private var mList =ArrayList<SearchProduct>()
    var upAnimationSet: AnimationSet = AnimationSet(true)
    var downAnimationSet: AnimationSet = AnimationSet(true)
    private var mFilterDialog: CouponFilterDialog? = null
    /**
     * Set by onConfirm and cleared once the filter analytics event has been sent for a non-empty
     * response, so each confirm is reported at most once.
     */
    private var mIsNeedFilter = false
    /**
     * While true, requests go out with searchWay 3 and the response's conditions are stored for
     * the filter dialog; set again by each keyword search and cleared after the first non-empty
     * result.
     */
    private var mNeedRequestCondition = true
    /**
     * Total hit count from the latest non-empty response, reported as result_num in the filter
     * event.
     */
    private var totalHits = 0
    /**
     * Also selects the price tab's icon: onFilter builds the drawable name ic_coupon_price_
     * followed by this value.
     */
    var priceStatus: Int = 0
    // 排序状态::0默认status ； 1升序status  ；2降序status
    var priceRightDrawable: Drawable? = null
    var priceBottomDrawable: Drawable? = null
    /**
     * The single request object that every entry point mutates and that is serialised whole for
     * each call, so sort, price and keyword fields carry over from one request to the next until
     * they are overwritten.
     */
    private var mParams: SearchProductRequest = SearchProductRequest()
    /**
     * Running sum of vertical scroll deltas in pixels; only the go-to-top click resets it.
     */
    private var mDy = 0
    private var goTopHeight = 0
    private var mAdapter: CouponGoodsAdapter? = null
    /**
     * Filter conditions from the last searchWay 3 response; still null if the dialog is opened
     * before any such response has arrived.
     */
    private var mConditions: ArrayList<Map<String, ArrayList<String>>>? = null
    /**
     * Millisecond timestamp taken on each filter confirm, so the price, option and result events
     * from one confirm share the same batch_id.
     */
    private var batch_id: Long = 0
    private var goodsLabelBean: GoodsLabelBean? = null
    private var labelMap: JSONObject? = null
    /**
     * Holds one label per product in mList, in the same order, so the adapter can match labels to
     * rows by index.
     */
    private val labelBeanList: MutableList<GoodsLabelBean> = ArrayList();

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coupon_goods_prom)
        mParams.promoCode = if(intent.getStringExtra("promoCode")!=null){intent.getStringExtra("promoCode")}else{null}
        mParams.ruleDescription = if(intent.getStringExtra("ruleDescription")!=null){intent.getStringExtra("ruleDescription")}else{null}
        // Page size requested from the server; the no-more-data check below uses a smaller
        // threshold of 10.
        mParams.pagesize = 20


        // Bounds must be set before this drawable is passed to setCompoundDrawables in onFilter,
        // otherwise it would not be drawn.
        priceBottomDrawable = ContextCompat.getDrawable(this, R.drawable.selector_couponsearch_radio_bottom)
        if (priceBottomDrawable != null) {
            priceBottomDrawable!!.setBounds(0, 0, priceBottomDrawable!!.minimumWidth, priceBottomDrawable!!.minimumHeight)
        }

        // Scroll distance after which the go-to-top button appears, e.g. 2340 px screen − 249 px
        // (83 dp at density 3) − 72 px status bar = 2019 px.
        goTopHeight = ScreenUtils.getScreenHeight(this) - ScreenUtils.dp2PxInt(this, 83f)- ScreenUtils.getStatusBarHeight(this)

        rv_refresh.setEnableRefresh(true)//是否启用下拉刷新功能
        rv_refresh.setEnableLoadMore(true)//是否启用上拉加载功能
        val manager: LinearLayoutManager = LinearLayoutManager(this)
        rv_cx.layoutManager = manager
        mAdapter = CouponGoodsAdapter(this, mList)
        rv_cx.adapter = mAdapter
        mAdapter!!.setOnItemClickListener(object : CouponGoodsAdapter.OnItemClickListener {
            override fun OnItemClickListener(sysNo: String?) {
                // The local name intent shadows the activity's own intent, which is why the promo
                // code below is read through getIntent().
                var intent = Intent(this@CouponPromActivity, GoodsDetailActivity::class.java)
                intent.putExtra("source_type", PAGE_TITLE)
                intent.putExtra("source_name", getIntent().getStringExtra("promoCode"))
                intent.putExtra("sysno", sysNo)
                startActivity(intent)
            }
        })

        edtSearch.setOnEditorActionListener(object : OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                when (actionId) {
                    // A new keyword search clears brand, category and attribute filters but keeps
                    // the price range and sort order, and asks for fresh filter conditions.
                    EditorInfo.IME_ACTION_SEARCH -> {
                        showProDlg("")
                        mPageIndex = 1
                        mConditions = null
                        mParams.bandName ="" //品牌名称
                        mParams.goodsCatId3Name ="" //三级分类id
                        mParams.goodsAttr =null
                        mNeedRequestCondition = true
                        /**
                         * 每一次搜索的时候都清空
                         */
                        if(labelBeanList.size!=0){
                            labelBeanList.clear()
                        }
                        getData()
                        var im = getSystemService(Context.INPUT_METHOD_SERVICE)
                        as InputMethodManager
                        im.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0)
                    }
                }
                // Returns true for every editor action, not only search, so the keyboard's default
                // handling never runs.
                return true
            }

        })

        /**
         * 下拉刷新数据
         */
        rv_refresh.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh reloads page 1 with the current keyword, sort and filters unchanged.
                mPageIndex = 1
                getData()
            }
        })

        /**
         * 上拉加载数据
         */
        rv_refresh.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page number is advanced before the request; onError steps it back if the
                // load fails.
                mPageIndex++
                getData()
            }
        })

        /**
         *recyclerView监听滑动
         */
        rv_cx.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Summing dy gives the list's approximate offset from the top, which setOnkeyUp
                // compares with goTopHeight.
                mDy += dy
                Log.e("recyclerView滑动高度", "" + mDy.toString())
                setOnkeyUp()
            }

        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on first start as well as on every return to the page. It reloads from page 1
        // with the current sort and filters.
        mPageIndex = 1
        getData()
    }


    /**
     * Shows or hides imgGoTop as the scroll offset crosses goTopHeight. The visibility checks
     * ensure the 300 ms slide-and-fade runs once per crossing rather than on every scroll event.
     * Showing slides the button up from one own height below while fading in; hiding does the
     * reverse.
     */
    private fun setOnkeyUp() {
        if (mDy >= goTopHeight) {
            if (imgGoTop.visibility == View.INVISIBLE) {
                var upSet = AnimationSet(true)
                var animation =
                    TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f)
                var alphaAnimation = AlphaAnimation(0f, 1f)
                upSet.addAnimation(animation)
                upSet.addAnimation(alphaAnimation)
                upSet.duration = 300
                imgGoTop.startAnimation(upSet)
                imgGoTop.visibility = View.VISIBLE
            }
        } else {
            if (imgGoTop.visibility == View.VISIBLE) {
                var downSet = AnimationSet(true)
                var animation =
                    TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f)
                var alphaAnimation = AlphaAnimation(1f, 0f)

                downSet.addAnimation(animation)
                downSet.addAnimation(alphaAnimation)
                downSet.duration = 300
                imgGoTop.startAnimation(downSet)
                imgGoTop.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Completes the request fields that depend on current UI and state, then starts the request.
     * searchWay is 3 while new filter conditions are wanted and 1 otherwise. The keyword is
     * trimmed text from the search box, and user_id is set only when the content-recommend
     * preference is on.
     */
    private fun getData() {
        mParams.pageindex = mPageIndex
        if (mNeedRequestCondition) {
            mParams.searchWay = 3
        } else {
            mParams.searchWay = 1
        }
        if (edtSearch != null) {
            mParams.keyword = edtSearch.text.toString().trim()
        }

        if(MyPreference.getInstance(this).contentRecommend){
            mParams.user_id  = MyPreference.getInstance(this).memberID
        }
        requestSearchPromProductList()
    }


    /**
     * Builds the promo search request from mParams, posts it and applies the response to the list,
     * labels, empty view and refresh footer. The body is Gson's JSON of mParams wrapped by
     * RequestUtils.prepareReq together with the service method name.
     */
    private fun requestSearchPromProductList() {
        showProDlg("")
        val params = RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "newsehService/goodsByPromo/search")
        try {
            val requestUtils = RequestUtils(this, params)
            val req = requestUtils.prepareReq(GsonManager.getInstance().gsonDefault.toJson(mParams),
                "newsehService.goodsByPromo.search")
            DebugLog.e("促销商品请求参数" + req)
            params.bodyContent = req
            params.isAsJsonContent = true
        } catch (e: JSONException) {
            // A JSONException here is only printed, and the post below is still sent.
            e.printStackTrace()
        }
        x.http().post(params, object : Callback.CommonCallback<String> {
            override fun onSuccess(result: String) {
                DebugLog.d("商品促销的数据返回" + result)
                cancelProDlg()
                // Both spinners are finished on every response, since the same callback serves
                // refresh and load-more.
                rv_refresh.finishRefresh()
                rv_refresh.finishLoadMore()
                try {
                    val resultJson = JSONObject(result)
                    // A missing code or message field throws JSONException, which lands in the
                    // catch at the end, leaving the list unchanged.
                    val code = resultJson.getInt("code")
                    val msg = resultJson.getString("message")
                    val isTipIsEmpty = msg == null || msg.length == 0
                    if (code == 200) {
                        val jsonObject = resultJson.getJSONObject("data")
                        val gson = Gson()
                        val baseEntity = gson.fromJson(jsonObject.toString(),
                            SearchProductResult::class.java)
                        // A non-empty list is required; an empty or missing list goes to the else
                        // branch, which handles the "no (more) products" case.
                        if (baseEntity != null && baseEntity.list != null && baseEntity.list.size != 0) {
                            mNeedRequestCondition = false
                            totalHits = baseEntity.totalHits
                            // The filter event is sent only after a confirm (mIsNeedFilter) and
                            // only when some filter field is actually set; an empty but non-null
                            // goodsAttr list also counts.
                            if (mIsNeedFilter && (!TextUtils.isEmpty(mParams.bandName)
                                        || !TextUtils.isEmpty(mParams.goodsCatId3Name)
                                        || mParams.goodsAttr != null || !TextUtils.isEmpty(mParams.minPrice) || !TextUtils.isEmpty(
                                    mParams.maxPrice))) {
                                setFilterPoint()
                                mIsNeedFilter = false
                            }

                            if(!TextUtils.isEmpty(baseEntity.ruleDescription)){
                                txtCouponDetail.visibility = View.VISIBLE
                                txtCouponDetail.text = baseEntity.ruleDescription
                            }else{
                                txtCouponDetail.visibility = View.GONE

                            }


                            val list: ArrayList<SearchProduct> = baseEntity.list
                            // Page 1 replaces the list and labels; later pages append to both,
                            // which keeps them aligned.
                            if(mPageIndex == 1||baseEntity.list.size==0){
                                mList.clear()
                                if(labelBeanList.size!=0){
                                    labelBeanList.clear()
                                }
                            }
                            mList.addAll(list)

                            // Fewer than 10 items marks the end, e.g. a 15-item page still allows
                            // load-more, while an 8-item page shows the no-more-data footer.
                            if (list.size < 10) {
                                rv_refresh.setNoMoreData(true)
                                rv_refresh.finishLoadMoreWithNoMoreData()
                                rv_refresh.setEnableFooterFollowWhenNoMoreData(true)
                            } else {

                                rv_refresh.setEnableFooterFollowWhenNoMoreData(false)
                                rv_refresh.setNoMoreData(false)
                                rv_refresh.closeHeaderOrFooter()
                            }
                            if (mPageIndex == 1 && mList.size == 0) {
                                linNoData.visibility = View.VISIBLE
                            }

                            if (mList.size != 0) {
                                linNoData.visibility = View.GONE
                            }
                            // Only searchWay 3 responses replace the stored conditions and push
                            // them into an already created dialog.
                            if (mParams.searchWay == 3) {
                                mConditions = baseEntity.conditions

                                if (mFilterDialog != null) {
                                    mFilterDialog!!.refreshConditions(mConditions)
                                }
                            }
                            /**
                             * 标签
                             */
                            for (i in 0 until baseEntity.list.size) {
                                if (jsonObject.has("labelMap")&&jsonObject.getJSONObject("labelMap")!=null&&jsonObject.getJSONObject("labelMap").length()!=0
                                ) {
                                    labelMap = jsonObject.getJSONObject("labelMap")
                                    if(!TextUtils.isEmpty(baseEntity.list[i].floorPriceSkuId) && labelMap!!.has(baseEntity.list[i].floorPriceSkuId)){
                                        goodsLabelBean = Gson().fromJson(labelMap!!.getJSONObject(baseEntity.list[i].floorPriceSkuId).toString(), GoodsLabelBean::class.java);
                                        labelBeanList.add(goodsLabelBean!!)
                                    }else{
                                        goodsLabelBean = GoodsLabelBean()
                                        labelBeanList.add(goodsLabelBean!!)
                                    }
                                }
                                else {
                                    goodsLabelBean = GoodsLabelBean()
                                    labelBeanList.add(goodsLabelBean!!)
                                }

                            }
                            LogUtils.json("labelBeanList", Gson().toJson(labelBeanList) + "=====")
                            DebugLog.e("长度" + labelBeanList.size)
                            // The adapter receives the whole label list and a full refresh,
                            // because the page may have replaced or appended rows.
                            mAdapter!!.setLabelMap(labelBeanList)
                            mAdapter!!.notifyDataSetChanged()

                        } else {
                            // An empty page 1 clears the list and labels and shows the empty view;
                            // an empty later page keeps the existing rows and only shows the
                            // toast.
                            if (mPageIndex == 1) {
                                mList.clear()
                                labelBeanList.clear()
                                mAdapter!!.setLabelMap(labelBeanList)
                                mAdapter!!.notifyDataSetChanged()
                                linNoData.visibility = View.VISIBLE
                            }
                            Toast.makeText(this@CouponPromActivity, R.string.no_more_product, Toast.LENGTH_LONG).show()
                        }
                    } else {
                        // A non-200 code shows the server message if there is one and leaves the
                        // list as it was.
                        if (!isTipIsEmpty) {
                            AppTools.showToast(msg)
                        }

                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                cancelProDlg()
                Toast.makeText(this@CouponPromActivity, ex.message, Toast.LENGTH_LONG).show()
                // Undoes the load-more increment, e.g. if loading page 3 fails the index returns
                // to 2, so the next pull asks for page 3 again.
                if (mPageIndex > 1) {
                    mPageIndex--
                }
                rv_refresh.finishRefresh()
                rv_refresh.finishLoadMore()

            }

            override fun onCancelled(cex: Callback.CancelledException) {

            }

            override fun onFinished() {

            }

        })

    }


    /**
     * Handles the toolbar buttons. Footprint and cart require login. When not logged in, the click
     * is tracked before the early return, because that return skips the shared trackViewOnClick at
     * the end.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.imgBack -> onBackPressed()//返回
            R.id.imgFoot -> {//足迹

                if (!isLogin()) {
                    var intent = Intent()
                    intent.setClass(this, LoginActivity::class.java)
                    startActivity(intent)
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false)
                    return
                }
                AnalysysUtils.btnClick(this,PAGE_TITLE,"浏览记录")
                startActivity(Intent(this, FootPrintListAct::class.java))
            }
            R.id.imgGoCart -> {//购物车

                if (!isLogin()) {
                    var intent = Intent()
                    intent.setClass(this, LoginActivity::class.java)
                    startActivity(intent)
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false)
                    return
                }
                AnalysysUtils.btnClick(this,PAGE_TITLE,"购物车")
                startActivity(Intent(this, ShoppingCartActivity::class.java))
            }
            R.id.imgGoTop -> {//去最顶部
                // mDy is reset to match the new top position, and the footer's no-more-data state
                // is cleared as well.
                rv_cx.scrollToPosition(0)
                mDy = 0
                rv_refresh.setEnableFooterFollowWhenNoMoreData(false)
                rv_refresh.setNoMoreData(false)
                rv_refresh.closeHeaderOrFooter()

            }
        }
        ASMProbeHelp.getInstance().trackViewOnClick(view, false)
    }

    /**
     * Handles the sort and filter tabs, updates the request's sort fields and the price icon, then
     * reloads. Comprehensive and sales log the tab event and then return if already selected, so
     * re-tapping does not reload. Price cycles its direction: 0→1 (asc) on first press, then 1→2
     * (desc) and 2→1 (asc) on later presses.
     */
    fun onFilter(view: View) {
        when (view.id) {
            R.id.rabSortSynthesize -> {
                setTabPoint(this@CouponPromActivity, PAGE_TITLE,"综合")
                if (mSortPosition == 0) {
                    return
                }
                mSortPosition = 0
                priceStatus = 0
                mParams.orderNumber = 0
                mParams.directionKey = ""
            }
            R.id.rabSortSales -> {
                setTabPoint(this@CouponPromActivity, PAGE_TITLE,"销量")
                if (mSortPosition == 1) {
                    return
                }
                mSortPosition = 1
                priceStatus = 0
                mParams.orderNumber = 2
                mParams.directionKey = ""
            }
            R.id.rabSortPrice -> {//价格
                mSortPosition = 2
                mParams.orderNumber = 1
                if (priceStatus == 0) {
                    priceStatus = 1
                     mParams.directionKey = "asc"
                    setTabPoint(this@CouponPromActivity, PAGE_TITLE,"价格升序")

                } else {
                    priceStatus = if (priceStatus == 1) {
                        2
                    } else {
                        1
                    }
                     mParams.directionKey = if (priceStatus == 1) "asc" else "desc"
                    setTabPoint(this@CouponPromActivity, PAGE_TITLE,"价格降序")

                }
            }

            R.id.rabSortFilter -> {
                mSortPosition = 3
                priceStatus = 0
                // The dialog is created once with the conditions known at that moment; later
                // responses update it through refreshConditions.
                if (mFilterDialog == null) {

                    mFilterDialog = CouponFilterDialog(this@CouponPromActivity, mConditions)

                    mFilterDialog!!.setOnConfirmListener {

                        onConfirm(it)
                    }
                }
                mFilterDialog!!.show(supportFragmentManager, "CouponFilterDialog")
            }

        }
        // e.g. priceStatus 2 gives "ic_coupon_price_2", resolved to a resource id by ResUtil; the
        // sort and filter tabs reset it to 0.
        val drawableName = String.format("ic_coupon_price_%d", priceStatus)
        priceRightDrawable = ContextCompat.getDrawable(this, ResUtil.getDrawableId(drawableName))
        if (priceRightDrawable != null) {
            priceRightDrawable!!.setBounds(0, 0, priceRightDrawable!!.minimumWidth, priceRightDrawable!!.minimumHeight)
        }
        rabSortPrice.setCompoundDrawables(null, null, priceRightDrawable, priceBottomDrawable)
        // The filter tab only opens the dialog; the list is reloaded by onConfirm.
        if (mSortPosition != 3) {
            mPageIndex = 1
            getData()
        }
    }

    /**
     * Applies the filter dialog's choices to mParams, sends the filter analytics events and
     * reloads page 1. Property key brands sets bandName, categories3 sets goodsCatId3Name, and
     * every other key becomes a GoodsAttr. For example {brands: X, color: red} gives bandName X,
     * goodsCatId3Name "" and goodsAttr [color=red]. Each entry is tracked with the same batch_id,
     * which is taken first.
     */
    private fun onConfirm(filter: CouponFilterDialog.CouponFilter) {

        batch_id = System.currentTimeMillis()

        mParams.maxPrice = filter.getMaxPrice()
        mParams.minPrice = filter.getMinPrice()

        // The price event is sent only when at least one bound is non-empty.
        if (!TextUtils.isEmpty(mParams.maxPrice) || !TextUtils.isEmpty(mParams.minPrice)) {
            setPricePoint()
        }

        //标记是否选择了品牌、分类
        var bandFlag = false
        var categoryFlag = false
        // No selected properties clears brand, category and attributes; otherwise unselected brand
        // and category are reset to "" after the loop.
        if (filter.getProperty() == null || filter.getProperty().size == 0) {
            mParams.bandName = ""
            mParams.goodsCatId3Name = ""
            mParams.goodsAttr = null
        } else {
            var subGoodsAttrs = ArrayList<SearchConditions.GoodsAttr>()
            val iterator: MutableIterator<Map.Entry<String, String>> = filter.getProperty().entries.iterator()
            while (iterator.hasNext()) {
                var entry: Map.Entry<String, String> = iterator.next()
                if (entry.key == "brands") {
                    bandFlag = true
                    mParams.bandName = entry.value
                } else if (entry.key == "categories3") {
                    categoryFlag = true
                    mParams.goodsCatId3Name = entry.value
                } else {
                    var goodsAttr = SearchConditions.GoodsAttr()
                    goodsAttr.name = entry.key
                    goodsAttr.value = entry.value
                    subGoodsAttrs.add(goodsAttr)
                }
                setYg_FilterDetail(entry)
            }
            if (!bandFlag) {
                mParams.bandName = ""
            }
            if (!categoryFlag) {
                mParams.goodsCatId3Name = ""
            }
            mParams.goodsAttr = subGoodsAttrs
        }

        // mNeedRequestCondition is left unchanged, so this reload uses searchWay 1 unless a
        // keyword search is still waiting for conditions.
        mIsNeedFilter = true
        mPageIndex = 1
        getData()
    }

    /*
    1.筛选上商品的点击筛选结果显示点
    */
    private fun setFilterPoint() {
        // Sends the filter result event with the hit count of the response that triggered it and
        // the batch id of the confirm that caused it.
        var basePoint = getbasePoint()
        basePoint["result_num"] = totalHits
        basePoint["batch_id"] = "Android" + batch_id
        AnalysysAgent.track(this@CouponPromActivity, "filter", basePoint)
    }

    /**
     * 当筛选条件包含价格的时候才会调用
     */
    private fun setPricePoint() {
        var basePoint: MutableMap<String, Any> = getbasePoint()
        basePoint["batch_id"] = "Android" + batch_id
        if (!TextUtils.isEmpty(mParams.maxPrice)) {
            basePoint["max_price"] = mParams.maxPrice.toDouble()
        }
        if (!TextUtils.isEmpty(mParams.minPrice)) {
            basePoint["min_price"] = mParams.minPrice.toDouble()
        }
        AnalysysAgent.track(this, "filter_detail", basePoint)
    }

    /**
     * 2.筛选上商品的点击筛选项点
     */
    private fun setYg_FilterDetail(entry: Map.Entry<String, String>?) {
        // brands and categories3 are reported as fixed labels, while any other key is reported as
        // it is, with the chosen value as filter_option_value.
        var basePoint = getbasePoint()
        basePoint["batch_id"] = "Android" + batch_id
        if (entry != null) {
            basePoint["filter_option"] = when (entry.key) {
                "brands" -> {
                    "品牌"
                }
                "categories3" -> {
                    "分类"
                }
                else -> {
                    entry.key
                }
            }
            basePoint["filter_option_value"] = entry.value
        }

        AnalysysAgent.track(this@CouponPromActivity, "filter_detail", basePoint)
    }

    private fun getbasePoint(): MutableMap<String, Any> {
        // A new map is built on each call, so fields added by one event never leak into another;
        // the backslash only escapes the dollar sign in the $title key.
        var basePoint = mutableMapOf<String, Any>()
        basePoint["type"] = "筛选"
        basePoint["\$title"] = PAGE_TITLE
        return basePoint
    }
}
