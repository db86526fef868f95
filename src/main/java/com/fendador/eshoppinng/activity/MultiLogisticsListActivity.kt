/*
 * Shows the parcels of one split order, using the order number and a mode flag taken from the
 * intent. Startup requests a shipping summary, and its result decides whether the
 * shipped/unshipped tab bar appears and whether the paged shipped list is fetched or the unshipped
 * goods are shown. Tab changes, load-more and both network callbacks share mPageIndex,
 * mShippedList, mShippingInfo and mISSwitchShipped. displayUnShippingData dereferences
 * mShippingInfo, so it must only run after a summary response has stored one.
 */
package com.fendador.eshoppinng.activity

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.fendador.activity.R
import com.fendador.activity.main.BaseActivity
import com.fendador.cache.MyPreference
import com.fendador.eshoppinng.adapter.ShippedAdapter
import com.fendador.eshoppinng.adapter.UnshippingAdapter
import com.fendador.eshoppinng.bean.LogistisProduct
import com.fendador.eshoppinng.bean.MultiShippingInfo
import com.fendador.eshoppinng.bean.ShippedInfo
import com.fendador.eshoppinng.bean.response.ShippedInfoResponse
import com.fendador.eshoppinng.http.Api
import com.fendador.eshoppinng.http.bean.ResponseData
import com.fendador.eshoppinng.http.callback.HttpCallback
import com.fendador.eshoppinng.http.retrofit.ApiException
import com.fendador.eshoppinng.utils.ResUtil
import com.fendador.eshoppinng.widget.RecycleViewDivider
import com.fendador.util.DialogUtils
import com.analysys.allgro.plugin.ASMProbeHelp
import com.google.android.material.appbar.AppBarLayout

import kotlinx.android.synthetic.main.activity_multi_logistics.*

//拆分订单
class MultiLogisticsListActivity : BaseActivity(), RadioGroup.OnCheckedChangeListener {

    // Stays false until the first summary that reports unshipped goods, which shows the tab bar
    // and loads the shipped list; later summaries, from picking the unshipped tab, show unshipped
    // data instead.
    var mISSwitchShipped = false
    //物流和售后信息
    var mShippingInfo: MultiShippingInfo? = null
    //退款包裹适配器
    var mUnshippingAdapter: UnshippingAdapter? = null
    //物流包裹适配器
    var mShippedAdapter: ShippedAdapter? = null
    // 退款包裹数据
    var mUnShippingRefundList: ArrayList<MultiShippingInfo.UnshippedRefunds> = arrayListOf()
    // 未发货商品数据
    var mUnShippingList: ArrayList<LogistisProduct> = arrayListOf()
    // 物流包裹数据
    var mShippedList: ArrayList<ShippedInfo> = arrayListOf()

    // Page sent to getShippedList. Page 1 clears the list and builds a new adapter, load-more
    // raises it before requesting, and a failed request lowers it back when above 1.
    var mPageIndex = 1
    var mOrderNo: String = ""
    // 1 gives the logistics title with the contact bar hidden; any other value shows the refund
    // title and contact bar, and 2 also selects the refund wording of the detail text.
    var mFromWhere = 1;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multi_logistics)

        // A missing extra leaves an empty order number, which is still sent with both requests.
        mOrderNo = if (intent.getStringExtra("orderNo") != null) {
            intent.getStringExtra("orderNo")!!
        } else {
            ""
        }

        mFromWhere = intent.getIntExtra("isWhere",1);

        if(mFromWhere == 1){
            txtTitleName.setText(R.string.check_logistics)
            frmContact.visibility = View.GONE
        }else{
            txtTitleName.setText(R.string.choose_refund_package)
            frmContact.visibility = View.VISIBLE
        }

        initView()
        //物流单一选择请求
        requestShippedInfo()
    }

    fun initView() {
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.addItemDecoration(
                RecycleViewDivider(applicationContext, LinearLayoutManager.HORIZONTAL,
                        ResUtil.dip2px(0.5f), ResUtil.getColor(R.color.app_division), false))

        // The tab bar fades out as the header collapses and the label fades in. With
        // totalScrollRange 200 and offset -50, ragFilter alpha is (200-50)*255/200 = 191 and
        // fraLabel alpha is 50*255/200 = 63.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            ragFilter.background.alpha =
                    ((appBarLayout.totalScrollRange - Math.abs(verticalOffset * 1.0f)) * 255 / appBarLayout.totalScrollRange).toInt()

            fraLabel.background.alpha = (Math.abs(verticalOffset * 1.0f) * 255 / appBarLayout.totalScrollRange).toInt()
        })


        // A drag callback that returns false stops the user from dragging the app bar directly;
        // scrolling the list can still move it.
        val layoutParams = appBarLayout.layoutParams
        val behavior = AppBarLayout.Behavior()
        behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return false
            }

        })
        (layoutParams as CoordinatorLayout.LayoutParams).behavior = behavior
        // Pull-to-refresh starts off, and only load-more is enabled once the shipped list's first
        // page is shown.
        smartRefreshLayout.setEnableRefresh(false)
        smartRefreshLayout.setEnableLoadMore(false)
        smartRefreshLayout.setOnRefreshListener {
            mPageIndex = 1
            //加载物流包裹列表
            requestShippedList()
        }
        // The page is raised before the request; if the request fails, requestShippedList lowers
        // it again so the same page is retried.
        smartRefreshLayout.setOnLoadMoreListener {
            mPageIndex += 1
            //加载物流包裹列表
            requestShippedList()

        }
        ragFilter.setOnCheckedChangeListener(this)
    }

    // Handles the back and contact-service buttons; other ids do nothing, and every click is still
    // passed to the tracking call afterwards.
    fun onClick(v: View) {
        when (v.id) {
            R.id.btnContactService -> {
                DialogUtils.contactService(this)
            }
            R.id.imgBack -> {
                onBackPressed()
            }
            else -> {
            }
        }
        ASMProbeHelp.getInstance().trackViewOnClick(v, false)
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            // Resetting to page 1 makes the response rebuild the shipped adapter and turn
            // load-more back on.
            R.id.rabShipped -> {
                rabShipped.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                rabUnShipped.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                //获取物流包裹列表
                mPageIndex = 1
                requestShippedList()

            }
            R.id.rabUnShipped -> {
                rabShipped.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                rabUnShipped.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                // Unshipped data arrives in one response without paging, so pull and load-more are
                // switched off here. A shown first page of the shipped list turns load-more back on.
                smartRefreshLayout.setEnableRefresh(false)
                smartRefreshLayout.setEnableLoadMore(false)
                // mISSwitchShipped is already true by now, so a summary that still has unshipped
                // goods goes to displayUnShippingData instead of reloading the shipped list.
                requestShippedInfo()
            }
        }
        ASMProbeHelp.getInstance().trackRadioGroup(group, checkedId, false)
    }

    //获取物流信息
    private fun requestShippedInfo() {
        // The progress dialog is closed in both callbacks.
        showProDlg("")
        val shippedInfo = Api().getShippedInfo(
                MyPreference.getInstance(this).memberID,
                mOrderNo)
        addCallToCache(shippedInfo)
        shippedInfo.enqueue(object : HttpCallback<ResponseData<MultiShippingInfo>>() {
            override fun onResponse(body: ResponseData<MultiShippingInfo>) {
                cancelProDlg()
                // A response without data only closes the dialog and leaves the screen unchanged.
                if (body.data != null) {
                    mShippingInfo = body.data
                    //已发货包裹SKU数
                    rabShipped.text = ResUtil.getFormatString(R.string.multi_shipping_count_s, mShippingInfo!!.shippedCount)
                    // Three outcomes: the first summary with unshipped goods shows the tabs and
                    // the shipped list, a later one shows unshipped data, and none unshipped hides
                    // the tabs and shows only the shipped list.
                    if (mShippingInfo!!.unshippedGoodsCount > 0) {
                        if (mFromWhere==2){
                            txtLogisticsDetail.text = ResUtil.fromHtml(ResUtil.getFormatString(R.string.multilogistics_refund_detail,
                                    mShippingInfo!!.shippedCount))
                        }else{
                            txtLogisticsDetail.text = ResUtil.fromHtml(ResUtil.getFormatString(R.string.multilogistics_unshipping_detail,
                                    mShippingInfo!!.shippedCount))
                        }

                        if(!mISSwitchShipped){
                            mISSwitchShipped = true
                            fraLabel.visibility = View.VISIBLE
                            requestShippedList()
                        }else{
                            displayUnShippingData()
                        }
                    } else {
                        //已全部发货（无RadioGroup 显示物流Banner 默认发货状态）
                        txtLogisticsDetail.text = ResUtil.fromHtml(ResUtil.getFormatString(R.string.multilogistics_allshipped_detail,
                                mShippingInfo!!.shippedCount))
                        fraLabel.visibility = View.GONE
                        requestShippedList()
                    }
                }
            }

            // Failure only closes the dialog; unlike the list request, it shows no message.
            override fun onFailure(e: ApiException) {
                cancelProDlg()
            }

        })

    }

    // Refunds take precedence. If the refund list is null or empty, the adapter gets false and the
    // unshipped goods; otherwise it gets true and the refunds. Either way it replaces the shipped
    // adapter on the list.
    private fun displayUnShippingData() {
        mUnShippingList = mShippingInfo!!.unshippedInfos
        mUnShippingRefundList = mShippingInfo!!.unshippedRefunds
        if (mUnShippingRefundList == null || mUnShippingRefundList.size == 0) {
            mUnshippingAdapter = UnshippingAdapter(false, mUnShippingList, null)
            recyclerView.adapter = mUnshippingAdapter
        } else {
            mUnshippingAdapter = UnshippingAdapter(true, null, mUnShippingRefundList)
            recyclerView.adapter = mUnshippingAdapter
        }
    }

    //获取物流包裹列表
    private fun requestShippedList() {
        showProDlg("")
        val shippedList = Api().getShippedList(
                mOrderNo,
                mPageIndex)
        addCallToCache(shippedList)
        shippedList.enqueue(object : HttpCallback<ResponseData<ShippedInfoResponse>>() {
            override fun onResponse(body: ResponseData<ShippedInfoResponse>) {
                cancelProDlg()
                // The refresh or load-more indicator is stopped, after 100 ms, before data is
                // checked, so it also stops when the data is null.
                if(mPageIndex == 1) smartRefreshLayout.finishRefresh(100) else smartRefreshLayout.finishLoadMore(100)
                if (body.data != null) {
                    if (mPageIndex == 1) {
                        mShippedList.clear()
                    }
                    val shippingInfo = body.data as ShippedInfoResponse
                    val shippedInfos = shippingInfo.shippedInfos
                    mShippedList.addAll(shippedInfos)
                    // Fewer than 20 items marks the end of the data, and 20 or more clears that
                    // mark. For example, 35 parcels arrive as 20 on page 1, which keeps load-more
                    // open, and 15 on page 2, which closes it.
                    if(shippedInfos.size < 20){
                        smartRefreshLayout.setNoMoreData(true)
                        smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }else{
                        smartRefreshLayout.resetNoMoreData()
                        smartRefreshLayout.setNoMoreData(false)
                    }
                    // Page 1 builds a new adapter around mShippedList, which replaces whatever
                    // adapter the unshipped tab had set, and only then enables load-more.
                    if (mPageIndex == 1) {
                        mShippedAdapter = ShippedAdapter(mShippedList)
                        recyclerView.adapter = mShippedAdapter
                        smartRefreshLayout.setEnableLoadMore(true)
                    }else{
                        // Later pages append to the same list the adapter already holds, so a
                        // notify is enough. This relies on page 1 having created mShippedAdapter
                        // first.
                        mShippedAdapter!!.notifyDataSetChanged()
                    }
                }
            }

            // Shows the error, stops the indicator and undoes the page increment. A failed
            // load-more from page 2 to 3 returns mPageIndex to 2, so the next load-more asks for 3
            // again; page 1 stays 1.
            override fun onFailure(e: ApiException) {
                Toast.makeText(this@MultiLogisticsListActivity,e.message,Toast.LENGTH_LONG).show()
                cancelProDlg()
                if(mPageIndex == 1) smartRefreshLayout.finishRefresh(100) else smartRefreshLayout.finishLoadMore(100)
                if(mPageIndex > 1) mPageIndex--
            }

        })
    }

}
