/*
 * Hosts three refund screens under a TabLayout: one ApplyRefundFragment and two
 * RefundRecordFragments created with 1 and 0 as their first argument. All three are added to one
 * container at start, and selecting a tab shows its fragment and hides the other two. The shown
 * fragment is refreshed once it reports being created. The Intent's jumpTab picks the starting
 * tab, and only that tab's fragment receives the orderNo extra. onActivityResult forwards results
 * to whichever tab is selected.
 */
package com.fendador.eshoppinng.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.fendador.activity.R
import com.fendador.activity.main.BaseActivity
import com.fendador.eshoppinng.fragment.ApplyRefundFragment
import com.fendador.eshoppinng.fragment.RefundRecordFragment
import com.fendador.eshoppinng.utils.LogUtils
import com.fendador.eshoppinng.utils.ResUtil
import com.analysys.AnalysysAgent
import com.analysys.allgro.plugin.ASMProbeHelp
import com.google.android.material.tabs.TabLayout

class RefundActivity : BaseActivity(), TabLayout.OnTabSelectedListener {

    companion object {
		var INTENT_REQUEST_CODE_APPLYREFUND = 1000
		var INTENT_REQUEST_CODE_REFUNDING = 1001
		var INTENT_REQUEST_CODE_REFUNDLIST = 1002
	}
    private var applyRefundFragment: ApplyRefundFragment? = null
	private var refundingFragment: RefundRecordFragment? = null
	private var refundListFragment: RefundRecordFragment? = null
	private var searchOrderNo:String = ""
	/**
	 * Index 0 to 2. It also decides which fragment gets searchOrderNo.
	 */
	private var jumpTab = 0
	
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_refund)
        initView()

    }

    override fun onResume() {
        super.onResume()
        AnalysysAgent.pageView(this, "退款/售后")
    }

    fun initView() {

        searchOrderNo     = if (intent.getStringExtra("orderNo") != null) intent.getStringExtra("orderNo")!! else ""
        jumpTab           = intent.getIntExtra("jumpTab", 0)

		// For example, jumpTab 2 with orderNo A1 passes A1 only to refundListFragment; the other
		// two get an empty string.
		applyRefundFragment = ApplyRefundFragment.newInstance(if (jumpTab == 0) searchOrderNo else "")
		refundingFragment = RefundRecordFragment.newInstance(1, if (jumpTab == 1) searchOrderNo else "")
		refundListFragment = RefundRecordFragment.newInstance(0, if (jumpTab == 2) searchOrderNo else "")
		// Tab positions 0, 1 and 2 must match the cases in onTabSelected, jumpFragment and
		// onActivityResult.
		findViewById<TabLayout>(R.id.tabLayout)!!.addTab(findViewById<TabLayout>(R.id.tabLayout)!!.newTab().setText(ResUtil.getString(R.string.refund_tab_0)))
		findViewById<TabLayout>(R.id.tabLayout)!!.addTab(findViewById<TabLayout>(R.id.tabLayout)!!.newTab().setText(ResUtil.getString(R.string.refund_tab_1)))
		findViewById<TabLayout>(R.id.tabLayout)!!.addTab(findViewById<TabLayout>(R.id.tabLayout)!!.newTab().setText(ResUtil.getString(R.string.refund_tab_2)))
		findViewById<TabLayout>(R.id.tabLayout)!!.addOnTabSelectedListener(this)
		// All three fragments stay attached. Switching tabs only shows and hides them, so their
		// state is kept between switches.
		supportFragmentManager.beginTransaction().add(R.id.container, refundListFragment!!, "refundingFragment").add(R.id.container, refundingFragment!!, "refundingFragment").add(R.id.container, applyRefundFragment!!, "applyRefundFragment").commit()
		// Selects the starting tab with the same select call that jumpFragment(index, orderNo)
		// uses.
		jumpFragment(jumpTab)
    }

    fun onClick(view: View) {
        when (view.id) {
			R.id.imgBack -> {
				onBackPressed()
			}
		}
		ASMProbeHelp.getInstance().trackViewOnClick(view, false);
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A position outside 0 to 2 matches no case and only reaches the tracking call.
        when (tab!!.position) {
			0 -> {
				if (applyRefundFragment != null && refundingFragment != null && refundListFragment != null) this.supportFragmentManager.beginTransaction().show(applyRefundFragment!!).hide(refundingFragment!!).hide(refundListFragment!!).commit()
				// A refresh runs only once the fragment reports isCreate. A selection before that
				// only shows the fragment.
				if (applyRefundFragment!!.isCreate) applyRefundFragment!!.onRefresh()
			}
			1 -> {
				if (refundingFragment != null && applyRefundFragment != null && refundListFragment != null) supportFragmentManager.beginTransaction().show(refundingFragment!!).hide(applyRefundFragment!!).hide(refundListFragment!!).commit()
				if (refundingFragment!!.isCreate()) refundingFragment!!.onRefresh()
			}
			2 -> {
				if (refundListFragment != null && applyRefundFragment != null && refundingFragment != null) supportFragmentManager.beginTransaction().show(refundListFragment!!).hide(applyRefundFragment!!).hide(refundingFragment!!).commit()
				if (refundListFragment!!.isCreate()) refundListFragment!!.onRefresh()
			}
		}
		ASMProbeHelp.getInstance().trackTabLayout(this, tab, false)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    /**
     * Index must be 0 to 2. Otherwise getTabAt returns null and the !! throws.
     */
    fun jumpFragment(index: Int) {
        val tab: TabLayout.Tab? = findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(index)
        tab!!.select()
    }
	
	/**
	 * Gives orderNo to the target fragment first, then selects its tab. An index outside 0 to 2
	 * skips setOrderNo and then throws at tab!!.
	 */
	fun jumpFragment(index: Int, orderNo:String) {
        when(index) {
			0 -> {
				applyRefundFragment!!.setOrderNo(orderNo)
			}
			1 -> {
				refundingFragment!!.setOrderNo(orderNo)
			}
			2 -> {
				refundListFragment!!.setOrderNo(orderNo)
			}
		}
        val tab: TabLayout.Tab? = findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(index)
        tab!!.select()
    }
	
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		LogUtils.i("RefundActivity", "requestCode:" + requestCode)
		// Results are routed by the currently selected tab, not by requestCode. For example, a
		// result that arrives while tab 1 shows goes to refundingFragment.
		when(findViewById<TabLayout>(R.id.tabLayout)!!.selectedTabPosition) {
				
			0 -> {
				applyRefundFragment!!.onActivityResult(requestCode, resultCode, data)
			}
			1 -> {
				refundingFragment!!.onActivityResult(requestCode, resultCode, data)
			}
			2 -> {
				refundListFragment!!.onActivityResult(requestCode, resultCode, data)
			}
		}
	}

}
