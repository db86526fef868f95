/*
 * Shows the member's online orders as a paged list filtered by one of five status tabs. onCreate
 * reads the member ID and an optional starting status, binds the views and attaches the adapter;
 * onResume then calls onRefresh, which requests page 1 for the current status. getData posts a
 * JSON query, turns the returned list into OrderInfo items, and either replaces or extends daList
 * depending on PageNo. PageNo is shared state: onRefresh, onLoadMore, setTab and the error path
 * all change it. The adapter reports back through a listener, which opens a refund screen or
 * refreshes, and through MyHandler, whose delete and cancel messages rebuild the adapter and
 * reload.
 */
package com.fendador.activity.includefragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fendador.activity.R;
import com.fendador.activity.adpter.OnlineOrderAdApter;
import com.fendador.activity.crossBorderPurchase.CrossBorderPurchaseActivity;
import com.fendador.activity.main.BaseActivity;
import com.fendador.activity.main.ConsumerOrderActivity;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.cache.MyPreference;
import com.fendador.entity.OrderInfo;
import com.fendador.eshoppinng.activity.RefundActivity;
import com.fendador.eshoppinng.utils.LogUtils;
import com.fendador.listen.Adpterlisten;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.view.CustomPopWindow;
import com.fendador.view.listview.XListView;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 描述：线上订单
 */
public class OnlineOrderActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener, ANSAutoPageTracker {
  /**
   * Sent as the analytics "$title" for both the page properties and the popup button clicks.
   */
  private static final String PAGE_NAME = "线上订单";
  private Context mContext;
  private LinearLayout linNoData;
  private OnlineOrderAdApter adpter;
  private XListView xListView;
  /**
   * Holds every order loaded so far across pages; it is cleared only when a page-1 response
   * succeeds, so a failed refresh keeps the old rows.
   */
  private List<OrderInfo> daList;
  private TextView[] text_name;
  private TextView[] text_line;
  /**
   * Server status code, not the tab position: tabs 0–3 send 0–3 and the fifth tab sends 6, and "0"
   * means no status filter; it stays -1 when the intent has no "fragmentIndex".
   */
  private int orderIndex = -1;
  /**
   * 1-based page index of the latest request: onRefresh and setTab set it to 1, onLoadMore
   * increments it, and onError steps it back.
   */
  private int PageNo = 1;
  private RelativeLayout rlTitle;
  private TextView tvOtherOrder;
  /**
   * Rebuilt on each showOrderSelectPop call, so the dismiss handlers null-check it.
   */
  private CustomPopWindow orderSelectPop;//订单切换弹窗

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mContext = this;
    setContentView(R.layout.activity_online_order);
    // Must be set before the first getData, which sends it as "userId".
    memberId = MyPreference.getInstance(mContext).getMemberID();
    if (getIntent().hasExtra("fragmentIndex")) {
      // The default 0 is never used, because hasExtra was checked first.
      orderIndex = getIntent().getIntExtra("fragmentIndex", 0);
    }

    // initView must run before initData, which uses xListView.
    initView();
    // No request is sent here; the first load comes from onResume's onRefresh.
    PageNo = 1;
    initData();
    // The status code is reused as a tab position, so a value outside 0–4 leaves every tab
    // unhighlighted; examples are the default -1 and status 6.
    showTabView(orderIndex);
  }


  @Override
  protected void onResume() {
    super.onResume();
    // Reloads on every return to the screen, so orders changed elsewhere show up. PageNo is reset
    // to 1 so the list is replaced.
    onRefresh();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  private void initData() {
    xListView.setXListViewListener(this);
    xListView.setPullRefreshEnable(true);
    // The handler holds the activity only through a WeakReference, so a pending message does not
    // keep it reachable.
    MyHandler handler = new MyHandler(this);
    // The adapter starts with no data; getData later passes daList to it through adpter.getData. A
    // true isDoReturn opens RefundActivity for that order on tab 0, and false reloads page 1.
    adpter = new OnlineOrderAdApter(this, null, handler, new Adpterlisten.getSure() {
      @Override
      public void getConfirmReceipt(boolean isDoReturn, String orderNo) {
        if (isDoReturn){
          Intent intent = new Intent(mContext, RefundActivity.class);
          intent.putExtra("orderNo",orderNo);
          intent.putExtra("jumpTab", 0);
          mContext.startActivity(intent);
        } else {
          onRefresh();
        }
      }
    });
    xListView.setAdapter(adpter);
  }

  private void initView() {
    TextView name = findViewById(R.id.title_name);
    name.setText("线上订单");

    // Both arrays have five slots, indexed by tab position in showTabView.
    text_name = new TextView[5];
    text_line = new TextView[5];
    LinearLayout liner1 = findViewById(R.id.online_orderliner1);
    LinearLayout liner2 = findViewById(R.id.online_orderliner2);
    LinearLayout liner3 = findViewById(R.id.online_orderliner3);
    LinearLayout liner4 = findViewById(R.id.online_orderliner4);
    LinearLayout liner5 = findViewById(R.id.online_orderliner5);
    xListView = findViewById(R.id.xlistview_near);
    linNoData = findViewById(R.id.ll_no_thing);
    daList = new ArrayList<>();

    liner1.setOnClickListener(this);
    liner2.setOnClickListener(this);
    liner5.setOnClickListener(this);
    liner3.setOnClickListener(this);
    liner4.setOnClickListener(this);

    text_name[0] = findViewById(R.id.online_order_text1);
    text_name[1] = findViewById(R.id.online_order_text2);
    text_name[2] = findViewById(R.id.online_order_text3);
    text_name[3] = findViewById(R.id.online_order_text4);
    text_name[4] = findViewById(R.id.online_order_text5);

    text_line[0] = findViewById(R.id.text_line1);
    text_line[1] = findViewById(R.id.text_line2);
    text_line[2] = findViewById(R.id.text_line3);
    text_line[3] = findViewById(R.id.text_line4);
    text_line[4] = findViewById(R.id.text_line5);
    tvOtherOrder = findViewById(R.id.tv_other_order);
    tvOtherOrder.setOnClickListener(this);
    rlTitle = findViewById(R.id.rl_title);
  }

  public void back(View view) {
    finish();
  }


  @Override
  public void onClick(View v) {
    // Arguments are (tab position, status code, page); only the fifth tab sends a status that
    // differs from its position (6).
    switch (v.getId()){
      case R.id.online_orderliner1:
        setTab(0,0,1);
        break;
      case R.id.online_orderliner2:
        setTab(1,1,1);
        break;
      case R.id.online_orderliner3:
        setTab(2,2,1);
        break;
      case R.id.online_orderliner4:
        setTab(3,3,1);
        break;
      case R.id.online_orderliner5:
        setTab(4,6,1);
        break;
      case R.id.tv_other_order:
        showOrderSelectPop();
        break;
    }
    // The analytics click is recorded after the click is handled, for every view, including ids
    // that match no case.
    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
  }

  /**
   * The fields are assigned before getData because getData reads PageNo and the success handler
   * compares it to 1.
   */
  private void setTab(int tabPosition, int orderIndex, int PageNo) {
    showTabView(tabPosition);
    this.orderIndex = orderIndex;
    this.PageNo = PageNo;
    getData(this.orderIndex + "");
  }

  /**
   * 订单切换弹窗
   */
  private void showOrderSelectPop() {
    // Swaps in the "expanded" arrow while the popup is open, and onDismiss swaps the other one
    // back. setCompoundDrawables draws nothing unless bounds are set, hence setBounds.
    Drawable drawable = getResources().getDrawable(R.mipmap.ic_arrow_zk_gray);
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    tvOtherOrder.setCompoundDrawables(null, null, drawable, null);
    View contentView = View.inflate(mContext, R.layout.layout_order_select, null);
    // Tapping the popup's background area closes it.
    contentView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (orderSelectPop != null){
          orderSelectPop.dissmiss();
        }
        ASMProbeHelp.getInstance().trackViewOnClick(v,false);
      }
    });
    // Opens the cross-border order page in CrossBorderPurchaseActivity with its web URL, after
    // logging the button click.
    contentView.findViewById(R.id.ll_gjdd).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (orderSelectPop != null){
          orderSelectPop.dissmiss();
        }
        Map<String, Object> properties = new HashMap<>();
        properties.put("btn_name","国际订单");
        properties.put("$title",PAGE_NAME);
        properties.put("link_page_url", ConsumerOrderActivity.class.getName());
        AnalysysUtils.btnClick(mContext,properties);
        Intent in = new Intent();
        in.setClass(mContext, CrossBorderPurchaseActivity.class);
        in.putExtra("webUrl", AYSHttpUrlStr.CrossBorderPurchaseOrder);
        mContext.startActivity(in);
        ASMProbeHelp.getInstance().trackViewOnClick(v,false);
      }
    });
    // Opens the store-order screen after logging the button click.
    contentView.findViewById(R.id.ll_mddd).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (orderSelectPop != null){
          orderSelectPop.dissmiss();
        }
        Map<String, Object> properties = new HashMap<>();
        properties.put("btn_name","门店订单");
        properties.put("$title", PAGE_NAME);
        properties.put("link_page_url", ConsumerOrderActivity.class.getName());
        AnalysysUtils.btnClick(mContext, properties);
        Intent mdddIntent = new Intent();
        mdddIntent.setClass(mContext, ConsumerOrderActivity.class);
        mContext.startActivity(mdddIntent);
        ASMProbeHelp.getInstance().trackViewOnClick(v,false);
      }
    });

    // The popup is full width. Height is the screen minus 50dp, e.g. a 1920 px screen at density
    // 3 gives 1920 - 150 = 1770 px.
    orderSelectPop = new CustomPopWindow.PopupWindowBuilder(this)
        .setOnDissmissListener(new PopupWindow.OnDismissListener() {
          @Override
          public void onDismiss() {
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_arrow_sq_gray);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvOtherOrder.setCompoundDrawables(null, null, drawable, null);
          }
        })
        .setView(contentView)
        .size(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(mContext) - ScreenUtils.dp2PxInt(mContext, 50.0F))
        .create()
        .showAsDropDown(rlTitle);
  }

  /**
   * Exactly one tab (or none) gets the visible underline, bold text and accent color; the others
   * are reset, so the method can be called again at any time.
   */
  private void showTabView(int tabPosition) {
    for (int i = 0; i < 5; i++) {
      if (tabPosition == i) {
        text_line[i].setVisibility(View.VISIBLE);
        TextPaint tp = text_name[i].getPaint();
        tp.setFakeBoldText(true);
        text_name[i].setTextColor(ContextCompat.getColor(mContext, R.color.text_decorate));
      } else {
        text_line[i].setVisibility(View.INVISIBLE);
        TextPaint tp = text_name[i].getPaint();
        tp.setFakeBoldText(false);
        text_name[i].setTextColor(ContextCompat.getColor(mContext, R.color.color_ff333333));
      }
    }
  }


  /**
   * Filled in onCreate from MyPreference.
   */
  private String memberId;
  private final Gson gson = new Gson();

  /**
   * Sends pageSize "10" and pageIndex as strings. Status "0" leaves out orderStatusView so that
   * all orders come back. If building the JSON throws, the request is still posted without its
   * prepared body.
   */
  private void getData(String orderType) {
    showProDlg("");
    String url = AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER+"sehService/searchService/order/findIndex";
    RequestParams params = new RequestParams(url);
    try {
      JSONObject tempObject = new JSONObject();
      tempObject.put("version", "partial");
      tempObject.put("userId", memberId);
      tempObject.put("pageSize", 10 + "");
      tempObject.put("pageIndex", PageNo + "");
      if (!orderType.equals("0")) {
        tempObject.put("orderStatusView", orderType);
      }
      Log.e("orderType", orderType);
      String reqStr = new RequestUtils(this, params).prepareReq(tempObject.toString(), "searchService.order.findIndex");
      DebugLog.d("getData==>>" + reqStr);
      params.setBodyContent(reqStr);
      params.setAsJsonContent(true);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // These callbacks arrive on the UI thread, so they update views directly.
    x.http().post(params, new Callback.CommonCallback<String>() {
      @Override
      public void onSuccess(String result) {
        LogUtils.json("线上订单列表==>>", result);
        // Stops both indicators on every successful response, even when the code is not 200.
        if (xListView != null) {
          xListView.stopRefresh();
          xListView.stopLoadMore();
        }
        try {
          JSONObject json = new JSONObject(result);
          // A code other than 200 leaves daList and the views unchanged.
          if (json.getInt("code") == 200) {
            JSONObject data = json.getJSONObject("data");
            JSONArray list = data.getJSONArray("list");
            List<OrderInfo> tempList = new ArrayList<>();
            if (list != null && list.length() != 0) {
              for (int i = 0; i < list.length(); i++) {
                OrderInfo orderInfo = gson.fromJson(list.get(i).toString(),OrderInfo.class);
                tempList.add(orderInfo);
              }
            }
            // Page 1 replaces the list instead of appending, which is how onRefresh and tab
            // switches discard old rows.
            if (PageNo == 1) {
              daList.clear();
            }
            // Fewer than pageSize (10) rows marks the last page and turns off load-more. With 20
            // orders, pages 1 and 2 return 10 each and stay enabled; page 3 returns 0, which turns
            // it off.
            if (tempList.size() < 10) {
              daList.addAll(tempList);
              adpter.getData(daList);
              xListView.setPullLoadEnable(false,false,"没有更多订单了");
            } else {//超过一页数据
              daList.addAll(tempList);
              adpter.getData(daList);
              xListView.setPullLoadEnable(true);
            }
            adpter.notifyDataSetChanged();
            // Swaps in the empty-state view when nothing is loaded at all.
            if (daList.size() == 0) {
              linNoData.setVisibility(View.VISIBLE);
              xListView.setVisibility(View.GONE);
            } else {
              linNoData.setVisibility(View.GONE);
              xListView.setVisibility(View.VISIBLE);
            }

          }
        } catch (JSONException e) {
          DebugLog.e(e.toString());
          e.printStackTrace();
        }
      }

      @Override
      public void onError(Throwable ex, boolean isOnCallback) {
        DebugLog.e(ex.toString());
        // Undoes the increment from onLoadMore so a retry asks for the same page. For example, a
        // failed page 3 sets PageNo to 2, and the next load-more requests 3 again; page 1 stays 1.
        if (PageNo > 1) {
          PageNo--;
        }
        xListView.stopLoadMore();
      }

      @Override
      public void onCancelled(Callback.CancelledException cex) {

      }

      @Override
      public void onFinished() {
        cancelProDlg();
      }
    });
  }

  @Override
  public void onRefresh() {
    PageNo = 1;
    getData("" + orderIndex);
  }

  @Override
  public void onLoadMore() {
    // The increment happens before the request, and onError reverts it if the request fails.
    PageNo++;
    getData("" + orderIndex);
  }

  @Override
  public Map<String, Object> registerPageProperties() {
    Map<String, Object> properties = new HashMap<>();
    properties.put("$title",PAGE_NAME);
    return properties;
  }

  @Override
  public String registerPageUrl() {
    return OnlineOrderActivity.class.getName();
  }

  /**
   * Message codes that MyHandler acts on; it ignores any other "what".
   */
  private static final int MESSAGE_DELETE = 1020;//删除
  private static final int MESSAGE_CANCEL = 1021;//取消

  /**
   * Static, so it holds no implicit reference to the activity; it reaches the activity only
   * through the WeakReference.
   */
  static class MyHandler extends Handler {

    private WeakReference<OnlineOrderActivity> activity;

    MyHandler(OnlineOrderActivity activity) {
      this.activity = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {

      OnlineOrderActivity onlineOrderActivity = activity.get();
      // The activity may already be collected when a delayed message arrives.
      if (onlineOrderActivity == null) {
        return;
      }
      switch (msg.what) {

        // Delete and cancel are handled the same way.
        case MESSAGE_DELETE:
          DebugLog.i("delete----nums");
          // Builds a new adapter and attaches it, then refetches the current status from page 1.
          onlineOrderActivity.initData();
          onlineOrderActivity.onRefresh();
          break;

        case MESSAGE_CANCEL:
          DebugLog.i("cancel----nums");
          onlineOrderActivity.initData();
          onlineOrderActivity.onRefresh();
          break;
      }
    }
  }
}
