/*
 * Shows flash-sale sessions as a horizontal date strip, with one content fragment per session
 * below it. onCreate measures the scroll step and calls getInfo. getInfo cancels flash-sale
 * timers, drops old fragments and posts a request for the session list. On a non-empty reply it
 * hands the list to initBaseInfo, which picks the first session whose status code is 1, builds the
 * strip and adds only that session's fragment. Later taps go through switchFragment, which creates
 * a fragment on its first visit and hides the previous one. currentPos, oldCurrentPos, the ff
 * array and mList are shared by all these steps.
 */
package com.fendador.activity.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fendador.activity.R;
import com.fendador.activity.adpter.SeckillAdapter;
import com.fendador.activity.adpter.SeckillDateAdapter;
import com.fendador.entity.SeckillBean;
import com.fendador.fragment.SeckillFragment;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.ToastUtil;
import com.fendador.view.CallbkRecyclerView;
import com.fendador.view.MyHorizontalScrollView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SeckillActivity extends BaseActivity{
    public ToFragmentListener listener;
    private SeckillDateAdapter sortRecyAdpter;
    private SeckillAdapter adapter;
    /**
     * Sessions in server order; an index into this list matches the strip position and the ff
     * slot.
     */
    private List<SeckillBean> mList;
    private CallbkRecyclerView recler_sort;
    private FragmentManager manager;
    /**
     * One slot per session in mList, at the same index; slots stay null until a fragment is
     * created for them, and getInfo resets the whole array to null before reloading.
     */
    SeckillFragment[] ff;
    private List<SeckillFragment> seckillFragmentList;
    private int currentPos = 0;   //当前选中的位置
    private int oldCurrentPos = 0;//上次选中的位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seckill);

        recler_sort = (CallbkRecyclerView) findViewById(R.id.recler_sort);
        hor_scrollview = (MyHorizontalScrollView)findViewById(R.id.hor_scrollview);

        // Scroll step per strip position is one fifth of the screen width, e.g. 1080 px gives 216,
        // so position 3 scrolls to x = 648.
        scrollW = ScreenUtils.getScreenWidth(this)/5;

        getInfo();
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private int scrollW=0;

    public void getInfo(){
        // Running countdowns are cancelled and earlier fragments removed first, so a reload does
        // not leave stale timers or stacked fragments behind.
        clearTimers();
        clearFragments();

        RequestParams beanRequest = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/Seckill/GetSeckillList");
        JSONObject beanJson = new JSONObject();
        try {
            // An empty activity_date is sent, and the reply's data array is read as the full
            // session list.
            beanJson.put("activity_date", "");
            beanRequest.setBodyContent(beanJson.toString());
            beanRequest.setAsJsonContent(true);
        } catch (JSONException e) {
        }
        x.http().post(beanRequest, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") == 200) {
                        JSONArray array = jsonObject.getJSONArray("data");
                        mList = null;
                        mList = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            Gson gson = new Gson();
                            SeckillBean bean = gson.fromJson(array.get(i).toString(), SeckillBean.class);
                            mList.add(bean);
                        }
                        // An empty data array leaves the screen without a strip or fragments.
                        if (null != mList && mList.size() != 0) {
                            initBaseInfo(mList);
                        }
                    } else {
                        // Any code other than 200 shows the server's message instead.
                        ToastUtil.showMsg(SeckillActivity.this, jsonObject.getString("message"));
                    }
                } catch (JSONException e1) {
                    DebugLog.e(e1.toString());
                }

            }
            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                DebugLog.e("mineFragment"+throwable.toString());
                cancelProDlg();
            }
            @Override
            public void onCancelled(Callback.CancelledException e) {
                cancelProDlg();
            }
            @Override
            public void onFinished() {
            }
        });
    }

    private void initBaseInfo(List<SeckillBean> mList) {
        // Array is sized to the list so every position the strip can report has a slot.
        ff = new SeckillFragment[mList.size()];

        chooseCurrentItem(mList);
        // chooseCurrentItem sets currentPos and oldCurrentPos as a side effect; the value it
        // returns is the position the date adapter marks as selected.
        sortRecyAdpter = new SeckillDateAdapter(this, mList, chooseCurrentItem(mList));
        recler_sort.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recler_sort.setAdapter(sortRecyAdpter);
        sortRecyAdpter.notifyDataSetChanged();

        // Must run after chooseCurrentItem, since it adds the fragment at currentPos.
        initFragmentFirst();

        sortRecyAdpter.setOnItemClickListener(new SeckillDateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Keeping the old position lets switchFragment hide exactly the fragment that was
                // on screen.
                oldCurrentPos = currentPos;
                currentPos = pos;
                switchFragment();
            }
        });
    }

    /**
     * 选中对应位置
     */
    private int chooseCurrentItem(List<SeckillBean> mList){
        // Takes the first session with status code 1, e.g. codes [2, 1, 1] give 1; if none
        // matches, currentPos keeps its previous value, which is 0 on first load.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getStatus_code()==1){
                currentPos = i;
                break;
            }
        }
        // Both positions become equal, so the first tap hides the fragment that initFragmentFirst
        // showed.
        return oldCurrentPos = currentPos;
    }


    /**
     * Creates fragments for the first id sessions, each added hidden and given its session date
     * and index; id must not exceed the size of mList.
     */
    private void initFragment(int id) {
        ff = new SeckillFragment[id];
        for (int i = 0; i < id; i++) {
            ff[i] = new SeckillFragment();

            Bundle bundle = new Bundle();
            bundle.putString("activity_date", mList.get(i).getActivity_date());
            bundle.putInt("currentPos", i);
            ff[i].setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.scekill_content, ff[i]).hide(ff[i]).commit();
        }
    }

    /**
     * Adds and shows only the selected session's fragment, tagged with its index; the isAdded
     * check keeps a second call from stacking another copy.
     */
    private void initFragmentFirst(){
        // 防止fragment重叠
        if (ff[currentPos] == null || !ff[currentPos].isAdded()) {
            ff[currentPos] = new SeckillFragment();

            Bundle bundle = new Bundle();
            bundle.putString("activity_date", mList.get(currentPos).getActivity_date());
            bundle.putInt("currentPos", currentPos);
            ff[currentPos].setArguments(bundle);

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.scekill_content, ff[currentPos], "SeckillFragment"+currentPos)
                    .show(ff[currentPos])
                    .commitAllowingStateLoss();

            // The strip scroll to currentPos times scrollW is posted 10 ms later rather than run
            // at once.
            hor_scrollview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //滚动到对应位置
                    hor_scrollview.scrollTo(currentPos*scrollW,0);
                }
            },10);
        }
    }

    /**
     * Strip container, scrolled to index times scrollW whenever the selection changes.
     */
    private MyHorizontalScrollView hor_scrollview;
    //切换fragment
    private void switchFragment() {
        // 防止fragment重叠
        if (ff[currentPos] == null || !ff[currentPos].isAdded()) {
            // The first visit to a position creates and adds its fragment; later visits reuse the
            // existing instance, so its state is kept.
            DebugLog.e("currentPos==="+currentPos+"oldCurrentPos=="+oldCurrentPos);

            ff[currentPos] = new SeckillFragment();

            Bundle bundle = new Bundle();
            bundle.putString("activity_date", mList.get(currentPos).getActivity_date());
            bundle.putInt("currentPos", currentPos);
            ff[currentPos].setArguments(bundle);

            // This add and the hide/show that follows are separate commits; if currentPos equals
            // oldCurrentPos, hide and show act on the same fragment and it stays visible.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.scekill_content, ff[currentPos],"SeckillFragment"+currentPos)
                    .commitAllowingStateLoss();
        }

        //显示对应的fragment并隐藏已经显示的fragment
        getSupportFragmentManager()
                .beginTransaction()
                .hide(ff[oldCurrentPos])
                .show(ff[currentPos])
                .commitAllowingStateLoss();

        //滚动对应位置
        hor_scrollview.scrollTo(currentPos*scrollW,0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Timers are cancelled on destroy so countdowns stop when the screen closes.
        clearTimers();
    }

    /**
     * 停止并清空秒杀计时器
     */
    public void clearTimers(){
        // A null or empty map does nothing; only entries whose key contains SeckillTimer are
        // touched, each cancelled and its value set to null while the key stays in the shared map.
        if (MyAplication.map_time!=null &&
                MyAplication.map_time.size()>0){
            for(Map.Entry<String,Timer> en:MyAplication.map_time.entrySet()){
                if(en.getKey().contains("SeckillTimer") && en.getValue()!=null){
                    en.getValue().cancel();
                    MyAplication.map_time.put(en.getKey(), null);
                }
            }
        }
    }

    private void clearFragments(){
        // Each added fragment is removed in its own transaction; setting ff to null lets
        // initBaseInfo allocate a fresh array sized to the new list.
        if (ff!=null) {
            for (Fragment tempF:ff){
                if (tempF!=null && tempF.isAdded()) {
                    getSupportFragmentManager()
                            .beginTransaction()
                            .remove(tempF)
                            .commitAllowingStateLoss();
                }
            }
            ff = null;
        }
    }

    /**
     * Callback shape carrying an order number, a status code and a Context.
     */
    public interface ToFragmentListener {
        void onTypeClick(String OrderNo, int status, Context con);
    }
}
