/*
 * Shows browsing-history records grouped by date. Each outer row holds a date heading and a nested
 * list driven by a fresh LookHistoryGoodsAdapter. setData supplies the date groups plus a flat
 * list of every record, and each nested adapter receives both along with the selection-mode flag.
 * Selection state is therefore shared through the record objects across all groups. Delete
 * requests from any nested list are forwarded to the deleteListen given to the constructor, and a
 * select-all in a nested list triggers a full rebind here.
 */
package com.fendador.activity.adpter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.footprint.footinterface.FootPointCallBack;
import com.fendador.backbean.FootListBackBean;
import com.fendador.cache.MyPreference;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AppTools;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LookHistoryAdapter extends RecyclerView.Adapter<LookHistoryAdapter.ViewHolder> {

    private Activity context;
    private OnItemClickListener mListener;
    /**
     * Date groups, one outer row each; each group's getRecordList supplies the rows of that row's
     * nested list.
     */
    private List<FootListBackBean.DataBean.FootDateListBean> data;
    /**
     * Flat list of the records across all groups, passed unchanged to every nested adapter, which
     * uses it for select-all and for the delete button's state. setData replaces the reference
     * rather than copying it.
     */
    private List<FootListBackBean.DataBean.FootDateListBean.RecordListBean> recordListDatas = new ArrayList<>();
    /**
     * flag 1 puts the nested rows into selection mode (check icon shown, add-to-cart icon hidden);
     * any other value shows the add-to-cart icon instead.
     */
    private int total, flag = 0;
    private FootPointCallBack.getFootList listen;
    private boolean isSelectAll = false;
    private TextView btnOrder;
    private TextView tvEdit;
    private ImageView ivSelectAll;
    private LookHistoryAdapter.deleteListen deleteListen;


    /**
     * The three views belong to the hosting screen and are shared by every nested adapter:
     * ivSelectAll toggles all records, btnOrder becomes the delete button, and tvEdit's label
     * decides whether a row tap opens details or toggles selection.
     */
    public LookHistoryAdapter(Activity context, ImageView ivSelectAll, TextView btnOrder, TextView tvEdit, LookHistoryAdapter.deleteListen deleteListen) {
        this.context = context;
        this.btnOrder = btnOrder;
        this.ivSelectAll = ivSelectAll;
        this.tvEdit = tvEdit;
        this.deleteListen = deleteListen;
    }

    public void setDeleteRecords(LookHistoryAdapter.deleteListen deleteListen) {
        this.deleteListen = deleteListen;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }


    /**
     * Both lists are kept by reference, so selection flags that nested adapters set on the record
     * objects are seen here and by the caller.
     */
    public void setData(List<FootListBackBean.DataBean.FootDateListBean> data1, List<FootListBackBean.DataBean.FootDateListBean.RecordListBean> recordListData) {
        recordListDatas = recordListData;
        data = data1;
        notifyDataSetChanged();
    }

    /**
     * Only stores the mode and does not notify, so the caller must trigger a rebind (setData or
     * notifyDataSetChanged) before the rows switch.
     */
    public void isShowSelect(int flag) {
        this.flag = flag;
    }

    @NonNull
    @Override
    public LookHistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lookhistory, parent, false);
        LookHistoryAdapter.ViewHolder holder = new LookHistoryAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull LookHistoryAdapter.ViewHolder holder, int position) {
        if (data == null && data.size() == 0) {
            holder.ll.setVisibility(View.GONE);
        } else {
            holder.ll.setVisibility(View.VISIBLE);
        }
         String date = data.get(position).getDate();
        if (!TextUtils.isEmpty(date)) {
            holder.tvTime.setText(date);
        } else {
            holder.tvTime.setText("");
        }
        // A new layout manager and nested adapter are built on every bind, so no selection state
        // lives in the nested adapter; it all sits on the record objects.
        holder.rvGoods.setLayoutManager(new LinearLayoutManager(context));
       LookHistoryGoodsAdapter goodsAdapter = new LookHistoryGoodsAdapter(context, ivSelectAll, btnOrder, tvEdit);
        goodsAdapter.setDeleteRecords(new LookHistoryGoodsAdapter.deleteListen() {
            @Override
            public void Delete(JSONArray array) {
                // Forwards straight to the listener held in this adapter, which setDeleteRecords
                // can replace before the next tap.
                deleteListen.Delete(array);
            }
        });
        // Select-all changes the records of every group, so every group's rows are rebound.
        goodsAdapter.setSelectAll(new LookHistoryGoodsAdapter.isAllChooseListen() {
            @Override
            public void allChoose() {
                notifyDataSetChanged();
            }
        });
        holder.rvGoods.setAdapter(goodsAdapter);
        Log.e("pagesize333",data.get(position).getRecordList().size()+"");
        // The nested adapter gets all groups (to scan every record for select-all and deletion),
        // this group's records as its rows, the flat list and the current flag.
        goodsAdapter.setData(data,data.get(position).getRecordList(), recordListDatas, flag);
        goodsAdapter.notifyDataSetChanged();

    }

    // 返回 item 的个数
    @Override
    public int getItemCount() {
        if (data != null && data.size() > 0) {
            return data.size();
        } else {
            return 0;
        }
    }


    //recycleview item的监听事件
    public interface OnItemClickListener {
        void onItemClick(int position, String sku);
    }



    class ViewHolder extends RecyclerView.ViewHolder {

      public RecyclerView rvGoods;
      public TextView tvTime;
        public RelativeLayout ll;


        public ViewHolder(View view) {
            super(view);
            rvGoods = view.findViewById(R.id.rv_Goods);
            tvTime = view.findViewById(R.id.tv_time);
            ll = view.findViewById(R.id.ll);

        }
    }

    /**
     * Receives the ids of the selected records as strings in a JSONArray; the nested adapter calls
     * it only when at least one id was collected.
     */
    public interface deleteListen {
        void Delete(JSONArray array);
    }


    // 添加到购物车
    public void addCart(String skuId, final int qty) {

        // Builds a JSON object with the member id from preferences, the skuid and the qty.
        // RequestUtils.prepareReq wraps it with the service method name to form the body, which is
        // then posted as JSON through xUtils.
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/BuyCart/AddSingleToCart");
        JSONObject object = new JSONObject();
        try {

            object.put("memberId", MyPreference.getInstance(context).getMemberID());
            object.put("skuid", skuId);
            object.put("qty", qty);
            RequestUtils  utils = new RequestUtils(context, params);
          String  bodyContent = utils.prepareReq(object.toString(), "Shopping.BuyCart.AddSingleToCart");
            DebugLog.e(bodyContent);
            params.setBodyContent(bodyContent);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                try {
                    // On success the reply's message field is shown as a toast; a reply that is
                    // not JSON or lacks that field throws JSONException and is only logged.
                    JSONObject jsonObject = new JSONObject(result);
                    String message = jsonObject.getString("message");
                    AppTools.showToast(message);

                } catch (JSONException e) {
                    DebugLog.e(e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures are only logged; the user sees no toast.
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

    private void isSampleDay(List<FootListBackBean.DataBean.FootDateListBean> data) {
    }
}
