package com.fendador.activity.main;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.cache.MyPreference;
import com.fendador.db.nearyby.DbMessageOwnBean;
import com.fendador.entity.MessageOwnBean;
import com.fendador.entity.RequestBody;
import com.fendador.eshoppinng.utils.ResUtil;
import com.fendador.retrofit.MyObserver;
import com.fendador.retrofit.RetrofitApi;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AppTools;
import com.fendador.util.AysConstants;
import com.fendador.util.DataUtils;
import com.fendador.util.DebugLog;
import com.fendador.util.IpGetUtil;
import com.fendador.util.NetWorkUtil;
import com.fendador.util.RequestUtils;
import com.fendador.util.ToastUtil;
import com.fendador.view.swiplist.SwipeMenuCreator;
import com.fendador.view.swiplist.SwipeMenuItem;
import com.fendador.view.swiplist.SwipeMenuListView;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;
import com.nex3z.notificationbadge.NotificationBadge;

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

public class MessageActivity extends BaseActivity implements AdapterView.OnItemClickListener,View.OnClickListener, ANSAutoPageTracker {

    private SwipeMenuListView mListView;
    private RequestBody requestBody;
    private ImageView iv_clear;
    private TextView title_name;
    private static final String PAGE_TITLE = ResUtil.getString(R.string.title_message_center);

    private List<MessageOwnBean> listDate = new ArrayList<>();
    private AppAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        postUserAccessInfo("消息盒子");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initView() {
        mListView = (SwipeMenuListView) findViewById(R.id.menu_list);
        title_name = (TextView) findViewById(R.id.title_name);
        iv_clear = (ImageView) findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(this);

        title_name.setText(PAGE_TITLE);
    }

    private void initData() {
        mListView.setOnItemClickListener(this);
        mAdapter = new AppAdapter(listDate);
        mListView.setAdapter(mAdapter);
        if (NetWorkUtil.netState(this)) {
            showProDlg("加载中...");
            getMessageData();
        } else {
            listDate = DbMessageOwnBean.getMessageAll();
            mAdapter.addData(listDate);
            mAdapter.notifyDataSetChanged();
        }

        SwipeMenuCreator creator = menu -> {
            // create "cancel" item
            SwipeMenuItem openItem = new SwipeMenuItem(
                    getApplicationContext());
            // set item background
            openItem.setBackground(new ColorDrawable(Color.rgb(201, 201,
                    206)));
            // set item width
            openItem.setWidth(ScreenUtils.dp2PxInt(this, 90));
            // set item title
            openItem.setTitle("取消");
            // set item title fontsize
            openItem.setTitleSize(18);
            // set item title font color
            openItem.setTitleColor(Color.WHITE);
            // add to menu
            menu.addMenuItem(openItem);

            // create "delete" item
            SwipeMenuItem deleteItem = new SwipeMenuItem(
                    getApplicationContext());
            // set item background
            deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                    0x3F, 0x25)));
            // set item width
            deleteItem.setWidth(ScreenUtils.dp2PxInt(this, 90));
            // set a icon
            deleteItem.setIcon(R.drawable.ic_delete);
            // add to menu
            menu.addMenuItem(deleteItem);
        };

        mListView.setMenuCreator(creator);

        mListView.setOnMenuItemClickListener((position, menu, index) -> {
            switch (index) {
                case 0:
                    break;
                case 1:
                    if (!listDate.get(position).getTypename().equals("公告")) {
                        listDate.remove(position);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showMsg(getApplicationContext(), "该项不能删除");
                    }
                    break;
            }
        });
    }

    public void back(View v) {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ASMProbeHelp.getInstance().trackListView(parent, view, position, false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_clear){
          ClearMessage();
        }
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    /**
     * 清理消息数
     */
    private void ClearMessage() {
        JSONObject json = new JSONObject();
        try {
            json.put("MemberID", MyPreference.getInstance(this).getMemberID());
            requestBody = AysConstants.GetRequesyBody(this, json, "ShoppingMall.MallNotify.ClearNotifyNoRead");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handleRequest(RetrofitApi.getInstence()
                .getRetrofitService(this, AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS).ClearMessage(DataUtils.toMap(requestBody)), new MyObserver(this) {
            @Override
            public void getData(String s) {
                AppTools.showToast("消息已清理");
                getMessageData();
                iv_clear.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> properties = new HashMap<>();
        properties.put("$title", PAGE_TITLE);
        return properties;
    }

    @Override
    public String registerPageUrl() {
        return MessageActivity.class.getName();
    }

    class AppAdapter extends BaseAdapter {

        private List<MessageOwnBean> myListDate;

        AppAdapter(List<MessageOwnBean> listDate) {
            this.myListDate = listDate;
        }

        public void addData(List<MessageOwnBean> listDate) {
            myListDate = listDate;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return listDate == null ? 0 : listDate.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(), R.layout.message_list_item, null);
                holder = new ViewHolder(convertView);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String typeName = myListDate.get(position).getTypename();
            holder.message_name.setText(TextUtils.isEmpty(typeName)?"":typeName);
            String lastMessage = myListDate.get(position).getLastMessage();
            holder.message_content.setText(TextUtils.isEmpty(lastMessage)?"":lastMessage);
            String pushTime = myListDate.get(position).getPushTime();
            holder.new_message.setText(TextUtils.isEmpty(pushTime)?"":pushTime);
            holder.message_icon.setBackgroundResource(
                    ResUtil.getDrawableId(String.format("ic_msg_%d",myListDate.get(position).getNotifiyTypeSysno())));
            if (myListDate.get(position).getNoReadHit() > 0) {
                holder.badgeView.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.badgeView.getTextView().getLayoutParams();
                if (myListDate.get(position).getNoReadHit() > 9) {
                    lp.bottomMargin = ResUtil.dip2px(3);
                    holder.badgeView.setText("···");
                } else {
                    lp.bottomMargin = 0;
                    holder.badgeView.setText(myListDate.get(position).getNoReadHit() + "");
                }
            } else {
                holder.badgeView.setVisibility(View.INVISIBLE);
            }

            ViewHolder finalHolder = holder;
            convertView.setOnClickListener(v->{
                Intent gotoIntent = new Intent(MessageActivity.this, SalesPromotionActivity.class);
                gotoIntent.putExtra("notifyType",myListDate.get(position).getNotifiyTypeSysno() + "");
                gotoIntent.putExtra("title", finalHolder.message_name.getText().toString());
                if (myListDate.get(position).getNotifiyTypeSysno() == 2){
                    postUserAccessInfo("优惠券消息");
                }else if (myListDate.get(position).getNotifiyTypeSysno() == 1){
                    postUserAccessInfo("公告");
                }
                startActivity(gotoIntent);
                myListDate.get(position).setNoReadHit(0);
                setMessageCount();
                notifyDataSetChanged();
            });

            return convertView;
        }

        class ViewHolder {
            ImageView message_icon;
            TextView new_message;
            TextView message_name;
            TextView message_content;
            NotificationBadge badgeView;

            ViewHolder(View view) {
                message_icon = view.findViewById(R.id.message_icon);
                new_message = view.findViewById(R.id.new_message);
                message_name = view.findViewById(R.id.message_name);
                message_content = view.findViewById(R.id.message_content);
                badgeView = view.findViewById(R.id.badge);
                view.setTag(this);
            }

        }
    }

    /**
     * 获取消息类型列表
     */
    private void getMessageData() {
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/MallNotify/GetNotifyTypeList");
        JSONObject json = new JSONObject();
        try {
            json.put("memberId", MyPreference.getInstance(this).getMemberID());
            json.put("ip", IpGetUtil.getIPAddress(this));
            String body = new RequestUtils(this, params).prepareReq(json.toString(), "ShoppingMall.MallNotify.GetNotifyTypeList");
            DebugLog.e(body);
            params.setBodyContent(body);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                cancelProDlg();
                try {
                    JSONObject json = new JSONObject(result);
                    String message = json.getString("message");
                    if (json.getInt("code") == 200) {
                        DbMessageOwnBean.deleteMessageAll();
                        listDate = new ArrayList<>();
                        JSONArray data = json.getJSONArray("data");
                        Gson gs = new Gson();
                        for (int i = 0; i < data.length(); i++) {
                            Object obj = data.get(i);
                            MessageOwnBean messageOwnBean = gs.fromJson(obj.toString(), MessageOwnBean.class);
                            listDate.add(messageOwnBean);
                        }
                        DbMessageOwnBean.saveMessageByAll(listDate);
                        mAdapter.addData(listDate);
                        setMessageCount();
                    }else {
                        ToastUtil.showMsg(MessageActivity.this, message);
                    }
                } catch (JSONException e) {
                    DebugLog.e(e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                cancelProDlg();
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void setMessageCount() {
        int MessageCount = 0;
        for (int i = 0; i < listDate.size(); i++) {
            MessageCount += listDate.get(i).getNoReadHit();
        }
        if (MessageCount>0){
            iv_clear.setVisibility(View.VISIBLE);
            title_name.setText(ResUtil.getFormatString(R.string.title_message_center_d, MessageCount));
        }else {
            iv_clear.setVisibility(View.GONE);
            title_name.setText(PAGE_TITLE);
        }
    }

}
