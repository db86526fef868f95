/*
 * Renders the records of one date group as rows with image, name and price, and in selection mode
 * lets the user mark records for deletion. LookHistoryAdapter creates one per group and passes all
 * groups, this group's records and the flat list of every record through setData, so selection
 * flags live on shared record objects. Each bind also rewires views owned by the screen: the
 * select-all icon's state and click handler, and the delete button's label and click handler. The
 * delete handler gathers selected ids from all groups for deleteListen, and select-all calls
 * isAllChooseListen so other groups redraw.
 */
package com.fendador.activity.adpter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.footprint.footinterface.FootPointCallBack;
import com.fendador.activity.goodsdetail.GoodsDetailActivity;
import com.fendador.backbean.FootListBackBean;
import com.fendador.cache.MyPreference;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AppTools;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.SingleClick;
import com.fendador.view.GlideRoundTransform;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LookHistoryGoodsAdapter extends RecyclerView.Adapter<LookHistoryGoodsAdapter.ViewHolder> {

    private Context context;
    private OnItemClickListener mListener;
    /**
     * All date groups; scanned on every bind to set the select-all icon and on a delete tap to
     * collect selected ids.
     */
    private List<FootListBackBean.DataBean.FootDateListBean> data;
    /**
     * This group's records, one row each; getItemCount returns its size or 0 when null.
     */
    private List<FootListBackBean.DataBean.FootDateListBean.RecordListBean> recordListData;
    /**
     * Every record across all groups, the same objects that data holds; select-all and the
     * delete-button state are driven by this list.
     */
    private List<FootListBackBean.DataBean.FootDateListBean.RecordListBean> recordAllListData;
    private int  flag=0;
    private FootPointCallBack.getFootList listen;
    private boolean isSelectAll = false;
    private isAllChooseListen isAllChooseListen;
    private  AddCarListen addCarListen;
    private TextView btnOrder;
    private TextView tvEdit;
    private ImageView ivSelectAll;
    private deleteListen deleteListen;
    /**
     * Called after select-all changes the records, so the owner can rebind the rows of the other
     * groups.
     */
    public interface isAllChooseListen {
        void allChoose();
    }
    public interface deleteListen {
        void Delete(JSONArray jsonArray);
    }
    public interface AddCarListen {
        void addCar();
    }
    /**
     * setSelectAll and setDeleteRecords must be called before rows are tapped, because the
     * select-all and delete handlers call those listeners directly.
     */
    public LookHistoryGoodsAdapter(Activity context, ImageView ivSelectAll, TextView btnOrder, TextView tvEdit) {
        this.context = context;
        this.btnOrder = btnOrder;
        this.ivSelectAll = ivSelectAll;
        this.tvEdit = tvEdit;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
    public void setSelectAll(isAllChooseListen allChooseListen) {
        this.isAllChooseListen = allChooseListen;
    }
    public void setDeleteRecords(deleteListen deleteListen) {
        this.deleteListen = deleteListen;
    }

    public void addShopCar(AddCarListen addCarListen) {
        this.addCarListen = addCarListen;
    }


    /**
     * group is every date group, data1 this group's rows, recordListData the flat list of all
     * records; flag 1 turns on selection mode. All lists are stored by reference.
     */
    public void setData(List<FootListBackBean.DataBean.FootDateListBean> group, List<FootListBackBean.DataBean.FootDateListBean.RecordListBean> data1,List<FootListBackBean.DataBean.FootDateListBean.RecordListBean> recordListData,int flag) {
        this.recordListData = data1;
        this.recordAllListData=recordListData;
        data = group;
        this.flag=flag;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LookHistoryGoodsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foot_child, parent, false);
        LookHistoryGoodsAdapter.ViewHolder holder = new LookHistoryGoodsAdapter.ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull LookHistoryGoodsAdapter.ViewHolder holder, int position) {
            holder.tvGoodPrice.setText(AppTools.changTVsize(recordListData.get(position).getPrice()));
            // Read once per bind; the row click handler toggles from this captured value, which
            // stays current because every toggle ends in notifyDataSetChanged and a rebind.
            boolean isSelect = recordListData.get(position).getIsSelect();
            // Selection mode swaps the add-to-cart icon for the check icon on every row.
            if(flag==1){
                holder.ivAddCart.setVisibility(View.GONE);
                holder.ivSelect.setVisibility(View.VISIBLE);
            }else{
                holder.ivAddCart.setVisibility(View.VISIBLE);
                holder.ivSelect.setVisibility(View.GONE);
            }
            // DiskCacheStrategy.ALL keeps both the original and the transformed image in Glide's
            // disk cache.
            Glide.with(context)
                    .load(recordListData.get(position).getImg())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideRoundTransform(context, 8))
                    .into(holder.ivPhoto);
            holder.rlRecord.setOnClickListener(view -> {
            // While the edit toggle's label reads 编辑 a tap opens GoodsDetailActivity with the
            // record's SKU id as sysno; any other label makes the tap toggle the record's
            // selection.
            if("编辑".equals(tvEdit.getText().toString())){
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("sysno", recordListData.get(position).getSkuId());
                intent.putExtra("source_type", "浏览记录");
                context.startActivity(intent);
            }else{
                // The delete button's colour and enabled state follow whether any record on the
                // screen is selected.
                recordListData.get(position).setIsSelect(!isSelect);
                boolean anySelected = false;
                // Stops at the first selected record: with three records and only the second
                // selected, the loop ends at index 1 and the button turns orange and enabled.
                for (int s = 0; s < recordAllListData.size(); s++) {
                    if (recordAllListData.get(s).getIsSelect()) {
                        anySelected = true;
                        break;
                    }
                }
                if (!anySelected) {
                    btnOrder.setBackgroundResource(R.drawable.corner1111_gray_50);
                    btnOrder.setEnabled(false);
                } else {
                    btnOrder.setBackgroundResource(R.drawable.corner1111_orange_50);
                    btnOrder.setEnabled(true);

                }
                notifyDataSetChanged();
            }

        });

            // The tap only proceeds when SingleClick.isFastClick returns true, and records without
            // a SKU id are skipped; otherwise one unit is added.
            holder.ivAddCart.setOnClickListener(view -> { // 添加购物车
                if(SingleClick.isFastClick()){
                    if(!TextUtils.isEmpty(recordListData.get(position).getSkuId())){
                        addCart(recordListData.get(position).getSkuId(), 1);
                    }
                }
            });
            if (!TextUtils.isEmpty(recordListData.get(position).getSkuName())) {
                holder.tvName.setText(recordListData.get(position).getSkuName());
            } else {
                holder.tvName.setText("");
            }

            if (isSelect) {
                holder.ivSelect.setImageResource(R.mipmap.check_agree);
                recordListData.get(position).setIsSelect(true);
            } else {
                holder.ivSelect.setImageResource(R.mipmap.check_unagree);
                recordListData.get(position).setIsSelect(false);
            }

             // The select-all icon is checked only if every record of every group is selected; the
             // scan stops at the first unselected one. For groups [A selected, B selected] and [C
             // unselected], the flag is true after B and false at C. A group with no records
             // leaves isSelectAll unchanged, so if every group is empty it keeps its last value.
             forA:
            for (int i = 0; i < data.size(); i++) {
                List<FootListBackBean.DataBean.FootDateListBean.RecordListBean> recordListData1 = data.get(i).getRecordList();
                for (int j = 0; j < recordListData1.size(); j++) {
                    if (!recordListData1.get(j).getIsSelect()) {
                        isSelectAll = false;
                        break forA;
                    } else {
                        isSelectAll = true;
                    }
                }
            }
            if (isSelectAll) {
                ivSelectAll.setBackgroundResource(R.mipmap.check_agree);
            } else {
                ivSelectAll.setBackgroundResource(R.mipmap.check_unagree);
            }

            // Every child adapter re-installs this listener on the shared icon each time it binds,
            // so the most recently bound adapter owns it. The listener marks every record across
            // all groups through recordAllListData; notifyDataSetChanged refreshes this adapter's
            // rows and allChoose has the outer list rebind every group's rows.
            ivSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the field rather than reading the icon, so it relies on the scan above
                    // having set isSelectAll during the most recent bind.
                    isSelectAll = !isSelectAll;
                    if (isSelectAll) {
                        for (int s = 0; s < recordAllListData.size(); s++) {
                            recordAllListData.get(s).setIsSelect(true);
                            btnOrder.setBackgroundResource(R.drawable.corner1111_orange_50);
                            ivSelectAll.setBackgroundResource(R.mipmap.check_agree);
                        }
                        btnOrder.setEnabled(true);
                    } else {
                        for (int s = 0; s < recordAllListData.size(); s++) {
                            recordAllListData.get(s).setIsSelect(false);
                            btnOrder.setBackgroundResource(R.drawable.corner1111_gray_50);
                            ivSelectAll.setBackgroundResource(R.mipmap.check_unagree);
                        }

                    }
                    notifyDataSetChanged();
                    isAllChooseListen.allChoose();
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            // The delete button's label is reset on each bind; its click handler is installed only
            // when SingleClick.isFastClick returns true at bind time, replacing any earlier
            // handler.
            btnOrder.setText("删除");
            if (SingleClick.isFastClick()) {
                btnOrder.setOnClickListener(v -> {
                    // Ids come from the group lists in data rather than recordAllListData; each id
                    // is added as a string, so id 42 becomes "42".
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < data.size(); i++) {
                        List<FootListBackBean.DataBean.FootDateListBean.RecordListBean> recordListData = data.get(i).getRecordList();
                        for (int j = 0; j < recordListData.size(); j++) {
                            FootListBackBean.DataBean.FootDateListBean.RecordListBean recordListBean = recordListData.get(j);
                            boolean isCheck = recordListBean.getIsSelect();
                            if (isCheck) {
                                jsonArray.put(""+recordListBean.getId());
                            }
                        }

                    }
                    // With nothing selected the tap does nothing and deleteListen is not called.
                    if (jsonArray.length() == 0) {
                    } else {
                        Log.e("footList", new Gson().toJson(jsonArray));
                        deleteListen.Delete(jsonArray);
                    }
                });
            }


    }

    // 返回 item 的个数
    @Override
    public int getItemCount() {
        if (recordListData != null && recordListData.size() > 0) {
            return recordListData.size();
        } else {
            return 0;
        }
    }




    //recycleview item的监听事件
    public interface OnItemClickListener {
        void onItemClick(int position, String sku);
    }
    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivPhoto,ivSelect,ivAddCart;
        public TextView tvName,tvGoodPrice;
        public RelativeLayout rlRecord;


        public ViewHolder(View view) {
            super(view);

            ivPhoto = view.findViewById(R.id.iv_photo);
            ivSelect = view.findViewById(R.id.iv_Choose);
            ivAddCart = view.findViewById(R.id.iv_addCart);
            tvName = view.findViewById(R.id.tv_name);
            tvGoodPrice = view.findViewById(R.id.tv_goodPrice);
            rlRecord = view.findViewById(R.id.rl_record);
        }
    }




    // 添加到购物车
    public void addCart(String skuId, final int qty) {

        // Same add-to-cart request as in LookHistoryAdapter; the row's cart icon calls it with
        // quantity 1. The server's message is toasted on success, and failures are only logged.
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
                    JSONObject object2 = new JSONObject(result);
                    String message = object2.getString("message");
                    AppTools.showToast(message);

                } catch (JSONException e) {
                    DebugLog.e(e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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

}
