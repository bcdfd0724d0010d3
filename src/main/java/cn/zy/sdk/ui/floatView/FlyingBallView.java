/*
 * Shows a draggable floating ball in the host activity's window and switches it between a full
 * ball and a half-hidden edge tab. The constructor loads the bitmaps, builds the layout params and
 * view tree, adds the view to the WindowManager and leaves it GONE until displayFull() is called.
 * Touches, timer tasks and the shake animation change the shared wlp position and the
 * isOnlyFullBall/isOnlySmall pair, then call refreshBall() to redraw. A tap on the full ball
 * slides it aside and opens ActicitySide, and refreshBall() also asks the server for user info
 * that decides whether the red dot shows.
 */
package cn.zy.sdk.ui.floatView;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zy.sdk.CallbackResultService;
import cn.zy.sdk.apiAndCallback.ApiClient;
import cn.zy.sdk.http.HttpRequestManager;
import cn.zy.sdk.http.ResponseErrorListener;
import cn.zy.sdk.http.ResponseListener;
import cn.zy.sdk.ui.ActicitySide;
import cn.zy.sdk.util.Logger;
import cn.zy.sdk.util.ResIdManger;
import cn.zy.sdk.util.ScreenInfoUtils;
import cn.zy.sdk.util.SoundManager;
import cn.zy.sdk.util.SpUtils;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class FlyingBallView extends FrameLayout implements View.OnTouchListener {
	private WindowManager wm;
	private int screenWidth;
	private int screenHeight;
	private WindowManager.LayoutParams wlp;
	private RootLinearLayout rootView;
	private FrameLayout frame;
	private ImageView redDot;
	private ImageView ballIv;
	/**
	 * Static sizes in pixels, recomputed from screen density by every constructor call, so all
	 * instances share the values of the latest one built.
	 */
	private static int BALL_FULL_WIDTH;
	private static int BALL_FULL_HEIGHT;
	private static int BALL_HIDE_WIDTH;
	private static int BALL_HIDE_HEIGHT;
	private static int RED_DOT_WIDTH;
	private static int RED_DOT_HEIGHT;
	/**
	 * Message codes sent from the timer tasks (and displaySmall) to mTimerHandler; the TO_SMALL
	 * code is handled before TO_HALF.
	 */
	private static final int TO_HALF_FLYING_BALL = 1;// 半圆透明悬浮球
	private static final int TO_SMALL_FLYING_BALL = 2;// 半圆隐藏悬浮球
	private static final float FULL_ALPHA = 1f;// 圆球view完全显示时的透明度
	private static final float HALF_ALPHA = 0.7f;// 圆球view半透明状态时的透明度
	/**
	 * Runs halfTimerTask and hideTimerTask on its own thread; it is created once per instance and
	 * cancelled and cleared by destroy().
	 */
	private Timer timer;
	/**
	 * Set on ACTION_UP from which half of the screen the ball was dropped in; picks the edge image
	 * and which side the red dot sits on.
	 */
	private boolean isRightSide = false;// 是否吸附到右边
	/**
	 * Side used for the last rootView gravity update, so refreshRootViewGravity() runs only after
	 * a drag that changes the side.
	 */
	private boolean isLastSideRight = false;// 上次是否吸附到右边
	/**
	 * isOnlyFullBall and isOnlySmall are only set together by resetRootViewStatus(); while both
	 * are false, refreshBall() changes no image or size.
	 */
	private boolean isOnlyFullBall = false;// 仅显示完整可见球
	private boolean isOnlySmall = false;// 仅显示隐藏球
	/**
	 * Set only during ACTION_MOVE while the full ball shows; ACTION_UP uses it to tell a tap from
	 * a drag.
	 */
	private boolean isMoved = false;
	/**
	 * Four ball images, each from a downloaded file or a drawable fallback; touchBitmap is a copy
	 * of halfBitmap shown while a finger is down.
	 */
	private Bitmap touchBitmap;
	private Bitmap fullBitmap;
	private Bitmap halfBitmap;
	private Bitmap leftBitmap;
	private Bitmap rightBitmap;
	private Bitmap redDotBitmap;
	private Bitmap transRedDotBitmap;
	private Activity mContext;
	/**
	 * A fresh pair is made on each startTimerTask(), because a TimerTask that was scheduled or
	 * cancelled cannot be scheduled again.
	 */
	private TimerTask halfTimerTask;
	private TimerTask hideTimerTask;
	/**
	 * Touch-down offset inside the ball, so while dragging the window keeps that point under the
	 * finger.
	 */
	private float touchStartX;
	private float touchStartY;
	/**
	 * Makes the shake-and-slide intro in displayFull() play once per instance.
	 */
	private boolean hasShake;

	// 定时切换悬浮球状态
	@SuppressLint("HandlerLeak")
	private final Handler mTimerHandler = new Handler() {
		// The tasks run on the Timer thread, so they post here and the view changes run on the
		// thread whose looper this handler took when the view was built.
		public void handleMessage(Message msg) {
			// Only acts while the full ball shows; after it switches to the small state, the later
			// repeats of both tasks do nothing.
			if (msg.what == TO_SMALL_FLYING_BALL) {
				if (isOnlyFullBall) {
					resetRootViewStatus(true, false);
					refreshBall();
				}

			} else if (msg.what == TO_HALF_FLYING_BALL) {
				// Dims the ball by swapping in the half image and the transparent dot, while the
				// window alpha itself goes back to fully opaque.
				if (isOnlyFullBall) {
					redDot.setImageBitmap(transRedDotBitmap);
					ballIv.setImageBitmap(halfBitmap);
					wlp.alpha = FULL_ALPHA;
					wm.updateViewLayout(FlyingBallView.this, wlp);
				}
			}
			super.handleMessage(msg);
		}

	};

	/**
	 * Plain LinearLayout that holds the ball frame; its gravity pins the ball to the left or right
	 * edge of the window.
	 */
	class RootLinearLayout extends LinearLayout {
		public RootLinearLayout(Context context) {
			super(context);
		}
	}

	/**
	 * Order matters: bitmaps and sizes come first because createViews() sizes its views from them,
	 * and createWM() must fill wm and wlp before wm.addView.
	 */
	@SuppressLint("NewApi")
	public FlyingBallView(Activity context) {
		super(context);
		mContext = context;
		
			BALL_FULL_WIDTH = dip2Px(mContext, 42);
			BALL_FULL_HEIGHT = dip2Px(mContext, 42);
			BALL_HIDE_WIDTH = dip2Px(mContext, 25);
			BALL_HIDE_HEIGHT = dip2Px(mContext, 42);
			RED_DOT_WIDTH = dip2Px(mContext, 8);// 红点
			RED_DOT_HEIGHT = dip2Px(mContext, 8);// 红点
			// Fills every bitmap field; refreshBall() and the handler later swap among them
			// without reloading.
			resToBitmap(mContext);
			createWM();
			createViews();
			// Builds the view tree this → rootView → frame → (ballIv, redDot); it stays GONE until
			// displayFull().
			addView(rootView);
			// If the window add throws, the error is only printed and the object keeps going
			// without a window.
			try {

				wm.addView(this, wlp);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The timer is created without tasks; tasks are scheduled only by startTimerTask()
			// while the full ball shows.
			timer = new Timer();

			
	}

	/**
	 * 添加WindowManager矩形边框位置信息。
	 *
	 */
	private void createWM() {
		// Takes the activity's own WindowManager, so the ball lives in that activity's window
		// space and screen size is read from its default display.
		wm = mContext.getWindowManager();
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		wlp = new WindowManager.LayoutParams();
		// Not focusable, so key input and focus stay with the activity underneath while the ball
		// still gets touches.
		wlp.type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW;
		wlp.format = PixelFormat.RGBA_8888;
		wlp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			wlp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		}
		wlp.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE;
		// Top-left gravity makes wlp.x and wlp.y offsets in pixels from the top-left corner; the
		// ball starts at the screen centre, e.g. (540, 960) on a 1080x1920 display.
		wlp.gravity = Gravity.LEFT | Gravity.TOP;
		// Rectangles the ball must not cover; refreshToDisplaySpace() and startMove() check
		// against them.
		displayCouputs = ScreenInfoUtils.getDisplayCouput(mContext);
		wlp.x = screenWidth / 2;
		wlp.y = screenHeight / 2;
		wlp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
		wlp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
	}

	/**
	 * Null or empty turns refreshToDisplaySpace() into a no-op, and startMove() then keeps the
	 * current y.
	 */
	List<Rect> displayCouputs;

	/**
	 * Moves the window up when its current bounds overlap any rectangle in displayCouputs, so its
	 * bottom edge sits on that rectangle's top.
	 */
	private void refreshToDisplaySpace() {
		if (displayCouputs == null || displayCouputs.size() == 0 || wlp == null) {
			return;
		}
		// Each rectangle is tested against the position before any move, and the last overlapping
		// one in the list sets the final y.
		boolean mustMove = false;// 需要移动
		int width = getWidth();
		int height = getHeight();
		// Uses the view's laid-out size, so it is run from rootView.post() after refreshBall() has
		// resized the ball.
		Rect floatViewRect = new Rect(wlp.x, wlp.y, (wlp.x + width), (wlp.y + height));
		for (Rect rect : displayCouputs) {
			if (crossLine(rect, floatViewRect)) {
				mustMove = true;
				wlp.y = rect.top - height;
			}
		}
		if (wm != null && mustMove) {

			wm.updateViewLayout(this, wlp);
		}

	}

	/**
	 * Overlap test by centre distance: the rectangles intersect when their centres are closer than
	 * half the summed widths and half the summed heights. Example: (0,0,100,100) against
	 * (50,50,150,150) gives centre gap 50 < 100 on both axes, so true; (0,0,100,100) against
	 * (100,0,200,100) gives 100 < 100, false, so edges that only touch do not count.
	 */
	boolean crossLine(Rect r1, Rect r2) {
		return ((Math.abs((r1.left + r1.right) / 2 - (r2.left + r2.right) / 2) < ((r1.right + r2.right - r1.left - r2.left)
				/ 2))
				&& Math.abs((r1.top + r1.bottom) / 2 - (r2.top + r2.bottom) / 2) < (r1.bottom + r2.bottom - r1.top
						- r2.top) / 2);
	}
	/**
	 * 添加rootView、container、ballView。
	 */
	private void createViews() {
		// Each child is made only if missing, but it is added to its parent every call, so this is
		// run once, from the constructor.
		if (rootView == null) {
			rootView = new RootLinearLayout(mContext);
			rootView.setLayoutParams(new ViewGroup.LayoutParams(BALL_FULL_WIDTH, BALL_FULL_HEIGHT));
		}
		if (frame == null) {
			frame = new FrameLayout(mContext);
			frame.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		if (ballIv == null) {
			ballIv = new ImageView(mContext);
			ballIv.setLayoutParams(new FrameLayout.LayoutParams(BALL_FULL_WIDTH, BALL_FULL_HEIGHT));
			ballIv.setScaleType(ImageView.ScaleType.FIT_XY);
			ballIv.setClickable(true);
			ballIv.setOnTouchListener(this);
		}
		frame.addView(ballIv);
		if (redDot == null) {
			redDot = new ImageView(mContext);
			// The dot starts on the right of the full ball, which matches the left-side start
			// state.
			refreshFullStateRightRedDot();
			
			// 有更新动态时显示红点提示
			if(SpUtils.getBooleanValue(mContext, "tweet_show") || SpUtils.getBooleanValue(mContext, "package_show")) {
				// Red dot shows at start only when the stored "tweet_show" or "package_show" flag
				// is set; refreshBall() and displayRedDot() can change it later.
				redDot.setVisibility(View.VISIBLE);
			} else {
				redDot.setVisibility(View.INVISIBLE);
			}
			// Resets the stored "All" flag to false each time the dot is built.
			SpUtils.setBooleanValue(getContext(), "All", false);
			redDot.setScaleType(ImageView.ScaleType.FIT_XY);
			redDot.setClickable(false);
		}
		frame.addView(redDot);
		refreshRootViewGravity();
		rootView.addView(frame);
		// Hides the whole overlay; it appears only once displayFull() runs.
		this.setVisibility(View.GONE);
	}

	/**
	 * 显示悬浮球
	 */
	public void displayFull(Activity context) {
		// Shows the full ball, redraws it and starts the fade-and-hide timers; on the first call
		// it also runs a 2000 ms shake of the frame, and when that ends startMove() slides the
		// ball to the left edge.
		this.setVisibility(View.VISIBLE);

		resetRootViewStatus(false, true);
		refreshBall();
		startTimerTask();
		if (!hasShake) {
			hasShake = true;
			startShakeByPropertyAnim(frame, 0.8f, 1.1f, 5, 2000);
		}
	}

	/**
	 * 显示隐藏图标
	 */
	public void displaySmall() {
		// Goes through mTimerHandler, so the switch to the small ball happens only if the full
		// ball is showing and runs on the handler's thread.
		Message message = mTimerHandler.obtainMessage();
		message.what = TO_SMALL_FLYING_BALL;
		mTimerHandler.sendMessage(message);
		stopTimerTask();

	}

	/**
	 * 隐藏布局。
	 */
	public void disappear() {
		// Visibility changes must run on the UI thread, so calls from other threads are posted
		// with runOnUiThread; with a null mContext off that thread, visibility stays as it was.
		if (Looper.getMainLooper() == Looper.myLooper()) {

			setVisibility(View.GONE);
		} else if (mContext != null) {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					setVisibility(View.GONE);

				}
			});
		}

		// The pending fade and hide tasks are cancelled either way, so a hidden ball does not keep
		// changing state.
		stopTimerTask();
	}

	public boolean isDisappear() {

		return getVisibility() == View.GONE;
	}

	/**
	 * 释放WindowManager和定时器。
	 */
	public void destroy() {
		// Removes the window, then the tasks, then cancels the Timer thread and clears it.
		removeRootView();
		stopTimerTask();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * Drops any pending pair before making new tasks, so at most one half task and one hide task
	 * are scheduled.
	 */
	private void startTimerTask() {
		if (halfTimerTask != null) {
			try {
				halfTimerTask.cancel();
				halfTimerTask = null;
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		if (hideTimerTask != null) {
			try {
				hideTimerTask.cancel();
				hideTimerTask = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		halfTimerTask = new TimerTask() {
			@Override
			public void run() {
				Message message = mTimerHandler.obtainMessage();
				message.what = TO_HALF_FLYING_BALL;
				mTimerHandler.sendMessage(message);
			}
		};
		hideTimerTask = new TimerTask() {
			@Override
			public void run() {
				Message message = mTimerHandler.obtainMessage();
				message.what = TO_SMALL_FLYING_BALL;
				mTimerHandler.sendMessage(message);
			}
		};
		// Only the full ball gets timers: after 10 s it turns to the dim image and after 12 s it
		// collapses to the edge tab, each task repeating every 3 s; once collapsed, the repeats
		// are ignored by mTimerHandler.
		if (isOnlyFullBall) {
			// 延迟10秒 重复3000
			timer.schedule(halfTimerTask, 10000, 3000);
			// 延迟12秒 重复3000
			timer.schedule(hideTimerTask, 12000, 3000);
		}
	}

	private void stopTimerTask() {
		if (halfTimerTask != null) {
			halfTimerTask.cancel();
			halfTimerTask = null;
		}
		if (hideTimerTask != null) {
			hideTimerTask.cancel();
			hideTimerTask = null;
		}
	}

	/**
	 * Removing a view that was never added or is already removed throws, so errors are caught and
	 * printed.
	 */
	private void removeRootView() {
		try {
			wm.removeView(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Any touch stops the timers; ACTION_UP restarts them if the full ball is still showing.
		stopTimerTask();
		// Raw coordinates are relative to the screen, while getX/getY are relative to the ball, so
		// their difference is the window's top-left corner.
		int xNow = (int) event.getRawX();
		int yNow = (int) event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchStartX = event.getX();
			touchStartY = event.getY();
			isMoved = false;
			// On touch-down the ball turns to the touch image with the red dot on its inner side,
			// and the window alpha drops to 0.7.
			redDot.setImageBitmap(redDotBitmap);
			if (isRightSide) {
				refreshFullStateLeftRedDot();
			} else {
				refreshFullStateRightRedDot();
			}
			ViewGroup.LayoutParams ballIvLayoutParams = ballIv.getLayoutParams();
			ballIvLayoutParams.width = BALL_FULL_WIDTH;
			ballIvLayoutParams.height = BALL_FULL_HEIGHT;
			ballIv.setImageBitmap(touchBitmap);
			wlp.alpha = HALF_ALPHA;
			wm.updateViewLayout(this, wlp);
			break;

		case MotionEvent.ACTION_MOVE:
			if (isOnlyFullBall) {
				float moveX = event.getX();
				float moveY = event.getY();
				// A drag starts once the finger has moved more than 10 px on either axis from
				// the touch-down point inside the ball.
				if (Math.abs(touchStartX - moveX) > 10 || Math.abs(touchStartY - moveY) > 10) {
					isMoved = true;
					// Example: touched at (20, 15) in the ball with the finger at raw (500, 800),
					// the window moves to (480, 785).
					wlp.x = (int) (xNow - touchStartX);
					wlp.y = (int) (yNow - touchStartY);
					wm.updateViewLayout(this, wlp);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			// Snaps to the nearer edge by the window's left x: on a 1080 px wide screen, x = 600
			// goes to 1080 and the right side, x = 300 goes to 0 and the left side.
			if (wlp.x >= screenWidth / 2) {
				wlp.x = screenWidth;
				isRightSide = true;
			} else if (wlp.x < screenWidth / 2) {
				wlp.x = 0;
				isRightSide = false;
			}
			wm.updateViewLayout(this, wlp);
			// A tap on the full ball slides it and opens ActicitySide; this check runs before the
			// next one, so a tap on the edge tab only opens it back up to the full ball and does
			// not open the page.
			if (isOnlyFullBall && !isMoved) {
				popupTranslateShow();

			}
			if (!isMoved && isOnlySmall) {
				resetRootViewStatus(false, true);
			}
			// rootView gravity changes only after a drag that crosses to the other side, and
			// isLastSideRight then records that side.
			if (isOnlyFullBall && isMoved && isRightSide != isLastSideRight) {
				refreshRootViewGravity();
				isLastSideRight = isRightSide;
			}
			refreshBall();
			// After a tap on the edge tab the state is full, so the timers start again here too.
			if (isOnlyFullBall) {
				startTimerTask();
			}
			touchStartY = 0;
			touchStartX = 0;
			break;
		default:
			break;
		}
		// Returning false lets the touch also reach the ball's own handling after this listener.
		return false;
	}

	/**
	 * 使用属性动画 抖动 View。
	 *
	 * @param view
	 * @param scaleSmall
	 *            缩小的倍数
	 * @param scaleLarge
	 *            放大的倍数
	 * @param shakeDegrees
	 *            抖动的角度
	 * @param duration
	 *            动画时长
	 * @see {@link View#SCALE_X}，{@link View#SCALE_Y}，
	 * @see {@link View#ROTATION}，
	 */
	private void startShakeByPropertyAnim(final View view, float scaleSmall, float scaleLarge, float shakeDegrees,
			long duration) {

		// The three holders run together over one duration: scale goes 1 → scaleSmall →
		// scaleLarge, holds, then back to 1 by quarters, while rotation swings between
		// −shakeDegrees and +shakeDegrees every tenth and ends at 0.
		if (view != null) {
			PropertyValuesHolder scaleXValuesHolder = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
					Keyframe.ofFloat(0.0f, 1.0f), Keyframe.ofFloat(0.25f, scaleSmall),
					Keyframe.ofFloat(0.5f, scaleLarge), Keyframe.ofFloat(0.75f, scaleLarge),
					Keyframe.ofFloat(1.0f, 1f));
			PropertyValuesHolder scaleYValuesHolder = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
					Keyframe.ofFloat(0.0f, 1.0f), Keyframe.ofFloat(0.25f, scaleSmall),
					Keyframe.ofFloat(0.5f, scaleLarge), Keyframe.ofFloat(0.75f, scaleLarge),
					Keyframe.ofFloat(1.0f, 1f));

			PropertyValuesHolder rotateValuesHolder = PropertyValuesHolder.ofKeyframe(View.ROTATION,
					Keyframe.ofFloat(0f, 0), Keyframe.ofFloat(.1f, -shakeDegrees), Keyframe.ofFloat(.2f, shakeDegrees),
					Keyframe.ofFloat(.3f, -shakeDegrees), Keyframe.ofFloat(.4f, shakeDegrees),
					Keyframe.ofFloat(.5f, -shakeDegrees), Keyframe.ofFloat(.6f, shakeDegrees),
					Keyframe.ofFloat(.7f, -shakeDegrees), Keyframe.ofFloat(.8f, shakeDegrees),
					Keyframe.ofFloat(.9f, -shakeDegrees), Keyframe.ofFloat(1f, 0));
			ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, scaleXValuesHolder,
					scaleYValuesHolder, rotateValuesHolder);
			objectAnimator.setDuration(duration);

			objectAnimator.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {
				}
				@Override
				public void onAnimationEnd(Animator animation) {
					// Ending the shake starts the slide to the left edge, so in displayFull() the
					// two always play in that order.
					startMove();
				}

				@Override
				public void onAnimationCancel(Animator animation) {

				}

				@Override
				public void onAnimationRepeat(Animator animation) {

				}
			});
			objectAnimator.start();

		}
	}

	/**
	 * 启动移动至左边。
	 */
	public void startMove() {
		// Finds the final y: screen middle by default, wlp.y when there are no rectangles, or just
		// above any rectangle that a ball at the left edge and the current y would overlap.
		int width = getWidth();
		int height = getHeight();
		int nextTop = screenHeight/2;// 悬浮球默认是中间位置
		Rect floatViewRect = new Rect(0, wlp.y, width, (wlp.y + height));
		if (displayCouputs == null) {
			nextTop = wlp.y;
		} else {
			for (Rect rect : displayCouputs) {
				Logger.d(String.format("rect:%s ", rect.toString()));
				if (crossLine(rect, floatViewRect)) {
					nextTop = rect.top - height;
				}
			}
		}
		final int finalTop = nextTop;
		// The animated value rises to screenWidth / 2, so x moves from the middle to 0, and the
		// overshoot interpolator pushes it briefly past the edge and back.
		final ValueAnimator animator = ValueAnimator.ofInt(screenWidth / 2);
		animator.setInterpolator(new OvershootInterpolator());
		animator.setDuration(2000);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int value = (Integer) animation.getAnimatedValue();
				wlp.x = screenWidth / 2 - value;
				int deviationY = (screenHeight / 2 - finalTop);
				// y is blended by how far x still is from the edge. Example: screen 1080x1920,
				// finalTop 800: at x = 270, v = 0.5 and deviationY = 160, so y = 800 + 80 = 880;
				// at x = 0, y = 800.
				float v = wlp.x / ((float) screenWidth / 2);
				wlp.y = finalTop + (int) (deviationY * v);
				wm.updateViewLayout(FlyingBallView.this, wlp);
			}
		});
		animator.start();
	}

	public void hidePopupWindow() {
	}

	/**
	 * 播放平移动画后打开侧边页面。
	 */
	public void popupTranslateShow() {
		// 记录日志
		int times = SpUtils.getIntValue(mContext,
				"log_0_" + (redDot.getVisibility() == View.VISIBLE ? 1 : 0));
		SpUtils.setIntValue(mContext, "log_0_"
				+ (redDot.getVisibility() == View.VISIBLE ? 1 : 0), ++times);
		AnticipateInterpolator interpolator = new AnticipateInterpolator();

		 // Slides the frame one ball width toward the edge it is stuck to (right for +width, left
		 // for −width); the anticipate interpolator first pulls it the other way.
		 TranslateAnimation translate =
		 new TranslateAnimation(0, isRightSide?getWidth():-getWidth(),
		 0, 0);
		
		translate.setDuration(500);
		translate.setRepeatCount(0);
		translate.setRepeatMode(TranslateAnimation.RESTART);
		translate.setInterpolator(interpolator);
		frame.startAnimation(translate);
		translate.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				// The side page opens only when the slide ends, so the slide animation plays
				// before the page appears.
				Intent intent = new Intent(mContext, ActicitySide.class);
				mContext.startActivity(intent);

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
	}

	/**
	 * 播放旋转动画后打开侧边页面。
	 */
	private void popupRotateShow() {

		// Same tap count as popupTranslateShow(), keyed by red dot visibility.
		int times = SpUtils.getIntValue(mContext,
				"log_0_" + (redDot.getVisibility() == View.VISIBLE ? 1 : 0));
		SpUtils.setIntValue(mContext, "log_0_"
				+ (redDot.getVisibility() == View.VISIBLE ? 1 : 0), ++times);
		LinearInterpolator interpolator = new LinearInterpolator();
		// One linear 360° turn of ballIv around its own centre over 500 ms, after which
		// ActicitySide opens, as in popupTranslateShow().
		RotateAnimation rotate = new RotateAnimation(0, 360,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(500);
		rotate.setFillAfter(false);
		rotate.setRepeatCount(0);
		rotate.setRepeatMode(RotateAnimation.RESTART);
		rotate.setInterpolator(interpolator);
		ballIv.startAnimation(rotate);
		rotate.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				Intent intent = new Intent(mContext, ActicitySide.class);
				mContext.startActivity(intent);

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
	}

	/**
	 * 刷新ballView状态。
	 */
	private void refreshBall() {
		// Sets image, size, alpha and dot position from the state flags; the edge tab uses the
		// side image and 25x42 dp at full alpha, and the full ball uses 42x42 dp at 0.7 alpha.
		ViewGroup.LayoutParams ballIvLayoutParams = ballIv.getLayoutParams();
		if (isOnlySmall) {
			redDot.setImageBitmap(transRedDotBitmap);
			// The dot goes on the inner side: a right-edge ball puts it on the left, and a
			// left-edge ball on the right.
			if (isRightSide) {
				ballIv.setImageBitmap(rightBitmap);
				refreshHideStateLeftRedDot();
			} else {
				ballIv.setImageBitmap(leftBitmap);
				refreshHideStateRightRedDot();
			}
			ballIvLayoutParams.height = BALL_HIDE_HEIGHT;
			ballIvLayoutParams.width = BALL_HIDE_WIDTH;
			ballIv.setLayoutParams(ballIvLayoutParams);
			wlp.alpha = FULL_ALPHA;
			wm.updateViewLayout(this, wlp);
		} else if (isOnlyFullBall) {
			redDot.setImageBitmap(redDotBitmap);
			if (isRightSide) {
				refreshFullStateLeftRedDot();
			} else {
				refreshFullStateRightRedDot();
			}
			ballIvLayoutParams.width = BALL_FULL_WIDTH;
			ballIvLayoutParams.height = BALL_FULL_HEIGHT;
			ballIv.setLayoutParams(ballIvLayoutParams);
			ballIv.setImageBitmap(fullBitmap);
			wlp.alpha = HALF_ALPHA;
			wm.updateViewLayout(this, wlp);
		}
		// Posted so the overlap check runs after the new size has been laid out and
		// getWidth/getHeight are up to date.
		rootView.post(new Runnable() {
			@Override
			public void run() {
				refreshToDisplaySpace();
			}
		});
		// Bound to the main looper because the network callback's thread is unknown and redDot may
		// only be touched on the UI thread.
		final Handler handler = new Handler(Looper.getMainLooper()) {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				Logger.d("刷新浮标视图");
				// The dot shows if any check holds, in this order: a stored tweet or package flag,
				// no real-name status (0) or an empty mobile, then attentionHavePrizeStatus of 0;
				// only when none holds is it hidden.
				if (SpUtils.getBooleanValue(mContext, "tweet_show") || SpUtils.getBooleanValue(mContext, "package_show")) {
					redDot.setVisibility(View.VISIBLE);
					return;
				}
				if (CallbackResultService.mSession.realNameStatus == 0 || CallbackResultService.mSession.mobile.equals("")) {
					redDot.setVisibility(View.VISIBLE);
					return;
				}

				if (CallbackResultService.mSession.attentionHavePrizeStatus == 0) {
					redDot.setVisibility(View.VISIBLE);
					return;
				}
				redDot.setVisibility(View.INVISIBLE);
			};
		};
			
		// With no session there is no request, so the dot keeps whatever visibility it had.
		if (CallbackResultService.mSession != null) {
			HttpRequestManager.getInstance().submitStringHttpRequest(HttpRequestManager.EMETHOD.POST, ApiClient.getInstance(mContext).getUserInfo(CallbackResultService.mSession.sessionId),
					new ResponseListener<String>() {

						@Override
						public void onResponse(String response) {
							if (!TextUtils.isEmpty(response) && CallbackResultService.mSession != null) {
								try {
									String userInfoStr = ApiClient.getInstance(mContext).decryptResponseResult(response);
									JSONObject userInfoJson = new JSONObject(userInfoStr);
									// optInt gives 0 when "send_focus_package" is missing, and 0
									// makes the handler show the red dot.
									CallbackResultService.mSession.attentionHavePrizeStatus = userInfoJson.optInt("send_focus_package");
									Message message = new Message();
									message.obj = response;
									handler.sendMessage(message);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
					}, new ResponseErrorListener() {

						@Override
						public void onErrorResponse(Exception error) {

						}
					});
		}

	}

	/**
	 * 刷新完整时左边小红点布局。
	 */
	private void refreshFullStateLeftRedDot() {

		// Full-ball dot: 8 dp square, 3 dp from the top, pinned left; used when the ball is on the
		// right edge.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(RED_DOT_WIDTH, RED_DOT_HEIGHT);
		params.gravity = Gravity.LEFT;
		params.topMargin = dip2Px(mContext, 3);
		params.rightMargin = dip2Px(mContext, 2);
		redDot.setLayoutParams(params);
	}

	/**
	 * 刷新完整时右边小红点布局。
	 */
	private void refreshFullStateRightRedDot() {

		// Same as the left version but pinned right; used for a ball on the left edge and at first
		// build.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(RED_DOT_WIDTH, RED_DOT_HEIGHT);
		params.gravity = Gravity.RIGHT;
		params.topMargin = dip2Px(mContext, 3);
		params.rightMargin = dip2Px(mContext, 2);
		redDot.setLayoutParams(params);
	}

	/**
	 *刷新隐藏时左边小红点布局。
	 */
	private void refreshHideStateLeftRedDot() {

		// Edge-tab dot sits lower, 10 dp from the top, since the tab is 42 dp tall but only 25 dp
		// wide.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(RED_DOT_WIDTH, RED_DOT_HEIGHT);
		params.gravity = Gravity.LEFT;
		params.topMargin = dip2Px(mContext, 10);
		redDot.setLayoutParams(params);
	}

	/**
	 *刷新隐藏时右边小红点布局。
	 */
	private void refreshHideStateRightRedDot() {

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(RED_DOT_WIDTH, RED_DOT_HEIGHT);
		params.gravity = Gravity.RIGHT;
		params.topMargin = dip2Px(mContext, 10);
		redDot.setLayoutParams(params);
	}

	/**
	 * 刷新rootView Gravity布局。
	 */
	private void refreshRootViewGravity() {

		// Keeps the ball flush with the edge it snapped to inside the window.
		if (isRightSide) {
			rootView.setGravity(Gravity.RIGHT);
		} else {
			rootView.setGravity(Gravity.LEFT);
		}
	}

	/**
	 *当窗体屏幕改变的时候回调。
	 * <p/>
	 * 说明：{newConfig}中的orientation:
	 * <ul>
	 * <li>1（portrait），表示：竖屏</li>
	 * <li>2（landscape），表示：横屏</li>
	 * </ul>
	 *
	 * @param newConfig
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		// Screen size is read again, since width and height swap on rotation.
		super.onConfigurationChanged(newConfig);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		int oldX = wlp.x;
		int oldY = wlp.y;
		switch (newConfig.orientation) {
		case Configuration.ORIENTATION_LANDSCAPE:
			// A right-side ball is set to the new screen width so it stays on the right edge; a
			// left-side ball keeps its old x and y, and both orientations use this same rule.
			if (isRightSide) {
				wlp.x = screenWidth;
				wlp.y = oldY;
			} else {
				wlp.x = oldX;
				wlp.y = oldY;
			}
			break;
		case Configuration.ORIENTATION_PORTRAIT:
			if (isRightSide) {
				wlp.x = screenWidth;
				wlp.y = oldY;
			} else {
				wlp.x = oldX;
				wlp.y = oldY;
			}
			break;
		}
		wm.updateViewLayout(this, wlp);
	}

	/** 重置rootView显示状态。 */
	private void resetRootViewStatus(boolean isOnlySmall, boolean isOnlyFullBall) {
		// The one place the two state flags change; callers set exactly one true (small or full)
		// before refreshBall().
		this.isOnlySmall = isOnlySmall;
		this.isOnlyFullBall = isOnlyFullBall;
	}

	private void resToBitmap(Context context) {
		// Each of the four images comes from its downloaded file only when an online logo is
		// enabled, the path is non-empty and the file exists; a failed or skipped decode falls
		// back to the bundled drawable.
		boolean hasOnlineLogo = FlyingBall.getInstance().hasOnlineLogo();
		String lightLogo_path = FlyingBall.getInstance().getLightLogoPath();
		if (hasOnlineLogo && !TextUtils.isEmpty(lightLogo_path) && new File(lightLogo_path).exists()) {
			fullBitmap = BitmapFactory.decodeFile(lightLogo_path);
		}
		if (fullBitmap == null) {
			fullBitmap = BitmapFactory.decodeResource(mContext.getResources(), ResIdManger.getResId(context,"drawable", "zysdk_float_view_icon_default"));
		}

		String darkLogo_path = FlyingBall.getInstance().getDarkLogoPath();
		if (hasOnlineLogo && !TextUtils.isEmpty(darkLogo_path) && new File(darkLogo_path).exists()) {
			halfBitmap = BitmapFactory.decodeFile(darkLogo_path);
		}
		if (halfBitmap == null) {
			halfBitmap = BitmapFactory.decodeResource(mContext.getResources(), ResIdManger.getResId(context,"drawable", "zysdk_float_view_icon_default_half"));
		}

		String leftLogo_path = FlyingBall.getInstance().getLeftLogoPath();
		if (hasOnlineLogo && !TextUtils.isEmpty(leftLogo_path) && new File(leftLogo_path).exists()) {
			leftBitmap = BitmapFactory.decodeFile(leftLogo_path);
		}
		if (leftBitmap == null) {
			leftBitmap = BitmapFactory.decodeResource(mContext.getResources(), ResIdManger.getResId(context,"drawable", "zysdk_float_view_icon_hide_left"));
		}

		String rightLogo_path = FlyingBall.getInstance().getRightLogoPath();
		if (hasOnlineLogo && !TextUtils.isEmpty(rightLogo_path) && new File(rightLogo_path).exists()) {
			rightBitmap = BitmapFactory.decodeFile(rightLogo_path);
		}
		if (rightBitmap == null) {
			rightBitmap = BitmapFactory.decodeResource(mContext.getResources(), ResIdManger.getResId(context,"drawable", "zysdk_float_view_icon_hide_right"));
		}

		// An immutable ARGB_8888 copy of the half image, kept as its own bitmap for the touch-down
		// look.
		touchBitmap = halfBitmap.copy(Bitmap.Config.ARGB_8888, false);
		redDotBitmap = BitmapFactory.decodeResource(mContext.getResources(), ResIdManger.getResId(context,"drawable", "zysdk_dot_red"));
		transRedDotBitmap = BitmapFactory.decodeResource(mContext.getResources(), ResIdManger.getResId(context,"drawable", "zysdk_dot_red_trans"));
	}

	/**
	 * Rounds to the nearest pixel: at density 2.75, 42 dp gives 115.5 + 0.5 = 116 px.
	 */
	private int dip2Px(Context context, float dip) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dip * density + 0.5f);
	}

	public void displayRedDot(boolean showTweetDot, boolean showPackageDot) {
		// This only turns the dot on; hiding it is left to hideRedDot() or refreshBall().
		if ((showTweetDot || showPackageDot)) {
			redDot.setVisibility(View.VISIBLE);
		}

		// The sound plays whenever the overlay is not GONE, even when both arguments are false.
		if (!isDisappear()) {
			Logger.d("红点更新声音提示");
			SoundManager.getInstance(mContext).play(ResIdManger.getResId(mContext,"raw", "zysdk_sound"));
		}
	}

	public void hideRedDot() {
		redDot.setVisibility(View.INVISIBLE);
	}
}
