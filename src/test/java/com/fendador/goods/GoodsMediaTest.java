package com.fendador.goods;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import com.fendador.MallTestBase;
import com.fendador.activity.R;
import com.fendador.activity.goodsdetail.GoodsDetailActivity;
import com.fendador.activity.goodsdetail.VideoPaylerActivity;
import com.fendador.activity.goodsdetail.fragment.GoodsVideoFragment;
import com.fendador.activity.main.OnlineOrderProductDetailActivity;
import com.fendador.search.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jzvd.Jzvd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods video (detail and player) and the online-order product page. */
@RunWith(RobolectricTestRunner.class)
public class GoodsMediaTest extends MallTestBase {

    @Test
    public void detailOfAGoodsWithVideoShowsItFirst() {
        logIn("13800000001", "Abc12345");
        GoodsDetailActivity a = Ui.open(GoodsDetailActivity.class, "sysno", "500301");
        ViewPager pager = a.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(Ui.texts(a).contains("|1/3|"));
        GoodsVideoFragment video = (GoodsVideoFragment) a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GoodsVideoFragment).findFirst().get();
        Jzvd player = video.getView().findViewById(R.id.jzvd);
        assertEquals(store().url("/img/video/5003.mp4"), player.jzDataSource.getCurrentUrl().toString());
    }

    @Test
    public void videoPlayerPlaysPausesAndGoesFullScreen() {
        VideoPaylerActivity a = Ui.open(VideoPaylerActivity.class);
        VideoView video = a.findViewById(R.id.video_view);
        assertTrue(shadowOf(video).getVideoURIString().endsWith("016887.mp4"));
        Ui.click(a.findViewById(R.id.pause));
        assertEquals(org.robolectric.shadows.ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());
        Ui.click(a.findViewById(R.id.pause));
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        // a tap on the picture hides the controls, another shows them
        Ui.click(a.findViewById(R.id.rel_layout));
        assertEquals(View.GONE, a.findViewById(R.id.botem_liner).getVisibility());
        Ui.click(a.findViewById(R.id.rel_layout));
        assertEquals(View.VISIBLE, a.findViewById(R.id.botem_liner).getVisibility());
        Ui.click(a.findViewById(R.id.full));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
    }

    @Test
    public void onlineOrderProductPageOpensTheOrderOnTheServer() {
        OnlineOrderProductDetailActivity a = Ui.open(OnlineOrderProductDetailActivity.class, "SOID", "DD202401010005");
        assertTrue(Ui.texts(a).contains("|订单详情|"));
        // the X5 view stand-in holds a system web view
        android.view.ViewGroup x5 = a.findViewById(R.id.web_view);
        WebView web = (WebView) x5.getChildAt(0);
        assertEquals(store().url("Order/OrderDetail.aspx?soid=DD202401010005"), shadowOf(web).getLastLoadedUrl());
    }
}
