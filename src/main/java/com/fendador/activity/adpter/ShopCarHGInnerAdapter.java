/*
 * Lists the gifts of one trade-in group, each with name, struck-through original price, styled
 * trade-in price, image and a minus/plus counter. Counts live in the string array arr. It is
 * seeded from each gift's chosen count and changed only by counter taps. Each tap checks the
 * gift's own maximum, and plus also checks the group cap maxNum summed over arr. It then updates
 * the text, the button states and arr. The new count is reported to the item-click callback with
 * -66 or -55, and to the HgInner_Listener with the shown price text. setOnItemClickListener must
 * be called before the first tap, because the handlers call it with no null check.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.goodsdetail.GoodsDetailActivity;
import com.fendador.entity.shopcarbean.AddGifts;
import com.fendador.entity.shopcarbean.Gifts;
import com.fendador.listen.HgInner_Listener;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.DebugLog;
import com.fendador.util.PriceUtil;
import com.fendador.view.XCRoundRectImageView;

import java.util.HashMap;
import java.util.List;

import org.xutils.x;

public class ShopCarHGInnerAdapter extends RecyclerView.Adapter {


    public HashMap<Integer, String> contents = new HashMap<>();
    private List<Gifts> mData;
    List<AddGifts> Data;
    private Context context;
    private HgInner_Listener listener;
    /**
     * Its length is fixed at construction from the gift list, so that list must not change size
     * afterwards. Every entry must parse as an int.
     */
    private String[] arr;// 存储每个子item的值
    /**
     * The cap on the sum of every count in arr. With maxNum 2 and arr ["1","1"], the sum is
     * already 2, so plus does nothing.
     */
    private int maxNum;
    private double total_price;

    public ShopCarHGInnerAdapter(Context context, List<AddGifts> Data, List<Gifts> mData, int maxNum, HgInner_Listener listener) {
        this.mData = mData;
        this.Data = Data;
        this.listener = listener;
        this.maxNum = maxNum;
        this.context = context;
        arr = new String[mData.size()];
        // 初始化的时候，各个子Item的值早存在数组中
        for (int i = 0; i < arr.length; i++) {
            // Concatenating with "" turns the int into its decimal text, for example 0 becomes
            // "0".
            arr[i] = "" + mData.get(i).getChooseQty();
        }
        for (Gifts product : mData) {
            DebugLog.d("ShopCarHGInnerAdapter==>>" + product);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null parent, the layout params on the item's root in the XML are not applied.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_hg, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ViewHolder mHolder = (ViewHolder) holder;

        total_price = 0;
        int total = 0;
        for (int j = 0; j < mData.size(); j++) {
            int num = mData.get(j).getChooseQty();
            Double zp_payprice = mData.get(j).getPayPrice();
            total = total + num;
            total_price = total_price + (total * zp_payprice);
        }
        mHolder.zp_name.setText(mData.get(i).getName());
        mHolder.zp_payprice.setText("¥" + PriceUtil.parseDouble(mData.get(i).getPrice()));
        mHolder.zp_payprice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        PriceUtil.parseSingleDouble(mData.get(i).getPayPrice());
        // The text is "换购价 ¥" plus the formatted pay price. Its first character is drawn at 12sp.
        SpannableStringBuilder builder = new SpannableStringBuilder("换购价 ¥" + PriceUtil.parseDouble(mData.get(i).getPayPrice()));
        AbsoluteSizeSpan span_yuan = new AbsoluteSizeSpan(ScreenUtils.sp2px(context, 12));
        builder.setSpan(span_yuan, 0, "换".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String str = builder.toString();
        StyleSpan span = new StyleSpan(Typeface.BOLD);  // 粗体
        // Bold starts at index 3, the length of "换购价", and so covers the space, the ¥ and the
        // amount.
        builder.setSpan(span, "换购价".length(), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (str.contains(".")) {
            // For "换购价 ¥12.50" the point is at index 7. The 16sp span covers indexes 3 to 7 ("
            // ¥12."), and the 12sp span covers "50".
            int index = str.indexOf('.');  // 计算小数点的位置
            if (index == -1) { // 找不到小数点的
                AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(ScreenUtils.sp2px(context, 16));
                builder.setSpan(span1, "换购价".length(), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(ScreenUtils.sp2px(context, 16));
                builder.setSpan(span1, "换购价".length(), index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(ScreenUtils.sp2px(context, 12));
                builder.setSpan(span2, index + 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        } else { // 后面无点的
            // A whole amount with no point is drawn entirely at 16sp from index 3.
            AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(ScreenUtils.sp2px(context, 16));
            builder.setSpan(span1, "换购价".length(), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mHolder.zp_price.setText(builder);
        // Only the first image is loaded, and nothing is bound when the list is empty.
        if (mData.get(i).getGiftImage().size() > 0) {
            x.image().bind(mHolder.zp_image, mData.get(i).getGiftImage().get(0));
        }
        // The counter shows only when the gift has a positive maximum and a status code other than
        // 3. Otherwise the attribute label shows, the name and price turn grey and the counter is
        // hidden.
        if (mData.get(i).getMaxQty() > 0 && mData.get(i).getStatusCode() != 3) {
            mHolder.zp_good_attr.setVisibility(View.GONE);
            mHolder.ll_num.setVisibility(View.VISIBLE);
            mHolder.zp_name.setTextColor(context.getResources().getColor(R.color.dahei));
            mHolder.zp_price.setTextColor(context.getResources().getColor(R.color.text_decorate));
        } else {
            mHolder.zp_good_attr.setVisibility(View.VISIBLE);
            mHolder.zp_name.setTextColor(context.getResources().getColor(R.color.color_ff999999));
            mHolder.zp_price.setTextColor(context.getResources().getColor(R.color.color_ff999999));
            mHolder.ll_num.setVisibility(View.GONE);
        }
        // Opens the goods detail screen with the gift's sku id in the "sysno" extra.
        mHolder.rl.setOnClickListener(v -> {
            Intent intent = new Intent(context, GoodsDetailActivity.class);
            intent.putExtra("sysno", mData.get(i).getSkuId());
            context.startActivity(intent);
        });
        // The shown count comes from arr, which holds the tapped value. The click handlers read this
        // text back, so it must stay a plain integer, or parseInt throws.
        mHolder.et_sku_quantity_input.setText(arr[i]);
        bindButtonState(mHolder, Integer.parseInt(arr[i]), mData.get(i).getMaxQty());


        mHolder.btn_sku_quantity_minus.setOnClickListener(view -> {
            String default_number = mHolder.et_sku_quantity_input.getText().toString();
            // An empty count text makes the tap do nothing.
            if (TextUtils.isEmpty(default_number)) {
                return;
            }
            int temp_num = Integer.parseInt(default_number);
            // Lowering a count cannot exceed the group cap, so only the zero floor is checked
            // here.
            if (temp_num > 0) {
                // 遍历存储在数组中的数据
                for (String str_1 : arr) {
                    Integer.parseInt(str_1);
                }
                mHolder.et_sku_quantity_input.setText(String.valueOf(temp_num - 1));
                // The callback gets -66 first, then the listener gets the new count and the price
                // text as a plain string, for example "换购价 ¥12.50".
                onItemClick.onItemClick(-66, i, Integer.parseInt(String.valueOf(temp_num - 1)), mData.get(i).getPayPrice());
                listener.getNum(Integer.parseInt(String.valueOf(temp_num - 1)), mHolder.zp_price.getText().toString());
                String newNum = String.valueOf(temp_num - 1);
                // Because temp_num is above 0, the new value is at least 0. If the shown count was
                // above the gift's maximum, the text is clamped to that maximum, while arr and
                // both callbacks still get temp_num - 1.
                if (Integer.valueOf(newNum).intValue() <= 0) {
                    mHolder.et_sku_quantity_input.setText("0");
                } else if (Integer.valueOf(newNum).intValue() >= mData.get(i).getMaxQty()) {
                    mHolder.et_sku_quantity_input.setText("" + mData.get(i).getMaxQty());
                }
                bindButtonState(mHolder, temp_num - 1, mData.get(i).getMaxQty());
                arr[i] = String.valueOf(temp_num - 1);

            }
        });

        mHolder.btn_sku_quantity_plus.setOnClickListener(view -> {
            String default_number = mHolder.et_sku_quantity_input.getText().toString();
            if (TextUtils.isEmpty(default_number)) {
                return;
            }
            int temp_num = Integer.parseInt(default_number);
            // Plus works only while this gift is below its own maximum.
            if (temp_num < mData.get(i).getMaxQty()) {

                int count = 0;
                // 遍历存储在数组中的数据,并计算总数
                for (String str_1 : arr) {
                    int j = Integer.parseInt(str_1);
                    count += j;
                }
                // With maxNum 3 and arr ["2","1"] the sum is 3, so the tap is ignored even if this
                // gift is below its own maximum.
                if (count < maxNum) {
                    mHolder.et_sku_quantity_input.setText(String.valueOf(temp_num + 1));
                    onItemClick.onItemClick(-55, i, Integer.parseInt(String.valueOf(temp_num + 1)), mData.get(i).getPayPrice());
                    listener.getNum(Integer.parseInt(String.valueOf(temp_num + 1)), mHolder.zp_price.getText().toString());

                    String newNum = String.valueOf(temp_num + 1);
                    if (Integer.valueOf(newNum).intValue() <= 0) {
                        mHolder.et_sku_quantity_input.setText("0");
                    } else if (Integer.valueOf(newNum).intValue() >= mData.get(i).getMaxQty()) {
                        mHolder.et_sku_quantity_input.setText("" + mData.get(i).getMaxQty());
                    }
                    bindButtonState(mHolder, temp_num + 1, mData.get(i).getMaxQty());
                    // arr changes only after both callbacks have run, so during them it still
                    // holds the old count.
                    arr[i] = String.valueOf(temp_num + 1);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Minus is enabled when num > 0. Plus is enabled when num <= 0 or num < maxQty, so at 0 it is
     * enabled even if maxQty is 0. For num 0 and max 2, minus is off and plus gets shop_car_sub1.
     * For num 2 and max 2, minus is on and plus is off with shop_car_add_press.
     */
    private void bindButtonState(ViewHolder mHolder, int num, int maxQty) {
        boolean minusOn = num > 0;
        boolean plusOn = num <= 0 || num < maxQty;
        mHolder.btn_sku_quantity_minus.setEnabled(minusOn);
        mHolder.btn_sku_quantity_plus.setEnabled(plusOn);
        mHolder.btn_sku_quantity_minus.setBackgroundResource(minusOn ? R.drawable.shop_car_sub : R.drawable.shop_car_sub_press);
        mHolder.btn_sku_quantity_plus.setBackgroundResource(!minusOn ? R.drawable.shop_car_sub1
                : (plusOn ? R.drawable.shop_car_add : R.drawable.shop_car_add_press));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView btn_sku_quantity_minus;// 减号
        public TextView btn_sku_quantity_plus;// 加号
        public TextView et_sku_quantity_input;// 数目显示
        public TextView zp_name, zp_good_attr, zp_payprice, zp_price;
        public XCRoundRectImageView zp_image;
        public LinearLayout ll_num;
        public RelativeLayout rl;

        public ViewHolder(View view) {
            super(view);
            ll_num = view.findViewById(R.id.ll_num);
            zp_image = view.findViewById(R.id.zp_image);
            zp_name = view.findViewById(R.id.zp_name);
            btn_sku_quantity_minus = view.findViewById(R.id.btn_sku_quantity_minus);
            btn_sku_quantity_plus = view.findViewById(R.id.btn_sku_quantity_plus);
            et_sku_quantity_input = view.findViewById(R.id.et_sku_quantity_input);
            zp_good_attr = view.findViewById(R.id.zp_good_attr);
            zp_payprice = view.findViewById(R.id.zp_payprice);
            zp_price = view.findViewById(R.id.zp_price);
            rl = view.findViewById(R.id.rl);
        }
    }


    /**
     * Stays null until setOnItemClickListener is called.
     */
    private ShopCarHGInnerAdapter.onItemClick onItemClick;  // 声明自定义的接口

    // 定义接口，并定义其所包含的抽象方法
    public interface onItemClick {
        void onItemClick(int type, int position, int zp_num, double zp_price);
    }

    // 自定义方法，设置我们的自定义的监听事件
    public void setOnItemClickListener(onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

}
