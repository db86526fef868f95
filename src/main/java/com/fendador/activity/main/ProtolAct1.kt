package com.fendador.activity.main

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.fendador.activity.R
import com.fendador.backbean.AgreementBackBean
import com.fendador.cache.MyPreference
import com.fendador.model.CommonView
import com.fendador.model.privite.PriviceModel
import com.fendador.util.AYSHttpUrlStr
import com.fendador.util.AppTools
import com.fendador.util.DebugLog
import com.fendador.util.RequestUtils
import com.fendador.util.ShareHelp
import com.fendador.util.StatusBarUtil
import com.analysys.allgro.plugin.ASMProbeHelp
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject
import org.xutils.common.Callback
import org.xutils.http.RequestParams
import org.xutils.x

/**
 * Full-screen consent screen: accepting it logs the agreement, stores both policy URLs and moves
 * on to PermissonAct, while declining ends the whole process.
 */
class ProtolAct1 : Activity(), View.OnClickListener {

    /**
     * Created in onCreate before any fetch; getUpdatePolicy relies on it being non-null.
     */
    private var priviceModel:PriviceModel? = null
    /**
     * Starts empty, so data stays null until the first policy response arrives; every reader below
     * checks data for null first.
     */
    private var backBean: AgreementBackBean = AgreementBackBean()

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_pro)
        val res = resources
        // A fresh default Configuration is applied to the resources before super.onCreate, so
        // later resource lookups use default values (for example font scale 1) rather than the
        // user's system settings.
        val config = Configuration()
        config.setToDefaults()
        res.updateConfiguration(config, res.displayMetrics)
        super.onCreate(savedInstanceState)
        MyAplication.addActivity(this)
        // 根布局
        StatusBarUtil.setRootViewFitsSystemWindows(this, false)
        // 设置状态栏全透明
        StatusBarUtil.setTranslucentStatus(this)
        // 修改状态栏字体颜色
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000)
        }

        // The model must exist before onResume, which calls getUpdatePolicy right after onCreate.
        priviceModel = PriviceModel(this)
        init()
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume refreshes backBean, for example when the user returns from
        // WebViewAct. Until the first callback, the links pass an empty URL.
        getUpdatePolicy()
    }

    private fun init() {
        findViewById<TextView>(R.id.tv_agree)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_Noagree)!!.setOnClickListener(this)
        // setText resets the label. The appends below then build one sentence: the lead-in, the
        // service link, "及", the privacy link and the closing text.
        findViewById<TextView>(R.id.tv_protel)!!.setText("您可以通过阅读完整版");
        val spaString = SpannableString("《爱婴室服务协议》")
        // The span covers the whole bracketed title, from 0 to its length, so any tap on it opens
        // the agreement. EXCLUSIVE_EXCLUSIVE keeps the text appended later outside the span.
        spaString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intentTerms = Intent(this@ProtolAct1, WebViewAct::class.java)
                // The URL is read at click time, not when the span is built, so it picks up
                // whatever backBean holds after the latest fetch.
                intentTerms.putExtra("weburl", if (backBean.data == null) "" else backBean.data.serviceAgreementURL)
                intentTerms.putExtra("title", "爱婴室服务协议")
                startActivity(intentTerms)
                ASMProbeHelp.getInstance().trackViewOnClick(widget, false)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#FF661A")
                ds.isUnderlineText = true
            }
        }, 0, spaString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tv_protel)!!.append(spaString)
        findViewById<TextView>(R.id.tv_protel)!!.append(SpannableString("及"))
        val spaString2 = SpannableString("《爱婴室隐私权政策》")
        spaString2.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intentTerms = Intent(this@ProtolAct1, WebViewAct::class.java)
                intentTerms.putExtra("weburl", if (backBean.data == null) "" else backBean.data.privacyPolicyURL)
                intentTerms.putExtra("title", "爱婴室隐私权政策")
                startActivity(intentTerms)
                ASMProbeHelp.getInstance().trackViewOnClick(widget, false)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#FF661A")
                ds.isUnderlineText = true
            }
        }, 0, spaString2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tv_protel)!!.append(spaString2)
        findViewById<TextView>(R.id.tv_protel)!!.append("详细了解我们提供的服务以及所需的权限具体情况");
        // A transparent highlight stops a tapped link from showing a coloured selection
        // background.
        findViewById<TextView>(R.id.tv_protel)!!.setHighlightColor(getResources().getColor(android.R.color.transparent))
        // Without LinkMovementMethod, the ClickableSpan onClick handlers never fire.
        findViewById<TextView>(R.id.tv_protel)!!.setMovementMethod(LinkMovementMethod.getInstance())
    }


    private fun getUpdatePolicy(){
        priviceModel!!.getUpdatePolicy(object : CommonView {
            override fun getisCanApply(bean: String?) {
                // Replaces the whole bean, so both URLs always come from the same response.
                backBean = Gson().fromJson(bean,AgreementBackBean::class.java)
            }
        })
    }

    /**
     * Fire-and-forget report of the user's consent. The callbacks are empty, so success or failure
     * does not change the flow in onClick.
     */
    fun createPolicy(){
        val params = RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "memservice/member/protocollog/create")
        val jsonObject = JSONObject()
        try {

            jsonObject.put("memberId", MyPreference.getInstance(this).memberID)
            jsonObject.put("deviceType", AppTools.getSystemModel())
            jsonObject.put("deviceVersion", AppTools.getVersionCode(this))
            // If no policy response has arrived yet, both URLs are sent as empty strings.
            jsonObject.put("serviceUrl", if (backBean.data!=null) backBean.data.serviceAgreementURL else "")
            jsonObject.put("privacyUrl", if (backBean.data!=null) backBean.data.privacyPolicyURL else "")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        var requestUtils = RequestUtils(this, params)
        // RequestUtils receives the JSON payload and the method name; the string it returns
        // becomes the request body.
        var json = requestUtils.prepareReq(jsonObject.toString(),"memservice.member.protocollog.create")
        DebugLog.e(json)
        params.bodyContent = json
        // Marks the body as JSON content for xUtils.
        params.isAsJsonContent =true

        x.http().post(params, object : Callback.CommonCallback<String> {
            override fun onSuccess(result: String?) {

            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {

            }

            override fun onCancelled(cex: Callback.CancelledException) {

            }

            override fun onFinished() {

            }

        })
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.tv_agree->{
                // The request is only started here, so the activity can finish before it
                // completes.
                createPolicy()
                // The URLs are saved only if a policy response has been received; otherwise
                // nothing is stored.
                if (backBean.data != null) {
                    ShareHelp.saveServicepolicy(this,backBean.data.serviceAgreementURL)
                    ShareHelp.savePrivatepolicy(this,backBean.data.privacyPolicyURL)
                }
                // The "skip" extra with value "1" is passed to PermissonAct.
                startActivity(Intent(this, PermissonAct::class.java).putExtra("skip","1"))
                finish()
            }
            R.id.tv_Noagree->{
                // finish followed by System.exit(0) terminates the entire process, not just this
                // screen.
                finish();
                System.exit(0);
            }
        }
        // Reports the click to the analytics probe for both buttons, after their handling runs.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false)
    }
}
