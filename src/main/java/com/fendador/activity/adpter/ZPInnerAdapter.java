/*
 * Lists gift items in a RecyclerView, each row showing a name, the first image, a struck-through
 * price and a minus/plus quantity stepper. Chosen quantities live in arr, one decimal string per
 * row, seeded in the constructor from each gift's getChooseQty. The click handlers update arr and
 * the row text. getMaxQty caps each row, and the plus handler also caps the sum of arr at maxNum.
 * Each accepted step is reported to the listener from setOnItemClickListener, which must be set
 * before any stepper button is tapped.
 */
package com.fendador.activity.adpter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.entity.GoodZP;
import com.fendador.view.XCRoundRectImageView;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.List;

import org.xutils.x;

public class ZPInnerAdapter extends RecyclerView.Adapter {

    private List<GoodZP.Gifts> mData;

    private onItemClick onItemClick;

    /**
     * Upper bound on the sum of all rows' quantities; only the plus handler checks it.
     */
    private int maxNum;

    /**
     * Sized once from mData, so indexes line up with mData only while the list keeps that size;
     * holding the values here lets recycled rows show what was chosen.
     */
    private String[] arr;

    public ZPInnerAdapter(List<GoodZP.Gifts> mData, int maxNum) {
        this.mData = mData;
        this.maxNum = maxNum;

        arr = new String[mData.size()];

        for (int i = 0; i < arr.length; i++) {
            arr[i] = mData.get(i).getChooseQty() + "";
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.zp_name.setText(mData.get(position).getName());

        // A gift with getMaxQty of zero or less shows the out-of-stock label instead of the
        // stepper; INVISIBLE keeps both in the layout so row height does not change.
        if (mData.get(position).getMaxQty() <= 0) {
            viewHolder.zp_good_attr.setVisibility(View.VISIBLE);
            viewHolder.ll_sku_have.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.zp_good_attr.setVisibility(View.INVISIBLE);
            viewHolder.ll_sku_have.setVisibility(View.VISIBLE);
        }

        viewHolder.zp_payprice.setText("销售价：  " + mData.get(position).getPrice());
        viewHolder.zp_payprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Only the first image is bound, and an empty image list skips binding.
        if (mData.get(position).getGiftImage().size() > 0)
            x.image().bind(viewHolder.zp_image, mData.get(position).getGiftImage().get(0));

        // Reads arr rather than mData so a row rebound after scrolling shows the edited quantity.
        viewHolder.et_sku_quantity_input.setText(arr[position]);
        // Both buttons start enabled on every bind; the bounds are enforced inside the handlers on
        // the next tap.
        viewHolder.btn_sku_quantity_minus.setEnabled(true);
        viewHolder.btn_sku_quantity_plus.setEnabled(true);

        viewHolder.btn_sku_quantity_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String number = viewHolder.et_sku_quantity_input.getText().toString();
                // Empty text leaves everything unchanged apart from the click tracking.
                if (TextUtils.isEmpty(number)) {
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                    return;
                }
                int default_number = Integer.parseInt(number);
                // Minus does nothing at zero. From "3" the text becomes "2", the listener gets
                // (-66, position, 2) and arr stores "2".
                if (default_number > 0) {
                    int totalNumber = 0;
                    for (String s : arr) {
                        totalNumber += Integer.parseInt(s);
                    }
                    String nn = String.valueOf((default_number - 1));
                    viewHolder.et_sku_quantity_input.setText(nn);
                    // getLayoutPosition is read on each click rather than the bound position, so
                    // the index follows the row's current place.
                    onItemClick.onItemClick(-66, holder.getLayoutPosition(), Integer.parseInt(nn));

                    // Reaching zero disables minus so the count cannot go negative through this
                    // button.
                    if (Integer.valueOf(nn) <= 0) {
                        viewHolder.et_sku_quantity_input.setText("0");
                        viewHolder.btn_sku_quantity_minus.setEnabled(false);
                        viewHolder.btn_sku_quantity_plus.setEnabled(true);
                    } else {
                        // Reached only when nn is still at or above getMaxQty; the shown text is
                        // set to getMaxQty and plus is disabled.
                        if (Integer.valueOf(nn) >= mData.get(holder.getLayoutPosition()).getMaxQty()) {
                            viewHolder.et_sku_quantity_input.setText(mData.get(holder.getLayoutPosition()).getMaxQty() + "");
                            viewHolder.btn_sku_quantity_minus.setEnabled(true);
                            viewHolder.btn_sku_quantity_plus.setEnabled(false);
                        } else {
                            viewHolder.btn_sku_quantity_minus.setEnabled(true);
                            viewHolder.btn_sku_quantity_plus.setEnabled(true);
                        }
                    }
                    arr[holder.getLayoutPosition()] = nn;
                }
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            }
        });
        viewHolder.btn_sku_quantity_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String number = viewHolder.et_sku_quantity_input.getText().toString();
                if (TextUtils.isEmpty(number)) {
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                    return;
                }
                int default_number = Integer.parseInt(number);
                // Per-row cap: with getMaxQty 2 and text "2", plus is ignored.
                if (default_number < mData.get(holder.getLayoutPosition()).getMaxQty()) {
                    int totalNumber = 0;
                    for (String s : arr) {
                        totalNumber += Integer.parseInt(s);
                    }
                    // The sum is taken before the increment. With maxNum 3, arr {"1","2"} sums to
                    // 3 and nothing changes; {"1","1"} sums to 2, so the row goes up and the total
                    // becomes 3.
                    if (totalNumber < maxNum) {
                        String nn = String.valueOf((default_number + 1));
                        viewHolder.et_sku_quantity_input.setText(nn);
                        onItemClick.onItemClick(-55, holder.getLayoutPosition(), Integer.parseInt(nn));

                        if (Integer.valueOf(nn) <= 0) {
                            viewHolder.et_sku_quantity_input.setText("0");
                            viewHolder.btn_sku_quantity_minus.setEnabled(false);
                            viewHolder.btn_sku_quantity_plus.setEnabled(true);
                        } else {
                            // The step that reaches the row cap disables plus; with getMaxQty 2,
                            // going from 1 to 2 leaves minus enabled and plus disabled.
                            if (Integer.valueOf(nn) >= mData.get(holder.getLayoutPosition()).getMaxQty()) {
                                viewHolder.et_sku_quantity_input.setText(mData.get(holder.getLayoutPosition()).getMaxQty() + "");
                                viewHolder.btn_sku_quantity_minus.setEnabled(true);
                                viewHolder.btn_sku_quantity_plus.setEnabled(false);
                            } else {
                                viewHolder.btn_sku_quantity_minus.setEnabled(true);
                                viewHolder.btn_sku_quantity_plus.setEnabled(true);
                            }
                        }
                        // Storing the new value keeps the next total check and later rebinds in
                        // step with the screen.
                        arr[holder.getLayoutPosition()] = nn;
                    }
                }
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, but the constructor already calls mData.size().
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(ZPInnerAdapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    //接口
    public interface onItemClick {
        /**
         * where is -55 after a plus step and -66 after a minus step; num is the new quantity of
         * the row at position.
         */
        void onItemClick(int where, int position, int num);
    }


    /**
     * Looks up the row views of R.layout.list_item once per holder so binding does not search the
     * view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public XCRoundRectImageView zp_image;//主图
        public LinearLayout ll_sku_have;//有货
        public TextView zp_name;//名称
        public TextView zp_good_attr;//缺货
        public TextView zp_payprice;//原价格
        public TextView btn_sku_quantity_minus;//-
        public TextView btn_sku_quantity_plus;//+
        public TextView et_sku_quantity_input;//选择的数量


        public ViewHolder(View view) {
            super(view);
            zp_image = view.findViewById(R.id.zp_image);//主图
            ll_sku_have = view.findViewById(R.id.ll_sku_have);//有货
            zp_name = view.findViewById(R.id.zp_name);//名称
            zp_good_attr = view.findViewById(R.id.zp_good_attr);//缺货
            zp_payprice = view.findViewById(R.id.zp_payprice);//原价格
            btn_sku_quantity_minus = view.findViewById(R.id.btn_sku_quantity_minus);//-
            btn_sku_quantity_plus = view.findViewById(R.id.btn_sku_quantity_plus);//+
            et_sku_quantity_input = view.findViewById(R.id.et_sku_quantity_input);//选择的数量
        }
    }
}
