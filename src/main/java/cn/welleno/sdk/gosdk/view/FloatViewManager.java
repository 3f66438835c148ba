/*
 * Keeps a floating logo over other windows through the WindowManager and toggles a FloatView panel
 * beside it. The constructor builds the logo and panel, sets up system-alert LayoutParams and
 * restores the last position from the floatView preferences. Touches on the logo reach
 * handleTouch, which drags the logo, snaps it to an edge on release and, for a tap, adds or
 * removes the panel. A delayed PanelFadeRunnable then dims the logo while no panel is open. One
 * LayoutParams object is shared by logo and panel, and saveAndClose writes its x and y back to
 * preferences.
 */
package cn.welleno.sdk.gosdk.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

import cn.welleno.sdk.gosdk.model.GameCenterInfo;
import cn.welleno.sdk.gosdk.util.ObjectCache;
import cn.welleno.sdk.gosdk.util.ResourceUtil;
import cn.welleno.sdk.gosdk.util.SdkUtils;

public final class FloatViewManager {
	/**
	 * Display size in pixels, reread by updateMetrics on every touch event; all snapping is
	 * measured against these values.
	 */
	private int screenWidth;
	private int screenHeight;
	/**
	 * Touch-down offset inside the logo (getX/getY, not raw), subtracted from raw coordinates
	 * while dragging so the logo keeps its position under the finger.
	 */
	private float touchDownX;
	private float touchDownY;
	private DisplayMetrics metrics;
	ImageView logo;
	private WindowManager windowManager;
	private LayoutParams layoutParams;
	/**
	 * Set once a move passes the 50 px threshold; on release it decides between a drag, which only
	 * snaps, and a tap, which toggles the panel.
	 */
	private boolean dragging;
	/**
	 * Package-visible so PanelFadeRunnable can skip dimming while the panel is in the window.
	 */
	boolean panelShown;
	private Context context;
	private FloatView panel;
	/**
	 * Snapped logo position recorded on release, copied back into layoutParams after the panel
	 * placement has shifted x.
	 */
	private int lastX;
	private int lastY;
	private GameCenterInfo info;

	/**
	 * Also publishes info in ObjectCache under "GameCenterInfo". A positive show number replaces
	 * the plain logo with the numbered drawable, e.g. 2 selects gogame_tabbar_logo_pressed_2.
	 */
	public FloatViewManager(Context context, GameCenterInfo info) {
		this.context = context;
		this.info = info;
		ObjectCache.getInstance().put("GameCenterInfo", info);
		this.logo = new ImageView(this.context);
		this.panel = new FloatView(this.context, this, this.info);
		this.logo.setImageResource(ResourceUtil.getDrawableId(this.context,
				"gogame_float_view_logo"));
		if (info.getShowNumber() > 0)
			this.logo
					.setImageResource(ResourceUtil.getDrawableId(this.context, "gogame_tabbar_logo_pressed_"
							+ info.getShowNumber()));
		this.logo.setOnTouchListener(new FloatTouchListener(this));
		// updateMetrics reads windowManager, so this assignment has to come before that call.
		this.windowManager = (WindowManager) this.context.getApplicationContext().getSystemService(
				Context.WINDOW_SERVICE);

		this.layoutParams = new LayoutParams();
		this.layoutParams.type = LayoutParams.TYPE_SYSTEM_ALERT;// 系统提示window
		this.layoutParams.flags |= LayoutParams.FLAG_NOT_FOCUSABLE;// 不能抢占聚焦点
		this.layoutParams.format = PixelFormat.RGBA_8888;
		this.layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		this.layoutParams.width = LayoutParams.WRAP_CONTENT;
		this.layoutParams.height = LayoutParams.WRAP_CONTENT;
		// Metrics are needed at this point because the default y is half the screen height.
		updateMetrics();
		SharedPreferences sp = this.context.getSharedPreferences("floatView", Context.MODE_PRIVATE);
		// With no saved position the logo starts at the left edge, halfway down; e.g. a 1920 px
		// tall screen gives y = 960.
		this.layoutParams.x = sp.getInt("lastX", 0);
		this.layoutParams.y = sp.getInt("lastY", this.screenHeight / 2);
	}

	/**
	 * Repeats the constructor's logo setup for the given info: the plain image, the numbered image
	 * when the show number is positive, and a new touch listener.
	 */
	private void refreshLogo(GameCenterInfo info) {

		this.logo.setImageResource(ResourceUtil.getDrawableId(this.context,
				"gogame_float_view_logo"));
		if (info.getShowNumber() > 0)
			this.logo
					.setImageResource(ResourceUtil.getDrawableId(this.context, "gogame_tabbar_logo_pressed_"
							+ info.getShowNumber()));
		this.logo.setOnTouchListener(new FloatTouchListener(this));
	}

	/**
	 * Rebuilds the window manager and LayoutParams as the constructor does; because the
	 * LayoutParams object is new, any current position is replaced by the saved one.
	 */
	private void reinitWindow() {
		this.windowManager = (WindowManager) this.context.getApplicationContext().getSystemService(
				Context.WINDOW_SERVICE);

		this.layoutParams = new LayoutParams();
		this.layoutParams.type = LayoutParams.TYPE_SYSTEM_ALERT;// 系统提示window
		this.layoutParams.flags |= LayoutParams.FLAG_NOT_FOCUSABLE;// 不能抢占聚焦点
		this.layoutParams.format = PixelFormat.RGBA_8888;
		this.layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		this.layoutParams.width = LayoutParams.WRAP_CONTENT;
		this.layoutParams.height = LayoutParams.WRAP_CONTENT;
		updateMetrics();
		SharedPreferences sp = this.context.getSharedPreferences("floatView", Context.MODE_PRIVATE);
		this.layoutParams.x = sp.getInt("lastX", 0);
		this.layoutParams.y = sp.getInt("lastY", this.screenHeight / 2);
	}

	/**
	 * Copies the default display's size into screenWidth and screenHeight, so a rotation is
	 * reflected the next time this runs.
	 */
	private void updateMetrics() {
		this.metrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(this.metrics);

		this.screenWidth = this.metrics.widthPixels;
		this.screenHeight = this.metrics.heightPixels;

	}

	/**
	 * Moves x to 0 or screenWidth depending on which half holds the logo's left edge; e.g. width
	 * 1080 and x 600 gives x = 1080.
	 */
	private void snapToHorizontalEdge() {
		if (this.layoutParams.x > this.screenWidth / 2)
			this.layoutParams.x = this.screenWidth;
		else
			this.layoutParams.x = 0;
	}

	/**
	 * Same snap as the landscape branch of handleTouch. Bands are fifths of the height and tenths
	 * of the width. In the top fifth, x below a tenth pins x to 0, otherwise y goes to 0. In the
	 * bottom fifth, x beyond nine tenths goes to screenWidth, otherwise y goes to screenHeight. In
	 * between it snaps left or right. E.g. 1920x1080: y 100 < 216 and x 500 >= 192, so y = 0.
	 */
	private void snapToNearestEdge() {
		int topBottomLine = this.screenHeight / 5;
		int leftRightLine = this.screenWidth / 10;
		if (this.layoutParams.y < topBottomLine)
			if (this.layoutParams.x < leftRightLine)
				this.layoutParams.x = 0;
			else
				this.layoutParams.y = 0;
		else if (this.layoutParams.y > topBottomLine * 4)
			if (this.layoutParams.x > leftRightLine * 9)
				this.layoutParams.x = this.screenWidth;
			else
				this.layoutParams.y = this.screenHeight;
		else if (this.layoutParams.x > this.screenWidth / 2)
			this.layoutParams.x = this.screenWidth;
		else
			this.layoutParams.x = 0;
	}

	/**
	 * Posts PanelFadeRunnable after 3 seconds on a Handler bound to the calling thread's looper.
	 */
	private void scheduleFade() {
		new Handler()
				.postDelayed(new PanelFadeRunnable(this), 3000L);
	}

	/**
	 * Errors from addView, such as the logo already being attached, are printed and ignored.
	 */
	private synchronized void addLogoToWindow() {
		try {
			this.windowManager.addView(this.logo, this.layoutParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Package-visible for ConfirmHideListener; a failed removal, e.g. when the logo is not
	 * attached, is only printed.
	 */
	final void removeLogo() {
		try {
			this.windowManager.removeView(this.logo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * panelShown is set only after addView succeeds, so a failed add leaves it false. The logo is
	 * switched back to the plain drawable, dropping any numbered image.
	 */
	private void showPanel() {
		try {
			this.windowManager.addView(this.panel, this.layoutParams);
			this.panelShown = true;
			this.logo
					.setImageResource(ResourceUtil.getDrawableId(this.context,
							"gogame_float_view_logo"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes the panel only while panelShown is set, so a call with no panel open does nothing.
	 */
	private void hidePanel() {
		try {
			if (this.panelShown) {
				this.windowManager.removeView(this.panel);
				this.panelShown = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Closes the panel first, then asks for confirmation; the positive button removes the logo
	 * through ConfirmHideListener, and the negative one just closes the dialog.
	 */
	public final void confirmHide() {
		hidePanel();
		AlertDialog.Builder dialog = new AlertDialog.Builder(this.context);
		dialog.setMessage("隐藏后,将在下次登录开启！\n   您确认要隐藏吗？");
		dialog.setPositiveButton("确定", new ConfirmHideListener(this));
		dialog.setNegativeButton("取消", new CancelHideListener(this));
		dialog.show();
	}

	/**
	 * Replaces the stored context before attaching the logo; later dialogs and the landscape check
	 * use this context.
	 */
	public final void show(Context context) {
		this.context = context;
		addLogoToWindow();
	}

	/**
	 * Uses raw screen coordinates with y lifted by 25 px. Each event sets the logo alpha to 200
	 * (of 255) and rereads the screen size before the action is handled.
	 */
	public final void handleTouch(MotionEvent e) {
		float x = e.getRawX();
		float y = e.getRawY() - 25.0F;
		this.logo.setAlpha(200);
		updateMetrics();
		switch (e.getAction()) {
		// Offset inside the logo, kept so that a drag does not make the logo jump to the finger.
		case MotionEvent.ACTION_DOWN:
			this.touchDownX = e.getX();
			this.touchDownY = e.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Once the finger has moved more than 50 px either way from where it went down, the
			// logo is dragged until the finger lifts; smaller moves count as a tap.
			if ((this.dragging || Math.abs(e.getX() - this.touchDownX) > 50
					|| Math.abs(e.getY() - this.touchDownY) > 50) && !this.panelShown) {
				// E.g. raw (500, 825) with a down offset of (20, 30): y is 800 after the 25 px
				// lift, so the logo moves to (480, 770).
				this.layoutParams.x = ((int) (x - this.touchDownX));
				this.layoutParams.y = ((int) (y - this.touchDownY));
				this.windowManager.updateViewLayout(this.logo, this.layoutParams);
				this.dragging = true;
			} else {
				// Reached for a small move before any drag has started, or for any move while the
				// panel is open; the release then counts as a tap.
				this.dragging = false;
			}
			break;
		case MotionEvent.ACTION_UP:

			// Landscape applies the edge-and-corner snap of snapToNearestEdge; portrait snaps only
			// to the left or right edge.
			if (SdkUtils.isLandscape(this.context)) {
				int topBottomLine = this.screenHeight / 5;
				int leftRightLine = this.screenWidth / 10;
				if (this.layoutParams.y < topBottomLine)
					if (this.layoutParams.x < leftRightLine)
						this.layoutParams.x = 0;
					else
						this.layoutParams.y = 0;
				else if (this.layoutParams.y > topBottomLine * 4)
					if (this.layoutParams.x > leftRightLine * 9)
						this.layoutParams.x = this.screenWidth;
					else
						this.layoutParams.y = this.screenHeight;
				else if (this.layoutParams.x > this.screenWidth / 2)
					this.layoutParams.x = this.screenWidth;
				else
					this.layoutParams.x = 0;
			} else {
				if (this.layoutParams.x > this.screenWidth / 2) {
					this.layoutParams.x = this.screenWidth;
				} else {
					this.layoutParams.x = 0;
				}

			}

			// The snapped position is kept here because the panel placement below changes x.
			this.lastX = this.layoutParams.x;
			this.lastY = this.layoutParams.y;
			this.windowManager.updateViewLayout(this.logo, this.layoutParams);
			// A tap toggles the panel, while a drag only moves the logo.
			if (!this.dragging)
				if (!this.panelShown) {
					// place the panel beside the logo, on the side facing the screen centre
					if (this.layoutParams.x < this.screenWidth / 2)
						this.layoutParams.x += this.logo.getWidth();
					else if (this.layoutParams.x == this.screenWidth) {
						// At the right edge x equals the screen width, so the panel is moved left
						// by both widths; e.g. width 1080, logo 100 and panel 400 give x = 580.
						this.layoutParams.x = (this.layoutParams.x - this.logo.getWidth() - this.panel
								.getWidth());
					} else {
						// The logo is in the right half but not at the edge, as after a landscape
						// top or bottom snap, so the panel's right edge meets the logo's left
						// edge.
						this.layoutParams.x -= this.panel.getWidth();
					}
					try {
						// The panel reuses the logo's layoutParams, so it is added at the shifted
						// x.
						this.windowManager.addView(this.panel, this.layoutParams);
						this.panelShown = true;
						this.logo.setImageResource(ResourceUtil.getDrawableId(this.context,
								"gogame_float_view_logo"));
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				} else
					hidePanel();
			this.dragging = false;
			// Every release schedules a dim after 3 s; PanelFadeRunnable applies it only if the
			// panel is closed by then.
			new Handler()
					.postDelayed(new PanelFadeRunnable(this), 3000L);
			this.touchDownX = (this.touchDownY = 0.0F);
			// Restores the snapped logo position so that later drags and saveAndClose work from
			// the logo's place, not the panel's.
			this.layoutParams.x = this.lastX;
			this.layoutParams.y = this.lastY;
		}
	}

	/**
	 * Detaches logo and panel, then saves layoutParams x and y in the floatView preferences, where
	 * the constructor and reinitWindow read them; commit writes synchronously.
	 */
	public final void saveAndClose(Context context) {
		removeLogo();
		hidePanel();
		SharedPreferences settings = context.getSharedPreferences("floatView", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("lastX", this.layoutParams.x);
		editor.putInt("lastY", this.layoutParams.y);
		editor.commit();
	}
}
