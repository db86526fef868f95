/*
 * Shows a single Login button whose click starts a login request. The user name and the SHA1 hash
 * of the password are each RSA-encrypted with RSAUtils.PublicKey and passed to Api().accountLogin.
 * The call is registered with addCallToCache and then enqueued. Its callback shows either the user
 * data or the ApiException message in a long Toast.
 */
package com.fendador.eshoppinng.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast
import com.fendador.eshoppinng.activity.base.BaseActivity
import com.fendador.eshoppinng.bean.User
import com.fendador.eshoppinng.http.Api
import com.fendador.eshoppinng.http.bean.ResponseData
import com.fendador.eshoppinng.http.callback.HttpCallback
import com.fendador.eshoppinng.http.retrofit.ApiException
import com.fendador.eshoppinng.utils.SHA
import com.fendador.util.ssl.RSAUtils
import com.analysys.allgro.plugin.ASMProbeHelp

class ExampleActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val loginButton = Button(this)
        loginButton.text = "Login"
        setContentView(loginButton)
        loginButton.setOnClickListener(object: View.OnClickListener {
			override fun onClick(v: View) {
				requestLogin()
				// Tracking runs after requestLogin has returned, so the call is already enqueued
				// when the click is reported.
				ASMProbeHelp.getInstance().trackViewOnClick(v, false);
			}
		})
    }

    private fun requestLogin() {

        // 使用前提前对登录密码加密
        // 密码采用SHA1加密上传，请求报文使用RSA加密后上传
        val userName = RSAUtils.encryptedDataOnJava("13800000000", RSAUtils.PublicKey);
        val passWord = RSAUtils.encryptedDataOnJava(SHA.SHA1("YOUR_PASSWORD"), RSAUtils.PublicKey);

        val call = Api().accountLogin(userName, passWord);
		// The call is handed to addCallToCache before enqueue, so it is registered before any
		// callback can fire.
		addCallToCache(call)
        call.enqueue(object : HttpCallback<ResponseData<User>>() {
            override fun onResponse(response: ResponseData<User>) {
                // The text joins nickName, id and message with no separator. With a nickName of
                // Tom, an id of 7 and a message of ok, it reads Tom7ok.
                Toast.makeText(
                    this@ExampleActivity,
                    response.data!!.nickName + response.data!!.id + response.message,
                    Toast.LENGTH_LONG
                )
                    .show()

            }

            override fun onFailure(e: ApiException) {
                Toast.makeText(this@ExampleActivity, e.message, Toast.LENGTH_LONG).show();
            }
        })
    }

}
