/*
 * Displays a list of MoreHomepageData.Skulist products in a RecyclerView, where each row shows a
 * Glide-loaded image, a name and a price formatted to two decimals. Rows whose merchant id is
 * "99999999" get an inline icon drawn in front of the name. Tapping a row opens
 * GoodsDetailActivity for that product's sku id and reports the click to ASMProbeHelp. addCart
 * works apart from row binding: it posts a single-item add-to-cart request through xUtils and
 * shows the server's message when the response code is 200.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.goodsdetail.GoodsDetailActivity;
import com.fendador.cache.MyPreference;
import com.fendador.entity.MoreHomepageData;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.ToastUtil;
import com.fendador.view.RoundLinearLayout;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MoreHomeDataAdapter extends RecyclerView.Adapter<MoreHomeDataAdapter.ViewHolder> {
    private Context mContext;
    private List<MoreHomepageData.Skulist> models;
    private int elevation = 0;
    private String pageName;
    /**
     * The list is stored by reference, so any change to it needs a notify call before the rows
     * update. pageName is kept for the click and cart handlers.
     */
    public MoreHomeDataAdapter(List<MoreHomepageData.Skulist> models, Context mContext,String pageName) {
        this.models = models;
        this.mContext=mContext;
        this.pageName=pageName;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // elevation only counts the holders created, for this log line.
        Log.e("onCreateViewHolder", "onCreateViewHolder" + elevation++);
        // The row is inflated with a null parent, so its root gets no layout params from the
        // RecyclerView at this point.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_homepage_more, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Log.e("onBindViewHolder", "onBindViewHolder");
        Glide.with(mContext).load(models.get(position).getImage()).into(holder.image_pic);
        // getMerchantid must not be null here, because equals is called on it directly.
        if (models.get(position).getMerchantid().equals("99999999")) {
            Drawable nav_up = mContext.getResources().getDrawable(R.mipmap.ic_self);
            // The image span covers every character of this first copy of the name, so it draws
            // only the icon. The name is then appended again after a space, and the row reads as
            // icon, space, name.
            SpannableString ss = new SpannableString(models.get(position).getSkuName());
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getIntrinsicHeight());    //这一步必须要做,否则不会显示.
            ss.setSpan(new ImageSpan(nav_up, 17), 0, models.get(position).getSkuName().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.sku_name.setText("");
            holder.sku_name.append(ss);
            holder.sku_name.append(" " + models.get(position).getSkuName());
            // An overlong name is cut at its end with an ellipsis.
            holder.sku_name.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            holder.sku_name.setText(models.get(position).getSkuName());
        }
        // The price stays "--" if formatting throws, for example when getPrice returns a value
        // DecimalFormat cannot format. A price of 12.5 shows as "¥ 12.50".
        String price="--";
        try {
            price=new DecimalFormat("0.00").format(models.get(position).getPrice());
        }catch (Exception e){
            e.printStackTrace();
        }
        holder.price_text.setText("¥ " + price);
        // The corner radius is applied again on every bind.
        holder.line_view.setRadius(30);
        holder.line_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("page_name",pageName);
                map.put("pro_name",models.get(holder.getLayoutPosition()).getSkuName());
                map.put("skuid",models.get(holder.getLayoutPosition()).getId());
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                // The product is looked up again by getLayoutPosition at click time, and its sku
                // id is passed under the "sysno" extra.
                intent.putExtra("sysno", models.get(holder.getLayoutPosition()).getSkuid());
                mContext.startActivity(intent);
                ASMProbeHelp.getInstance().trackViewOnClick(v,false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    /**
     * Holds the row's views. itemView.setTag(this) lets code that has only the row view get back
     * to its holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image_pic;
        public TextView sku_name;
        public RoundLinearLayout line_view;
        public TextView icon_zy;
        public ImageView image_right;

        public TextView price_text;

        public ViewHolder(View itemView) {
            super(itemView);
            sku_name = itemView.findViewById(R.id.sku_name);
            icon_zy = itemView.findViewById(R.id.icon_zy);
            price_text = itemView.findViewById(R.id.price_text);
            image_pic = itemView.findViewById(R.id.image_pic);
            line_view = itemView.findViewById(R.id.line_view);
            itemView.setTag(this);
        }
    }

    /**
     * Builds a JSON body with the stored member id, the sku id and the quantity, has
     * RequestUtils.prepareReq wrap it for the "Shopping.BuyCart.AddSingleToCart" method, and posts
     * it as JSON content. The request runs asynchronously, so its outcome is only seen in the
     * callback and never as a return value.
     */
    public void addCart(String productid, int stockdev,String pageName,String proName) {
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/BuyCart/AddSingleToCart");
        JSONObject js = new JSONObject();
        try {
            js.put("memberId", MyPreference.getInstance(mContext).getMemberID());
            js.put("skuid", productid);
            js.put("qty", stockdev);
            RequestUtils mRequestUtils = new RequestUtils(mContext, requestParams);
            String bodyContent = mRequestUtils.prepareReq(js.toString(), "Shopping.BuyCart.AddSingleToCart");
            DebugLog.e(bodyContent);
            requestParams.setBodyContent(bodyContent);
            requestParams.setAsJsonContent(true);
        } catch (JSONException e) {
        }
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                try {
                    JSONObject js = new JSONObject(result);
                    String msg = js.getString("message");
                    // Only code 200 shows the server's message, and any other code produces no
                    // feedback. A response missing "message" or "code" ends in the JSONException
                    // log below.
                    int code = js.getInt("code");
                    if (code == 200) {
                        ToastUtil.showMsg(mContext, msg);
                        Map<String, Object> map = new HashMap<>();
                        map.put("page_name",pageName);
                        map.put("pro_name",proName);
                        map.put("skuid",productid);
                    }
                } catch (JSONException e) {
                    DebugLog.e(e.toString());
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network and server errors are only logged, and the user sees no message.
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
