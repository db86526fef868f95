/*
 * Works like the promotion list but inflates item_promotion_detail and fills only the title,
 * publish time and body text; no image is loaded for these rows. Rows are recycled through a
 * MyHodler kept in the view tag. addData replaces the list and triggers a redraw. Tapping a row's
 * clickable area opens SampleWebViewActivity titled with the details label and aimed at that
 * message's link URL.
 */
package com.fendador.activity.adpter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.main.SampleWebViewActivity;
import com.fendador.entity.MessageDetail;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.List;

import org.xutils.image.ImageOptions;

public class PromotionCouponAdpter extends BaseAdapter {

    private Activity mContext;
    private List<MessageDetail> listDate;
    private LayoutInflater inflater;
    private int size = 5;
    ImageOptions imageOptions;
    private String content = "";
    MyHodler hodler = null;
    private boolean[] isClick = new boolean[100];

    /**
     * Creates the inflater once from the activity so every new row reuses it.
     */
    public PromotionCouponAdpter(Activity context, List<MessageDetail> listDate) {
        this.mContext = context;
        this.listDate = listDate;
        inflater = LayoutInflater.from(mContext);
        imageOptions = new ImageOptions.Builder().setCrop(true).setImageScaleType(ImageView.ScaleType.CENTER_CROP).build();
    }

    /**
     * Replaces the list reference rather than appending, so the list passed in becomes the full
     * data set.
     */
    public void addData(List<MessageDetail> listDate, String content) {
        this.listDate = listDate;
        notifyDataSetChanged();
        this.content = content;
    }


    @Override
    public int getCount() {

        // A null list reports zero rows, so the widget draws nothing.
        if (listDate == null) {
            return 0;
        }
        return listDate.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the message; callers must read the list for data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they follow the slot rather than the message when the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {

        if (contentView == null) {
            // Inflated without a parent, so the root element's layout_ attributes are not applied.
            contentView = inflater.inflate(R.layout.item_promotion_detail, null);
            hodler = new MyHodler(contentView);
            contentView.setTag(hodler);
        } else {
            // A recycled row already holds its MyHodler in the tag, so its views are not looked up
            // again.
            hodler = (MyHodler) contentView.getTag();
        }
        if (listDate != null && listDate.size() != 0) {
            hodler.title.setText(listDate.get(position).getTitle());
            hodler.publictime.setText(listDate.get(position).getPublictime());
            hodler.contents.setText(listDate.get(position).getContents());
            hodler.title.setText(listDate.get(position).getTitle());
        }

        // Set on every call so a recycled row opens the link of its current position.
        hodler.click_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("优惠券", "优惠券");

                Intent intent = new Intent(mContext, SampleWebViewActivity.class);
                intent.putExtra("title", "详情");
                // Sends the message's link URL as weburl and the fixed details label as title.
                intent.putExtra("weburl", listDate.get(position).getLinkURL());
                mContext.startActivity(intent);
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
        return contentView;
    }

    /**
     * Holds one row's views, found once at inflation and reused through the view tag.
     */
    public class MyHodler {
        TextView publictime, title, contents;
        ImageView image;
        LinearLayout click_linear;

        MyHodler(View itemView) {
            publictime = (TextView) itemView.findViewById(R.id.publictime);
            title = (TextView) itemView.findViewById(R.id.title);
            contents = (TextView) itemView.findViewById(R.id.contents);
            image = (ImageView) itemView.findViewById(R.id.image);
            click_linear = (LinearLayout) itemView.findViewById(R.id.click_linear);
        }
    }

}
