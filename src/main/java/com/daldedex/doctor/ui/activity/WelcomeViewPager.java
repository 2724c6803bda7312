/*
 * Shows a two-page welcome pager only the first time this activity is created. A boolean in the
 * "first" preferences, true when absent, decides the path. On the first run the pager is built and
 * the flag saved as false; otherwise the activity goes straight to HXMainActivity and finishes.
 * The enter button on the second page makes the same move.
 */
package com.daldedex.doctor.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.daldedex.doctor.R;
import com.daldedex.doctor.adapter.WelcomeViewPagerAdapter;

import java.util.ArrayList;

public class WelcomeViewPager extends Activity {

	/**
	 * 用来实现滑动效果的ViewPager
	 */
	private ViewPager viewPager;
	// 页面列表的对象
	private ArrayList<View> pages;
	/**
	 * 用户操作结束，进入主页面的按钮
	 */
	private RelativeLayout enterButtonLayout;
	// 第一个页面
	private View pageOne;

	// 第二个页面
	private View pageTwo;

	boolean	isFirstLaunch;
	@Override
	@SuppressLint("InlinedApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewpager_layour);
		//Android 4.4及以上设置透明状态栏
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //19版本
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		SharedPreferences sharedPreferences = getSharedPreferences("first", MODE_PRIVATE); //私有数据
		isFirstLaunch = sharedPreferences.getBoolean("first", true);
		if (isFirstLaunch){
			setupViewPager();
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean("first", false);
			// commit writes synchronously, so the flag is stored even if the user leaves before
			// pressing the enter button.
			editor.commit();
		}else {
			startActivity(new Intent(WelcomeViewPager.this, HXMainActivity.class));
			WelcomeViewPager.this.finish();
			// Called right after finish so the custom enter and exit animations replace the
			// default transition.
			overridePendingTransition(R.anim.w_enter, R.anim.w_exit);
		}
	}

	/**
	 * 初始化ViewPager以及相对应的内容
	 */
	private void setupViewPager() {
		viewPager = findViewById(R.id.viewPager);
		// createPages runs inside this constructor call and sets pageTwo, which the next statement
		// needs.
		WelcomeViewPagerAdapter adapter =
				new WelcomeViewPagerAdapter(createPages());
		enterButtonLayout = (RelativeLayout) pageTwo
				.findViewById(R.id.intent_btn);
		viewPager.setAdapter(adapter);
		enterButtonLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(WelcomeViewPager.this,
						HXMainActivity.class);
				startActivity(intent);
				WelcomeViewPager.this.finish();
				overridePendingTransition(R.anim.w_enter, R.anim.w_exit);
			}
		});
	}

	/**
	 * 创建两个page页面
	 */
	private ArrayList<View> createPages() {
		pages = new ArrayList<View>();
		pageOne = View.inflate(this, R.layout.viewpager_one, null);
		pageTwo = View.inflate(this, R.layout.viewpager_two, null);
		pages.add(pageOne);
		pages.add(pageTwo);
		return pages;
	}
}
