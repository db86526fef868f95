/*
 * Shows one day of the flash-sale list, chosen by the "activity_date" and "currentPos" arguments.
 * onAttach reads the arguments into data and currentId. onCreateView then posts the date to the
 * seckill-list endpoint, and the success callback parses every day entry with Gson and copies the
 * time slots of the entry at currentId into tList. It then starts getNetTime, which reads the Date
 * header of an HTTP connection off the main thread. Only when that time is nonzero does it build
 * the SeckillAdapter and wire its time-over callback back to SeckillActivity.getInfo().
 */
package com.fendador.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fendador.activity.R;
import com.fendador.activity.adpter.SeckillAdapter;
import com.fendador.activity.main.SeckillActivity;
import com.fendador.entity.SeckillBean;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.ToastUtil;
import com.fendador.view.ListViewForScrollView;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;

import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 秒杀页fragment展示
 */
public class SeckillFragment extends Fragment {
    /**
     * Built only in onPostExecute, after the network time arrives; stays null when that fetch
     * fails.
     */
    private SeckillAdapter adapter;
    /**
     * All day entries parsed from the last successful response; replaced with a new list on each
     * success.
     */
    private List<SeckillBean> mList;
    /**
     * Time slots of the selected day entry; this is the list handed to the adapter.
     */
    private List<SeckillBean.DayBeans> tList;
    private TextView fff;
    /**
     * Time in milliseconds taken from the Date header; stays 0 until getNetTime succeeds.
     */
    private long nowTime = 0;
    /**
     * Date from the "activity_date" argument; sent in the request body and passed to the adapter.
     */
    private String data = "";
    /**
     * Index into the parsed day list, taken from the "currentPos" argument.
     */
    private int currentId;
    private Context mContext;
    private ListViewForScrollView listView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.e("onCreate");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DebugLog.e("onAttach");
        // Arguments are read here, before onCreateView runs getInfo; without a bundle, data stays
        // "" and currentId stays 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            data = bundle.getString("activity_date");
            currentId = bundle.getInt("currentPos");
            DebugLog.e("onAttach---" + data + "---" + currentId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.e("onCreateView");
        View view = inflater.inflate(R.layout.fragment_ays_seckill, container, false);
        listView = view.findViewById(R.id.listview_goods);
        mList = new ArrayList<>();
        tList = new ArrayList<>();
        // The list view has no adapter yet; one is set only after both the list request and the
        // time request succeed.
        getInfo(data, getActivity());
        return view;
    }

    /**
     * 根据传入的日期获取秒杀列表
     */
    private void getInfo(final String s, final Context context) {
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/Seckill/GetSeckillList");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("activity_date", s);
            // The body is the JSON object {"activity_date": s}; a JSONException leaves the body
            // unset and the post is still sent.
            params.setBodyContent(jsonObject.toString());
            params.setAsJsonContent(true);
        } catch (JSONException e) {
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("code");
                    // Only code 200 is parsed; any other code shows the server's "message" as a
                    // toast.
                    if (code == 200) {
                        JSONArray array = json.getJSONArray("data");
                        mList = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            // Each array element is turned back into a string and parsed into a
                            // SeckillBean.
                            mList.add(new Gson().fromJson(array.get(i).toString(), SeckillBean.class));
                        }
                        tList = new ArrayList<>();
                        //展示当前时间段内的商品
                        boolean isEmpty = mList != null && mList.size() != 0;
                        if (isEmpty) {
                            // Picks the day entry at currentId, e.g. currentPos 1 shows the time
                            // slots of the second entry.
                            tList.addAll(mList.get(currentId).getTimes());
                            DebugLog.e(tList.size() + "mList的长度读读");
                            // The time fetch starts only after tList is filled, because
                            // onPostExecute hands tList to the adapter.
                            getNowTimeByNet();
                        }
                    } else {
                        ToastUtil.showMsg(getActivity(), json.getString("message"));
                    }
                } catch (JSONException e) {
                    DebugLog.e(e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e("mineFragment" + ex.toString());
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
     * 采用开启异步任务的方式获取网络时间，因为网络访问是耗时的，需要在子线程执行
     */
    private void getNowTimeByNet() {
        DebugLog.e("開始獲取北京時間");
        new getNetTime().execute();
    }

    /**
     * 异步任务
     * 访问网络，获取返回的网络时间
     */
    class getNetTime extends AsyncTask<Long, Void, Long> {
        protected Long doInBackground(Long... temp) {
            try {
                // Only the connection's Date header is used, read after connect(); the response
                // body is never read.
                URL url = new URL(AYSHttpUrlStr.at("http://www.baidu.com"));
                URLConnection uc = url.openConnection();// 生成连接对象
                uc.connect(); // 发出连接  获取网站上面的时间
                DebugLog.e("countdown sss" + uc.getDate());
                // getDate() returns milliseconds since the epoch, or 0 when the response carries
                // no Date header, which onPostExecute treats like a failure.
                long ld = uc.getDate(); // 读取网站日期时间
                return ld;
            } catch (Exception e) {
                DebugLog.e("countdown" + e);
                // Every failure maps to 0, the value onPostExecute skips.
                return 0L;
            }
        }

        @Override
        protected void onPostExecute(Long result) {
            super.onPostExecute(result);
            // With 0 the adapter is never built and the list stays empty.
            if (result != 0) {
                DebugLog.d("countdown" + result);
                nowTime = result;
                // The slots, time and date are given both to the constructor and again through
                // addData.
                adapter = new SeckillAdapter(getActivity(), tList, nowTime, data);
                listView.setAdapter(adapter);
                adapter.addData(tList, data, nowTime);
                // When the adapter reports that a countdown has ended, the host activity reloads;
                // the host must be a SeckillActivity or the cast throws, and the null check skips
                // the reload once the fragment is detached.
                adapter.setOnTimeOverListener(new SeckillAdapter.onTimeOverListener() {
                    @Override
                    public void onSuccess() {
                        if (getActivity() != null) {
                            ((SeckillActivity) getActivity()).getInfo();
                        }
                    }
                });
            }
        }
    }


    /**
     * Sets the list height to the sum of every row's measured height plus the dividers between
     * rows, e.g. three rows of 100 px with 2 px dividers give 300 + 2 × 2 = 304. Each row is built
     * by the adapter without a recycled view and measured with unspecified specs.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);// 计算子项View的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // There is one divider fewer than rows; with zero rows the height comes out as minus one
        // divider height.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reports visibility changes to the ASMProbeHelp tracker; onResume, onViewCreated and
        // setUserVisibleHint report their events the same way.
        ASMProbeHelp.getInstance().trackOnHiddenChanged(this, hidden, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ASMProbeHelp.getInstance().trackFragmentResume(this, false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ASMProbeHelp.getInstance().onFragmentViewCreated(this, view, savedInstanceState, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        ASMProbeHelp.getInstance().trackFragmentSetUserVisibleHint(this, isVisibleToUser, false);
    }
}
