/*
 * Lists the parcels of one order. onCreate reads the order number, shop and a serialized parcel
 * list from the launching Intent. initView then sets up the RecyclerView, and requestShippedInfo
 * fills it. requestShippedInfo issues no request: it only writes a count header and builds a
 * PickShippedAdapter from the list and shop already held.
 */
package com.fendador.eshoppinng.activity

import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fendador.activity.R
import com.fendador.activity.main.BaseActivity
import com.fendador.entity.LogisticsResponeseBean
import com.fendador.eshoppinng.adapter.PickShippedAdapter
import com.fendador.eshoppinng.utils.ResUtil
import com.fendador.eshoppinng.widget.RecycleViewDivider
import com.fendador.util.DialogUtils
import com.analysys.allgro.plugin.ASMProbeHelp
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import android.os.Bundle
import android.view.View
import java.util.ArrayList

class PickLogisticsActivity : BaseActivity() {
	var mShippedList:ArrayList<LogisticsResponeseBean.DataBean.ParcelListBean> = ArrayList<LogisticsResponeseBean.DataBean.ParcelListBean>()
	var mShippedAdapter:PickShippedAdapter? = null
	var mOrderNo:String = ""
	var mShop:String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multi_logistics)
		// A missing extra becomes an empty string, so the non-null field always has a value.
		mOrderNo = if (intent.getStringExtra("orderNo") != null) intent.getStringExtra("orderNo")!! else ""
		mShop = if (intent.getStringExtra("shop") != null) intent.getStringExtra("shop")!! else ""
        // Precondition: the caller must put a serializable ArrayList of ParcelListBean under
        // "arrayList". A missing extra makes this cast of null throw.
        mShippedList = intent.getSerializableExtra("arrayList") as ArrayList<LogisticsResponeseBean.DataBean.ParcelListBean>
		findViewById<TextView>(R.id.txtTitleName)!!.setText(R.string.check_logistics)
		findViewById<FrameLayout>(R.id.frmContact)!!.visibility = View.GONE
		initView()
		// Must run after initView and after mShippedList is assigned. It sets the adapter on the
		// configured RecyclerView and takes the header count from the list.
		requestShippedInfo()
    }
	
	fun initView() {
		findViewById<RecyclerView>(R.id.recyclerView)!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)


		findViewById<RecyclerView>(R.id.recyclerView)!!
			.addItemDecoration(
				RecycleViewDivider(
					applicationContext,
					LinearLayoutManager.HORIZONTAL,
					ResUtil.dip2px(0.5f),
					ResUtil.getColor(R.color.app_division),
					false
				)
			)
		// Pull-to-refresh is off because the list comes only from the Intent and is never
		// reloaded.
		findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)!!.setEnableRefresh(false)
	}
	
	/**
	 * Ids other than imgBack and btnContactService do nothing but still reach the tracking call.
	 */
	fun onClick(view:View) {
		when (view.id) {
			R.id.imgBack -> {
				onBackPressed()
			}
			R.id.btnContactService -> {
				DialogUtils.contactService(this)
			}
		}
		ASMProbeHelp.getInstance().trackViewOnClick(view, false)
	}
	
	private fun requestShippedInfo() {
		// The format string is filled with the parcel count, for example 3 for three parcels, and
		// the result is rendered as HTML.
		findViewById<TextView>(R.id.txtLogisticsDetail)!!.text = ResUtil.fromHtml(ResUtil.getFormatString(R.string.multilogistics_allshipped_detail, mShippedList.size))
		
		mShippedAdapter = PickShippedAdapter(mShippedList, mShop)
		findViewById<RecyclerView>(R.id.recyclerView)!!.adapter = mShippedAdapter
	}
}
