/*
 * Reacts to page selection in GoFloatWebView by reading and writing that activity's
 * package-private fields directly. For position 0 to 4 it switches that tab's icon to its pressed
 * drawable and loads the tab's URL from gameCenterInfo into pages[position]. When the previous tab
 * differs, it resets that tab's icon to its plain drawable and builds a TranslateAnimation from
 * the previous tab's x to the new one. Tabs 1 to 3 then call the matching clear method on
 * gameCenterInfo, every case sets the title, and position is stored in currentTab last; the scroll
 * callbacks do nothing.
 */
package cn.welleno.sdk.gosdk.view;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import cn.welleno.sdk.gosdk.util.ResourceUtil;

// 用于viewPager改变监听
public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

	/**
	 * The activity whose fields every case reads; its onCreate must have set them before any page
	 * is selected.
	 */
	final GoFloatWebView owner;
	
	public TabPageChangeListener(GoFloatWebView owner) {
		this.owner = owner;		
	}
	
	@Override
	public void onPageSelected(int position) {
		Animation animation = null;
		// A position outside 0 to 4 matches no case, so nothing changes except currentTab.
		switch (position) {
		case 0: 
			owner.meIcon.setImageDrawable(owner.getResources().getDrawable(ResourceUtil.getDrawableId(owner, "gogame_tabbar_me_pressed")));
			// The URL is loaded on every selection of this tab, not only the first, so returning
			// to a tab loads it again.
			owner.pages[position].loadUrl(owner.gameCenterInfo.getUserUrl());
			// currentTab still holds the tab being left because it is only updated after the
			// switch; when it equals position, no branch runs and animation stays null.
			if (owner.currentTab == 1) {
				// The arguments are from-x, to-x, from-y and to-y deltas; in portrait at 720
				// pixels, going from tab 1 to tab 0 gives 240 to 0.
				animation = new TranslateAnimation(owner.tabX1, owner.tabStartX, 0, 0);
				// The plain name has no count suffix, so a badge image set by GoFloatWebView is
				// replaced once its tab has been left.
				owner.plIcon.setImageDrawable(owner.getResources().getDrawable(ResourceUtil.getDrawableId(owner, "gogame_tabbar_pl_normal")));
			} else if (owner.currentTab == 2) {
				animation = new TranslateAnimation(owner.tabX2, owner.tabStartX, 0, 0);
				owner.missionIcon.setImageDrawable(owner.getResources().getDrawable(ResourceUtil.getDrawableId(owner, "gogame_tabbar_mission_normal")));
			} else if (owner.currentTab == 3) {
				animation = new TranslateAnimation(owner.tabX3, owner.tabStartX, 0, 0);
				owner.bbsIcon.setImageDrawable(owner.getResources().getDrawable(ResourceUtil.getDrawableId(owner, "gogame_tabbar_bbs_normal")));
			} else if (owner.currentTab == 4) {
				animation = new TranslateAnimation(owner.tabX4, owner.tabStartX, 0, 0);
				owner.cscIcon.setImageDrawable(owner.getResources().getDrawable(ResourceUtil.getDrawableId(owner, "gogame_tabbar_csc_normal")));
			}
			// Each case sets a fixed title text, replacing the intent's title set in onCreate.
			owner.titleView.setText("GO游戏 - 我");
			break;
			
		case 1: 
			owner.plIcon.setImageDrawable(owner.getResources().getDrawable(ResourceUtil.getDrawableId(owner, "gogame_tabbar_pl_pressed")));
			owner.pages[position].loadUrl(owner.gameCenterInfo.getMessageUrl());
			if (owner.currentTab == 0) {
				animation = new TranslateAnimation(owner.tabStartX, owner.tabX1, 0, 0);
				owner.meIcon.setImageDrawable(owner.getResources().getDrawable(ResourceUtil.getDrawableId(owner, "gogame_tabbar_me_normal")));
			} else if (owner.currentTab == 2) {
				animation = new TranslateAnimation(owner.tabX2, owner.tabX1, 0, 0);
				owner.missionIcon.setImageDrawable(owner.getResources().getDrawable(ResourceUtil.getDrawableId(owner, "gogame_tabbar_mission_normal")));
			} else if (owner.currentTab == 3) {
				animation = new TranslateAnimation(owner.tabX3, owner.tabX1, 0, 0);
				owner.bbsIcon.setImageDrawable(owner.getResources().getDrawable(ResourceUtil.getDrawableId(owner, "gogame_tabbar_bbs_normal")));
			} else if (owner.currentTab == 4) {
				animation = new TranslateAnimation(owner.tabX4, owner.tabX1, 0, 0);
				owner.cscIcon.setImageDrawable(owner.getResources().getDrawable(ResourceUtil.getDrawableId(owner, "gogame_tabbar_csc_normal")));
			}
			// Only the message, task and forum tabs call a clear method, and each does so after
			// its icon and page are updated.
			owner.gameCenterInfo.clearMessageNumber();
			owner.titleView.setText("GO游戏 - 信息");
			break;
			
		case 2: 
			owner.missionIcon.setImageDrawable(owner.getResources().getDrawable(ResourceUtil.getDrawableId(owner, "gogame_tabbar_mission_pressed")));
			owner.pages[position].loadUrl(owner.gameCenterInfo.getTaskUrl());
			if (owner.currentTab == 0) {
				animation = new TranslateAnimation(owner.tabStartX, owner.tabX2, 0, 0);
				owner.meIcon.setImageDrawable(owner.getResources().getDrawable(ResourceUtil.getDrawableId(owner, "gogame_tabbar_me_normal")));
			} else if (owner.currentTab == 1) {
				// For example, in landscape at 1200 pixels, going from tab 1 to tab 2 runs from
				// 448 to 648.
				animation = new TranslateAnimation(owner.tabX1, owner.tabX2, 0, 0);
				owner.plIcon.setImageDrawable(owner.getResources().getDrawable(ResourceUtil.getDrawableId(owner, "gogame_tabbar_pl_normal")));
			} else if (owner.currentTab == 3) {
				animation = new TranslateAnimation(owner.tabX3, owner.tabX2, 0, 0);
				owner.bbsIcon.setImageDrawable(owner.getResources().getDrawable(ResourceUtil.getDrawableId(owner, "gogame_tabbar_bbs_normal")));
			} else if (owner.currentTab == 4) {
				animation = new TranslateAnimation(owner.tabX4, owner.tabX2, 0, 0);
				owner.cscIcon.setImageDrawable(owner.getResources().getDrawable(ResourceUtil.getDrawableId(owner, "gogame_tabbar_csc_normal")));
			}
			owner.gameCenterInfo.clearTaskNumber();
			owner.titleView.setText("GO游戏 - 任务");
			break;
			
		case 3: 
			owner.bbsIcon.setImageDrawable(owner.getResources().getDrawable(ResourceUtil.getDrawableId(owner, "gogame_tabbar_bbs_pressed")));
			owner.pages[position].loadUrl(owner.gameCenterInfo.getForumUrl());
			if (owner.currentTab == 0) {
				animation = new TranslateAnimation(owner.tabStartX, owner.tabX3, 0, 0);
				owner.meIcon.setImageDrawable(owner.getResources().getDrawable(ResourceUtil.getDrawableId(owner, "gogame_tabbar_me_normal")));
			} else if (owner.currentTab == 1) {
				animation = new TranslateAnimation(owner.tabX1, owner.tabX3, 0, 0);
				owner.plIcon.setImageDrawable(owner.getResources().getDrawable(ResourceUtil.getDrawableId(owner, "gogame_tabbar_pl_normal")));
			} else if (owner.currentTab == 2) {
				animation = new TranslateAnimation(owner.tabX2, owner.tabX3, 0, 0);
				owner.missionIcon.setImageDrawable(owner.getResources().getDrawable(ResourceUtil.getDrawableId(owner, "gogame_tabbar_mission_normal")));
			} else if (owner.currentTab == 4) {
				animation = new TranslateAnimation(owner.tabX4, owner.tabX3, 0, 0);
				owner.cscIcon.setImageDrawable(owner.getResources().getDrawable(ResourceUtil.getDrawableId(owner, "gogame_tabbar_csc_normal")));
			}
			owner.gameCenterInfo.clearForumNumber();
			owner.titleView.setText("GO游戏 - 论坛");
			break;
		case 4: 
			owner.cscIcon.setImageDrawable(owner.getResources().getDrawable(ResourceUtil.getDrawableId(owner, "gogame_tabbar_csc_pressed")));
			// The help tab loads its URL but clears no count.
			owner.pages[position].loadUrl(owner.gameCenterInfo.getHelpUrl());
			if (owner.currentTab == 0) {
				animation = new TranslateAnimation(owner.tabStartX, owner.tabX4, 0, 0);
				owner.meIcon.setImageDrawable(owner.getResources().getDrawable(ResourceUtil.getDrawableId(owner, "gogame_tabbar_me_normal")));
			} else if (owner.currentTab == 1) {
				animation = new TranslateAnimation(owner.tabX1, owner.tabX4, 0, 0);
				owner.plIcon.setImageDrawable(owner.getResources().getDrawable(ResourceUtil.getDrawableId(owner, "gogame_tabbar_pl_normal")));
			} else if (owner.currentTab == 2) {
				animation = new TranslateAnimation(owner.tabX2, owner.tabX4, 0, 0);
				owner.missionIcon.setImageDrawable(owner.getResources().getDrawable(ResourceUtil.getDrawableId(owner, "gogame_tabbar_mission_normal")));
			} else if (owner.currentTab == 3) {
				animation = new TranslateAnimation(owner.tabX3, owner.tabX4, 0, 0);
				owner.bbsIcon.setImageDrawable(owner.getResources().getDrawable(ResourceUtil.getDrawableId(owner, "gogame_tabbar_bbs_normal")));
			}
			owner.titleView.setText("GO游戏 - 客服");
			break;
		}
		// Stored last so that each case above could compare against the tab being left.
		owner.currentTab = position;
		// Logs the new index at info level under the tag GameCenterView.
		Log.i("GameCenterView", "currIndex=" + owner.currentTab);
		
	}

	/**
	 * Required by ViewPager.OnPageChangeListener; scroll state and scroll offsets are ignored.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}
	
	
}
