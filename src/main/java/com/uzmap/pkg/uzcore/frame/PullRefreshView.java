/*
 * A page that can be dragged past its top to reveal a refresh header, or past its bottom to run an
 * upward pull. Touch interception picks the direction, and moves scroll the whole view with
 * resistance. On release, settle either snaps back or parks the view at refreshOffset, calling the
 * header and reporting success to the module context. stopRefreshing scrolls back. startRefreshing
 * fakes a pull by animating down, and computeScroll turns that into a normal settle. The header is
 * created lazily by ensureHeader, and visible stays false until load or startRefreshing.
 */
package com.uzmap.pkg.uzcore.frame;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.uzmap.pkg.base.util.StringDecoder;
import com.uzmap.pkg.uzcore.PageLoader;
import com.uzmap.pkg.uzcore.PageStatus;
import com.uzmap.pkg.uzcore.UzConfig;
import com.uzmap.pkg.uzcore.view.DefaultRefreshHeader;
import com.uzmap.pkg.uzcore.external.AndroidVersion;
import com.uzmap.pkg.uzcore.uzmodule.RefreshHeader;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

public abstract class PullRefreshView extends AbstractPageView {

	private static enum State {
		PULL_DOWN_TO_REFRESH, RELEASE_TO_REFRESH;
	}

	/**
	 * Read once when the class loads, so the configuration must already be available. Half the
	 * configured drag distance.
	 */
	private static int dragThreshold = UzConfig.get().dragDistance / 2;

	private Scroller scroller;

	private RefreshHeader refreshHeader;

	private boolean visible;

	private boolean touchEnabled;

	private boolean pullingDown;

	private boolean pullingUp;

	private boolean forceRefreshing;

	private boolean refreshTriggered;

	private State state = State.PULL_DOWN_TO_REFRESH;

	/**
	 * Negative, because a pull-down makes scrollY negative; it becomes the refresh point once
	 * scrollY reaches it.
	 */
	private int refreshOffset;

	private int headerHeight;

	private int lastTouchY;

	private String refreshMode;

	public PullRefreshView(Context context) {
		super(context);
		this.scroller = new Scroller(context, new DecelerateInterpolator());
	}

	/**
	 * A finger moving down gives half its distance, and moving up gives 0.7. Moving up can never
	 * pass 0: from scrollY -20, deltaY -40 gives -28, dy 8, so the view scrolls by 20 to exactly 0
	 * and skips the state update.
	 */
	private void scrollPullDown(int deltaY) {
		int currentY = getScrollY();
		int scrollBy;
		if (deltaY > 0) {
			scrollBy = (int) (deltaY * 0.5F);
		} else {
			scrollBy = (int) (deltaY * 0.7F);
			int dy = currentY - scrollBy;
			if (dy >= 0) {
				scrollBy(0, -(scrollBy + dy));
				return;
			}
		}
		scrollBy(0, -scrollBy);
		updateRefreshState(getScrollY());
	}

	/**
	 * The mirror of scrollPullDown for positive scrollY: from 20, deltaY 40 gives 28, dy -8, so
	 * scrollBy shrinks to 20 and the view stops at 0.
	 */
	private void scrollPullUp(int deltaY) {
		int currentY = getScrollY();
		int scrollBy;
		if (deltaY < 0) {
			scrollBy = (int) (deltaY * 0.5F);
		} else {
			scrollBy = (int) (deltaY * 0.7F);
			int dy = currentY - scrollBy;
			if (dy <= 0) {
				scrollBy += dy;
			}
		}
		scrollBy(0, -scrollBy);
	}

	/**
	 * With the header hidden no state or header change is made. Crossing refreshOffset switches
	 * between the two states once per crossing and tells the header 1 or 0.
	 */
	private void updateRefreshState(int currentY) {
		if (!visible) {
			return;
		}
		refreshHeader.onScrollY(currentY);
		final boolean canRefresh = currentY <= refreshOffset;
		if (canRefresh && isState(State.PULL_DOWN_TO_REFRESH)) {
			refreshHeader.onStateChange(1);
			setState(State.RELEASE_TO_REFRESH);
			if (refreshTriggered) {
				clearTriggered();
			}
		} else if (!canRefresh && isState(State.RELEASE_TO_REFRESH)) {
			refreshHeader.onStateChange(0);
			setState(State.PULL_DOWN_TO_REFRESH);
		}
	}

	private void setState(State state) {
		this.state = state;
	}

	private boolean isState(State state) {
		return this.state == state;
	}

	/**
	 * A hidden header, or a pull short of refreshOffset, only snaps back, so no refresh is
	 * reported.
	 */
	private void settle() {
		int currentY = getScrollY();
		if (pullingDown) {
			if (!visible || currentY > refreshOffset) {
				scrollBackToTop();
			} else {
				startRefresh();
			}
		} else if (pullingUp) {
			scrollBackToBottom();
		}
	}

	/**
	 * Scrolls from the current position to exactly refreshOffset. Because that end is not 0,
	 * computeScroll keeps pullingDown set until stopRefreshing scrolls to 0.
	 */
	private void startRefresh() {
		refreshTriggered = true;
		setState(State.PULL_DOWN_TO_REFRESH);
		final int currentY = getScrollY();
		final int dy = refreshOffset - currentY;
		if (visible) {
			refreshHeader.onRefresh();
		}
		scroller.startScroll(0, currentY, 0, dy);
		invalidate();
		notifyRefreshed();
	}

	private void scrollBackToTop() {
		final int currentY = getScrollY();
		scroller.startScroll(0, currentY, 0, 0 - currentY);
		postInvalidate();
	}

	private void scrollBackToBottom() {
		final int currentY = getScrollY();
		// The scroller works in negated coordinates, since computeScroll applies -currY while
		// pulling up, so it runs from -scrollY to 0.
		scroller.startScroll(0, -currentY, 0, currentY);
		postInvalidate();
	}

	private void onRelease() {
		if (refreshTriggered) {
			if (refreshHeader == null) {
				return;
			}
			if (visible) {
				refreshHeader.onRelease();
			}
			scrollBackToTop();
			clearTriggered();
		}
	}

	private void clearTriggered() {
		refreshTriggered = false;
	}

	/**
	 * A header is built only once, so later setRefreshMode calls do not change it. A named mode is
	 * tried first, loading its page through PageLoader, which needs an Activity context. Otherwise
	 * the default header is used.
	 */
	private void ensureHeader() {
		if (refreshHeader == null) {
			if (!StringDecoder.isEmpty(refreshMode)) {
				refreshHeader = DefaultRefreshHeader.create(refreshMode);
				loadRefreshHeader();
			}
			if (refreshHeader == null) {
				refreshHeader = new DefaultRefreshHeader();
			}
			View view = refreshHeader.onCreateView(getContext());
			int threshold = refreshHeader.getRefreshingThreshold(getContext());
			if (threshold <= 0) {
				threshold = UzConfig.get().refreshThreshold;
			}
			refreshOffset = -threshold;
			headerHeight = refreshHeader.getViewHeight(getContext());
			if (headerHeight <= 0) {
				// Integer division runs first: baseHeight 100 gives 33 * 2 = 66.
				headerHeight = UzConfig.get().baseHeight / 3 * 2;
			}
			final LayoutParams flp = AndroidVersion.frameParams(AndroidVersion.MATCH_PARENT, headerHeight);
			// The header sits its own height above the top edge, so negative scrolling pulls it
			// into view.
			flp.topMargin = -headerHeight;
			flp.gravity = Gravity.TOP;
			refreshHeader.onSetVisibility(View.GONE);
			addView(view, flp);
		}
	}

	private void loadRefreshHeader() {
		if (refreshHeader == null) {
			String path = PageStatus.pathOf(refreshMode);
			PageLoader.from((Activity) getContext()).load(path);
		}
	}

	@Override
	public void load(UZModuleContext moduleContext, boolean forceShow) {
		ensureHeader();
		if (forceShow) {
			visible = true;
		} else {
			visible = moduleContext.optBoolean("visible", true);
		}
		refreshHeader.onSetRefreshInfo(moduleContext);
		setTouchEnabled(true);
		if (visible) {
			refreshHeader.onSetVisibility(View.VISIBLE);
		} else {
			refreshHeader.onSetVisibility(View.GONE);
		}
		setModuleContext(moduleContext);
	}

	/**
	 * "pull" is ignored and keeps the current mode; null clears it.
	 */
	public void setRefreshMode(String refreshMode) {
		if (refreshMode != null) {
			if ("pull".equals(refreshMode)) {
				return;
			}
		}
		this.refreshMode = refreshMode;
	}

	protected abstract boolean canPullDown();

	protected abstract boolean canPullUp();

	protected abstract void onPullUpStart();

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			int currentY = scroller.getCurrY();
			if (pullingDown) {
				scrollTo(0, currentY);
			} else if (pullingUp) {
				scrollTo(0, -currentY);
			} else if (forceRefreshing) {
				scrollTo(0, -currentY);
				updateRefreshState(getScrollY());
			}
			postInvalidate();
			// Reaching 0 ends the gesture, which lets a new one be intercepted.
			if (currentY == 0) {
				pullingDown = false;
				pullingUp = false;
			}
		} else if (forceRefreshing) {
			forceRefreshing = false;
			pullingDown = true;
			settle();
		}
	}

	@Override
	public void setTouchEnabled(boolean enabled) {
		this.touchEnabled = enabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (!this.touchEnabled) {
			return super.onInterceptTouchEvent(e);
		}
		final int action = e.getAction();
		final int currentY = (int) e.getRawY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			final int dy = currentY - lastTouchY;
			// dy is measured from the previous event, because lastTouchY is updated on every move
			// that is not intercepted. The threshold therefore applies to a single step.
			final boolean allowDrag = Math.abs(dy) > dragThreshold;
			if (dy > 0 && allowDrag) { // 下拉
				if (!canPullDown()) {
					break;
				}
				// 上个下拉动作没结束，新的下拉动作不执行
				if (refreshTriggered) {
					break;
				}
				pullingDown = true;
				return true;
			} else if (dy < 0 && allowDrag) { // 上拉
				if (!canPullUp()) {
					break;
				}
				// 上个上拉动作没结束，新的上拉动作不执行
				if (refreshTriggered) {
					break;
				}
				pullingUp = true;
				onPullUpStart();
				return true;
			}
			break;
		default:
			return false;
		}
		// Not reached when intercepting, so onTouchEvent measures its first move from the last
		// position recorded here.
		lastTouchY = currentY;
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (!this.touchEnabled) {
			return super.onTouchEvent(e);
		}
		final int currentY = (int) e.getRawY();
		final int action = e.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			final int dy = currentY - lastTouchY;
			if (pullingDown) {
				scrollPullDown(dy);
			} else if (pullingUp) {
				scrollPullUp(dy);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_OUTSIDE:
			// 一次下拉或上拉动作结束
			settle();
			return true;
		default:
			return true;
		}
		lastTouchY = currentY;
		return true;
	}

	@Override
	public void stopRefreshing() {
		onRelease();
	}

	@Override
	public void startRefreshing() {
		ensureHeader();
		if (forceRefreshing) {
			return; // 回滚动画没结束
		}
		if (refreshTriggered) {
			return; // 刷新动画没结束
		}
		if (!scroller.isFinished()) {
			return; // 回滚动画没结束
		}
		forceRefreshing = true;
		if (!visible) { // 不可见时可强制下拉刷新
			setTouchEnabled(true);
			refreshHeader.onForceRefresh();
			visible = true;
		}
		// Animates to twice the refresh depth: threshold 150 gives refreshOffset -150, the view
		// scrolls to -300, and settle then brings it back to -150.
		final int dy = -refreshOffset * 2;
		scroller.startScroll(0, 0, 0, dy);
		invalidate();
	}

	protected void notifyRefreshed() {
		notifySuccess();
	}

}
