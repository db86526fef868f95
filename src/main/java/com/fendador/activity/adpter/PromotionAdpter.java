/*
 * Feeds a ListView-style widget with promotion messages. Each row shows an image loaded by Glide,
 * a title, a publish time and body text. Rows are recycled through the view tag, which holds a
 * MyHodler of looked-up views. addData swaps in a new list and asks the widget to redraw. Tapping
 * a row's clickable area opens SampleWebViewActivity titled 详情 (details) and pointed at that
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
import com.bumptech.glide.Glide;

import java.util.List;

import org.xutils.image.ImageOptions;

public class PromotionAdpter extends BaseAdapter {

    private Activity mContext;
    private List<MessageDetail> listDate;
    private LayoutInflater inflater;
    private int size = 5;
    ImageOptions imageOptions;
    private String content = "";
    MyHodler hodler = null;
    private boolean[] isClick = new boolean[100];

    /**
     * The inflater is built once from the activity and reused for every new row.
     */
    public PromotionAdpter(Activity context, List<MessageDetail> listDate) {
        this.mContext = context;
        this.listDate = listDate;
        inflater = LayoutInflater.from(mContext);
        imageOptions = new ImageOptions.Builder().setCrop(true).setImageScaleType(ImageView.ScaleType.CENTER_CROP).build();
    }

    /**
     * Replaces the list reference instead of merging into it, so the given list becomes the whole
     * data set; a null list yields zero rows.
     */
    public void addData(List<MessageDetail> listDate, String content) {
        this.listDate = listDate;
        notifyDataSetChanged();
        this.content = content;
    }


    @Override
    public int getCount() {

        // A null list counts as empty, so the widget draws no rows instead of failing.
        if (listDate == null) {
            return 0;
        }
        return listDate.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the message; callers needing the data must read the
        // list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so an id follows the slot rather than a particular message
        // when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {

        // With no parent passed to inflate, the root element's layout_ attributes are not applied
        // to the new row.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.item_promotion_coupon_detail, null);
            hodler = new MyHodler(contentView);
            contentView.setTag(hodler);
        } else {
            // A recycled row already carries its holder in the tag, so its views are not looked up
            // again.
            hodler = (MyHodler) contentView.getTag();
        }
        if (listDate != null && listDate.size() != 0) {
            // Glide ties the load to the activity's lifecycle and replaces any earlier request on
            // the same recycled ImageView.
            Glide.with(mContext).load(listDate.get(position).getImageURL()).into(hodler.image);//加载图片
            hodler.title.setText(listDate.get(position).getTitle());
            hodler.publictime.setText(listDate.get(position).getPublictime());
            hodler.contents.setText(listDate.get(position).getContents());
            hodler.title.setText(listDate.get(position).getTitle());
        }

        // The listener is set on every call, so a recycled row opens the link for the position it
        // now shows.
        hodler.click_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("促销信息", "促销信息");

                Intent intent = new Intent(mContext, SampleWebViewActivity.class);
                intent.putExtra("title", "详情");
                // The web screen gets the message's link URL as weburl; the title extra is the
                // fixed details label.
                intent.putExtra("weburl", listDate.get(position).getLinkURL());
                mContext.startActivity(intent);
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
        return contentView;
    }

    /**
     * Holds one row's views, found once when the row is inflated and kept in the view's tag for
     * reuse.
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
