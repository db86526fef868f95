/*
 * Shows recommended products, each with a picture, name, price, an add-to-cart button and a
 * tappable body that opens the product's detail screen. When there is no stored member ID, the
 * add-to-cart tap sends the user to the login screen. Otherwise addCart posts a JSON request for
 * one unit and shows the server's message as a toast when the reply code is 200. pageName goes
 * from the constructor into the cart call, and elevation decides whether cards are raised.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.goodsdetail.GoodsDetailActivity;
import com.fendador.activity.main.LoginActivity;
import com.fendador.cache.MyPreference;
import com.fendador.entity.YourLike;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.ToastUtil;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class YourLikeAdapter extends RecyclerView.Adapter {

    private List<YourLike> models;
    private Context mContext;
    private ImageOptions imageOptions;
    /**
     * Defaults to 0; only the four-argument constructor sets it, and binding applies it only when
     * it equals exactly 3.0f.
     */
    private float elevation = 0;
    private String pageName;


    /**
     * Swaps the list reference without notifying anyone, so the caller must call a notify method
     * afterwards for the change to appear.
     */
    public void addData(List<YourLike> list) {
        this.models = list;
    }

    public YourLikeAdapter(List<YourLike> models, Context context, float elevation, String pageName) {
        this.models = models;
        mContext = context;
        this.elevation = elevation;
        this.pageName = pageName;
        imageOptions = new ImageOptions.Builder()
                .setLoadingDrawableId(R.drawable.pic_loading)//加载中默认显示图片
                .setFailureDrawableId(R.drawable.pic_loading)//加载失败后默认显示图片
                .build();
    }

    /**
     * Leaves elevation at 0, so cards from this constructor are never raised.
     */
    public YourLikeAdapter(List<YourLike> models, Context context, String pageName) {
        this.models = models;
        mContext = context;
        this.pageName = pageName;
        imageOptions = new ImageOptions.Builder()
                .setLoadingDrawableId(R.drawable.pic_loading)//加载中默认显示图片
                .setFailureDrawableId(R.drawable.pic_loading)//加载失败后默认显示图片
                .build();
    }

    /**
     * 内部ViewHolder类
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image_right;
        public ImageView image_pic;
        public TextView content;
        public TextView price_text;
        public LinearLayout line_view;

        public ViewHolder(View view) {
            super(view);
            this.content = view.findViewById(R.id.content);
            this.price_text = view.findViewById(R.id.price_text);
            this.image_pic = view.findViewById(R.id.image_pic);
            this.image_right = view.findViewById(R.id.image_right);
            this.line_view = view.findViewById(R.id.line_view);
        }
    }

    /**
     * 加载布局item
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the item root's XML layout_ attributes, so the layout
        // manager supplies the default layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_your_like, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        x.image().bind(viewHolder.image_pic, models.get(position).getImage(), imageOptions);
        //SkuName
        viewHolder.content.setText(models.get(position).getSkuName());
        // Whatever getSalePrice returns is appended as text, so 12.5 is shown as "¥ 12.5".
        viewHolder.price_text.setText("¥ " + models.get(position).getSalePrice());
        viewHolder.image_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLog.e("点击加入购物车");
                // An empty member ID means nobody is logged in. getMemberID must not return null
                // here, because equals is called on it.
                if (MyPreference.getInstance(mContext).getMemberID().equals("")) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    // The quantity is fixed at 1, and pageName and the SKU name are passed along
                    // to addCart.
                    addCart(models.get(position).getId(), 1, pageName, models.get(position).getSkuName());
                }
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
        // The check is an exact comparison with 3.0f, so any other value passed to the constructor
        // leaves the card flat.
        if (elevation == 3.0f) {
            viewHolder.line_view.setElevation(elevation);
        }
        viewHolder.line_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("page_name", pageName);
                map.put("pro_name", models.get(position).getSkuName());
                map.put("skuid", models.get(position).getId());
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                // The detail screen receives the product id under the "sysno" key.
                intent.putExtra("sysno", models.get(position).getId());
                mContext.startActivity(intent);
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });

    }

    @Override
    public int getItemCount() {
        if (models == null) {
            return 0;
        } else {
            return models.size();
        }

    }

    /**
     * Builds the JSON body with memberId, skuid and qty, has RequestUtils.prepareReq turn it into
     * the request body under the method name, and posts it asynchronously. The reply only produces
     * a toast, so nothing here changes the adapter's data or needs a refresh.
     */
    public void addCart(final String productid, int qty, final String pageName, final String proName) {
        RequestParams params = new RequestParams(AYSHttpUrlStr.at("https://api.shop.example/api/Shopping/BuyCart/AddSingleToCart"));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", MyPreference.getInstance(mContext).getMemberID());
            jsonObject.put("skuid", productid);
            jsonObject.put("qty", qty);
            RequestUtils requestUtils = new RequestUtils(mContext, params);
            // The string returned by prepareReq, not the raw JSON, is what goes out as the body.
            String content = requestUtils.prepareReq(jsonObject.toString(), "Shopping.BuyCart.AddSingleToCart");
            DebugLog.e(content);
            params.setBodyContent(content);
            params.setAsJsonContent(true);

        } catch (JSONException e) {
        }
        // The callbacks run after the request completes; only onError and onSuccess do anything,
        // and onError just logs.
        x.http().post(params,
                new Callback.CommonCallback<String>() {
                    public void onCancelled(CancelledException cex) {
                    }

                    public void onError(Throwable ex, boolean isOnCallback) {
                        DebugLog.e(ex.toString());
                    }

                    public void onFinished() {
                    }

                    public void onSuccess(String result) {
                        DebugLog.e(result);
                        try {
                            JSONObject obj = new JSONObject(result);
                            // getString and getInt throw JSONException when a key is missing, and
                            // the catch below only logs it, so the user sees nothing.
                            String message = obj.getString("message");
                            int code = obj.getInt("code");
                            // Only code 200 shows the server's message; any other code gets no
                            // feedback.
                            if (code == 200) {
                                ToastUtil.showMsg(mContext, message);
                                Map<String, Object> map = new HashMap<>();
                                map.put("page_name", pageName);
                                map.put("pro_name", proName);
                                map.put("skuid", productid);
                            }
                        } catch (JSONException e) {
                            DebugLog.e(e.toString());
                            e.printStackTrace();
                        }
                    }
                });
    }

}
