/*
 * Binds a list of donation records into a timeline-style list where each row shows the donation
 * image, the carbon reduction, the donation count, the store and the creation date. Each row also
 * has a prize button whose icon depends on the record's receive state. setTotal supplies a count
 * that is compared with the list size to show an end-of-data label under the last row. Tapping the
 * button in state 0 posts a prize-list request and shows a prize dialog, and that dialog's Close
 * is passed on to the PirzeListen given to the constructor. Tapping it in state 1 opens
 * WebNewSortDetailActivity.
 */
package com.fendador.activity.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.main.WebNewSortDetailActivity;
import com.fendador.backbean.PrizeBean;
import com.fendador.backbean.RecyclerBean;
import com.fendador.cache.MyPreference;
import com.fendador.listen.PirzeListen;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AppTools;
import com.fendador.util.DebugLog;
import com.fendador.util.DialogUtils;
import com.fendador.util.ImageLoadUtil;
import com.fendador.util.PriceUtil;
import com.fendador.util.RequestUtils;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts at 0 and is only read in onBindViewHolder. There it is compared with list.size() to
     * decide whether the last row shows tv_nodata.
     */
    private int total;
    private List<RecyclerBean.DataBean.ListBean> list;
    /**
     * Receives Close() whenever a prize dialog opened by this adapter is closed.
     */
    private PirzeListen listen;
    private Gson gson = new Gson();
    public void setTotal(int total){
        this.total = total;
    }

    public RecyclerAdapter(Context context, List<RecyclerBean.DataBean.ListBean> list, PirzeListen listen) {
        this.context = context;
        this.list = list;
        this.listen = listen;
    }

    @Override
    public RecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false so the RecyclerView can attach it itself.
        // The inflated row is also kept in the view field.
        view = LayoutInflater.from(context).inflate(R.layout.item_recycler, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The top and bottom connector lines join neighbouring rows. For a list of 3, row 0 hides
        // its top line, row 2 hides its bottom line, and row 1 shows both. A single row hides
        // both. INVISIBLE keeps the space, so every row keeps the same layout.
        if (list.size()>1){
            if (position==0){
                holder.lltop.setVisibility(View.INVISIBLE);
                holder.llbottom.setVisibility(View.VISIBLE);
            } else if (position==list.size()-1){
                holder.llbottom.setVisibility(View.INVISIBLE);
                holder.lltop.setVisibility(View.VISIBLE);
            }else{
                holder.llbottom.setVisibility(View.VISIBLE);
                holder.lltop.setVisibility(View.VISIBLE);
            }
        }else {
            holder.llbottom.setVisibility(View.INVISIBLE);
            holder.lltop.setVisibility(View.INVISIBLE);
        }
        // The label shows only when everything counted by total is loaded and this is the last
        // row. For example, with total 20 and 20 items it shows on position 19. With 20 of 25
        // loaded it is hidden everywhere.
        if(list.size()==total&&position==list.size()-1){
            holder.tv_nodata.setVisibility(View.VISIBLE);
        }else{
            holder.tv_nodata.setVisibility(View.GONE);
        }
        ImageLoadUtil.loadImage(context,holder.iv_donateImg,list.get(position).getDonateImg());
        // reduceCarbon is a string, so it is parsed to a double before AppTools.getPrice formats
        // it.
        holder.tv_reduceCarbon.setText(AppTools.getPrice(PriceUtil.parseDouble(list.get(position).getReduceCarbon())));
        holder.tv_donateNum.setText(list.get(position).getDonateNum()+"");
        holder.tv_store.setText("门店："+list.get(position).getStoreName());
        // receiveState 1 shows the look-prize icon and 0 shows the get-prize icon. Any other value
        // hides the button but keeps its space.
        if (list.get(position).getReceiveState()==1){
            holder.iv_prize.setVisibility(View.VISIBLE);
            holder.iv_prize.setImageResource(R.drawable.ic_lookprize);
        }else if (list.get(position).getReceiveState()==0){
            holder.iv_prize.setVisibility(View.VISIBLE);
            holder.iv_prize.setImageResource(R.drawable.ic_getprice);
        }else{
            holder.iv_prize.setVisibility(View.INVISIBLE);
        }
        // createTime must start with the "yyyy-MM-dd HH:mm" pattern. Calendar months are
        // zero-based, hence the +1, so a March record shows month 3 followed by "/" and the day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        GregorianCalendar gc = new GregorianCalendar();
        try {
            gc.setTime(format.parse(list.get(position).getCreateTime()));
            holder.tv_year.setText(gc.get(GregorianCalendar.YEAR)+"");
            holder.tv_monandday.setText((gc.get(GregorianCalendar.MONTH)+1)+"/"+gc.get(GregorianCalendar.DATE));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.iv_prize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state is read again when the tap happens. State 0 requests the prizes for
                // this record's id, state 1 opens the AYSHttpUrlStr.WDYHQ page, and other states
                // do nothing but the tracking call.
                if (list.get(position).getReceiveState()==0){
                    getDonationList(list.get(position).getId());
                }else if (list.get(position).getReceiveState()==1){
                    Intent intent_web = new Intent(context,WebNewSortDetailActivity.class);
                    intent_web.putExtra("weburl",AYSHttpUrlStr.WDYHQ);
                    context.startActivity(intent_web);
                }
                // The tap is reported to the analytics probe in every branch.
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            }
        });
    }
    /**
     * Builds a JSON body with applyId and the stored member id and wraps it through
     * RequestUtils.prepareReq under the donateService.donate.prize.list.user service name. It then
     * posts the body as JSON content to the order-service prize list endpoint through xUtils.
     */
    private void  getDonationList(int applyId) {
        String url= AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER+"donateservice/donate/prize/list/user";
        RequestParams params = new RequestParams(url);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("applyId",applyId);
            jsonObject.put("memberId", MyPreference.getInstance(context).getMemberID());
            RequestUtils utils = new RequestUtils(context,params);
            String bodyContent = utils.prepareReq(jsonObject.toString(), "donateService.donate.prize.list.user");
            DebugLog.e(bodyContent);
            params.setBodyContent(bodyContent);
            params.setAsJsonContent(true);

        } catch (JSONException e) {
        }

        // The post is asynchronous, so the result is handled only in the callbacks below.
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e("奖品列表数据",new Gson().toJson(result));
                // The response is parsed into PrizeBean, and its data list is handed to the dialog
                // together with the applyId of the tapped record.
                PrizeBean bean = new Gson().fromJson(result,PrizeBean.class);
                new DialogUtils().getPrizeDialog(context, applyId, bean.getData(), new PirzeListen() {
                    @Override
                    public void Close() {
                        // Passes the dialog's close on to the listener supplied by the owning
                        // screen.
                        listen.Close();
                    }
                }).show();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the error is only logged, and no dialog appears.
                DebugLog.e( ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list != null ? list.size() : 0;
    }

    /**
     * Only onCreateViewHolder writes this field, and it holds the most recently inflated row.
     */
    View view;

    /**
     * Looks up every row view once per inflated row so that binding does no view searches.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_nodata;
        private TextView tv_year;
        private TextView tv_monandday;
        private LinearLayout lltop;
        private LinearLayout llbottom;
        private ImageView iv_donateImg;
        private TextView tv_donateNum;
        private TextView tv_reduceCarbon;
        private TextView tv_store;
        private ImageView iv_prize;

        public ViewHolder(View view) {
            super(view);
            tv_nodata = view.findViewById(R.id.tv_nodata);
            tv_year = view.findViewById(R.id.tv_year);
            tv_monandday = view.findViewById(R.id.tv_monandday);
            lltop = view.findViewById(R.id.ll_top);
            llbottom = view.findViewById(R.id.ll_bottom);
            iv_donateImg = view.findViewById(R.id.iv_donateImg);
            tv_donateNum = view.findViewById(R.id.tv_donateNum);
            tv_reduceCarbon = view.findViewById(R.id.tv_reduceCarbon);
            tv_store = view.findViewById(R.id.tv_store);
            iv_prize = view.findViewById(R.id.iv_prize);
        }
    }
}
