/*
 * Builds the floating toolbar by inflating a layout into itself and looking up five icons by
 * resource name, each with its own click listener. Each listener receives this view and reads its
 * package-visible fields (context, info, missionIcon) when clicked, so those fields are the shared
 * state. The mission and forum icons swap in a badged drawable when the game-center info reports a
 * positive count. All wiring happens in the constructor, so info must already hold its counts and
 * URLs.
 */
package cn.welleno.sdk.gosdk.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.welleno.sdk.gosdk.model.GameCenterInfo;
import cn.welleno.sdk.gosdk.util.ResourceUtil;
import cn.welleno.sdk.gosdk.util.SdkUtils;

/**
 * Float View.
 */
public final class FloatView extends LinearLayout{
	
	Context context;
	private ImageView profileIcon;
	ImageView missionIcon;
	ImageView forumIcon;
	private ImageView serviceIcon;
	private ImageView hideIcon;
	/**
	 * Stored only; the constructor itself does not read it.
	 */
	FloatViewManager listener;
	GameCenterInfo info;
	
	public FloatView(Context context, FloatViewManager listener,GameCenterInfo info){
		super(context);
		this.context = context;
		this.listener = listener;
		this.info = info;
		// Inflates with this view as root, so the findViewById calls below search the inflated
		// children.
		LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context,"gogame_float_view"), this);
		// message
		profileIcon =(ImageView) findViewById(ResourceUtil.getViewId(context,"img_bun_pl"));
		profileIcon.setOnClickListener(new FloatMessageClickListener(this));
		// mission
		missionIcon =(ImageView) findViewById(ResourceUtil.getViewId(context,"img_bun_mission"));
		// Counts of zero or less keep the layout's default drawable. For a count of 3 the
		// looked-up name is gogame_tabbar_mission_normal_3, so each count value maps to its own
		// drawable name.
		if(info.getTaskNumber() > 0){
			SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, "DemoSDK","info.getTaskNumber()=" + info.getTaskNumber());
			missionIcon.setImageDrawable(context.getResources().getDrawable(ResourceUtil.getDrawableId(context,"gogame_tabbar_mission_normal_"+info.getTaskNumber())));
		}
		missionIcon.setOnClickListener(new FloatMissionClickListener(this));
		// forum
		forumIcon = (ImageView) findViewById(ResourceUtil.getViewId(context,"img_bun_bbs"));
		// Same badge rule as the mission icon. A count of 2 looks up gogame_tabbar_bbs_normal_2.
		if(info.getForumNumber() > 0){
			SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, "DemoSDK","info.getForumNumber()=" + info.getForumNumber());
			forumIcon.setImageDrawable(context.getResources().getDrawable(ResourceUtil.getDrawableId(context,"gogame_tabbar_bbs_normal_"+info.getForumNumber())));
		}
		forumIcon.setOnClickListener(new BbsTabClickListener(this));
		// service
		serviceIcon = (ImageView) findViewById(ResourceUtil.getViewId(context,"img_bun_csc"));
		serviceIcon.setOnClickListener(new ServiceTabClickListener(this));
		// hide
		hideIcon = (ImageView) findViewById(ResourceUtil.getViewId(context,"img_bun_hide"));
		hideIcon.setOnClickListener(new HideFloatClickListener(this));
	}
}
