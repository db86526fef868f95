/*
 * Shows browsing history as an expandable list in which each group is a date header and each child
 * is a viewed product, with add-to-cart in normal mode and selection checkboxes when flag is 1.
 * Selection lives in each record's isSelect, together with the static chooseAll, which select-all
 * sets to 1 and deselect-all or any single toggle sets to 2. Three views owned by the caller are
 * driven from here: the select-all icon, the delete button and the edit label. Every group render
 * recomputes the select-all state and reinstalls their click listeners. Delete passes the selected
 * record ids to the FootPointCallBack listener, and add-to-cart posts straight to the server.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class FootRecordAdapter extends BaseExpandableListAdapter {
    private List<FootListBackBean.DataBean.FootDateListBean> data;
    private final Context context;
    private ImageView ivSelectAll;
    private final TextView btnOrder;
    private boolean isSelectAll = false;
    private int flag = 0;
    private TextView tvEdit;
    /**
     * Static, so the value is shared by every instance and survives the adapter being recreated.
     * It starts at 0, which behaves like 2 in every check below.
     */
    public static int chooseAll;
    private FootPointCallBack.getFootList listen;

    public FootRecordAdapter(Context context, ImageView checkBox, TextView btnOrder, TextView tvEdit, FootPointCallBack.getFootList listen) {
        this.context = context;
        this.btnOrder = btnOrder;
        this.ivSelectAll = checkBox;
        this.tvEdit = tvEdit;
        this.listen = listen;
    }

    /**
     * flag 1 switches children into selection mode, and any other value shows add-to-cart. The
     * refresh happens here, so callers need not call notifyDataSetChanged themselves.
     */
    public void setData(List<FootListBackBean.DataBean.FootDateListBean> data, int flag) {
        this.data = data;
        this.flag = flag;
        //刷新界面
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return (data != null && data.size() > 0) ? data.size() : 0;
    }

    /**
     * Relies on data being non-null, which holds whenever getGroupCount has reported at least one
     * group.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return (data.get(groupPosition).getRecordList() != null && data.get(groupPosition).getRecordList().size() > 0) ? data.get(groupPosition).getRecordList().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return data.get(groupPosition).getRecordList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder = null;
        Log.e("aaaa", "" + groupPosition);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_foot_group, null);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // With no data the group row's container is hidden, and none of the external buttons are
        // rewired.
        if (data == null || data.size() == 0) {
            groupViewHolder.ll.setVisibility(View.GONE);
        } else {
            groupViewHolder.ll.setVisibility(View.VISIBLE);
            String date = data.get(groupPosition).getDate();
            if (date != null) {
                groupViewHolder.tvStoreName.setText(date);
            } else {
                groupViewHolder.tvStoreName.setText("");
            }

            // The select-all state is computed over every group, not just this one. Records are
            // walked in order, and each selected record sets true, but the first unselected record
            // ends the walk with false, or with true when chooseAll is 1. For example, [selected,
            // selected, unselected] gives false under chooseAll 2 and true under chooseAll 1. If
            // no group has records, isSelectAll keeps its previous value.
            out:
            for (int i = 0; i < data.size(); i++) {
                List<FootListBackBean.DataBean.FootDateListBean.RecordListBean> recordList = data.get(i).getRecordList();
                for (int j = 0; j < recordList.size(); j++) {
                    if (recordList.get(j).getIsSelect()) {
                        isSelectAll = true;
                    } else {
                        if (chooseAll == 1) {
                            isSelectAll = true;
                            break out;
                        }
                        isSelectAll = false;
                        break out;
                    }
                }
            }

            if (isSelectAll) {
                ivSelectAll.setBackgroundResource(R.mipmap.check_agree);
            } else {
                ivSelectAll.setBackgroundResource(R.mipmap.check_unagree);
            }

            // Reinstalled on each group render, so the shared select-all icon always holds the
            // most recent listener. chooseAll and the button colour are only updated inside the
            // inner loop, so with no records at all a click just flips isSelectAll and refreshes.
            // The refresh then re-runs the scan above.
            ivSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isSelectAll = !isSelectAll;
                    if (isSelectAll) {
                        for (int i = 0; i < data.size(); i++) {
                            List<FootListBackBean.DataBean.FootDateListBean.RecordListBean> recordList = data.get(i).getRecordList();
                            for (int j = 0; j < recordList.size(); j++) {
                                recordList.get(j).setIsSelect(true);
                                btnOrder.setBackgroundResource(R.drawable.corner1111_orange_50);
                                ivSelectAll.setBackgroundResource(R.mipmap.check_agree);
                                chooseAll = 1;
                            }
                        }

                    } else {
                        for (int i = 0; i < data.size(); i++) {
                            List<FootListBackBean.DataBean.FootDateListBean.RecordListBean> recordList = data.get(i).getRecordList();
                            for (int j = 0; j < recordList.size(); j++) {
                                recordList.get(j).setIsSelect(false);
                                btnOrder.setBackgroundResource(R.drawable.corner1111_gray_50);
                                ivSelectAll.setBackgroundResource(R.mipmap.check_unagree);
                                chooseAll = 2;
                            }
                        }

                    }
                    notifyDataSetChanged();
                }
            });

            // The label is reset on every group render, whatever the caller set on the shared
            // button.
            btnOrder.setText("删除");
            // Any selected record, whether or not its row has rendered yet, enables the button. With
            // none selected the button state is not touched.
            for (int i = 0; i < data.size(); i++) {
                List<FootListBackBean.DataBean.FootDateListBean.RecordListBean> recordList = data.get(i).getRecordList();
                for (int j = 0; j < recordList.size(); j++) {
                    FootListBackBean.DataBean.FootDateListBean.RecordListBean goodsBean = recordList.get(j);
                    if (goodsBean.getIsSelect()) {
                        btnOrder.setBackgroundResource(R.drawable.corner1111_orange_50);
                        btnOrder.setEnabled(true);
                    }
                }
            }
            // isFastClick is checked when the group view is bound, not on the click. If it returns
            // false, the button keeps whichever listener a previous render installed.
            if (SingleClick.isFastClick()) {
                // Each selected record's id is added as a string, in group and row order, and the
                // array is handed to the caller's callback to carry out the deletion.
                btnOrder.setOnClickListener(v -> {
                    JSONArray footJsonArr = new JSONArray();
                    JSONObject footArr = new JSONObject();
                    for (int i = 0; i < data.size(); i++) {
                        List<FootListBackBean.DataBean.FootDateListBean.RecordListBean> recordList = data.get(i).getRecordList();
                        for (int j = 0; j < recordList.size(); j++) {
                            FootListBackBean.DataBean.FootDateListBean.RecordListBean goodsBean = recordList.get(j);
                            if (goodsBean.getIsSelect()) {
                                footJsonArr.put("" + goodsBean.getId());
                            }
                        }
                    }
                    Log.e("footList", new Gson().toJson(footArr));
                    listen.footcallback(footJsonArr);
                });
            }
        }
        return convertView;
    }

    public interface OnSelectAllListener {
        void all();
    }

    public interface OnDeleteListener {
        void onDelete();
    }

    public interface OnChangeCountListener {
        void onChangeCount(String finalS);
    }

    private OnSelectAllListener onSelectAllListener;
    private OnDeleteListener mDeleteListener;
    private OnChangeCountListener mChangeCountListener;

    public void setOnISALLListener(OnSelectAllListener onSelectAllListener) {
        this.onSelectAllListener = onSelectAllListener;
    }

    public void setOnDeleteListener(OnDeleteListener mDeleteListener) {
        this.mDeleteListener = mDeleteListener;
    }

    public void setOnChangeCountListener(OnChangeCountListener mChangeCountListener) {
        this.mChangeCountListener = mChangeCountListener;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder = null;
        if (convertView == null) {
            // The background is chosen only at inflation. A recycled view keeps the rounded-bottom
            // or white background from its first use, whatever isLastChild is now.
            if (isLastChild) {
                convertView = View.inflate(context, R.layout.item_foot_child, null);
                convertView.setBackgroundResource(R.drawable.app_left_right_bottom);
            } else {
                convertView = View.inflate(context, R.layout.item_foot_child, null);
                convertView.setBackgroundResource(R.drawable.app_white);
            }
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        //取出当前item
        FootListBackBean.DataBean.FootDateListBean currentStore = data.get(groupPosition);
        // Selection mode (flag 1) swaps the add-to-cart icon for the checkbox, and both
        // visibilities are set on every bind because views are recycled.
        if (flag == 1) {
            childViewHolder.iv_addCart.setVisibility(View.GONE);
            childViewHolder.ivSelect.setVisibility(View.VISIBLE);
        } else {
            childViewHolder.iv_addCart.setVisibility(View.VISIBLE);
            childViewHolder.ivSelect.setVisibility(View.GONE);
        }

        FootListBackBean.DataBean.FootDateListBean.RecordListBean goodsBean
                = currentStore.getRecordList().get(childPosition);

        String skuName = goodsBean.getSkuName();
        boolean isSelect = goodsBean.getIsSelect();

        Glide.with(context).load(goodsBean.getImg())
                .transform(new GlideRoundTransform(context, 8))
                .placeholder(R.mipmap.icon_pick_img)
                .into(childViewHolder.ivPhoto);

        // The edit label's text decides the mode: while it reads "编辑" a tap opens the product's
        // detail page with its skuId as "sysno". Otherwise the tap flips the isSelect captured at
        // bind time and sets chooseAll to 2, so select-all no longer forces unselected rows on.
        // The refresh then redraws every row.
        childViewHolder.rl_record.setOnClickListener(v -> {
            if ("编辑".equals(tvEdit.getText().toString())) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("sysno", goodsBean.getSkuId());
                context.startActivity(intent);
            } else {
                chooseAll = 2;
                goodsBean.setIsSelect(!isSelect);
                notifyDataSetChanged();
            }

        });

        // Adds one unit of this sku. The fast-click guard here is evaluated at click time, unlike
        // the delete button's guard.
        childViewHolder.iv_addCart.setOnClickListener(view -> {
            if (SingleClick.isFastClick())
                addCart(goodsBean.getSkuId(), 1);
        });
        if (skuName != null) {
            childViewHolder.tvName.setText(skuName);
        } else {
            childViewHolder.tvName.setText("");
        }

        childViewHolder.tv_pickgoodPrice.setText(AppTools.changTVsize(goodsBean.getPrice()));

        // Rendering also writes selection state back into the beans. A selected record gets qty 1,
        // and an unselected one gets qty 0. When chooseAll is 1, an unselected record is drawn
        // checked and marked selected but keeps qty 0 until its next render.
        if (isSelect) {
            childViewHolder.ivSelect.setImageResource(R.mipmap.check_agree);
            goodsBean.setQty(1);

        } else {
            if (chooseAll == 1) {
                childViewHolder.ivSelect.setImageResource(R.mipmap.check_agree);
                goodsBean.setIsSelect(true);
            } else {
                childViewHolder.ivSelect.setImageResource(R.mipmap.check_unagree);
                goodsBean.setIsSelect(false);

            }
            goodsBean.setQty(0);
        }

        return convertView;
    }

    /**
     * Returning false means the list does not treat children as clickable items. Taps are handled
     * only by the rl_record and iv_addCart listeners.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }


    /**
     * tvStoreName holds the group's date string rather than a store name.
     */
    static class GroupViewHolder {
        TextView tvStoreName;
        RelativeLayout ll;
        TextView tv_pickupTime;

        GroupViewHolder(View itemView) {
            tvStoreName = (TextView) itemView.findViewById(R.id.tv_store_name);
            ll = (RelativeLayout) itemView.findViewById(R.id.ll);
            tv_pickupTime = (TextView) itemView.findViewById(R.id.tv_pickupTime);
        }
    }

    static class ChildViewHolder {
        ImageView ivSelect, ivPhoto, iv_addCart;
        TextView tvName, tv_pickgoodPrice;
        View viewLast;
        RelativeLayout rl_record;

        ChildViewHolder(View itemView) {
            ivSelect = (ImageView) itemView.findViewById(R.id.iv_Choose);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            viewLast = itemView.findViewById(R.id.view_last);
            iv_addCart = (ImageView) itemView.findViewById(R.id.iv_addCart);
            rl_record = (RelativeLayout) itemView.findViewById(R.id.rl_record);
            tv_pickgoodPrice = (TextView) itemView.findViewById(R.id.tv_pickgoodPrice);
        }

    }


    //加入购物车
    public void addCart(String tvID, int count) {
        // The endpoint is the shared base address plus the cart path. The body is the member id,
        // sku id and quantity, wrapped by RequestUtils under the named service method.
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/BuyCart/AddSingleToCart");
        JSONObject cartJson = new JSONObject();
        // A JSONException here is swallowed, and the post below still runs with whatever body had
        // been set.
        try {
            cartJson.put("memberId", MyPreference.getInstance(context).getMemberID());
            cartJson.put("skuid", tvID);
            cartJson.put("qty", count);
            String tosend = new RequestUtils(context, params).prepareReq(cartJson.toString(), "Shopping.BuyCart.AddSingleToCart");
            DebugLog.e(tosend);
            params.setBodyContent(tosend);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                JSONObject response = null;
                try {
                    response = new JSONObject(result);
                    AppTools.showToast(response.getString("message"));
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
