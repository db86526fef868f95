/*
 * Shows one electronic invoice for an order and the actions available on it. Each onResume posts
 * the member id, order id and channel to the invoice-info endpoint and parses the reply with Gson
 * into dataBean. setData then fills the rows and shows or hides each one, and initBtn sets up the
 * bottom buttons, both driven by the invoice state string. Click handlers read that same dataBean
 * to preview and save the invoice image, email it, or ask the server whether the order may be
 * invoiced again before opening the apply screen. The intent extras read in onCreate decide which
 * order and channel every request targets.
 */
package com.fendador.activity.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.invoice.InvoiceCenterAct;
import com.fendador.cache.MyPreference;
import com.fendador.entity.EInvoiceDetailBean;
import com.fendador.entity.ResponseBean;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AppTools;
import com.fendador.util.DebugLog;
import com.fendador.util.DialogUtils;
import com.fendador.util.ImageLoadUtil;
import com.fendador.util.ImageSaver;
import com.fendador.util.PriceUtil;
import com.fendador.util.RequestUtils;
import com.fendador.util.ToastUtil;
import com.fendador.view.CustomDialog;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 发票详情
 * */
public class E_InvoiceDetailActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {
	/**
	 * Row containers whose visibility setData switches per field, so an empty field hides its
	 * whole row, label included.
	 */
	private LinearLayout ll_invoice_center,ll_preImage,ll_titleName,ll_company,ll_company_no,ll_bank,ll_bankCard,
			ll_address,ll_phone,ll_applytime,ll_invoicetime,ll_invoicePrice,ll_invoiceing,ll_invoiceFail,
			ll_invoicecontent,llMail,llBtn;
	private TextView title_name,tv_titleName,tv_companyName,tv_bank,tv_bankCard,tv_address,tv_phone,tv_applytime,
			tv_invoicetime,tvInvoicePrice,tv_sendMail,tv_failReason,tvStyle,
			tvHeader,tvCompanyNo,tvInvoiceContent,btn,tvMail;
	private RoundedImageView image_pic;
	private Dialog dialog;
	private boolean isExpand = true;//是否展开图片
	/**
	 * Written by the image-save listener callbacks and read by the preview dialog's save handler
	 * to pick the success or failure toast.
	 */
	boolean isSuccess = true;
	/**
	 * Taken from the "orderType" extra, defaulting to 0, and passed unchanged to the canInvoice
	 * request and to the apply screen.
	 */
	private int orderType;
	private TextView tvOrderNo, tvOrderState, tvOrderTime, tvRuler;//tvRuler:规则
	private ImageView ivExpandImage;

	/**
	 * Stays 0 unless the intent carries a "posno" extra, then becomes 1; with 1, the info request
	 * bodies also carry posno.
	 */
	private int orderchannel = 0;
	private String posno = "";
	/**
	 * Filled from the "orderId" extra; if absent it stays "" and is still sent in the info
	 * request.
	 */
	private String orderid = "";
	/**
	 * May first arrive as a serializable extra, and is replaced by server data on every successful
	 * fetch; all click handlers dereference it.
	 */
	private EInvoiceDetailBean dataBean;//详情信息

	/**
	 * One Gson instance shared by every response callback in this screen.
	 */
	private final Gson gson = new Gson();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_e_invoice_detail);
		// The presence of the key, not its value, is what switches the channel to 1.
		if (getIntent().hasExtra("posno")) {
			posno = getIntent().getStringExtra("posno");
			orderchannel = 1;
		}
		if (getIntent().hasExtra("dataBean")) {
			dataBean = (EInvoiceDetailBean) getIntent().getSerializableExtra("dataBean");
		}
		if (getIntent().hasExtra("orderId")) {
			orderid = getIntent().getStringExtra("orderId");
		}
		orderType = getIntent().getIntExtra("orderType",0);
		setTitleBar(true, "发票详情", null, null);
		// initView only binds views and listeners; the first data load waits for onResume.
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The details are fetched again every time the screen returns to the foreground, for
		// example after coming back from the apply screen opened by canInvoice.
		initData();
		
	}

	/**
	 * Binds every view once. The invoice-center row, the send-mail text, the preview row, the
	 * expand icon and the bottom button all use this activity as their click listener, so all of
	 * them route into onClick.
	 */
	private void initView(){
		ll_titleName = (LinearLayout)findViewById(R.id.ll_titleName);
		tv_titleName = (TextView)findViewById(R.id.tv_titleName);
		ll_invoiceing = (LinearLayout)findViewById(R.id.ll_invoiceing);
		ll_invoice_center = (LinearLayout)findViewById(R.id.ll_invoice_center);
		ll_invoice_center.setOnClickListener(this);
		ll_invoiceFail = (LinearLayout)findViewById(R.id.ll_invoiceFail);
		tv_failReason = (TextView)findViewById(R.id.tv_failReason);
		image_pic = (RoundedImageView)findViewById(R.id.image_pic);

		ll_company = (LinearLayout)findViewById(R.id.ll_company);
		tv_companyName = (TextView)findViewById(R.id.tv_companyName);
		ll_company_no = (LinearLayout)findViewById(R.id.ll_company_no);
		ll_bank = (LinearLayout)findViewById(R.id.ll_bank);
		tv_bank = (TextView)findViewById(R.id.tv_bank);
		ll_bankCard = (LinearLayout)findViewById(R.id.ll_bankCard);
		tv_bankCard = (TextView)findViewById(R.id.tv_bankCard);

		ll_address = (LinearLayout)findViewById(R.id.ll_address);
		tv_address = (TextView)findViewById(R.id.tv_address);
		ll_phone = (LinearLayout)findViewById(R.id.ll_phone);
		tv_phone = (TextView)findViewById(R.id.tv_phone);

		//发票信息
		ll_applytime = (LinearLayout)findViewById(R.id.ll_applytime);
		tv_applytime = (TextView)findViewById(R.id.tv_applytime);//申请时间
		ll_invoicetime = (LinearLayout)findViewById(R.id.ll_invoicetime);
		tv_invoicetime = (TextView)findViewById(R.id.tv_invoicetime);//开票时间

		ll_invoicePrice = (LinearLayout)findViewById(R.id.ll_invoicePrice);
		tvInvoicePrice = (TextView)findViewById(R.id.tv_invoiceAmt);//开票金额


		title_name = (TextView)findViewById(R.id.title_name);
		tv_sendMail = (TextView)findViewById(R.id.tv_sendMail);
		tv_sendMail.setOnClickListener(this);

		ll_preImage = (LinearLayout)findViewById(R.id.ll_preImage);
		ll_preImage.setOnClickListener(this);

		tvRuler = (TextView)findViewById(R.id.tv_ruler);
		tvStyle = (TextView)findViewById(R.id.tv_style);


		ll_invoicecontent = (LinearLayout)findViewById(R.id.ll_invoicecontent);
		tvInvoiceContent = (TextView)findViewById(R.id.tv_invoice_content);

		//收件邮箱
		llMail = (LinearLayout)findViewById(R.id.ll_mail);
		tvMail = (TextView)findViewById(R.id.tv_mail);

		//抬头,单位/个人
		tvHeader = (TextView) findViewById(R.id.tv_header);
		//税号
		tvCompanyNo = (TextView) findViewById(R.id.tv_company_no);

		//展开图片
		ivExpandImage = (ImageView) findViewById(R.id.iv_expand_image);
		ivExpandImage.setOnClickListener(this);

		//按钮部分
		llBtn = (LinearLayout) findViewById(R.id.ll_btn);
		btn = (TextView) findViewById(R.id.btn);
		btn.setOnClickListener(this);
	}

	private void initData(){
		getInvoiceInfo();

	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id. Every path, including the early return for a missing image, ends
		// with the analytics trackViewOnClick call.
		if (v.getId() == R.id.ll_preImage) {
			//预览发票内容
			if (TextUtils.isEmpty(dataBean.getInvoiceImgUrl())) {
				AppTools.showToast("预览发票内容不存在");
				ASMProbeHelp.getInstance().trackViewOnClick(v,false);
				return;
			}
			Uri uri = Uri.parse(dataBean.getInvoiceImgUrl());
			// The dialog is kept in the field so the save handler can dismiss it. Saving writes
			// the image to the Pictures folder under the file name invoice_image.jpg through
			// ImageSaver.
			dialog = new DialogUtils().getInvoicePreviewDialog(this, uri.toString(), v1 -> {
					ImageSaver saver = new ImageSaver();
					saver.saveImageToPicturesFolder(String.valueOf(Uri.parse(dataBean.getInvoiceImgUrl())), getApplicationContext(), "invoice_image.jpg", new ImageSaver.OnSaveListener() {
						@Override
						public void onSuccess(Uri imageUri) {
							// 图片已成功保存
							isSuccess = true;
							Log.d("ImageSaver", "图片已保存至Pictures文件夹，Uri: " + imageUri);
						}

						@Override
						public void onFailure(String errorMessage) {
							// 保存失败
							isSuccess = false;
							Log.e("ImageSaver", "保存失败: " + errorMessage);
						}
					});

					// Picks the toast from isSuccess, then closes the preview.
					if (isSuccess) {
						AppTools.showToast("图片已保存成功~");
					} else {
						AppTools.showToast("图片保存失败~");
					}
					dialog.dismiss();
				}
			);

			dialog.show();
		} else if (v.getId() == R.id.tv_sendMail) {
			//发送邮箱
			dialog = new DialogUtils().sendEmailDialog(this, dataBean.getEmail(), v1 -> dialog.dismiss(), mail-> {
				sendToEmail(dataBean.getSn(), mail);
				dialog.dismiss();
			});

			dialog.show();
		} else if (v.getId() == R.id.btn) {
			canInvoice();
		} else if (v.getId() == R.id.ll_invoice_center) {
			startActivity(new Intent(this, InvoiceCenterAct.class));
		}
		ASMProbeHelp.getInstance().trackViewOnClick(v,false);
	}

	/**
	 * 判断申请发票
	 */
	private void canInvoice(){
		// Posts the order id from dataBean and the orderType. A code of 200 opens the apply screen
		// marked as a change request. Any other code shows the server's message in a one-button
		// dialog.
		showProDlg("");
		RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "invservice/invoice/check/order/canInvoice");

		JSONObject paramsJson = new JSONObject();
		try {
			paramsJson.put("orderid", dataBean.getOrderid());
			paramsJson.put("orderType", orderType);
			RequestUtils requestUtils = new RequestUtils(this,params);
			// The JSON text and the method name go through prepareReq, and its result becomes the
			// body, sent as JSON content.
			String requestParams = requestUtils.prepareReq(paramsJson.toString(),"invoice.check.order.canInvoice");
			DebugLog.d("发票列表入参" + requestParams);
			params.setBodyContent(requestParams);
			params.setAsJsonContent(true);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				// The progress dialog is closed here and in onError.
				E_InvoiceDetailActivity.this.cancelProDlg();
				try {
					JSONObject jsonObject = new JSONObject(result);
					int code = jsonObject.getInt("code");
					String message = jsonObject.getString("message");
					// Only code 200 counts as allowed; for every other code the message field is
					// what the user sees.
					if (200 == code) {
						//去申请发票,跳转到申请发票界面
						Intent intent = new Intent(E_InvoiceDetailActivity.this,E_InvoiceActivity.class);
						intent.putExtra("orderId",dataBean.getOrderid());
						intent.putExtra("orderType",orderType);
						intent.putExtra("titleName","申请发票");
						intent.putExtra("isChangeInvoice",true);
						// The posno extra is added only when the bean has a non-empty value, so
						// the apply screen can tell the channel apart.
						if (!TextUtils.isEmpty(dataBean.getPosno())) {
							intent.putExtra("posno",dataBean.getPosno());
						}
						startActivity(intent);
					} else {
						//展示提示
						dialog = new DialogUtils().getJoinRegisterDialog(E_InvoiceDetailActivity.this, "", message, "", "知道了", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								ASMProbeHelp.getInstance().trackViewOnClick(v,false);
							}
						}, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								ASMProbeHelp.getInstance().trackViewOnClick(v,false);
							}
						}, false);

						dialog.show();
					}
				} catch (JSONException e) {
					throw new RuntimeException(e);
				}

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				DebugLog.e("getThirdStoreInfo"+ ex.toString());
				// Clears the progress dialog on failure, because onFinished here does nothing.
				E_InvoiceDetailActivity.this.cancelProDlg();
				AppTools.showToast("网络异常，请稍后重试");
			}

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onFinished() {
			}
		});
	}

	/**
	 * Closes the screen; it takes a View so it fits the click-handler signature.
	 */
	public void back(View v){
		finish();
	}

	/**
	 * 获取发票信息
	 */
	private void getInvoiceInfo(){
		// The progress dialog is closed in onFinished, which runs after both success and error.
		showProDlg("请稍后...");
		// The member id comes from the locally cached preferences, not from the intent.
		String memeberId = MyPreference.getInstance(E_InvoiceDetailActivity.this).getMemberID();

		RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "invservice/invoice/show/invoiceinfo");


		JSONObject paramsJson = new JSONObject();
		try {
			paramsJson.put("memberid", memeberId);
			paramsJson.put("orderid", orderid);
			paramsJson.put("orderchannel", orderchannel);
			// posno is sent only for channel 1, matching the check in onCreate.
			if (orderchannel == 1) {
				paramsJson.put("posno", posno);
			}
			RequestUtils requestUtils = new RequestUtils(E_InvoiceDetailActivity.this,params);
			String requestParams = requestUtils.prepareReq(paramsJson.toString(),"invoice.show.invoiceinfo");
			DebugLog.d("requestParams==>>" + requestParams);
			params.setBodyContent(requestParams);
			params.setAsJsonContent(true);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				DebugLog.d("onSuccess==>>>" + result);
				try {
					//解析
					ResponseBean<EInvoiceDetailBean> responseBean = gson.fromJson(result, new TypeToken<ResponseBean<EInvoiceDetailBean>>() {}.getType());
					if (responseBean != null) {
						// Both a success flag and non-null data are required. Only then is
						// dataBean replaced and the UI redrawn. Otherwise a toast shows the
						// message if there is one, and any bean passed in through the intent stays
						// in place.
						if (responseBean.isSuccess() && responseBean.getData() != null) {
							//成功
							dataBean = responseBean.getData();
							// setData runs before initBtn; both read the freshly assigned
							// dataBean.
							setData();
							//对底部按钮的处理
							initBtn();
						} else {
							if (!TextUtils.isEmpty(responseBean.getMessage())) {
								//失败提示
								ToastUtil.showMsg(E_InvoiceDetailActivity.this,responseBean.getMessage());
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// A network error is only logged; the user sees no message, and the progress
				// dialog still closes in onFinished.
				DebugLog.e(ex.toString());
			}

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onFinished() {
				cancelProDlg();
			}
		});
	}

	/**
	 * 设置数据
	 */
	private void setData(){
		// Null text from the bean is turned into "" through getText.
		tvStyle.setText(getText(dataBean.getTitletypestr()));
		if ( !TextUtils.isEmpty(dataBean.getInvoicestatedes())  ) {
			title_name.setText(getText(dataBean.getInvoicestatedes()));
		}
		// With an empty state, the method returns right after setting the style and status texts,
		// so every row below keeps its visibility from the layout.
		if (TextUtils.isEmpty(dataBean.getInvoicestate())) {
			return;
		}
		// States "2" and "5" are treated as issued, "3" and "6" as failed, and any other non-empty
		// value as still in progress.
		if("2".equals(dataBean.getInvoicestate()) ||  "5".equals(dataBean.getInvoicestate())) {
			//开票成功
			ll_preImage.setVisibility(View.VISIBLE);
			title_name.setTextColor(getResources().getColor(R.color.dahei));
			// Both branches call loadImage. A non-empty URL is first round-tripped through
			// Uri.parse and toString, while an empty one is passed as it is.
			if (!TextUtils.isEmpty(dataBean.getInvoiceImgUrl())) {
				Uri uri = Uri.parse(dataBean.getInvoiceImgUrl());
				ImageLoadUtil.loadImage(this,image_pic, uri.toString());
			} else {
				ImageLoadUtil.loadImage(this,image_pic, dataBean.getInvoiceImgUrl());
			}
		} else if ("3".equals(dataBean.getInvoicestate()) ||  "6".equals(dataBean.getInvoicestate()) ) {
			//开票失败
			ll_invoiceFail.setVisibility(View.VISIBLE);
			tv_failReason.setText(dataBean.getFailReason());
			title_name.setTextColor(getResources().getColor(R.color.text_alarm));
		}

		else {
			//开票中
			ll_invoiceing.setVisibility(View.VISIBLE);
			title_name.setTextColor(getResources().getColor(R.color.dahei));
			// INVISIBLE hides the preview row but keeps its space, unlike the GONE used for the
			// failure row.
			ll_preImage.setVisibility(View.INVISIBLE);

			ll_invoiceFail.setVisibility(View.GONE);
		}

		/*
		 * 开票类型  1：单位，其余：个人
		 */
		if (1 == dataBean.getTitleType()) {
			ll_company.setVisibility(View.VISIBLE);
			tvHeader.setText("单位");
			tv_companyName.setText(dataBean.getInvoicetitle());
			ll_titleName.setVisibility(View.GONE);
		} else {
			tvHeader.setText("个人");
			ll_company.setVisibility(View.GONE);
			ll_titleName.setVisibility(View.VISIBLE);
			tv_titleName.setText(!TextUtils.isEmpty(dataBean.getInvoicetitle()) ? dataBean.getInvoicetitle() : "个人");
		}

		// Each optional row from here on follows the same rule: shown with its value when
		// non-empty, otherwise GONE.
		if (!TextUtils.isEmpty(dataBean.getTaxno())) {
			ll_company_no.setVisibility(View.VISIBLE);
			tvCompanyNo.setText(dataBean.getTaxno());
		} else {
			ll_company_no.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(dataBean.getBankname())) {
			ll_bank.setVisibility(View.VISIBLE);
			tv_bank.setText(dataBean.getBankname());
		} else {
			ll_bank.setVisibility(View.GONE);
		}
		if ( !TextUtils.isEmpty(dataBean.getBankacc())) {
			ll_bankCard.setVisibility(View.VISIBLE);
			tv_bankCard.setText(dataBean.getBankacc());
		} else {
			ll_bankCard.setVisibility(View.GONE);
		}
		if ( !TextUtils.isEmpty(dataBean.getCompanyaddress())) {
			ll_address.setVisibility(View.VISIBLE);
			tv_address.setText(dataBean.getCompanyaddress());
		} else {
			ll_address.setVisibility(View.GONE);
		}
		if ( !TextUtils.isEmpty(dataBean.getCompanytel())) {
			ll_phone.setVisibility(View.VISIBLE);
			tv_phone.setText(dataBean.getCompanytel());
		} else {
			ll_phone.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(dataBean.getUpdateTime())) {
			ll_invoicetime.setVisibility(View.VISIBLE);
			tv_invoicetime.setText(getText(dataBean.getUpdateTime()));
		} else {
			ll_invoicetime.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(dataBean.getCreateTime())) {
			ll_applytime.setVisibility(View.VISIBLE);
			tv_applytime.setText(getText(dataBean.getCreateTime()));
		} else {
			ll_applytime.setVisibility(View.GONE);
		}
		if (dataBean.getInvoiceAmt() != null) {
			ll_invoicePrice.setVisibility(View.VISIBLE);
			// The amount is turned into a string by concatenation, passed through
			// PriceUtil.subZeroAndDot, and then prefixed with the yuan sign.
			tvInvoicePrice.setText("¥" + PriceUtil.subZeroAndDot(dataBean.getInvoiceAmt() + ""));
		} else {
			ll_invoicePrice.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(dataBean.getEmail())) {
			llMail.setVisibility(View.VISIBLE);
			tvMail.setText(dataBean.getEmail());
		} else {
			llMail.setVisibility(View.GONE);

		}

		if (!TextUtils.isEmpty(dataBean.getInvoicecontent())) {
			ll_invoicecontent.setVisibility(View.VISIBLE);
			tvInvoiceContent.setText(dataBean.getInvoicecontent());
		} else {
			ll_invoicecontent.setVisibility(View.GONE);
		}

	}

	/**
	 * Returns "" for null or empty input and the input unchanged otherwise.
	 */
	private String getText(String content) {
		if (TextUtils.isEmpty(content)) {
			return "";
		}
		return content;
	}


	/**
	 * 对底部按钮的处理
	 * */
	private void initBtn(){
		// Shows the button bar for states 0, 2, 3, 5 and 6, and hides it for any other value.
		// States 2 and 5 get the send-mail action and the change label. States 3 and 6 get the
		// reissue label and lose the send-mail action. For example, state "0" shows the bar but
		// leaves both labels as the layout set them.
		String invoiceState = dataBean.getInvoicestate();
		// An empty state leaves the bar as the layout defines it.
		if (TextUtils.isEmpty(invoiceState)) {
			return;
		}
		if ("2".equals(invoiceState) || "0".equals(invoiceState) || "3".equals(invoiceState) || "5".equals(invoiceState) || "6".equals(invoiceState)) {
			llBtn.setVisibility(View.VISIBLE);
		} else {
			llBtn.setVisibility(View.GONE);
		}
		if ("2".equals(invoiceState) ||  "5".equals(invoiceState)) {
			//开票成功
			tv_sendMail.setText("发送邮箱");
			btn.setText("申请换开");
		} else if ("3".equals(invoiceState) ||  "6".equals(invoiceState) ) {
			//开票失败
			btn.setText("申请重开");
			tv_sendMail.setVisibility(View.GONE);

		}
	}

	/**
	 * 发到邮箱的方法
	 * 入参: sn, email
	 */
	private void sendToEmail(String sn, String email){
		// Posts the sn and the address, plus the invoice number when dataBean has one. A confirmed
		// success shows a dialog whose button closes this screen; any other reply shows the server
		// message as a toast.
		showProDlg("");
		RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "invservice/invoice/send/invoiceinfo/toemail");


		JSONObject paramsJson = new JSONObject();
		try {
			paramsJson.put("sn", sn);
			paramsJson.put("email", email);
			if (!TextUtils.isEmpty(dataBean.getInvoiceNo())) {
				paramsJson.put("invoiceNo", dataBean.getInvoiceNo());
			}
			RequestUtils requestUtils = new RequestUtils(E_InvoiceDetailActivity.this,params);
			String requestParams = requestUtils.prepareReq(paramsJson.toString(),"invoice.send.invoiceinfo.toemail");
			DebugLog.d("requestParams==>>" + requestParams);
			params.setBodyContent(requestParams);
			params.setAsJsonContent(true);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				// The progress dialog is closed here and in onError.
				cancelProDlg();
				try {
					//解析
					ResponseBean<Object> responseBean = gson.fromJson(result, new TypeToken<ResponseBean<Object>>() {}.getType());
					if (responseBean != null) {
						// Success needs a non-empty message as well. A successful reply with an
						// empty message falls through to the else branch, and nothing is shown
						// there either, because the toast also needs a message.
						if (responseBean.isSuccess() && !TextUtils.isEmpty(responseBean.getMessage())) {
							//成功
							new CustomDialog.Builder(E_InvoiceDetailActivity.this)
									.setTitle("温馨提示")
									.setMessage(responseBean.getMessage())
									.setPositiveButton("确定", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
											// Acknowledging the success dialog finishes the detail
											// screen along with the dialog.
											E_InvoiceDetailActivity.this.finish();
											ASMProbeHelp.getInstance().trackDialog(dialog,which,false);
										}
									})
									.create().show();
						} else {
							if (!TextUtils.isEmpty(responseBean.getMessage())) {
								//失败提示
								AppTools.showToast(responseBean.getMessage());
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Network failure is logged and the progress dialog cleared, with no message to
				// the user.
				DebugLog.e("cc" + ex.toString());
				cancelProDlg();
			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}

	private void sendInvoice(){
		// Builds the same body as getInvoiceInfo but posts it to the send-invoice endpoint. It
		// handles the reply like sendToEmail, except that the progress dialog closes in
		// onFinished.
		showProDlg("");
		RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "invservice/invoice/send/invoiceinfo/Invoice");


		JSONObject paramsJson = new JSONObject();
		try {
			paramsJson.put("memberid", MyPreference.getInstance(E_InvoiceDetailActivity.this).getMemberID());
			paramsJson.put("orderid", orderid);
			paramsJson.put("orderchannel", orderchannel);
			if (orderchannel == 1) {
				paramsJson.put("posno", posno);
			}
			RequestUtils requestUtils = new RequestUtils(E_InvoiceDetailActivity.this,params);
			String requestParams = requestUtils.prepareReq(paramsJson.toString(),"invoice.send.invoiceinfo.Invoice");
			DebugLog.d("requestParams==>" + requestParams);
			params.setBodyContent(requestParams);
			params.setAsJsonContent(true);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				DebugLog.e("onSuccess==>>"+ result);
				try {
					//解析
					ResponseBean<Object> responseBean = gson.fromJson(result, new TypeToken<ResponseBean<Object>>() {}.getType());
					if (responseBean != null) {
						// A success dialog appears only when the server also returns a message;
						// its button finishes the activity.
						if (responseBean.isSuccess() && !TextUtils.isEmpty(responseBean.getMessage()) ) {
							//成功
							new CustomDialog.Builder(E_InvoiceDetailActivity.this)
									.setTitle("温馨提示")
									.setMessage(responseBean.getMessage())
									.setPositiveButton("确定", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
											E_InvoiceDetailActivity.this.finish();
											ASMProbeHelp.getInstance().trackDialog(dialog,which,false);
										}
									})
									.create().show();
						} else {
							if (!TextUtils.isEmpty(responseBean.getMessage())) {
								//失败提示
								AppTools.showToast(responseBean.getMessage());
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Only logged; onFinished still removes the progress dialog.
				DebugLog.e("cc" + ex.toString());
			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {
				cancelProDlg();
			}
		});
	}

	/**
	 * 获取页面属性
	 */
	@Override
	public Map<String, Object> registerPageProperties() {
		// Supplies the page title property read by the page-tracking interface this activity
		// implements.
		Map<String, Object> properties = new HashMap<>();
		properties.put("$title", "发票详情");//当前页面title名称
		return properties;
	}

	/**
	 * 获取页面 URL
	 */
	@Override
	public String registerPageUrl() {
		// The fully qualified class name serves as this page's URL for tracking.
		return E_InvoiceDetailActivity.class.getName();
	}
}
