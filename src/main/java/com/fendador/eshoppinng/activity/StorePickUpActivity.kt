/*
 * Shows the user's self-pickup orders in two tabs, pickStatus 0 for orders waiting to be picked up
 * and 1 for pickup records, with paging through a SmartRefreshLayout. State is shared through
 * tabInt, mPageIndex and mShippedList: each listener sets these first, then calls
 * requestShippedList. That method reads them again when the response arrives. Page 1 replaces the
 * list and builds a new adapter, while later pages append to the list and notify the existing
 * adapter. If the list ends up empty, a placeholder view is shown instead.
 */
package com.fendador.eshoppinng.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.fendador.activity.R
import com.fendador.activity.main.BaseActivity
import com.fendador.activity.nearbyStores.NearbyStoresActivity
import com.fendador.analysys.AnalysysUtils
import com.fendador.eshoppinng.adapter.WaitPickAdapter
import com.fendador.eshoppinng.bean.response.PickUpResponse
import com.fendador.eshoppinng.http.Api
import com.fendador.eshoppinng.http.bean.ResponseData
import com.fendador.eshoppinng.http.callback.HttpCallback
import com.fendador.eshoppinng.http.retrofit.ApiException
import com.fendador.eshoppinng.utils.ResUtil
import com.analysys.AnalysysAgent
import com.google.android.material.appbar.AppBarLayout

import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_store_order.*
import kotlin.math.abs

/**
 * 门店自提订单
 */
class StorePickUpActivity : BaseActivity(), RadioGroup.OnCheckedChangeListener {

    /**
     * Holds the selected tab and is sent as pickStatus: 0 for the waiting tab, 1 for the records
     * tab.
     */
    var tabInt = 0
    var waitPickAdapter: WaitPickAdapter? = null
    /**
     * This same list instance is given to the adapter on page 1, and later pages are appended to
     * it before notifyDataSetChanged.
     */
    var mShippedList: ArrayList<PickUpResponse.ListBean> = arrayListOf()
    /**
     * The page number is 1-based. It is reset to 1 on refresh or tab switch, raised before
     * load-more, and lowered again if the request fails.
     */
    var mPageIndex = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_order)
        initView()
        requestShippedList(tabInt)
    }

    override fun onResume() {
        super.onResume()
        AnalysysAgent.pageView(this, "门店自提")
    }

    fun initView() {
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Cross-fades the filter bar and the label as the app bar collapses. For example, with
        // totalScrollRange 200 and offset -50, ragFilter gets alpha (200-50)*255/200 = 191 and
        // fraLabel gets 50*255/200 = 63.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
            ragFilter.background.alpha =
                ((layout.totalScrollRange.toFloat() - abs(verticalOffset * 1f)) * 255 / layout.totalScrollRange).toInt()
            fraLabel.background.alpha = (abs(verticalOffset * 1f) * 255 / layout.totalScrollRange).toInt()
        })
        // Installs a fresh Behavior whose drag callback always refuses, so the app bar cannot be
        // dragged directly.
        val params = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        params.behavior = AppBarLayout.Behavior();
        (params.behavior as AppBarLayout.Behavior).setDragCallback(object :
            AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
        })
        // Pull-to-refresh starts disabled, but the refresh listener below still resets the page
        // index if refresh is turned on.
        smartRefreshLayout.setEnableRefresh(false)
        smartRefreshLayout.setOnRefreshListener {
            mPageIndex = 1
            requestShippedList(tabInt)
        }
        // The page index is raised before the request, and onFailure undoes the increase.
        smartRefreshLayout.setOnLoadMoreListener {
            mPageIndex += 1
            requestShippedList(tabInt)
        }
        ragFilter.setOnCheckedChangeListener(this)
    }

    /**
     * Handles taps by view id. The nearby-stores button logs an analytics click with its title
     * before opening the stores screen.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_nearStore -> {
                val map = HashMap<String, Any>()
                map["\$title"] = "附近门店"
                AnalysysUtils.btnClick(this@StorePickUpActivity, map)
                startActivity(Intent(this, NearbyStoresActivity::class.java))
            }
            R.id.imgBack -> {
                onBackPressed()
            }
        }
    }

    /**
     * Switching tabs logs the click, bolds the chosen tab, resets paging to page 1 and reloads the
     * list for that tab.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rabShipped -> {
                val map = HashMap<String, Any>()
                map["\$title"] = "待自提"
                AnalysysUtils.btnClick(this@StorePickUpActivity, map)
                rabShipped.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                rabUnShipped.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                mPageIndex = 1
                tabInt = 0
                requestShippedList(tabInt)
            }
            R.id.rabUnShipped -> {
                val map = HashMap<String, Any>()
                map["\$title"] = "提货记录"
                AnalysysUtils.btnClick(this@StorePickUpActivity, map)
                rabShipped.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                rabUnShipped.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                // Refresh and load-more are both turned off here. However, requestShippedList
                // turns load-more back on as its first step.
                smartRefreshLayout.setEnableRefresh(false)
                smartRefreshLayout.setEnableLoadMore(false)
                mPageIndex = 1
                tabInt = 1
                requestShippedList(tabInt)
            }
        }
    }

    private fun requestShippedList(pickStatus: Int) {
        // Load-more is enabled on every request, whichever tab made it.
        smartRefreshLayout.setEnableLoadMore(true);
        showProDlg("")
        val call =
            Api().findSelfPickUpOrderList(this, mPageIndex, pickStatus)
        addCallToCache(call)
        call.enqueue(object : HttpCallback<ResponseData<PickUpResponse>>() {
            override fun onResponse(body: ResponseData<PickUpResponse>) {
                cancelProDlg()
                // Closes whichever indicator matches the request: the refresh header for page 1,
                // otherwise the load-more footer, each after 100 ms.
                if (mPageIndex == 1) {
                    smartRefreshLayout.finishRefresh(100)
                } else {
                    smartRefreshLayout.finishLoadMore(100)
                }

                // When data is null, the list, adapter and views are left as they were.
                if (body.data != null) {
                    if (mPageIndex == 1) {
                        mShippedList.clear()
                    }
                    val list = body.data!!.list
                    mShippedList.addAll(list)
                    // Compares mPageIndex*20 with the size of this page alone. For example, page 1
                    // with 20 items gives 20 > 20, false, so more data is allowed. Page 2 with 20
                    // items gives 40 > 20, true, so it is marked as no more data.
                    if (mPageIndex * 20 > list.size) {
                        smartRefreshLayout.setNoMoreData(true)
                        smartRefreshLayout.finishLoadMoreWithNoMoreData()
                        smartRefreshLayout.setEnableFooterFollowWhenNoMoreData(true)
                    } else {
                        smartRefreshLayout.setNoMoreData(false)
                        smartRefreshLayout.closeHeaderOrFooter()
                        smartRefreshLayout.setEnableFooterFollowWhenNoMoreData(false)
                    }
                    // Only the waiting tab's label is rewritten, and it shows the server's total
                    // count.
                    if (pickStatus == 0) {
                        rabShipped.text =
                            ResUtil.getFormatString(R.string.wait_pickup, body.data!!.total)
                    }
                    // The pickup-days text is formatted into a string resource and rendered as
                    // HTML.
                    txtLogisticsDetail.text = ResUtil.fromHtml(
                        ResUtil.getFormatString(
                            R.string.pickDay, body.data!!.deliveryDays
                        )
                    )
                    // Runs after the check above and overrides its no-more-data state. For
                    // example, page 2 with 20 items is marked as having more data again here.
                    if (list.size < 20) {
                        smartRefreshLayout.setNoMoreData(true)
                        smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        smartRefreshLayout.resetNoMoreData()
                        smartRefreshLayout.setNoMoreData(false)
                    }
                    if (mShippedList.size != 0) {
                        smartRefreshLayout.visibility = View.VISIBLE
                        rl_nopickorder.visibility = View.GONE
                        //第一次进入
                        if (mPageIndex == 1) {
                            // The first argument is false for the waiting tab and true for the
                            // records tab. deliveryDays must be non-null, or the !! throws.
                            waitPickAdapter = if (pickStatus == 0) {
                                WaitPickAdapter(
                                    false,
                                    mShippedList,
                                    body.data!!.deliveryDays!!
                                )
                            } else {
                                WaitPickAdapter(
                                    true,
                                    mShippedList,
                                    body.data!!.deliveryDays!!
                                )
                            }
                            recyclerView.adapter = waitPickAdapter
                        } else {
                            // For later pages, the adapter built on page 1 is redrawn because the
                            // list it was given has grown.
                            waitPickAdapter!!.notifyDataSetChanged()
                        }
                    } else {
                        // An empty result hides the list and shows a placeholder whose message
                        // depends on the tab.
                        if (pickStatus == 0) {
                            tv_picknodata.text = "暂无待提货"
                        } else {
                            tv_picknodata.text = "暂无提货记录"
                        }
                        smartRefreshLayout.visibility = View.GONE
                        rl_nopickorder.visibility = View.VISIBLE
                    }
                }

            }

            // Shows the error message, closes the spinner and the matching indicator, then rolls
            // back a failed load-more page so the next attempt requests it again.
            override fun onFailure(e: ApiException) {
                Toast.makeText(this@StorePickUpActivity, e.message, Toast.LENGTH_LONG).show()
                cancelProDlg()
                if (mPageIndex == 1) {
                    smartRefreshLayout.finishRefresh(100)
                } else {
                    smartRefreshLayout.finishLoadMore(100)
                }
                if (mPageIndex > 1) {
                    mPageIndex -= 1
                }
            }
        })
    }
}
