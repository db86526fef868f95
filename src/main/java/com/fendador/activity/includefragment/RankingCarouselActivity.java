/*
 * Shows a horizontal carousel of three sample ranking items that looks endless and advances itself
 * every 3 seconds. The adapter reports Integer.MAX_VALUE items and maps each position onto the
 * real list with a modulo. onCreate starts at a multiple of the list size near the middle, so
 * scrolling either way practically never runs out. A PagerSnapHelper snaps items into place, and a
 * scroll listener rescales the visible children by their distance from the center. Auto-scroll is
 * a self-reposting Runnable on autoScrollHandler; it is started from posts in onCreate and from
 * onResume, and removed in onPause.
 */
package com.fendador.activity.includefragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class RankingCarouselActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    /**
     * Filled in onCreate from the parallel arrays images, titles and prices. Those field
     * initializers run before onCreate, so the arrays are ready by then.
     */
    private List<RankingItem> itemList = new ArrayList<>();
    private RankingAdapter adapter;
    /**
     * Created on the thread that builds the activity, so its Runnables run on the main thread.
     */
    private Handler autoScrollHandler = new Handler();
    private Runnable autoScrollRunnable;
    private static final long AUTO_SCROLL_DELAY = 3000;//自动滚动时间间隔
    /**
     * Set to true for one second after each automatic step.
     */
    private boolean isAutoScrolling = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking_carousel);

        // 初始化数据
        for (int i = 0; i < images.length; i++) {
            // The loop length comes from images, so titles and prices need at least as many
            // entries.
            itemList.add(new RankingItem(images[i], titles[i], prices[i], i));
        }

        recyclerView = findViewById(R.id.recycler_view);

        // 设置水平滚动
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new RankingAdapter(itemList);
        recyclerView.setAdapter(adapter);

      PagerSnapHelper snapHelper = new PagerSnapHelper();
      snapHelper.attachToRecyclerView(recyclerView);

        // 视图加载完成后启动自动滚动
        recyclerView.post(() -> startAutoScroll());
        // startAutoScroll is reached from here, from onGlobalLayout and from onResume. Each call
        // cancels the previous Runnable first, so only one chain stays active.
        Log.e("111dx","11111");
        // 初始更新缩放
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 视图加载完成后更新缩放
                        updateItemScale();
                        // Removing the listener makes this first-layout pass run only once.
                        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // 启动自动滚动
                        recyclerView.post(() -> startAutoScroll());
                    }
                });

        // 添加滚动监听（滚动时更新缩放）
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e("111dx",""+dx);
                // Rescales on every scroll step, including snap and automatic scrolls.
                updateItemScale();
            }
        });

      // 设置初始位置使循环顺畅
      int initialPosition = Integer.MAX_VALUE / 2;
      // itemList must be non-empty, or this modulo throws ArithmeticException. With 3 items,
      // Integer.MAX_VALUE / 2 = 1073741823, which is already divisible by 3, so the start stays
      // there and shows item 0.
      initialPosition = initialPosition - (initialPosition % itemList.size());
      recyclerView.scrollToPosition(initialPosition);

    }

    @Override
    protected void onResume() {
        super.onResume();
        startAutoScroll();
    }

    @Override
    protected void onPause() {
        stopAutoScroll();
        super.onPause();
    }

  private void stopAutoScroll() {
      // Removes pending posts and clears the field, so later calls do nothing until
      // startAutoScroll runs again.
      if (autoScrollRunnable != null) {
          autoScrollHandler.removeCallbacks(autoScrollRunnable);
          autoScrollRunnable = null;
      }
  }
  /**
   * 向左滚动
   */
  private void smoothScrollToLeft() {
      if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
          LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
          int currentPosition = layoutManager.findFirstVisibleItemPosition();
          // Advances one item past the first visible one. With MAX_VALUE items the wrap to 0 is
          // practically never reached.
          int nextPosition=currentPosition+1;
          if (nextPosition >= layoutManager.getItemCount()) {
              // 滚到最后后直接回到第一个
              nextPosition = 0;
          }
          isAutoScrolling = true;
          // 平滑滚动，延时取消标记
          recyclerView.smoothScrollToPosition(nextPosition);
          // The flag is cleared 1000 ms later, whether or not the smooth scroll has finished.
          recyclerView.postDelayed(() -> isAutoScrolling = false, 1000);
      }
  }
  private void startAutoScroll() {
      stopAutoScroll(); // 先停止已有的自动滚动
      // Each run scrolls one step and then reposts itself every 3000 ms, until stopAutoScroll
      // removes it.
      autoScrollRunnable = new Runnable() {
          @Override
          public void run() {
              if (recyclerView != null) {
                  smoothScrollToLeft(); // 平滑滚动到向左
                  autoScrollHandler.postDelayed(this, AUTO_SCROLL_DELAY);
              }
          }
      };
      autoScrollHandler.postDelayed(autoScrollRunnable, AUTO_SCROLL_DELAY);
  }

  // 更新item的缩放比例
  private void updateItemScale() {
      // Before the first layout there is nothing to measure; onGlobalLayout calls this again once
      // sizes exist.
      if (recyclerView.getWidth() == 0 || recyclerView.getChildCount() == 0) {
          return; // 视图未加载完成，不进行缩放
      }

      int centerX = recyclerView.getWidth() / 2;

      for (int i = 0; i < recyclerView.getChildCount(); i++) {
          View child = recyclerView.getChildAt(i);

          // 确保child的宽度已测量
          if (child.getWidth() <= 0) {
              continue; // 跳过未测量的child
          }

          // 设置缩放中心为底部
          child.setPivotY(child.getHeight());
          child.setPivotX(child.getWidth() / 2.0f);

          // 计算 child 中心点
          float childCenterX = child.getX() + child.getWidth() / 2;
          float distanceFromCenter = Math.abs(childCenterX - centerX);

          // 根据距离计算缩放比例：越靠近中心，距离越小（比例越大）
          float maxDistance = recyclerView.getWidth() / 2;
          // Scale ranges from 0.8 to 1. On a 1080 px view (maxDistance 540), a child centered at
          // 594 is 54 px off, so 0.1 gives scale 0.9. One centered at 810 is 270 px off, so 0.5 is
          // capped to 0.2 and gives scale 0.8.
          float ratio = Math.min(distanceFromCenter / maxDistance, 0.2f); // 最小缩放0.8

          // 线性缩放
          float scale = 1 - ratio;
          child.setScaleX(scale);
          child.setScaleY(scale);
      }
  }


  // RecyclerView适配器
    class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.ViewHolder> {
        private List<RankingItem> mList;

        public RankingAdapter(List<RankingItem> list) {
            this.mList = list;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_ranking, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
          //无限循环处理
          int actualPosition = position % mList.size();
          RankingItem item = mList.get(actualPosition);
            // 使用Glide加载图片
            Glide.with(RankingCarouselActivity.this)
                    .load(item.getImageRes())
                    .into(holder.ivProduct);

            holder.tvTitle.setText(item.getTitle());
            holder.tvPrice.setText(item.getPrice());

            // 点击事件处理
            holder.itemView.setOnClickListener(v -> {
                Toast.makeText(RankingCarouselActivity.this,
                        "点击了：" + item.getTitle(), Toast.LENGTH_SHORT).show();
            });
        }

        @Override
        public int getItemCount() {
          // A virtually endless count, which makes the looping possible; real data is looked up
          // with the modulo in onBindViewHolder.
          return Integer.MAX_VALUE;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView ivProduct;
            TextView tvTitle;
            TextView tvPrice;
            TextView tvBuy;

            public ViewHolder(View itemView) {
                super(itemView);
                ivProduct = itemView.findViewById(R.id.iv_product);
                tvTitle = itemView.findViewById(R.id.tv_title);
                tvPrice = itemView.findViewById(R.id.tv_price);
                tvBuy = itemView.findViewById(R.id.tv_buy);
            }
        }
    }

    // 数据模型
  class RankingItem {
        /**
         * Holds one carousel entry; id is its index in the sample arrays.
         */
        private int imageRes; // 图片资源ID
        private String title;
        private String price;
        private int id;

        public RankingItem(int imageRes, String title, String price, int id) {
            this.imageRes = imageRes;
            this.title = title;
            this.price = price;
            this.id = id;
        }

        // Getter方法
        public int getImageRes() { return imageRes; }
        public String getTitle() { return title; }
        public String getPrice() { return price; }
        public int getId() { return id; }
    }

    // 测试数据
    private int[] images = {
            R.drawable.add_car,
            R.drawable.add_car,
            R.drawable.add_car
    };

    private String[] titles = {
            "婴幼儿彩虹营养面",
            "无麸质稻鸭米饼",
            "无麸质小饼头"
    };

    private String[] prices = {
            "¥18.9/盒",
            "¥12.9/盒",
            "¥9.9/袋"
    };
}
