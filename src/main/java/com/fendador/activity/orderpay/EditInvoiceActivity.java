/*
 * Lets the member add or edit one invoice header, either personal or company, in a single form.
 * getIntentData reads the record passed in, and a missing sysno marks a new record stored as "0",
 * then prefills the fields and selects a panel. showMine and showCompany switch the two panels and
 * keep isMine and isCom opposite, and the save click checks the required fields for the active
 * panel before calling addInvoice for "0" or editInvoice otherwise. Both requests send the same
 * fields, and the screen closes only when the server answers with code 200.
 */
package com.fendador.activity.orderpay;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.main.BaseActivity;
import com.fendador.cache.MyPreference;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.ToastUtil;
import com.analysys.allgro.plugin.ASMProbeHelp;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class EditInvoiceActivity extends BaseActivity implements View.OnClickListener {
	private TextView title_name;
	private EditText name_edit;
	private EditText sbh_edit;
	private EditText edit_company_banknumber;
	private EditText edit_company_bankname;
	private EditText edit_company_address;
	private EditText edit_person_num;
	/**
	 * After getIntentData runs, exactly one of these is true, since every path through it calls
	 * showMine or showCompany.
	 */
	private boolean isMine = false;
	private boolean isCom = false;
	private TextView mine_image;
	private TextView com_image;
	private Button sav_btn;
	private Button cancel_btn;
	private TextView text;
	private LinearLayout person_ll;
	private LinearLayout company_ll;
	private TextView text_sm;
	/**
	 * Holds the record id being edited, or "0" for a new record; the save handler compares against
	 * "0" to choose between the add and edit requests.
	 */
	private String sysno;
	private String taxnumber;
	private String title;
	private String buyeraddress;
	private String buyerbank;
	private String buyerbankaccount;
	private String type;
	private String mode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_invoice);
		initView();

	}

	private void initView() {
		title_name = findViewById(R.id.title_name);
		person_ll = findViewById(R.id.person_ll);
		company_ll = findViewById(R.id.company_ll);
		mine_image = findViewById(R.id.mine_image);
		com_image = findViewById(R.id.com_image);
		name_edit = findViewById(R.id.name_edit);
		edit_company_banknumber = findViewById(R.id.edit_company_banknumber);
		edit_company_bankname = findViewById(R.id.edit_company_bankname);
		edit_company_address = findViewById(R.id.edit_company_address);
		sbh_edit = findViewById(R.id.sbh_edit);
		edit_person_num = findViewById(R.id.edit_person_num);
		sav_btn = findViewById(R.id.sav_btn);
		cancel_btn = findViewById(R.id.cancel_btn);
		text = findViewById(R.id.text);


		com_image.setOnClickListener(this);
		mine_image.setOnClickListener(this);
		sav_btn.setOnClickListener(this);
		cancel_btn.setOnClickListener(this);

		title_name.setText("编辑发票信息");
		// Must run after all views are looked up, because it writes into the text fields and calls
		// showMine or showCompany, which change the panels and buttons.
		getIntentData();
	}

	public void back(View view) {
		finish();
	}

	private void getIntentData() {
		sysno = getIntent().getStringExtra("sysno");
		taxnumber = getIntent().getStringExtra("taxnumber");
		title = getIntent().getStringExtra("title");
		buyeraddress = getIntent().getStringExtra("buyeraddress");
		buyerbank = getIntent().getStringExtra("buyerbank");
		buyerbankaccount = getIntent().getStringExtra("buyerbankaccount");

		if (sysno == null) {
			sysno = "0";
			title_name.setText("添加发票信息");
			showMine();
		} else {
			title_name.setText("编辑发票信息");
			// A record counts as personal when its title equals the same fixed text that the save
			// requests send as the title for personal invoices, so personal records open on the
			// personal panel.
			if (title.equals("个人")) {
				showMine();
				edit_person_num.setText(taxnumber);
			} else {
				showCompany();
				name_edit.setText(title);
				sbh_edit.setText(taxnumber);
				// Bank and address extras may arrive as the literal text "null", so that text and
				// a missing extra both leave the field empty instead of showing "null".
				if (buyerbankaccount == null || buyerbankaccount.equals("null")) {
					edit_company_banknumber.setText("");
				} else {
					edit_company_banknumber.setText(buyerbankaccount);
				}
				if (buyerbank == null || buyerbank.equals("null")) {
					edit_company_bankname.setText("");
				} else {
					edit_company_bankname.setText(buyerbank);
				}
				if (buyeraddress == null || buyeraddress.equals("null")) {
					edit_company_address.setText("");
				} else {
					edit_company_address.setText(buyeraddress);
				}

			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.com_image:
				// Taps on the panel already shown are ignored, so the fields and colours are not
				// reset again.
				if (!isCom) {
					showCompany();
				}
				break;
			case R.id.mine_image:
				if (!isMine) {
					showMine();
				}
				break;
			case R.id.cancel_btn:
				finish();
				break;
			case R.id.sav_btn:
				// A personal invoice needs only the tax number field; an empty value shows a
				// message and stops the save.
				if (!isCom && isMine) {
					if (edit_person_num.getText().toString().equals("")) {
						ToastUtil.showMsg(EditInvoiceActivity.this, "输入不能为空");
						break;
					}
					if (sysno.equals("0")) {
						addInvoice();

					} else {
						editInvoice();

					}
				} else if (isCom && !isMine) {
					// A company invoice needs both the name and the tax number; bank name, bank
					// account and address may stay empty.
					if (!name_edit.getText().toString().equals("")
							&& !sbh_edit.getText().toString().equals("")) {
						if (sysno.equals("0")) {
							addInvoice();
						} else {
							editInvoice();
						}
					} else {
						ToastUtil.showMsg(EditInvoiceActivity.this, "输入不能为空");
					}
				}
				break;

			default:
				break;
		}
		ASMProbeHelp.getInstance().trackViewOnClick(v,false);
	}

	/**
	 * Builds the request from whichever panel is active: the title is the fixed personal text or
	 * the company name, and the tax number comes from the matching field, while invoice type, mode
	 * and content are the same constants each time.
	 */
	private void addInvoice() {
		showProDlg("");
		String memberID = MyPreference.getInstance(
				getApplicationContext()).getMemberID();
		RequestParams rp = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/Invoice/AddDetail");
		JSONObject obj = new JSONObject();
		try {
			obj.put("memberid", memberID);
			obj.put("invoiceType", "1");
			obj.put("mode", "1");
			obj.put("title", isMine == true ? "个人" : name_edit.getText()
					.toString());
			obj.put("content", "明细");
			obj.put("taxnumber", isMine == true ? edit_person_num.getText()
					.toString() : sbh_edit.getText().toString());
			// Putting a null value into a JSONObject removes the key, so personal requests carry
			// no address, bank or account fields at all.
			obj.put("buyeraddress", isMine == true ? null : edit_company_address
					.getText().toString());
			obj.put("buyerbank", isMine == true ? null : edit_company_bankname
					.getText().toString());
			obj.put("buyerbankaccount", isMine == true ? null
					: edit_company_banknumber.getText().toString());
			RequestUtils request = new RequestUtils(this, rp);
			String encryInfo = request.prepareReq(obj.toString(),"Member.Invoice.AddDetail");
			DebugLog.e(encryInfo);
			rp.setBodyContent(encryInfo);
			rp.setAsJsonContent(true);
		} catch (JSONException e1) {
		}
		x.http().post(rp, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				cancelProDlg();
				try {
					JSONObject json = new JSONObject(result);
					// The reply must hold an object under data; otherwise the JSONException is
					// only printed and the screen stays open with no message.
					json.getJSONObject("data");
					String message = json.getString("message");
					int code = json.getInt("code");
					if (code == 200) {
						finish();
					} else {
						ToastUtil.showMsg(EditInvoiceActivity.this, message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Only the cause is logged, which is null for errors raised without one; the
				// dialog is dismissed in either case.
				DebugLog.e("ex===" + ex.getCause());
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

	/**
	 * Sends the same fields as addInvoice plus the record id, so the server updates the record
	 * passed in by sysno.
	 */
	private void editInvoice() {
		showProDlg("");
		String memberID = MyPreference.getInstance(
				getApplicationContext()).getMemberID();
		RequestParams rp = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/Invoice/EditDetail");
		JSONObject obj = new JSONObject();
		try {
			obj.put("memberid", memberID);
			// sysno is never "0" here, since the save handler sends "0" to addInvoice instead.
			obj.put("id", sysno);
			obj.put("invoiceType", "1");
			obj.put("mode", "1");
			obj.put("title", isMine == true ? "个人" : name_edit.getText()
					.toString());
			obj.put("content", "明细");
			obj.put("taxnumber", isMine == true ? edit_person_num.getText()
					.toString() : sbh_edit.getText().toString());
			obj.put("buyeraddress", isMine == true ? null : edit_company_address
					.getText().toString());
			obj.put("buyerbank", isMine == true ? null : edit_company_bankname
					.getText().toString());
			obj.put("buyerbankaccount", isMine == true ? null
					: edit_company_banknumber.getText().toString());
			RequestUtils request = new RequestUtils(this, rp);
			String encryInfo = request.prepareReq(obj.toString(),"Member.Invoice.EditDetail");
			DebugLog.e(encryInfo);
			rp.setBodyContent(encryInfo);
			rp.setAsJsonContent(true);
		} catch (JSONException e1) {
		}
		x.http().post(rp, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				cancelProDlg();
				try {
					JSONObject json = new JSONObject(result);
					json.getJSONObject("data");
					String message = json.getString("message");
					int code = json.getInt("code");
					if (code == 200) {
						finish();
					} else {
						ToastUtil.showMsg(EditInvoiceActivity.this, message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				DebugLog.e("ex===" + ex.getCause());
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

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Sets the two flags first, then styles the personal tab as active and the company tab as
	 * inactive, shows the personal panel and hides the company panel; showCompany does the
	 * reverse.
	 */
	private void showMine() {
		isMine = true;
		isCom = false;
		mine_image.setTextColor(getResources().getColor(
				R.color.text_decorate));
		mine_image.setBackgroundResource(R.drawable.corner_person);
		com_image.setTextColor(getResources().getColor(
				R.color._gray));
		com_image.setBackgroundResource(R.drawable.corner_person_gray);
		person_ll.setVisibility(View.VISIBLE);
		company_ll.setVisibility(View.GONE);
	}

	private void showCompany() {
		isCom = true;
		isMine = false;
		com_image.setTextColor(getResources().getColor(
				R.color.text_decorate));
		com_image.setBackgroundResource(R.drawable.corner_person);
		mine_image.setTextColor(getResources().getColor(
				R.color._gray));
		mine_image.setBackgroundResource(R.drawable.corner_person_gray);
		person_ll.setVisibility(View.GONE);
		company_ll.setVisibility(View.VISIBLE);
	}
}
