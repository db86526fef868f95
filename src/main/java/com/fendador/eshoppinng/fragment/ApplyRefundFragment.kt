/*
 * Shows a paged, searchable list of refundable orders in an XListView. The search box's IME search
 * action, the clear icon, the filter dialog, pull-to-refresh and load-more all set mPageIndex and
 * call getData. getData copies the page, date filter and trimmed search text into the shared
 * mParams request, and requestRefundList sends it. A response replaces the list on page 1 or
 * appends to it on later pages, then toggles load-more and the empty view. A failure rolls the
 * page back, and every path depends on onActivityCreated having set up mParams, mAdapter and the
 * view.
 */
package com.fendador.eshoppinng.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.fendador.activity.R
import com.fendador.cache.MyPreference
import com.fendador.eshoppinng.adapter.ApplyRefundAdapter
import com.fendador.eshoppinng.bean.ApplyRefund
import com.fendador.eshoppinng.bean.request.ApplyRefundListRequest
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
import java.util.ArrayList
import retrofit2.Call

/**
 * 可申请退款的订单
 */
class ApplyRefundFragment : BaseFragment(), XListView.IXListViewListener, View.OnClickListener{

    /**
     * Created in onActivityCreated and force-unwrapped in onResponse, so responses must not arrive
     * before setup.
     */
    private var mAdapter: ApplyRefundAdapter? = null
    /**
     * Handed to the adapter and mutated in place; each change is followed by notifyDataSetChanged.
     */
    private var mList: ArrayList<ApplyRefund> = ArrayList()
    /**
     * One request object is reused for every call. pageSize and userId are set once, while pageNo,
     * searchDateType and orderNo are overwritten on each getData.
     */
    private var mParams= ApplyRefundListRequest()
    /**
     * 1-based page number. Refresh, search, filter and clear reset it to 1, load-more increments
     * it, and a failed load-more decrements it.
     */
    private var mPageIndex = 1
    private var orderNo = ""
    private var mFilterDialog = RefundFilterDialog()
    /**
     * Stays empty until the filter dialog confirms a value, and is sent as is.
     */
    private var mSearchDateType = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_apply_refund, container, false)
    }

    /**
     * Set to true only as the last step of onActivityCreated and exposed through isCreate, so
     * callers can check it before calling setOrderNo, which dereferences the view.
     */
    private var isAllCreate = false
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mParams.pageSize = 20
        mParams.userId =MyPreference.getInstance(context).memberID

        view!!.findViewById<XListView>(R.id.xListView)!!.setXListViewListener(this)
        view!!.findViewById<XListView>(R.id.xListView)!!.setPullRefreshEnable(true)
        // Load-more stays off until a response shows a full page.
        view!!.findViewById<XListView>(R.id.xListView)!!.setPullLoadEnable(false, true, null)

        view!!.findViewById<TextView>(R.id.txtFilter)!!.setOnClickListener(this)

        view!!.findViewById<ImageView>(R.id.imgClearSearch)!!.setOnClickListener(this)

        // Returns true for every action, so all editor actions are consumed; only the search
        // action reloads from page 1 and hides the keyboard.
        view!!.findViewById<EditText>(R.id.edtSearch)!!.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //软键盘搜索回车进行搜索
                showProDlg("")
                mPageIndex = 1
                getData()
                val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val edtSearch:EditText=view!!.findViewById(R.id.edtSearch)!!
                imm.hideSoftInputFromWindow(edtSearch.windowToken, 0)
            }
            true
        }

        // The clear icon is visible only while the trimmed text is non-empty; programmatic setText
        // calls also trigger this.
        view!!.findViewById<EditText>(R.id.edtSearch)!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val searchStr : String = view!!.findViewById<EditText>(R.id.edtSearch)!!.text.toString()
                if (searchStr.trim().isNotEmpty()) {
                    view!!.findViewById<ImageView>(R.id.imgClearSearch)!!.visibility = View.VISIBLE
                } else {
                    view!!.findViewById<ImageView>(R.id.imgClearSearch)!!.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        mAdapter = ApplyRefundAdapter(context, mList)
        view!!.findViewById<XListView>(R.id.xListView)!!.adapter = mAdapter

        // The argument prefills the search box before the first getData, so the initial request is
        // already filtered by that order number.
        if (arguments != null) {
            orderNo = requireArguments().getString("orderNo", "")
            if (!TextUtils.isEmpty(orderNo)) {
                view!!.findViewById<EditText>(R.id.edtSearch)!!.setText(orderNo)
            }
        }

        // A confirmed filter keeps the current search text and restarts from page 1, but no
        // progress dialog is shown here.
        mFilterDialog.setOnConfirmListener { searchDateType ->
            mSearchDateType = searchDateType
            mPageIndex = 1
            getData()
        }
        showProDlg("")
        getData()

        isAllCreate = true
    }


    /**
     * Only fills the search box and sends no request; an empty value leaves the existing text
     * unchanged. Requires the view to exist.
     */
    fun setOrderNo(orderNo: String){
        if (!TextUtils.isEmpty(orderNo)) {
            view!!.findViewById<EditText>(R.id.edtSearch)!!.setText(orderNo)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.txtFilter -> mFilterDialog.show(childFragmentManager, "RefundFilterDialog")
            R.id.imgClearSearch-> {
                // Clearing the text hides the icon through the TextWatcher, and the following
                // getData sends an empty orderNo.
                this.view!!.findViewById<EditText>(R.id.edtSearch)!!.setText("")
                mPageIndex = 1
                getData()
            }
        }
        // Every click is tracked after it has been handled, whatever its id.
        ASMProbeHelp.getInstance().trackViewOnClick(view,false)
    }

    /**
     * Snapshots the current state into mParams; for example, the search text "  A12 " is sent as
     * orderNo "A12".
     */
    private fun getData() {
        mParams.pageNo=mPageIndex
        mParams.searchDateType=mSearchDateType

        if (view!!.findViewById<EditText>(R.id.edtSearch) != null) {
            val searchStr: String = view!!.findViewById<EditText>(R.id.edtSearch)!!.text.toString()
            mParams.orderNo=searchStr.trim()
        }
        requestRefundList()
    }

    private fun requestRefundList(){
        val call: Call<ResponseList<RecordsListResponse<ApplyRefund>>> = Api().findOrderList(mParams)
        addCallToCache(call)
        call.enqueue(object :
            HttpCallback<ResponseList<RecordsListResponse<ApplyRefund>>>(){
            override fun onResponse(body: ResponseList<RecordsListResponse<ApplyRefund>>) {
                cancelProDlg()
                // If the fragment's view is gone, the response is dropped after the progress
                // dialog is cancelled.
                val root = view ?: return
                val xListView = root.findViewById<XListView>(R.id.xListView)!!
                xListView.stopRefresh()
                xListView.stopLoadMore()
                // Without data, the list is left untouched.
                if (body.data != null) {

                    val result: RecordsListResponse<ApplyRefund> = body.data
                    val listResult = result.records
                    // Page 1 replaces the list, while later pages append: a page-2 response with
                    // 20 records grows mList from 20 to 40.
                    if (mPageIndex == 1) {
                        mList.clear()
                    }
                    mList.addAll(listResult)
                    mAdapter!!.notifyDataSetChanged()
                    // A page of fewer than 10 records counts as the last one. For example, 7
                    // records turn load-more off and show the "no more" text, while 20 records
                    // keep it on.
                    if (listResult.size < 10) {
                        view!!.findViewById<XListView>(R.id.xListView)!!.setPullLoadEnable(
                            false,
                            true,
                            ResUtil.getString(R.string.list_no_more_order)
                        )

                    } else {
                        view!!.findViewById<XListView>(R.id.xListView)!!.setPullLoadEnable(true)
                    }
                    // The empty view is shown only for an empty first page and hidden whenever the
                    // list has rows, so an empty later page leaves it hidden.
                    if (mPageIndex == 1 && mList.size == 0) {
                        view!!.findViewById<LinearLayout>(R.id.linNoData)!!.visibility = View.VISIBLE
                    }
                    if (mList.size != 0) {
                        view!!.findViewById<LinearLayout>(R.id.linNoData)!!.visibility = View.GONE
                    }
                }
            }

            override fun onFailure(e: ApiException) {
                // Nothing is done when the fragment has no context.
                if (context != null) {
                    Toast.makeText(context, e.message, Toast.LENGTH_LONG).show()
                    cancelProDlg()
                    // Rolls back a failed load-more: if page 3 fails, mPageIndex returns to 2, so
                    // the next load-more asks for page 3 again. Page 1 stays at 1.
                    if (mPageIndex > 1) {
                        mPageIndex--
                    }
                    view?.findViewById<XListView>(R.id.xListView)?.stopRefresh()
                    view?.findViewById<XListView>(R.id.xListView)?.stopLoadMore()
                }
            }

        })
    }

    /**
     * Keeps the current search text and date filter.
     */
    override fun onRefresh() {
        mPageIndex = 1
        getData()
    }

    override fun onLoadMore() {
        // Incremented before the request and undone in onFailure if the request fails.
        mPageIndex++
        getData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.i("ApplyRefundFragment", "requestCode:$requestCode")
        // Any request code; RESULT_OK reloads from page 1 with the current filters.
        if (resultCode == Activity.RESULT_OK){
            onRefresh()
        }
    }

    val isCreate: Boolean get() = isAllCreate
    companion object {
        /**
         * The orderNo stored here is read from the arguments in onActivityCreated and prefills the
         * search box.
         */
        fun newInstance(orderNo: String): ApplyRefundFragment {
            val fragment = ApplyRefundFragment()
            val args = Bundle()
            args.putString("orderNo", orderNo)
            fragment.arguments = args
            return fragment
        }
    }
}
