/*
 * Fills a ListView of message entries; the row layout depends on the content label given to
 * addData. The announcement, sign-in and notification labels show expandable text, and any other
 * label shows an image card that opens the entry's link in SampleWebViewActivity. Expansion state
 * lives in isClick, one flag per position, and at most one row is expanded at a time. getView
 * stores the row holder in the shared hodler field and at once calls ChangeUI, which reads that
 * field, so the two must run in that order.
 */
package com.fendador.activity.adpter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.main.SampleWebViewActivity;
import com.fendador.entity.MessageDetail;
import com.fendador.util.ImageCacheUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.Arrays;
import java.util.List;

public class SalesPromotionAdpter extends BaseAdapter {
    //上下文对象
    private Activity mContext;
    //数据
    private List<MessageDetail> listDate;
    //    点击全文的事件
    private boolean[] isClick;
    //填充器
    private LayoutInflater inflater;
    /**
     * Kept as a field rather than a local so ChangeUI can reach the current row; it points at the
     * row bound most recently.
     */
    MyHodler hodler = null;
    /**
     * Empty by default, which matches none of the labels, so rows use the image card layout until
     * addData supplies a label.
     */
    private String content = "";

    public SalesPromotionAdpter(Activity context, List<MessageDetail> listDate) {
        // One expansion flag per position, starting with 100 and grown in getView when the list is
        // longer. True means the row shows its full text in contents1.
        isClick = new boolean[100];
        mContext = context;
        this.listDate = listDate;
        this.inflater = LayoutInflater.from(mContext);

    }

    /**
     * Replaces the list by reference and stores the label that picks the row layout. Expansion
     * flags are kept, so a row index that was expanded before stays expanded for the new data.
     */
    public void addData(List<MessageDetail> listDate, String content) {
        this.listDate = listDate;
        notifyDataSetChanged();
        this.content = content;
    }

    @Override
    public int getCount() {
        if (listDate == null) {
            return 0;
        }
        return listDate.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            hodler = new MyHodler();
            convertView = inflater.inflate(R.layout.activity_sales_promotion_detail_listview_item, null);
            hodler.click_linear = (LinearLayout) convertView.findViewById(R.id.click_linear);
            hodler.publictime = (TextView) convertView.findViewById(R.id.publictime);
            hodler.title = (TextView) convertView.findViewById(R.id.title);
            hodler.contents = (TextView) convertView.findViewById(R.id.contents);
            hodler.contents1 = (TextView) convertView.findViewById(R.id.contents1);
            hodler.image = (ImageView) convertView.findViewById(R.id.image);
            hodler.iv_notification = (ImageView) convertView.findViewById(R.id.iv_notification);
            hodler.look_detail = (LinearLayout) convertView.findViewById(R.id.look_detail);
            hodler.show_all = (ImageView) convertView.findViewById(R.id.show_all);
            hodler.show_all1 = (ImageView) convertView.findViewById(R.id.show_all1);
            convertView.setTag(hodler);
        } else {
            hodler = (MyHodler) convertView.getTag();
        }
        if (listDate != null && listDate.size() != 0) {
            // Arrays.copyOf fills new slots with false; for example, 120 entries grow the array
            // from 100 to 120 flags, with the extra rows collapsed.
            if (isClick.length < listDate.size()) {
                isClick = Arrays.copyOf(isClick, listDate.size());
            }
            if (!TextUtils.isEmpty(listDate.get(position).getImageURL())) {
                ImageCacheUtil.loadImageCenterCrop(mContext,hodler.iv_notification, listDate.get(position).getImageURL());
            }
            hodler.publictime.setText(listDate.get(position).getPublictime());
            hodler.contents.setText(listDate.get(position).getContents());
            hodler.contents1.setText(listDate.get(position).getContents());
            hodler.title.setText(listDate.get(position).getTitle());
            // The announcement check uses contains, so any label that includes "公告" matches. The
            // sign-in and notification labels need an exact match.
            if (content.contains("公告")) {
                hodler.image.setVisibility(View.GONE);
                hodler.look_detail.setVisibility(View.GONE);
                hodler.show_all.setVisibility(View.VISIBLE);
                hodler.show_all1.setVisibility(View.GONE);
                hodler.iv_notification.setVisibility(View.GONE);
                ChangeUI(position);
            } else if (content.equals("签到")) {
                hodler.image.setVisibility(View.GONE);
                hodler.look_detail.setVisibility(View.GONE);
                hodler.contents1.setVisibility(View.GONE);
                hodler.contents.setVisibility(View.VISIBLE);
                hodler.show_all.setVisibility(View.VISIBLE);
                hodler.show_all1.setVisibility(View.GONE);
                hodler.iv_notification.setVisibility(View.GONE);
                ChangeUI(position);
            } else if (content.equals("通知")) {
                hodler.contents.setVisibility(View.VISIBLE);
                hodler.contents1.setVisibility(View.GONE);
                hodler.show_all1.setVisibility(View.GONE);
                hodler.show_all.setVisibility(View.VISIBLE);
                hodler.look_detail.setVisibility(View.GONE);
                hodler.image.setVisibility(View.GONE);
                hodler.iv_notification.setVisibility(View.VISIBLE);
                ChangeUI(position);
            } else {
                // Default layout: the image is loaded with Glide, caching all disk data, and the
                // text is capped at three lines.
                hodler.iv_notification.setVisibility(View.GONE);
                hodler.image.setVisibility(View.VISIBLE);
                hodler.look_detail.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(listDate.get(position).getImageURL())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(hodler.image);
                hodler.contents.setMaxLines(3);

                // The click handler captures position, so each rebind replaces it with one that
                // points at the current entry's link.
                hodler.click_linear.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, SampleWebViewActivity.class);
                    intent.putExtra("title", "详情");
                    intent.putExtra("weburl", listDate.get(position).getLinkURL());
                    mContext.startActivity(intent);
                });
            }

        }

        return convertView;
    }

    /**
     * Wires the expand and collapse arrows of the row just bound, then shows contents or contents1
     * according to that row's flag.
     */
    private void ChangeUI(final int position) {
        // Expanding clears every other flag, so opening row 3 while row 1 is open collapses row 1
        // on the redraw.
        hodler.show_all.setOnClickListener(v -> {
            if (!isClick[position]) {
                for (int i = 0; i < listDate.size(); i++) {
                    if (i == position) {
                        isClick[position] = true;


                    } else {
                        isClick[i] = false;
                    }
                }
                SalesPromotionAdpter.this.notifyDataSetChanged();
            }
        });
        // Collapsing clears this row's flag and redraws. If the flag is already false, it clears
        // all flags instead, with the same visible result.
        hodler.show_all1.setOnClickListener(v -> {
            if (!isClick[position]) {
                for (int i = 0; i < listDate.size(); i++) {
                    isClick[i] = false;

                }
                SalesPromotionAdpter.this.notifyDataSetChanged();
            } else {
                hodler.show_all.setVisibility(View.VISIBLE);
                hodler.show_all1.setVisibility(View.GONE);

                isClick[position] = false;
                SalesPromotionAdpter.this.notifyDataSetChanged();
            }

        });
        if (!isClick[position]) {
            hodler.contents.setVisibility(View.VISIBLE);
            hodler.contents1.setVisibility(View.GONE);
            hodler.show_all1.setVisibility(View.GONE);
            hodler.show_all.setVisibility(View.VISIBLE);

        } else {

            hodler.contents.setVisibility(View.GONE);
            hodler.contents1.setVisibility(View.VISIBLE);
            hodler.show_all1.setVisibility(View.VISIBLE);
            hodler.show_all.setVisibility(View.GONE);


        }
        // Copied into a final local because the hodler field will point at another row by the time
        // the pre-draw callback runs.
        final MyHodler rowHodler = hodler;
        rowHodler.contents.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself on its first call, so the check runs once per bind
                // and not on every frame.
                rowHodler.contents.getViewTreeObserver().removeOnPreDrawListener(this);
                // Once the text is laid out, the expand arrow stays only when the collapsed text
                // needs more than two lines and the row is not expanded; short text hides it.
                if (rowHodler.contents.getLineCount() > 2) {

                    if (isClick[position])
                        rowHodler.show_all.setVisibility(View.GONE);

                    else
                        rowHodler.show_all.setVisibility(View.VISIBLE);

                } else {
                    rowHodler.show_all.setVisibility(View.GONE);

                }
                // Returning true lets this frame draw normally.
                return true;
            }
        });
    }

    public class MyHodler {
        LinearLayout click_linear, look_detail;
        TextView publictime, title, contents, contents1;
        ImageView image, iv_notification, show_all, show_all1;
    }
}
