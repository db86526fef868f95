/*
 * Shows five full-screen welcome images in a ViewPager; tapping the pager or any page stores true
 * through MyPreference.storeFirstTime, starts MainActivity and finishes this screen. Each page is
 * an ImageView built in onCreate from the img resource array, counted by the pics list and handed
 * to WelcomePagerAdapter. onClick tells a finishing tap apart from a page-jump tap by checking
 * whether the view is the pager or one of the pages. The page-change callbacks and the key handler
 * do nothing beyond returning.
 */
package com.fendador.activity.main;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fendador.activity.R;
import com.fendador.activity.adpter.WelcomePagerAdapter;
import com.fendador.activity.includefragment.MainActivity;
import com.fendador.cache.MyPreference;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.ArrayList;
import java.util.List;

//引导页
public class GuideAct extends BaseActivity implements View.OnClickListener,
		ViewPager.OnPageChangeListener {

	private ViewPager vp;
	private WelcomePagerAdapter vpAdapter;
	private List<View> views;
	private Button guideButton;

	private ImageView[] dots;
	/***** 记录页码 */
	private int currentIndex;

	private RelativeLayout rl_guide;

	/**
	 * Read in step with pics by index, so pics must not have more entries than this array has
	 * (five each).
	 */
	int[] img = new int[] { R.drawable.wel1, R.drawable.wel2, R.drawable.wel3,
			R.drawable.wel4, R.drawable.wel5 };
	private ArrayList<String> pics;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_guide);

		// The names in pics are not used as resources; the list only supplies the page count and
		// the bounds check in setCurView.
		pics = new ArrayList<String>();
		pics.add("wel1");
		pics.add("wel2");
		pics.add("wel3");
		pics.add("wel4");
		pics.add("wel5");
		views = new ArrayList<View>();

		// One LayoutParams object is shared by every page view.
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// 初始化引导图片列表
		vp = (ViewPager) findViewById(R.id.guideviewpager);
		// The click listener is on the pager and on each page. onClick treats the pager's id or a
		// page as "guide finished".
		vp.setOnClickListener(this);

		for (int i = 0; i < pics.size(); i++) {
			ImageView iv = new ImageView(this);

			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setLayoutParams(mParams);
			iv.setImageResource(img[i]);
			// Every page gets this activity as its listener, and since each page is in views,
			// onClick treats a tap on it as finishing the guide.
			iv.setOnClickListener(this);
			

			views.add(iv);
		}
		
		vp = (ViewPager) findViewById(R.id.guideviewpager);
		// 初始化Adapter
		vpAdapter = new WelcomePagerAdapter(views);
		vp.setAdapter(vpAdapter);
		// 绑定回调
		vp.setOnPageChangeListener(this);

	}
	private void setCurView(int position) {
		// With five pics, valid positions are 0 to 4; anything else is ignored.
		if (position < 0 || position >= pics.size()) {
			return;
		}
		vp.setCurrentItem(position);
		// Only the last position, 4, registers rl_guide's click listener.
		if (position == pics.size() - 1) {
			rl_guide.setOnClickListener(this);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Both branches return false and super is never called, so every key is reported as
		// unhandled here.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			return false;
		}
		return false;
	}

	/**
	 * The page-change callbacks are empty; swiping does not change any state.
	 */
	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onClick(View v) {
		
		// A clicked view that is neither the pager nor a page must carry an Integer tag, which is
		// used as the page to jump to; without one the cast throws.
		if(v.getId() != R.id.guideviewpager && !views.contains(v)){
			int position = (Integer) v.getTag();
			setCurView(position);
		}else{
			// The flag is stored before leaving, so it is already saved when MainActivity starts.
			MyPreference.getInstance(getApplicationContext())
			.storeFirstTime(true);
			startActivity(new Intent(GuideAct.this, MainActivity.class));
			// Finishing removes the guide from the back stack, so Back from MainActivity does not
			// return here.
			finish();
		}
		// Analytics tracking runs after either branch, including after finish().
		ASMProbeHelp.getInstance().trackViewOnClick(v, false);
	}


}
