/*
 * Hosts a five-tab panel of GoWebView pages in a ViewPager, under a title bar and a close button.
 * onCreate reads the title, starting tab index and URL from the intent extras and takes a
 * GameCenterInfo from ObjectCache. It then paints badge icons from that object's counts, wires the
 * tab icons and the pager to listeners, computes the tab-bar geometry, and loads the URL into the
 * starting page only. TabPageChangeListener reads and writes the package-private fields directly
 * and loads the other tabs' URLs when they are selected.
 */
package cn.welleno.sdk.gosdk.view;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.welleno.sdk.gosdk.model.GameCenterInfo;
import cn.welleno.sdk.gosdk.util.ObjectCache;
import cn.welleno.sdk.gosdk.util.ResourceUtil;
import cn.welleno.sdk.gosdk.util.SdkUtils;

public class GoFloatWebView extends Activity {
	
	/**
	 * Index i matches ViewPager position i and the tab index given to TabSelectListener;
	 * TabPageChangeListener loads into pages[position], so the array must keep five entries in tab
	 * order.
	 */
	GoWebView[] pages; 					// 装webview的数组
	
	ViewPager viewPager; 				// 页卡容器
    ImageView meIcon, 					// 页签：我
					plIcon, 			// 页签：信息
					missionIcon, 		// 页签：任务
					bbsIcon, 			// 页签：论坛
					cscIcon;			// 页签：客服
    private ImageView cursorImage;		// 未使用
    
    GameCenterInfo gameCenterInfo;		// 业务类
    
    int tabStartX;						// 页签底部滑动条开始坐标
    private int tabWidth; 				// 页签底部滑动条宽度
    private int tabGap = 0; 			// 页签间隔，在横屏下使用
    private int tabOffsetX; 			// 第一到第二页签的距离
    /**
     * Read by TabPageChangeListener as the x of tabs 1 to 4, with tab 0 using tabStartX; all are
     * set by layoutTabs.
     */
    int tabX1, tabX2,tabX3,tabX4; 		// 底部页签滑动条的位置
    private int initialTab = 0; 		// 初始页标签
    private String url; 
    
    /**
     * Written only by TabPageChangeListener at the end of each page selection; it is not set from
     * initialTab, so it reads 0 until the first selection.
     */
    int currentTab = 0; 				// 当前页面索引，默认为0
    
    private Button closeButton;			// 关闭悬浮框
	TextView titleView;					// 标题栏
	
	/**
	 * Repeats the pager, icon, badge, listener, geometry and page setup of onCreate, without the
	 * title, extras or close button; gameCenterInfo, initialTab and url must already be set before
	 * it runs.
	 */
	private void setupViews()
	{
		// 初始化页卡
		viewPager = (ViewPager) findViewById(ResourceUtil.getViewId(this, "tabpager"));
		// 绑定页卡切换监听
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));

		// 初始化页签图标
		meIcon = (ImageView) findViewById(ResourceUtil.getViewId(this, "img_me"));
		plIcon = (ImageView) findViewById(ResourceUtil.getViewId(this, "img_pl"));
		missionIcon = (ImageView) findViewById(ResourceUtil.getViewId(this, "img_mission"));
		bbsIcon = (ImageView) findViewById(ResourceUtil.getViewId(this, "img_bbs"));
		cscIcon = (ImageView) findViewById(ResourceUtil.getViewId(this, "img_csc"));
		
		// 是否显示红点
		if(gameCenterInfo.getMessageNumber() > 0){
			// The badge drawable name is the plain name plus the count, e.g. a message count of 3
			// looks up "gogame_tabbar_pl_normal_3"; a count of 0 leaves the layout's icon.
			plIcon.setImageDrawable(getResources().getDrawable(ResourceUtil.getDrawableId(this, "gogame_tabbar_pl_normal_"+gameCenterInfo.getMessageNumber())));
		}
		if(gameCenterInfo.getTaskNumber() > 0){
			missionIcon.setImageDrawable(getResources().getDrawable(ResourceUtil.getDrawableId(this, "gogame_tabbar_mission_normal_"+gameCenterInfo.getTaskNumber())));
		}
		if(gameCenterInfo.getForumNumber() > 0){
			bbsIcon.setImageDrawable(getResources().getDrawable(ResourceUtil.getDrawableId(this, "gogame_tabbar_bbs_normal_"+gameCenterInfo.getForumNumber())));
		}
		
		// 初始化页签监听事件
		meIcon.setOnClickListener(new TabSelectListener(this,0));
		plIcon.setOnClickListener(new TabSelectListener(this,1));
		missionIcon.setOnClickListener(new TabSelectListener(this,2));
		bbsIcon.setOnClickListener(new TabSelectListener(this,3));
		cscIcon.setOnClickListener(new TabSelectListener(this,4));
		
		// 绘制页签位置
		layoutTabs(SdkUtils.isLandscape(this));
		
		// 创建要显示的界面对象及数组
	    pages = new GoWebView[5];
	    
		ArrayList<View> pageViews = new ArrayList<View>();
	    // The same GoWebView objects go into pages and into the adapter list, so later loadUrl
	    // calls on pages[i] change what the pager shows.
	    for( int i=0; i<5; i++ ) {
		    pages[i] = new GoWebView(this);
	    	pageViews.add(pages[i]);
	    }
	    
		// 填充ViewPager的数据适配器
		TabPagerAdapter mPagerAdapter = new TabPagerAdapter(this, pageViews);
		viewPager.setAdapter(mPagerAdapter);
		viewPager.setCurrentItem(initialTab);
		
		// Only the starting page gets the intent URL here; the others load their gameCenterInfo
		// URLs when TabPageChangeListener sees them selected.
		pages[initialTab].loadUrl(url);
		
	}
	
	
	/**
	 * Splits the width into sixths, adding a one-twenty-fifth gap in landscape, with integer
	 * division truncating each step. At 1200 pixels in landscape: tabWidth 200, tabStartX 48,
	 * tabGap 48, tabOffsetX 248, and tabX1 to tabX4 are 448, 648, 848 and 1048. At 720 in
	 * portrait: tabWidth 120, start and gap 0, and tabX1 to tabX4 are 240, 360, 480 and 600.
	 */
	private void layoutTabs(boolean isLandscape) {
		Display display = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
		
	    int w = display.getWidth(); // 宽度
	    int h = display.getHeight(); // 高度
		
		tabWidth = w/6;
		
		if (isLandscape) {
			tabStartX = w/25;
			tabGap = w/25;
		} else {
			tabStartX = 0;
			tabGap = 0;			
		}
		
		tabOffsetX = tabWidth + tabGap;
		
		tabX1 = tabWidth * 2 + tabGap; 		// 底部页签滑动条的位置
	    tabX2 = tabWidth * 3 + tabGap;
	    tabX3 = tabWidth * 4 + tabGap;
	    tabX4 = tabWidth * 5 + tabGap;
	}
	
	/**
	 * Looks up the five icons again, reapplies the badge drawables for counts above zero and
	 * rebinds the tab listeners; icons whose count is 0 keep whatever drawable they already show.
	 */
	private void refreshTabIcons() {

		meIcon = (ImageView) findViewById(ResourceUtil.getViewId(this, "img_me"));
		plIcon = (ImageView) findViewById(ResourceUtil.getViewId(this, "img_pl"));
		missionIcon = (ImageView) findViewById(ResourceUtil.getViewId(this, "img_mission"));
		bbsIcon = (ImageView) findViewById(ResourceUtil.getViewId(this, "img_bbs"));
		cscIcon = (ImageView) findViewById(ResourceUtil.getViewId(this, "img_csc"));
		
		// 是否显示红点
		if(gameCenterInfo.getMessageNumber() > 0){
			plIcon.setImageDrawable(getResources().getDrawable(ResourceUtil.getDrawableId(this, "gogame_tabbar_pl_normal_"+gameCenterInfo.getMessageNumber())));
		}
		if(gameCenterInfo.getTaskNumber() > 0){
			missionIcon.setImageDrawable(getResources().getDrawable(ResourceUtil.getDrawableId(this, "gogame_tabbar_mission_normal_"+gameCenterInfo.getTaskNumber())));
		}
		if(gameCenterInfo.getForumNumber() > 0){
			bbsIcon.setImageDrawable(getResources().getDrawable(ResourceUtil.getDrawableId(this, "gogame_tabbar_bbs_normal_"+gameCenterInfo.getForumNumber())));
		}
		
		// 初始化页签监听事件
		meIcon.setOnClickListener(new TabSelectListener(this,0));
		plIcon.setOnClickListener(new TabSelectListener(this,1));
		missionIcon.setOnClickListener(new TabSelectListener(this,2));
		bbsIcon.setOnClickListener(new TabSelectListener(this,3));
		cscIcon.setOnClickListener(new TabSelectListener(this,4));
		
	}
	
	// 监听屏幕旋转
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Only the tab positions are recomputed for the new orientation; pages, icons and
		// currentTab are kept.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			layoutTabs(true);
		} else {
			layoutTabs(false);
		}
	}
	
	@Override
	public void onCreate( Bundle _savedInstanceState )
	{
		super.onCreate( _savedInstanceState );
		
		// requestWindowFeature has to come before setContentView, or Android throws.
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		setContentView( ResourceUtil.getLayoutId(this, "gogame_center_view"));
		
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		// The intent must carry extras, since getExtras returns null when there are none; "index"
		// defaults to 0 when absent and must lie in 0 to 4 to index pages.
		Bundle extras = getIntent().getExtras();
		titleView = (TextView) findViewById(ResourceUtil.getViewId(this, "go_tv_title"));
		titleView.setText(extras.getString("title"));
		
		initialTab = extras.getInt("index");
		
		url = extras.getString("url");
		
		// When the cache holds nothing or another type, a new default-constructed GameCenterInfo
		// is used and an error is logged, so gameCenterInfo is never null below.
		Object property = ObjectCache.getInstance().get("GameCenterInfo");
		if(property != null && property instanceof GameCenterInfo){
			this.gameCenterInfo = (GameCenterInfo)property;
		}else{
			this.gameCenterInfo = new  GameCenterInfo();
			SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR,"GoGameSDK", "not GameCenterInfo");
		}
			
			
		// 初始化页卡
		viewPager = (ViewPager) findViewById(ResourceUtil.getViewId(this, "tabpager"));
		// 绑定页卡切换监听
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));

		// 初始化页签图标
		meIcon = (ImageView) findViewById(ResourceUtil.getViewId(this, "img_me"));
		plIcon = (ImageView) findViewById(ResourceUtil.getViewId(this, "img_pl"));
		missionIcon = (ImageView) findViewById(ResourceUtil.getViewId(this, "img_mission"));
		bbsIcon = (ImageView) findViewById(ResourceUtil.getViewId(this, "img_bbs"));
		cscIcon = (ImageView) findViewById(ResourceUtil.getViewId(this, "img_csc"));
		
		// 是否显示红点
		if(gameCenterInfo.getMessageNumber() > 0){
			plIcon.setImageDrawable(getResources().getDrawable(ResourceUtil.getDrawableId(this, "gogame_tabbar_pl_normal_"+gameCenterInfo.getMessageNumber())));
		}
		if(gameCenterInfo.getTaskNumber() > 0){
			missionIcon.setImageDrawable(getResources().getDrawable(ResourceUtil.getDrawableId(this, "gogame_tabbar_mission_normal_"+gameCenterInfo.getTaskNumber())));
		}
		if(gameCenterInfo.getForumNumber() > 0){
			bbsIcon.setImageDrawable(getResources().getDrawable(ResourceUtil.getDrawableId(this, "gogame_tabbar_bbs_normal_"+gameCenterInfo.getForumNumber())));
		}
		
		// 初始化页签监听事件
		meIcon.setOnClickListener(new TabSelectListener(this,0));
		plIcon.setOnClickListener(new TabSelectListener(this,1));
		missionIcon.setOnClickListener(new TabSelectListener(this,2));
		bbsIcon.setOnClickListener(new TabSelectListener(this,3));
		cscIcon.setOnClickListener(new TabSelectListener(this,4));
		
		// 绘制页签位置
		layoutTabs(SdkUtils.isLandscape(this));
		
		// 创建要显示的界面对象及数组
	    pages = new GoWebView[5];
	    
		ArrayList<View> pageViews = new ArrayList<View>();
	    for( int i=0; i<5; i++ ) {
		    pages[i] = new GoWebView(this);
	    	pageViews.add(pages[i]);
	    }
	    
		// 填充ViewPager的数据适配器
		TabPagerAdapter mPagerAdapter = new TabPagerAdapter(this, pageViews);
		viewPager.setAdapter(mPagerAdapter);
		// The current item is set after the adapter so that the position applies to a populated
		// pager.
		viewPager.setCurrentItem(initialTab);
		
		pages[initialTab].loadUrl(url);
		
		// 初始化关闭按钮	
		closeButton = (Button)findViewById(ResourceUtil.getViewId(this, "go_bun_close"));
		closeButton.setOnClickListener(new CloseWebListener(this));
		
	}
	
}
