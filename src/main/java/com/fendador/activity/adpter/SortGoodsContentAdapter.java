/*
 * Renders a multi-type list of SortGoodsTypeBean rows. Type 0 rows show a second-level heading
 * above a three-column grid of third-level entries, and type 1 rows show a promotion banner. For
 * each type 0 row, convert picks one of three nested grid adapters by the row's showType and
 * attaches a click handler. Depending on the row's type, that handler either notifies the
 * registered OnSortGoodsClickListener and opens SortGridDetailActivity, or routes the tap through
 * ActivityUtils.clickEvent. Banner rows are sized from the screen width and filled by setBanner,
 * whose slide clicks go through the same ActivityUtils path.
 */
package com.fendador.activity.adpter;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.main.SortGridDetailActivity;
import com.fendador.entity.SortGoodsPromotion;
import com.fendador.entity.SortGoodsThirdBean;
import com.fendador.entity.SortGoodsTypeBean;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.GlideImageLoader;
import com.fendador.util.activityutils.ActivityUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class SortGoodsContentAdapter extends BaseMultiItemQuickAdapter<SortGoodsTypeBean, BaseViewHolder> {
    /**
     * Optional and read only when a grid entry of a type 0 second-level bean is tapped. When it is
     * null the callback is skipped, but the detail screen still opens.
     */
    private OnSortGoodsClickListener onSortGoodsClickListener;

    public SortGoodsContentAdapter(ActivityUtils activityUtils, List<SortGoodsTypeBean> data) {
        // The same list goes to the base adapter and into data, so the last-row check in convert
        // measures the list the adapter actually shows.
        super(data);
        this.activityUtils = activityUtils;
        this.data = data;
        // Maps item type 0 to the heading-plus-grid layout and item type 1 to the banner layout;
        // convert branches on these same two values.
        addItemType(0, R.layout.item_sort_goods_second);
        addItemType(1, R.layout.item_sort_goods_banner);
    }

    /**
     * Handles link-style taps for grid entries whose second-level type is not 0 and for every
     * banner slide.
     */
    private final ActivityUtils activityUtils;
    private final List<SortGoodsTypeBean> data;

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SortGoodsTypeBean item) {
        if (holder.getItemViewType() == 0) {
            // Hides the divider only under the final row: with 5 rows, position 4 equals
            // data.size() - 1, so only that row's tv_line is gone.
            holder.setGone(R.id.tv_line, holder.getAdapterPosition() == data.size() - 1);
            holder.setText(R.id.tv_second, item.getSecondBean().getName() != null ? item.getSecondBean().getName() : "");
            // showType picks the cell style: 0 is picture with name, 1 is picture only and 2 is
            // name only. Any other value configures nothing on rv_third.
            if (item.getSecondBean().getShowType() == 0) {
                RecyclerView recyclerView = holder.getView(R.id.rv_third);
                // All three styles use three columns; the picture adapters size their cells by
                // dividing the available width by 3 to match.
                GridLayoutManager manager = new GridLayoutManager(mContext, 3);
                // Nested scrolling and focus are switched off so the inner grid neither scrolls by
                // itself nor takes focus away from the outer list.
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setFocusable(false);
                recyclerView.setFocusableInTouchMode(false);

                recyclerView.setLayoutManager(manager);
                // A fresh adapter is built on each bind over the row's own thirdlist, so the
                // position passed to the click handler indexes that same list.
                SortGoodsThirdPicTxtAdapter adapter = new SortGoodsThirdPicTxtAdapter(R.layout.item_sort_goods_third_pic_txt, item.getSecondBean().getThirdlist());
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        SortGoodsThirdBean bean = item.getSecondBean().getThirdlist().get(position);
                        // A second-level type of 0 opens the detail screen directly; any other
                        // type treats the entry as a link and hands it to ActivityUtils.
                        if (item.getSecondBean().getType() == 0) {
                            if (onSortGoodsClickListener != null) {
                                // The listener hears about the tap before navigation, receiving
                                // the second-level name and sysno and the tapped entry's name and
                                // sysno, with the sysnos as strings.
                                onSortGoodsClickListener.onSortGoodsClick(item.getSecondBean().getName(), String.valueOf(item.getSecondBean().getSysno()), bean.getName(), String.valueOf(bean.getSysno()));
                            }
                            // The detail screen gets the entry's c1, c2 and c3 as strings, the
                            // fixed values origin_type 4 and key_word_type 2, and the entry name
                            // as title, with an empty title when the name is null.
                            Intent intent = new Intent(mContext, SortGridDetailActivity.class);
                            intent.putExtra("c1", String.valueOf(item.getSecondBean().getThirdlist().get(position).getC1()));
                            intent.putExtra("c2", String.valueOf(item.getSecondBean().getThirdlist().get(position).getC2()));
                            intent.putExtra("c3", String.valueOf(item.getSecondBean().getThirdlist().get(position).getC3()));
                            intent.putExtra("origin_type", 4);
                            intent.putExtra("key_word_type", 2);
                            intent.putExtra("title", item.getSecondBean().getThirdlist().get(position).getName() != null ? item.getSecondBean().getThirdlist().get(position).getName() : "");
                            mContext.startActivity(intent);
                        } else {
                            try {
                                // The id joins first, second and third sysno with underscores,
                                // e.g. 3_12_45. Any exception from clickEvent is printed and
                                // swallowed, so a bad link does not crash the list.
                                activityUtils.clickEvent(bean.getLinkdata(), bean.getLinktype(), "分类", "0", "0", item.getSecondBean().getFirstSysno() + "_" + item.getSecondBean().getSysno() + "_" + item.getSecondBean().getThirdlist().get(position).getSysno(), "分类");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else if (item.getSecondBean().getShowType() == 1) {
                // Same wiring as showType 0; only the cell adapter differs, showing the picture
                // alone.
                RecyclerView recyclerView = holder.getView(R.id.rv_third);
                GridLayoutManager manager = new GridLayoutManager(mContext, 3);
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setFocusable(false);
                recyclerView.setFocusableInTouchMode(false);

                recyclerView.setLayoutManager(manager);
                SortGoodsThirdPicAdapter adapter = new SortGoodsThirdPicAdapter(R.layout.item_sort_goods_third_pic, item.getSecondBean().getThirdlist());
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        SortGoodsThirdBean bean = item.getSecondBean().getThirdlist().get(position);
                        if (item.getSecondBean().getType() == 0) {
                            if (onSortGoodsClickListener != null) {
                                onSortGoodsClickListener.onSortGoodsClick(item.getSecondBean().getName(), String.valueOf(item.getSecondBean().getSysno()), bean.getName(), String.valueOf(bean.getSysno()));
                            }
                            Intent intent = new Intent(mContext, SortGridDetailActivity.class);
                            intent.putExtra("c1", String.valueOf(item.getSecondBean().getThirdlist().get(position).getC1()));
                            intent.putExtra("c2", String.valueOf(item.getSecondBean().getThirdlist().get(position).getC2()));
                            intent.putExtra("c3", String.valueOf(item.getSecondBean().getThirdlist().get(position).getC3()));
                            intent.putExtra("origin_type", 4);
                            intent.putExtra("key_word_type", 2);
                            intent.putExtra("title", item.getSecondBean().getThirdlist().get(position).getName() != null ? item.getSecondBean().getThirdlist().get(position).getName() : "");
                            mContext.startActivity(intent);
                        } else {
                            try {
                                activityUtils.clickEvent(bean.getLinkdata(), bean.getLinktype(), "分类", "0", "0", item.getSecondBean().getFirstSysno() + "_" + item.getSecondBean().getSysno() + "_" + item.getSecondBean().getThirdlist().get(position).getSysno(), "分类");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else if (item.getSecondBean().getShowType() == 2) {
                // Same wiring again, with cells that show only the entry name.
                RecyclerView recyclerView = holder.getView(R.id.rv_third);
                GridLayoutManager manager = new GridLayoutManager(mContext, 3);
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setFocusable(false);
                recyclerView.setFocusableInTouchMode(false);

                recyclerView.setLayoutManager(manager);
                SortGoodsThirdTxtAdapter adapter = new SortGoodsThirdTxtAdapter(R.layout.item_sort_goods_third_txt, item.getSecondBean().getThirdlist());
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        SortGoodsThirdBean bean = item.getSecondBean().getThirdlist().get(position);
                        if (item.getSecondBean().getType() == 0) {
                            if (onSortGoodsClickListener != null) {
                                onSortGoodsClickListener.onSortGoodsClick(item.getSecondBean().getName(), String.valueOf(item.getSecondBean().getSysno()), bean.getName(), String.valueOf(bean.getSysno()));
                            }
                            Intent intent = new Intent(mContext, SortGridDetailActivity.class);
                            intent.putExtra("c1", String.valueOf(item.getSecondBean().getThirdlist().get(position).getC1()));
                            intent.putExtra("c2", String.valueOf(item.getSecondBean().getThirdlist().get(position).getC2()));
                            intent.putExtra("c3", String.valueOf(item.getSecondBean().getThirdlist().get(position).getC3()));
                            intent.putExtra("origin_type", 4);
                            intent.putExtra("key_word_type", 2);
                            intent.putExtra("title", item.getSecondBean().getThirdlist().get(position).getName() != null ? item.getSecondBean().getThirdlist().get(position).getName() : "");
                            mContext.startActivity(intent);
                        } else {
                            try {
                                activityUtils.clickEvent(bean.getLinkdata(), bean.getLinktype(), "分类", "0", "0", item.getSecondBean().getFirstSysno() + "_" + item.getSecondBean().getSysno() + "_" + item.getSecondBean().getThirdlist().get(position).getSysno(), "分类");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        } else if (holder.getItemViewType() == 1) {
            // Banner rows: the view is resized before images are attached.
            Banner banner = holder.getView(R.id.banner);//设置轮播图
            FrameLayout.LayoutParams banner_params = (FrameLayout.LayoutParams) banner.getLayoutParams();
            // Width is 59/75 of the screen width minus 26 dp.
            banner_params.width = (int) (ScreenUtils.getScreenWidth(mContext) * 59 * 1.0 / 75 - ScreenUtils.dp2PxInt(mContext, 26));
            // Height keeps a 78:249 ratio to that width. For example, a 1080 px screen where 26 dp
            // is 78 px gives width 1080*59/75 - 78 = 771.6, cast to 771, and height 771.6*78/249 ≈
            // 241.7, cast to 241.
            banner_params.height = (int) ((ScreenUtils.getScreenWidth(mContext) * 59 * 1.0 / 75 - ScreenUtils.dp2PxInt(mContext, 26)) * 1.0 * 78 / 249);
            banner.setLayoutParams(banner_params);
            // The row's promotion list supplies the slides; the same list is later indexed by
            // slide clicks.
            setBanner(banner, item.getPromotionlist());
        }
    }

    private void setBanner(Banner banner, List<SortGoodsPromotion> promotionlist) {
        List<String> list = new ArrayList<>();
        // A null or empty list returns before any configuration, so the banner gets no images, no
        // click handler and no start call.
        if (promotionlist == null || promotionlist.size() == 0) {
            return;
        } else {
            // Collects one image per promotion in list order, so slide index n matches
            // promotionlist index n.
            for (SortGoodsPromotion promotion : promotionlist) {
                list.add(promotion.getImg());
            }
        }

        // Images load through Glide, the banner plays automatically every 2500 ms, and the
        // indicator is centred.
        banner.setImageLoader(new GlideImageLoader());
        //设置是否自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(2500);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        //设置图片网址或地址的集合
        banner.setImages(list);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Slide position indexes promotionlist directly, relying on the one-to-one order
                // built above.
                SortGoodsPromotion bannerPromotion = promotionlist.get(position);
                try {
                    // The id here is firstSysno_sysno, e.g. 3_12. Failures are printed and
                    // ignored, as for grid taps.
                    activityUtils.clickEvent(bannerPromotion.getLinkdata(), bannerPromotion.getLinktype(), "分类", "0", "0", bannerPromotion.getFirstSysno() + "_" + bannerPromotion.getSysno(), "分类");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Called after all setters so the images and options above take effect.
        banner.start();
    }

    /**
     * Replaces any previous listener; passing null stops the callback without stopping navigation.
     */
    public void setOnSortGoodsClickListener(OnSortGoodsClickListener onSortGoodsClickListener) {
        this.onSortGoodsClickListener = onSortGoodsClickListener;
    }

    public interface OnSortGoodsClickListener {
        /**
         * Receives the second-level name and sysno, then the third-level name and sysno.
         */
        void onSortGoodsClick(String twoTxt, String twoSysno, String threeTxt, String threeSysno);
    }
}
