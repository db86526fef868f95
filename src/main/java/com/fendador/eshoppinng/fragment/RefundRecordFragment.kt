/*
 * Shows a paged, pull-to-refresh list of refund records, filtered by a confirm status, optional
 * search text and a date type picked in a filter dialog. Every reload path (search key, clear
 * button, filter confirm, pull refresh, load more, successful activity result) first sets
 * mPageIndex and then calls getData. getData copies the current UI state into the shared mParams
 * and enqueues one request. The callback then either replaces or appends to mList, which the
 * adapter reads directly. Page 1 clears the list, so mPageIndex must be set before getData runs.
 */
package com.fendador.eshoppinng.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import com.fendador.activity.R
import com.fendador.cache.MyPreference
import com.fendador.eshoppinng.adapter.RefundRecordAdapter
import com.fendador.eshoppinng.bean.RefundRecord
import com.fendador.eshoppinng.bean.request.RefundRecordRequest
import com.fendador.eshoppinng.bean.response.RecordsListResponse
import com.fendador.eshoppinng.dialog.RefundFilterDialog
import com.fendador.eshoppinng.http.Api
import com.fendador.eshoppinng.http.bean.ResponseList
import com.fendador.eshoppinng.http.callback.HttpCallback
import com.fendador.eshoppinng.http.retrofit.ApiException
import com.fendador.eshoppinng.utils.LogUtils
import com.fendador.eshoppinng.utils.ResUtil
import com.fendador.view.listview.XListView
import com.analysys.allgro.plugin.ASMProbeHelp

import kotlinx.android.synthetic.main.fragment_apply_refund.*

class RefundRecordFragment : BaseFragment(), XListView.IXListViewListener,
    View.OnClickListener {

    private var mAdapter: RefundRecordAdapter? = null
    // The adapter holds this same list, and callbacks change it in place and then notify the
    // adapter, so it must not be reassigned.
    private var mList = ArrayList<RefundRecord>()
    // Reused for every call: getData overwrites pageNo, searchDateType, confirmStatus and search
    // each time, while pageSize and userId are set once in onActivityCreated.
    private val mParams = RefundRecordRequest()
    // 1-based page number; 1 means replace the list, and anything higher means append to it.
    private var mPageIndex: Int = 1
    private var orderNo: String = ""
    private var mConfirmStatus: Int = 0
    // Becomes true only after the first request has been started in onActivityCreated.
    private var isAllCreate = false
    private val mFilterDialog = RefundFilterDialog()

    // Stays empty until the filter dialog confirms, and is sent as searchDateType on every
    // request.
    private var mSearchDateType: String = ""

    companion object {
        /**
         * confirmStatus is stored in the arguments and read back in onActivityCreated, so it
         * survives fragment recreation.
         */
        fun newInstance(confirmStatus: Int): RefundRecordFragment {
            val fragment = RefundRecordFragment()
            val bundle = Bundle()
            bundle.putInt("confirmStatus", confirmStatus)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * This variant also prefills the search box, so the very first request is already filtered
         * by that order number.
         */
        fun newInstance(confirmStatus: Int, orderNo: String): RefundRecordFragment {
            val fragment = RefundRecordFragment()
            val bundle = Bundle()
            bundle.putInt("confirmStatus", confirmStatus)
            bundle.putString("orderNo", orderNo)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_apply_refund, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Set before the first getData; getData never changes these two fields.
        mParams.pageSize = 20
        mParams.userId = MyPreference.getInstance(context).memberID
        edtSearch.setHint(R.string.refund_record_search_hint)
        xListView.setXListViewListener(this)
        xListView.setPullRefreshEnable(true)
        // Load-more starts disabled, and onResponse enables it once a page returns at least 10
        // records.
        xListView.setPullLoadEnable(false, true, null)
        txtFilter.setOnClickListener(this)
        imgClearSearch.setOnClickListener(this)
        edtSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Other editor actions are consumed as well, since the method returns true, but
                // they trigger nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    showProDlg("")
                    // Restarting from page 1 makes the search result replace the list instead of
                    // appending to it.
                    mPageIndex = 1
                    getData()
                    val imm =
                        context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(edtSearch.windowToken, 0)
                }
                return true
            }

        })
        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val searchStr = edtSearch.text.toString()
                // The text is trimmed, so whitespace-only input keeps the clear icon hidden.
                if (searchStr.trim().length > 0) {
                    imgClearSearch.visibility = View.VISIBLE
                } else {
                    imgClearSearch.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
        // 获取传递过来的订单号
        arguments?.let {
            // The "" default keeps orderNo non-null when the argument is absent; setText runs
            // before the first getData, so that request searches by this order number.
            orderNo = it.getString("orderNo", "")
            if (!TextUtils.isEmpty(orderNo)) {
                edtSearch.setText(orderNo)
            }
            // getInt returns 0 when the key is missing.
            mConfirmStatus = it.getInt("confirmStatus")
        }

        mFilterDialog.setOnConfirmListener(object : RefundFilterDialog.OnConfirmListener {
            override fun onConfirm(searchDateType: String) {
                // Example: after confirming a new date type while on page 3, the list reloads from
                // page 1 with that date type.
                mSearchDateType = searchDateType
                mPageIndex = 1
                getData()
            }
        })

        // The adapter receives mList itself, which is why later changes only need
        // notifyDataSetChanged.
        mAdapter = RefundRecordAdapter(context, mList)
        xListView.setAdapter(mAdapter)
        getData()
        isAllCreate = true
    }

    // Only changes the text and sends no request, so the list updates on the next search or
    // refresh; empty input leaves the current text as it is.
    fun setOrderNo(orderNo: String) {
        if (!TextUtils.isEmpty(orderNo)) {
            edtSearch.setText(orderNo)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            // 显示筛选列表
            R.id.txtFilter -> mFilterDialog.show(childFragmentManager, "RefundFilterDialog")
            // 清空搜索内容
            R.id.imgClearSearch -> {
                // Clearing the text and fetching page 1 reloads without a search filter; the text
                // watcher then hides the icon.
                edtSearch.setText("")
                mPageIndex = 1
                getData()
            }
        }
        // Reports the click through ASMProbeHelp after handling it, for every view id.
        ASMProbeHelp.getInstance().trackViewOnClick(view, false)
    }

    /**
     * 获取数据
     */
    private fun getData() {
        mParams.pageNo = mPageIndex
        mParams.searchDateType = mSearchDateType
        mParams.confirmStatus = mConfirmStatus
        // The synthetic view property is null once the view is gone; in that case search keeps its
        // previous value.
        if (edtSearch != null) {
            mParams.search = edtSearch.text.toString().trim()
        }
        requestRefundList()
    }

    private fun requestRefundList() {
        val call = Api().pagePartialReturn(mParams)
        addCallToCache(call)
        call.enqueue(object :
            HttpCallback<ResponseList<RecordsListResponse<RefundRecord>>>() {
            override fun onResponse(body: ResponseList<RecordsListResponse<RefundRecord>>) {
                cancelProDlg()
                // The response can arrive after the view is destroyed, when the synthetic
                // properties return null.
                if (xListView != null) {
                    xListView.stopRefresh()
                    xListView.stopLoadMore()
                }
                val data = body.data
                // With null data or no view, the list stays untouched, though the dialog and
                // refresh indicators have already been stopped.
                if (null != data && view != null) {
                    cancelProDlg()
                    val list = data.records
                    if (mPageIndex == 1) { //如果是第一页，就把适配器清空，重新加载
                        mList.clear()
                    }
                    mList.addAll(list)
                    mAdapter!!.notifyDataSetChanged()
                    //分页逻辑
                    if (list.size < 10) {
                        // Example: a page of 7 records disables load-more and shows the
                        // no-more-orders text; a page of 10 or more enables it.
                        xListView.setPullLoadEnable(
                            false,
                            true,
                            ResUtil.getString(R.string.list_no_more_order)
                        )
                    } else {
                        xListView.setPullLoadEnable(true)
                    }
                    if (mPageIndex == 1 && mList.size == 0) { // 没有数据 显示无数据页面
                        // Shown only for an empty first page; an empty later page leaves the
                        // earlier records visible.
                        linNoData.visibility = View.VISIBLE
                    }
                    if (mList.size != 0) { // 隐藏无数据页面
                        linNoData.visibility = View.GONE
                    }
                }
            }

            override fun onFailure(e: ApiException) {
                // Skipped entirely when the fragment is detached, so nothing is reset in that
                // case.
                if (context != null) {
                    cancelProDlg()
                    Toast.makeText(context, e.message, Toast.LENGTH_LONG).show()
                    // Example: load-more moved the index from 2 to 3 and then failed, so it
                    // returns to 2 and the next pull asks for page 3 again. Page 1 is never
                    // lowered.
                    if (mPageIndex > 1) {
                        mPageIndex--
                    }
                    if (null != xListView) {
                        xListView!!.stopRefresh()
                        xListView!!.stopLoadMore()
                    }
                }
            }
        })
    }

    override fun onRefresh() {
        mPageIndex = 1
        getData()
    }

    override fun onLoadMore() {
        // Incremented before the request; onFailure undoes it if the request fails.
        mPageIndex++
        getData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Logs a label chosen by mConfirmStatus, and the non-1 branch also appends the requestCode
        // value.
        LogUtils.i(
            "RefundRecordFragment", if (mConfirmStatus == 1) {
                "处理中"
            } else {
                "申请记录" + ("resultCode:" + requestCode)
            }
        )
        // Reloads from the first page only when the started activity reported success.
        if (resultCode == Activity.RESULT_OK) {
            onRefresh()
        }
    }

    // True once onActivityCreated has wired the views and started the first load; setOrderNo reads
    // edtSearch, which is only usable after that point.
    fun isCreate(): Boolean {
        return isAllCreate
    }
}
