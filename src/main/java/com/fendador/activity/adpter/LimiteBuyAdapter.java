/*
 * Renders each flash-sale SKU row and picks which buttons, progress bar and counter to show from
 * the status the host sets through setStatus (0 not started, 1 in progress, 2 ended). Row data
 * comes from the list given to the constructor or replaced by setData. A Holder is stored in each
 * inflated view's tag for reuse, so the branches set visibility on the controls again at each
 * bind. Before the start, the remind buttons schedule or cancel a local push timed from beginTime,
 * keep the push id per SKU in MyPreference, and report the choice to the server through
 * GoodsDetailPresenter. During the sale, the buy button opens GoodsDetailActivity with the SKU id,
 * and tapping the row does so in any status.
 */
package com.fendador.activity.adpter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.goodsdetail.GoodsDetailActivity;
import com.fendador.activity.goodsdetail.TimeUtil;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.cache.MyPreference;
import com.fendador.entity.LimiteBuyGoodsBeans;
import com.fendador.util.AppTools;
import com.fendador.util.DebugLog;
import com.fendador.util.LocalJPush;
import com.fendador.util.PriceUtil;
import com.fendador.util.ToastUtil;
import com.fendador.util.activityutils.GoodsDetailPresenter;
import com.fendador.view.RoundLinearLayout;
import com.fendador.view.XCRoundRectImageView;
import com.analysys.AnalysysAgent;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 类说明：限时抢购 adapter
 */
public class LimiteBuyAdapter extends BaseAdapter {
    private Context mContext;
    private List<LimiteBuyGoodsBeans.Sku_list> mList;
    private ImageOptions options;
    //活动状态 0:未开始 1：进行中 2：已结束
    private int status = 2;
    /**
     * Session start time, parsed with the pattern yyyy-MM-dd HH:mm:ss to time the local push when
     * the user sets a reminder.
     */
    private String beginTime = "";

    public LimiteBuyAdapter(Context mContext, List<LimiteBuyGoodsBeans.Sku_list> mList) {
        this.mContext = mContext;
        this.mList = mList;

        options = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setIgnoreGif(false)
                .setRadius(50)
                .setLoadingDrawableId(R.drawable.pic1)
                .setFailureDrawableId(R.drawable.pic1)
                .setConfig(Bitmap.Config.ARGB_8888)
                .build();
    }

    /**
     * Only swaps the backing list; the caller has to call notifyDataSetChanged afterwards for the
     * ListView to redraw.
     */
    public void setData(List<LimiteBuyGoodsBeans.Sku_list> mList) {
        this.mList = mList;
    }

    public List<LimiteBuyGoodsBeans.Sku_list> getData() {
        return this.mList;
    }

    /**
     * Read by every row at its next getView; a value other than 0, 1 or 2 leaves the buttons and
     * progress bar as the recycled view last had them.
     */
    public void setStatus(int status){
        this.status = status;
    }
    public void setBeginTime(String beginTime){
        this.beginTime = beginTime;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows.
        if (mList != null) {
            return mList.size();
        }

        return 0;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        Holder holder;
        // Inflates and caches view lookups only for a new row; a recycled view brings its Holder
        // back through the tag.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_list_limite_buy, viewGroup, false);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        // Loads the product image by URL with xUtils' default image options.
        x.image().bind(holder.image, mList.get(i).getImage());
        int buy_stock = mList.get(i).getBuy_stock();//已售数量
        int stocknum = mList.get(i).getStocknum();//库存数量
        // The sold-out overlay shows once the sold count reaches or passes stock, e.g. 50 sold of
        // 50 stock.
        if(buy_stock>=stocknum){
            holder.image_1.setRadius(30);
            holder.image_1.setVisibility(View.VISIBLE);
        }else{
            holder.image_1.setVisibility(View.GONE);
        }
        holder.product_name.setText(mList.get(i).getSku_name());
        //是否显示限购标签
        if (mList.get(i).getUser_limit() > 0) {
            holder.product_tag.setVisibility(View.VISIBLE);
            // Builds a padded label, e.g. "  限购2件  " when the per-user limit is 2.
            holder.product_tag.setText("  限购" + mList.get(i).getUser_limit() + "件  ");
        } else {
            holder.product_tag.setVisibility(View.GONE);
        }

        //是否显示包邮标签
        if (mList.get(i).getIs_freeship() == 0) {
            holder.product_tag_mail.setVisibility(View.GONE);
        } else {
            holder.product_tag_mail.setVisibility(View.VISIBLE);
        }
        // The current price goes through PriceUtil.parseDouble and then AppTools.changTVsize; the
        // list price gets a ¥ prefix and is struck through.
        holder.product_price.setText(AppTools.changTVsize(String.valueOf(PriceUtil.parseDouble(mList.get(i).getPrice()))));
        holder.product_price_line.setText("¥"+PriceUtil.parseDouble(mList.get(i).getLine_price()));
        // Setting the flags this way replaces any paint flags the layout had with just
        // strike-through and anti-aliasing.
        holder.product_price_line.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        //提醒我
        final String sku_id = mList.get(i).getSku_id();//限时抢购商品id
        if(status==0){//未开始
            // A nonzero value is the push id saved when the reminder was set; the cancel click
            // writes 0 back, which shows the remind button again.
            long localTipStatus = MyPreference.getInstance(mContext).getSeckillTipStatus(sku_id);
            if(localTipStatus!=0){//已经设置了提醒我
                holder.button_tipme.setVisibility(View.GONE);
                holder.button_cancel_tipme.setVisibility(View.VISIBLE);
                holder.button_go_buy.setVisibility(View.GONE);
            }else{
                holder.button_tipme.setVisibility(View.VISIBLE);
                holder.button_cancel_tipme.setVisibility(View.GONE);
                holder.button_go_buy.setVisibility(View.GONE);
            }
            // INVISIBLE rather than GONE keeps the bar's space in the layout.
            holder.progressbar.setVisibility(View.INVISIBLE);
            int is_showremind = mList.get(i).getIs_showremind();
            // Only is_showremind == 1 shows the reminder count; any other value hides it.
            if(is_showremind==1){
                holder.people_tip_num.setVisibility(View.VISIBLE);
                holder.people_tip_num.setText(mList.get(i).getRemind_num()+"人已设置提醒");
            }else{
                holder.people_tip_num.setVisibility(View.INVISIBLE);
            }

        }else if(status==1){//进行中
            holder.button_tipme.setVisibility(View.GONE);
            holder.button_cancel_tipme.setVisibility(View.GONE);
            // Sold out: grey button and full secondary progress, and the click listener is cleared
            // so a recycled view does not keep an earlier row's buy action.
            if(buy_stock>=stocknum){//售光
                holder.button_go_buy.setVisibility(View.VISIBLE);
                holder.button_go_buy.setBackgroundResource(R.drawable.btn_limitebuy_grey);
                holder.button_go_buy.setText("已抢光");
                holder.people_tip_num.setText("已售完");
                holder.progressbar.setProgress(0);
                holder.progressbar.setSecondaryProgress(100);
                holder.button_go_buy.setOnClickListener(null);
                holder.button_go_buy.setOnClickListener(null);
            }else{
                holder.button_go_buy.setVisibility(View.VISIBLE);
                holder.button_go_buy.setBackgroundResource(R.drawable.btn_limitebuy_decorate);
                holder.button_go_buy.setText("去抢购");
                // Reached only when buy_stock < stocknum, so stocknum is above buy_stock; integer
                // math truncates, e.g. 35 sold of 120 gives 3500 / 120 = 29, shown as 已售29% with
                // progress 29.
                holder.people_tip_num.setText("已售"+buy_stock*100/stocknum+"%");
                holder.progressbar.setProgress(buy_stock*100/stocknum);
                holder.progressbar.setSecondaryProgress(0);
                holder.button_go_buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //埋点相关
                        try {
                            // Sends a rush_to_buy analytics event with the SKU's id, name, prices
                            // and code; any exception is caught, so the detail page below still
                            // opens.
                            LimiteBuyGoodsBeans.Sku_list limiteBuyGoodsBean = mList.get(i);
                            HashMap<String, Object> objectObjectHashMap = new HashMap<>();
                            AnalysysUtils.putData(objectObjectHashMap, "item_id", limiteBuyGoodsBean.getSku_id());                    //商品ID
                            AnalysysUtils.putData(objectObjectHashMap, "item_name", limiteBuyGoodsBean.getSku_name());                    //商品名称
                            AnalysysUtils.putData(objectObjectHashMap, "price", limiteBuyGoodsBean.getPrice());                         //商品的现价
                            AnalysysUtils.putData(objectObjectHashMap, "list_price", limiteBuyGoodsBean.getLine_price());           //商品的原价
                            AnalysysUtils.putData(objectObjectHashMap, "item_code", limiteBuyGoodsBean.getSku_code());                //商品编码
                            AnalysysAgent.track(mContext, "rush_to_buy", objectObjectHashMap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Opens the detail page with the SKU id as sysno and the flash-sale page
                        // as source_type.
                        String sysno = mList.get(i).getSku_id();
                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                        intent.putExtra("source_type", "限时抢购页");
                        intent.putExtra("sysno", sysno);
                        mContext.startActivity(intent);
                    }
                });
            }
            holder.people_tip_num.setVisibility(View.VISIBLE);
            holder.progressbar.setVisibility(View.VISIBLE);
        }else if(status==2){//已结束
            holder.button_tipme.setVisibility(View.GONE);
            holder.button_cancel_tipme.setVisibility(View.GONE);
            holder.button_go_buy.setVisibility(View.GONE);
            holder.people_tip_num.setVisibility(View.INVISIBLE);
            holder.progressbar.setVisibility(View.INVISIBLE);
        }

        //设置提醒我
        final int remind_num = mList.get(i).getRemind_num();
        // These listeners are attached whatever the status, but the buttons are visible only when
        // status is 0. The click stores remind_num + 1 in the item and shows it, e.g. 12 becomes
        // "13人已设置提醒".
        holder.button_tipme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mList.get(i).setRemind_num(remind_num+1);
                holder.people_tip_num.setText((remind_num+1)+"人已设置提醒");
                holder.button_tipme.setVisibility(View.GONE);
                holder.button_cancel_tipme.setVisibility(View.VISIBLE);
                //设置本地推送
                String sku_id1 = mList.get(i).getSku_id();
                try {
                    // The push id is a random int from 0 to 9999; it is saved per SKU below
                    // because the cancel click needs it to remove this push.
                    long id = new Random().nextInt(10000);
                    // If beginTime fails to parse, the catch skips the push and the saved id,
                    // while the server call and toast below still run.
                    long endTime = TimeUtil.stringToLong(beginTime, "yyyy-MM-dd HH:mm:ss");
                    DebugLog.e("endTime=="+endTime);
                    new LocalJPush().setPush(mContext,id,mList.get(i).getSku_name()+"劲爆抢购"+mList.get(i).getPrice()+"元超多惊喜抢购价等你来发现",endTime);//jpush极光操作类
                    //保存到本地
                    MyPreference.getInstance(mContext).savaSeckillTipStatus(sku_id1,id);
                } catch (ParseException e) {
                    DebugLog.e(e.toString());
                }
                //后台服务器保存
                new GoodsDetailPresenter((Activity)mContext).limiteBuyRemind(sku_id1,mList.get(i).getDate(),mList.get(i).getTime_info(),1);
                ToastUtil.showMsg(mContext,"设置成功，开抢前3分钟通知您哦~");
            }
        });
        //取消设置
        holder.button_cancel_tipme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows remind_num as captured when the row was bound; the item's stored count is
                // not lowered here.
                holder.people_tip_num.setText((remind_num)+"人已设置提醒");
                holder.button_tipme.setVisibility(View.VISIBLE);
                holder.button_cancel_tipme.setVisibility(View.GONE);
                //取消设置本地推送
                String sku_id1 = mList.get(i).getSku_id();
                // Reads the id saved by the set click and cancels that local push; writing 0
                // afterwards marks the SKU as having no reminder on later binds.
                long id = MyPreference.getInstance(mContext).getSeckillTipStatus(sku_id1);
                new LocalJPush().cancelPush(mContext,id);//jpush极光操作类
                //后台服务器保存
                new GoodsDetailPresenter((Activity)mContext).limiteBuyRemind(sku_id1,mList.get(i).getDate(),mList.get(i).getTime_info(),0);
                MyPreference.getInstance(mContext).savaSeckillTipStatus(sku_id1,0);
                ToastUtil.showMsg(mContext,"抢购提醒已取消，您可能会抢不到哦~");
            }
        });
        // Tapping anywhere on the row opens the detail page, whatever the status.
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sysno = mList.get(i).getSku_id();
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("source_type", "限时抢购页");
                intent.putExtra("sysno", sysno);
                mContext.startActivity(intent);
            }
        });
        return view;
    }


    /**
     * Holds the row's views once per inflated row so getView skips repeated findViewById calls.
     */
    class Holder {
        private RelativeLayout ll_parent;
        private XCRoundRectImageView image;
        private RoundLinearLayout image_1;
        private TextView product_tag;//标签
        private TextView product_name;//商品名称
        private TextView product_tag_mail;//包邮
        private TextView product_price;//商品现价
        private TextView product_price_line;//商品划线价
        private TextView people_tip_num;//多少人
        private TextView button_tipme;//提醒我
        private TextView button_cancel_tipme;//取消
        private TextView button_go_buy;//去抢购
        private ProgressBar progressbar;


        public Holder(View view) {
            ll_parent = (RelativeLayout)view.findViewById(R.id.ll_parent);
            image = (XCRoundRectImageView)view.findViewById(R.id.image);
            image_1 = (RoundLinearLayout)view.findViewById(R.id.image_1);
            product_tag = (TextView)view.findViewById(R.id.product_tag);
            product_name = (TextView)view.findViewById(R.id.product_name);
            product_tag_mail = (TextView)view.findViewById(R.id.product_tag_mail);
            product_price = (TextView)view.findViewById(R.id.product_price);
            product_price_line = (TextView)view.findViewById(R.id.product_price_line);
            people_tip_num = (TextView)view.findViewById(R.id.people_tip_num);
            button_tipme = (TextView)view.findViewById(R.id.button_tipme);
            button_cancel_tipme = (TextView)view.findViewById(R.id.button_cancel_tipme);
            button_go_buy = (TextView)view.findViewById(R.id.button_go_buy);
            progressbar = (ProgressBar)view.findViewById(R.id.progressbar);
        }


    }
}
