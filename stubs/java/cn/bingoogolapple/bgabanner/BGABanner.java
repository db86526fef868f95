/* Stand-in for the BGABanner library (cn.bingoogolapple.bgabanner), not served by any registry: own code written from this app's calls. */
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Carousel over caller-made item views: setData pairs each view with a model; the adapter fills a
 * view when its page is shown and the delegate hears taps. Pages advance every 3 s while the banner
 * is attached to a window; a row of dots marks the current page.
 */
public class BGABanner extends RelativeLayout {

    /** Fills an item view from its model. */
    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, @Nullable M model, int position);
    }

    /** Hears taps on item views. */
    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, @Nullable M model, int position);
    }

    /**
     * A fixed interval: the real BGABanner takes the autoplay interval, and whether to autoplay at
     * all, from XML attributes or setters, which this stub lacks.
     */
    private static final int AUTO_PLAY_INTERVAL = 3000;

    private final ViewPager viewPager;
    private final LinearLayout dots;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<View> views = new ArrayList<>();
    private final List<Object> models = new ArrayList<>();
    @SuppressWarnings("rawtypes")
    private Adapter adapter;
    @SuppressWarnings("rawtypes")
    private Delegate delegate;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private boolean attached;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (views.size() > 1 && attached) {
                // Wrapping by modulo makes the pager scroll back across every page from the last
                // one to page 0, while the real BGABanner reports an endless page count and keeps
                // scrolling forward.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % views.size(), true);
                handler.postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGABanner(Context context, AttributeSet attrs, int defStyleAttr) {
        // The attrs reach only RelativeLayout here, so the banner's own XML attributes (indicator
        // style, tips, autoplay) have no effect, unlike the real class, which reads them.
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(dots, lp);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                selectDot(position);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public void setAdapter(Adapter<? extends View, ?> adapter) {
        this.adapter = adapter;
    }

    public void setDelegate(Delegate<? extends View, ?> delegate) {
        this.delegate = delegate;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /** One page per view; models and tips (unused here) are matched to the views by index. */
    public void setData(List<? extends View> views, @Nullable List<? extends Object> models, @Nullable List<String> tips) {
        handler.removeCallbacks(advance);
        this.views.clear();
        this.models.clear();
        if (views != null) {
            this.views.addAll(views);
        }
        if (models != null) {
            this.models.addAll(models);
        }
        for (int i = 0; i < this.views.size(); i++) {
            final int position = i;
            final View view = this.views.get(i);
            view.setOnClickListener(v -> {
                if (delegate != null) {
                    notifyClick(view, position);
                }
            });
        }
        viewPager.setAdapter(new PagesAdapter());
        buildDots();
        scheduleAutoPlay();
    }

    @SuppressWarnings("unchecked")
    private void notifyClick(View view, int position) {
        delegate.onBannerItemClick(this, view, modelAt(position), position);
    }

    private Object modelAt(int position) {
        return position < models.size() ? models.get(position) : null;
    }

    private void buildDots() {
        dots.removeAllViews();
        dots.setVisibility(views.size() > 1 ? View.VISIBLE : View.GONE);
        int size = dp(6);
        for (int i = 0; i < views.size(); i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            dots.addView(new View(getContext()), lp);
        }
        selectDot(viewPager.getCurrentItem());
    }

    private void selectDot(int selected) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == selected ? Color.WHITE : 0x88FFFFFF);
            dots.getChildAt(i).setBackground(shape);
        }
    }

    private void scheduleAutoPlay() {
        handler.removeCallbacks(advance);
        if (attached && views.size() > 1) {
            handler.postDelayed(advance, AUTO_PLAY_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        scheduleAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private final class PagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = views.get(position);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            if (adapter != null) {
                adapter.fillBannerItem(BGABanner.this, view, modelAt(position), position);
            }
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
