/*
 * Shows the signed-in member's browsing history as a paged list grouped by date, with an edit mode
 * for deleting selected entries and a confirmed clear-all. Each page request goes through
 * FootModel. Its callback parses the JSON into date groups, which are appended to datas, flattens
 * every group's records into recordListDatas, and passes both lists to LookHistoryAdapter. Edit
 * mode is tracked only by the tvEdit label text, and the adapter is told about it through
 * isShowSelect(1) or isShowSelect(0). Deleting, clearing and leaving edit mode all reset pageNo to
 * 1 and reload. A scroll listener fades a back-to-top button in or out at a height threshold.
 */
package com.fendador.activity.footprint;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fendador.activity.R;
import com.fendador.activity.adpter.LookHistoryAdapter;
import com.fendador.activity.databinding.ActFootrecordBinding;
import com.fendador.activity.footprint.footinterface.FootPointCallBack;
import com.fendador.activity.footprint.model.FootModel;
import com.fendador.activity.main.BaseActivity;
import com.fendador.backbean.FootListBackBean;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.AppTools;
import com.fendador.util.DialogUtils;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FootPrintListAct extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {

    /**
     * 1-based page index. Load-more increments it, and refresh, finishing edit mode, delete and
     * clear all reset it to 1.
     */
    private int pageNo = 1;
    /**
     * Used with the response's total to detect the last page.
     */
    private int pageSize = 10;
    private ActFootrecordBinding binding;
    /**
     * Date groups accumulated across pages. The list is emptied whenever page 1 arrives, so later
     * pages append to it.
     */
    private List<FootListBackBean.DataBean.FootDateListBean> datas = new ArrayList<>();
    private LookHistoryAdapter footRecordAdapter;
    /**
     * Flat list of the records from every group in datas. It is rebuilt from scratch on each
     * response, not appended.
     */
    private List<FootListBackBean.DataBean.FootDateListBean.RecordListBean> recordListDatas;
    private FootModel footModel;
    /**
     * Kept as a field so the dialog's button listeners can dismiss it.
     */
    private Dialog dialog;
    /**
     * Scroll distance beyond which the back-to-top button appears. It is the screen height less
     * the pixel value of 50 dp; for example, a 2000 px screen where 50 dp converts to 150 gives
     * 1850.
     */
    private int goToHeight;

    /**
     * API 23 is required because View.setOnScrollChangeListener is only available from Android M.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.act_footrecord);
        goToHeight = ScreenUtils.getScreenHeight(this) - ScreenUtils.dp2PxInt(this, 50);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView() {
        footModel = new FootModel(this);
        binding.tvClear.setOnClickListener(this);
        binding.tvEdit.setOnClickListener(this);
        binding.footBack.setOnClickListener(this);
        binding.ivSelectAll.setOnClickListener(this);
        binding.ivLookTop.setOnClickListener(this);

        // The adapter must exist before the first getFootList, because the response callback calls
        // footRecordAdapter.setData.
        initExpandableListView();
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(true);
        // Loads the first page, since pageNo is still 1.
        getFootList();
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                if (datas != null) {
                    datas.clear();
                }
                requestFoot();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request, so the callback's page-1 check and its
                // end-of-data check both see the new page number.
                pageNo++;
                requestFoot();
            }
        });


        binding.refreshLayout.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Compares the refresh layout's own vertical scroll offset with goToHeight.
                if (binding.refreshLayout.getScrollY() > goToHeight) {
                    // The visibility check makes the animation run only on the transition, not on
                    // every scroll event.
                    if (binding.ivLookTop.getVisibility()==View.INVISIBLE) {
                        AnimationSet animationSet = new AnimationSet(true);
                        // Slides up from one view-height below its place while fading in, over 300
                        // ms; the branch below reverses both.
                        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                                Animation.RELATIVE_TO_SELF, 0f,
                                Animation.RELATIVE_TO_SELF, 1f,
                                Animation.RELATIVE_TO_SELF, 0f);
                        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                        animationSet.addAnimation(translateAnimation);
                        animationSet.addAnimation(alphaAnimation);
                        animationSet.setDuration(300);
                        binding.ivLookTop.startAnimation(animationSet);
                        binding.ivLookTop.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (binding.ivLookTop.getVisibility()==View.VISIBLE) {
                        AnimationSet animationSet = new AnimationSet(true);
                        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                                Animation.RELATIVE_TO_SELF, 0f,
                                Animation.RELATIVE_TO_SELF, 0f,
                                Animation.RELATIVE_TO_SELF, 1f);
                        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                        animationSet.addAnimation(translateAnimation);
                        animationSet.addAnimation(alphaAnimation);
                        animationSet.setDuration(300);
                        binding.ivLookTop.startAnimation(animationSet);
                        binding.ivLookTop.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

    }

    private void requestFoot() {
        // Keeps the adapter's selection mode in step with the label before reloading: the text
        // "完成" means edit mode is on.
        if (binding.tvEdit.getText().toString().equals("完成")) {
            footRecordAdapter.isShowSelect(1);
        } else {
            footRecordAdapter.isShowSelect(0);
        }
        getFootList();
    }

    private void getFootList() {
        footModel.CheckFootPointList(pageNo, pageSize, new FootPointCallBack() {
            @Override
            public void CallBack(String result) {
                // Ends the load-more indicator after a 100 ms delay. It runs before parsing, so
                // the indicator stops even when parsing fails.
                binding.refreshLayout.finishLoadMore(100);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing total or footDateList throws JSONException, which is caught below,
                    // leaving the list unchanged.
                    int total = jsonObject.getInt("total");
                    JSONArray footDateListJSONArray = jsonObject.getJSONArray("footDateList");
                    // A first page resets the no-more-data flag and drops any previously loaded
                    // groups.
                    if (pageNo == 1) {
                        binding.refreshLayout.setNoMoreData(false);
                        if (datas.size() > 0) {
                            datas.clear();
                        }
                        // An empty first page switches to the empty-state view, hides the edit and
                        // clear controls, disables paging, and returns without touching the
                        // adapter.
                        if (footDateListJSONArray.length() == 0) {
                            binding.refreshLayout.setVisibility(View.GONE);
                            binding.linNoData.setVisibility(View.VISIBLE);
                            binding.llBottom.setVisibility(View.GONE);
                            binding.refreshLayout.setEnableRefresh(false);
                            binding.refreshLayout.setEnableLoadMore(false);
                            binding.tvClear.setVisibility(View.GONE);
                            binding.tvEdit.setVisibility(View.GONE);
                            return;
                        }
                    }

                    // An empty later page changes nothing, so the already loaded groups stay on
                    // screen.
                    if (footDateListJSONArray.length() != 0) {
                        binding.linNoData.setVisibility(View.GONE);
                        binding.refreshLayout.setVisibility(View.VISIBLE);
                        for (int i = 0; i < footDateListJSONArray.length(); i++) {
                            // Each date group is parsed separately from its JSON text.
                            FootListBackBean.DataBean.FootDateListBean bean = new Gson().fromJson(footDateListJSONArray.getJSONObject(i).toString(), FootListBackBean.DataBean.FootDateListBean.class);
                            datas.add(bean);
                        }
                        if (datas != null && datas.size() > 0) {
                            recordListDatas = new ArrayList<>();
                            // Flattens all groups; for example, groups holding 3 and 2 records
                            // give 5 entries.
                            for (int i = 0; i < datas.size(); i++) {
                                recordListDatas.addAll(datas.get(i).getRecordList());
                            }
                            // For example, with total 23 and pageSize 10: page 2 gives 20, below
                            // 23, so loading continues; page 3 gives 30, at least 23, so no more
                            // data is marked.
                            if (pageNo * pageSize >= total) {
                                binding.refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            Log.e("recordListDatas长度", "" + recordListDatas.size());
                            Log.e("recordListDatas数组", "" + new Gson().toJson(recordListDatas));
                            footRecordAdapter.setData(datas, recordListDatas);
                        }
                    }
                } catch (JSONException e) {
                    // Parse errors are only printed, and the UI keeps its previous state.
                    e.printStackTrace();
                }

            }
        });
    }


    //初始化列表
    private void initExpandableListView() {
        // The adapter is given the select-all icon, delete button and edit label to drive them
        // itself. Its deleteListen hands the chosen ids to DeleteFoot as a JSONArray.
        footRecordAdapter = new LookHistoryAdapter(FootPrintListAct.this, binding.ivSelectAll, binding.btnDel, binding.tvEdit, new LookHistoryAdapter.deleteListen() {
            @Override
            public void Delete(JSONArray ja) {
                DeleteFoot(ja);
            }
        });
        binding.reclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.reclerView.setAdapter(footRecordAdapter);

    }

    //删除选中的浏览记录
    public void DeleteFoot(JSONArray ja) {
        // After the server responds, this leaves edit mode, resets paging, reloads page 1 and
        // scrolls to the top.
        footModel.DeleteFootPoint(ja, new FootPointCallBack() {
            @Override
            public void CallBack(String result) {
                pageNo=1;
                pageSize=10;
                binding.tvEdit.setText("编辑");
                binding.tvClear.setVisibility(View.VISIBLE);
                binding.llBottom.setVisibility(View.GONE);
                footRecordAdapter.isShowSelect(0);
                getFootList();
                AppTools.showToast("删除成功");
                binding.reclerView.scrollToPosition(0);
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.foot_back:
                finish();
                break;
            case R.id.iv_look_top:
                binding.reclerView.scrollToPosition(0);
                break;
            case R.id.tv_Edit:
                // The label text is the edit-mode state, and "编辑" means editing is off, so this
                // branch turns it on.
                if (binding.tvEdit.getText().toString().trim().equals("编辑")) {
                    binding.tvClear.setVisibility(View.GONE);
                    binding.tvEdit.setText("完成");
                    footRecordAdapter.isShowSelect(1);
                    binding.llBottom.setVisibility(View.VISIBLE);
                    // Redraws the rows so the selection controls appear.
                    footRecordAdapter.notifyDataSetChanged();

                } else if (binding.tvEdit.getText().toString().trim().equals("完成")) {
                    // Leaving edit mode reloads from page 1 instead of only redrawing.
                    binding.tvClear.setVisibility(View.VISIBLE);
                    binding.tvEdit.setVisibility(View.VISIBLE);
                    binding.tvEdit.setText("编辑");
                    pageNo = 1;
                    binding.reclerView.scrollToPosition(0);
                    footRecordAdapter.isShowSelect(0);
                    binding.llBottom.setVisibility(View.GONE);
                    getFootList();
                }
                break;
            case R.id.tv_clear:
                // The first listener only dismisses the dialog; the second asks the server to
                // clear all history.
                dialog = new DialogUtils().getJoinRegisterDialog(FootPrintListAct.this, "", "确定要清空浏览记录？", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // After clearing, reloading page 1 returns an empty list, which triggers
                        // the empty-state branch in getFootList.
                        footModel.ClearFootPoint(new FootPointCallBack() {
                            @Override
                            public void CallBack(String result) {
                                dialog.dismiss();
                                pageNo = 1;
                                footRecordAdapter.isShowSelect(0);
                                getFootList();
                                AppTools.showToast("清除成功");
                            }
                        });

                    }
                }, true);
                dialog.show();
                break;
        }
        // Every click handled here is also reported to the Analysys click tracker.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> pageInfo = new HashMap<String, Object>();
        pageInfo.put("$title", "浏览记录");
        return pageInfo;
    }

    @Override
    public String registerPageUrl() {
        // The class name serves as the page URL for Analysys tracking.
        return FootPrintListAct.class.getName();
    }
}
