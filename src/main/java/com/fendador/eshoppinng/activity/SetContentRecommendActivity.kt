/*
 * Shows a settings screen with one switch for content recommendation, kept in step with the server
 * and a locally cached preference. On creation the cached value fills the switch while a request
 * for the member's current setting runs in the background. The reply then overwrites both the
 * switch and the cache. Toggling the switch sends an update request, and that reply again decides
 * the switch state. Clicks on the back button and the switch are both reported to the tracking
 * helper.
 */
package com.fendador.eshoppinng.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.Toast

import com.fendador.activity.R
import com.fendador.activity.main.BaseActivity
import com.fendador.cache.MyPreference
import com.fendador.eshoppinng.bean.StatusResult
import com.fendador.eshoppinng.http.Api
import com.fendador.eshoppinng.http.bean.ResponseData
import com.fendador.eshoppinng.http.callback.HttpCallback
import com.fendador.eshoppinng.http.retrofit.ApiException
import com.analysys.allgro.plugin.ASMProbeHelp

import retrofit2.Call

class SetContentRecommendActivity : BaseActivity(), CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    var mContext: Context? = null

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        setContentView(R.layout.activity_set_content_recommend)
        findViewById<View>(com.sobot.chat.R.id.iv_back)!!.setOnClickListener(this)
        // The fetch is asynchronous, so the cached value set below stays visible until the server
        // reply arrives.
        getContentRecommendedSettings(MyPreference.getInstance(mContext).memberID)
        findViewById<Switch>(R.id.switchContentRecommend)!!.isChecked = MyPreference.getInstance(this).contentRecommend
        // The listener is attached only after the cached value is applied, so showing that value
        // does not send an update request.
        findViewById<Switch>(R.id.switchContentRecommend)!!.setOnCheckedChangeListener(this)
    }

    private fun getContentRecommendedSettings(memberId: String) {
        showProDlg("")
        val call: Call<ResponseData<StatusResult>> = Api().getContentRecommendedSettings(memberId)
        addCallToCache(call)
        call.enqueue(object : HttpCallback<ResponseData<StatusResult>>() {
            override fun onResponse(body: ResponseData<StatusResult>) {
                cancelProDlg()
                // A reply without data leaves the switch and the cache untouched, though the
                // progress dialog is still closed.
                if (body.data != null) {
                    // Detach the listener so updating the switch does not send another request
                    findViewById<Switch>(R.id.switchContentRecommend)!!.setOnCheckedChangeListener(null)
                    // Only the string "1" turns the switch on; any other result, including null,
                    // turns it off and stores false.
                    findViewById<Switch>(R.id.switchContentRecommend)!!.isChecked = "1" == body.data!!.result
                    MyPreference.getInstance(this@SetContentRecommendActivity).saveContentRecommend("1" == body.data!!.result)
                    findViewById<Switch>(R.id.switchContentRecommend)!!.setOnCheckedChangeListener(this@SetContentRecommendActivity)
                }
            }

            override fun onFailure(e: ApiException) {
                // The failure path only closes the dialog and shows the error text, so the switch
                // keeps whatever state it had, which after a failed toggle is the user's
                // unconfirmed choice.
                if (mContext != null) {
                    cancelProDlg()
                    Toast.makeText(mContext, e.message, Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    private fun setContentRecommendedSettings(memberId: String, isChecked: Boolean) {
        showProDlg("")
        val call: Call<ResponseData<StatusResult>> = Api().setContentRecommendedSettings(memberId)
        addCallToCache(call)
        call.enqueue(object : HttpCallback<ResponseData<StatusResult>>() {
            override fun onResponse(body: ResponseData<StatusResult>) {
                cancelProDlg()
                if (body.data != null) {
                    // Detach the listener so updating the switch does not send another request
                    findViewById<Switch>(R.id.switchContentRecommend)!!.setOnCheckedChangeListener(null)
                    // The server's reply, not the tapped value, sets the final switch state and
                    // cached preference.
                    findViewById<Switch>(R.id.switchContentRecommend)!!.isChecked = "1" == body.data!!.result
                    MyPreference.getInstance(this@SetContentRecommendActivity).saveContentRecommend("1" == body.data!!.result)
                    findViewById<Switch>(R.id.switchContentRecommend)!!.setOnCheckedChangeListener(this@SetContentRecommendActivity)
                }
            }

            override fun onFailure(e: ApiException) {
                if (mContext != null) {
                    cancelProDlg()
                    Toast.makeText(mContext, e.message, Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    override
    fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Each user toggle sends exactly one update request, because the response handlers detach
        // this listener while they change the switch.
        setContentRecommendedSettings(MyPreference.getInstance(mContext).memberID,isChecked)
        ASMProbeHelp.getInstance().trackViewOnClick(buttonView, false)
    }

    override
    fun onClick(v: View?) {
        // Only the back button closes the screen, but every clicked view is still passed to the
        // tracker below.
        if (v!!.id == com.sobot.chat.R.id.iv_back) {
            finish()
        }
        ASMProbeHelp.getInstance().trackViewOnClick(v, false)
    }
}
