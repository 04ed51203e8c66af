/*
 * A FrameLayout base for one page that holds its window, page config, refresher and module
 * context, draws an optional loading bar and animates itself. playAnimation sets the busy flag and
 * a finish callback, then starts the animation. onAnimationEnd runs that callback once; the
 * callback clears the flag, can shift the view by the animation offset, and reports success.
 * Subclasses supply the web view, the content, script evaluation and the refresh behaviour from
 * PageCallback.
 */
package com.uzmap.pkg.uzcore.frame;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.uzmap.pkg.base.widget.PageProgressBar;
import com.uzmap.pkg.base.util.ScriptBridge;
import com.uzmap.pkg.uzcore.PageConfig;
import com.uzmap.pkg.uzcore.Refresher;
import com.uzmap.pkg.uzcore.UZCoreUtil;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.Window;
import com.uzmap.pkg.uzcore.external.AndroidVersion;
import com.uzmap.pkg.uzcore.external.FinishCallback;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzcore.uzmodule.context.AnimationContext;

import org.json.JSONObject;

public abstract class AbstractPageView extends FrameLayout implements
		PageCallback {

	private Window window;

	private FinishCallback finishCallback;

	private Refresher refresher;

	private PageProgressBar progressBar;

	private PageConfig pageConfig;

	private boolean progressShown;

	private boolean animating;

	private boolean ready = false;

	private UZModuleContext moduleContext;

	public AbstractPageView(Context context) {
		super(context);
	}

	/**
	 * Makes an animation offset permanent by rebuilding the margins. The current params must be
	 * RelativeLayout.LayoutParams, or the cast throws. The new params keep the old width and
	 * height values. The edge checks instead use the parent's right and bottom when those values
	 * are negative (match or wrap).
	 */
	private void moveBy(int x, int y) {
		RelativeLayout.LayoutParams flp = (RelativeLayout.LayoutParams) getLayoutParams();
		int left = flp.leftMargin + x;
		int top = flp.topMargin + y;
		int width = flp.width;
		int height = flp.height;
		RelativeLayout.LayoutParams rl = AndroidVersion.relativeParams(width, height);
		View page = (View) getParent();
		int pw = page.getRight();
		int ph = page.getBottom();
		if (width < 0) {
			width = pw;
		}
		if (height < 0) {
			height = ph;
		}
		// Past the parent's right edge, or at full parent width, the right margin goes negative by
		// the overflow so that edge moves too. For example, parent 1080, full width and left 100
		// give rightMargin -100; otherwise it is 0.
		if (left + width > pw || width == pw) {
			rl.rightMargin = pw - (left + width);
		} else {
			rl.rightMargin = 0;
		}
		if (top + height > ph || height == ph) {
			rl.bottomMargin = ph - (top + height);
		} else {
			// A bottom edge that would land exactly on the parent's top is nudged down one pixel:
			// height 200 and top -200 become top -199.
			if (top + height == 0) {
				top += 1;
			}
			rl.bottomMargin = 0;
		}
		rl.topMargin = top;
		rl.leftMargin = left;
		this.setLayoutParams(rl);
	}

	private Runnable endAnimationTask = new Runnable() {
		@Override
		public void run() {
			runFinishCallback();
		}
	};

	/**
	 * Clearing after the call means each callback fires at most once; a later animation end with
	 * no new callback does nothing.
	 */
	private final void runFinishCallback() {
		if (finishCallback != null) {
			finishCallback.onFinish();
			setFinishCallback(null);
		}
	}

	public abstract void onReady();

	/**
	 * Values below 100 map to the bar's 0–10000 range (42 becomes 4200) and show it once. 100 or
	 * more fills the bar and hides it. Without a bar this is a no-op.
	 */
	public final void setProgress(int progress) {
		if (progressBar != null) {
			if (progress >= 100) {
				progressBar.updateProgress(10000);
				progressBar.setVisibility(View.GONE);
				progressShown = false;
			} else {
				if (!progressShown) {
					progressBar.setVisibility(View.VISIBLE);
					progressShown = true;
				}
				progressBar.updateProgress(progress * 10000 / 100);
			}
		}
	}

	public abstract void showContent(View view, boolean windowAnimated,
			boolean removeByFinish);

	public abstract void navigateTo(UZWebView fromWeb, String url);

	/**
	 * Null is ignored. With progress disabled the page is only made visible. Otherwise only the
	 * first enabling config creates the bar, which starts hidden, so later configs keep its color
	 * and height.
	 */
	public final void setPageConfig(PageConfig config) {
		if (config == null) {
			return;
		}
		this.pageConfig = config;
		if (config.isProgressDisabled()) {
			setVisible(true);
		} else if (this.progressBar == null) {
			progressBar = new PageProgressBar(getContext(),
					config.progressColor);
			int suggestHeight = UZCoreUtil.dipToPix(config.progressHeight);
			LayoutParams lp = AndroidVersion.frameParams(AndroidVersion.MATCH_PARENT,
					suggestHeight);
			progressBar.setLayoutParams(lp);
			addView(progressBar);
			setProgress(100);
		}
	}

	public final void setWindow(Window window) {
		this.window = window;
	}

	public final void setFinishCallback(FinishCallback finishCallback) {
		this.finishCallback = finishCallback;
	}

	public final void setRefresher(Refresher pullToRefresh) {
		this.refresher = pullToRefresh;
	}

	protected void setModuleContext(UZModuleContext uzModuleContext) {
		this.moduleContext = uzModuleContext;
	}

	/**
	 * A call made while another animation is running is dropped, and its context gets no success.
	 */
	public final void playAnimation(final AnimationContext animationContext) {
		if (isAnimating()) {
			return;
		}
		setAnimating(true);
		Animation animation = animationContext.createAnimation();
		setFinishCallback(new FinishCallback() {
			@Override
			public void onFinish() {
				setAnimating(false);
				if (animationContext.keepPosition() && animationContext.hasOffset()) {
					moveBy(animationContext.offsetX, animationContext.offsetY);
				}
				clearAnimation();
				animationContext.success(new JSONObject(), true);
			}
		});
		startAnimation(animation);
	}

	public abstract void execCallback(String sels, ScriptBridge bridge);

	public abstract void evalScript(String scriptSrc, String dataSrc);

	public abstract void setVisible(boolean visible);

	public abstract UZWebView getWebView();

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	public final void setAnimating(boolean animating) {
		this.animating = animating;
	}

	/**
	 * Reports to the context saved by the last setModuleContext; nothing happens if none was
	 * saved.
	 */
	protected void notifySuccess() {
		if (this.moduleContext != null) {
			this.moduleContext.success("", true, false);
		}
	}

	public final boolean isReady() {
		return ready;
	}

	public final Refresher getRefresher() {
		return refresher;
	}

	public final void requestWebFocus() {
		UZWebView webView = getWebView();
		if (webView == null) {
			return;
		}
		if (webView.isFocused()) {
			return;
		}
		webView.requestFocus();
	}

	public final void onDetach() {
	}

	public final void resetProgress() {
		setProgress(100);
	}

	public final PageConfig getPageConfig() {
		return pageConfig;
	}

	public final boolean isAnimating() {
		return animating;
	}

	public final Window getPageWindow() {
		return window;
	}

	public final boolean isWindowAlive() {
		return window != null && !window.isClosed();
	}

	@Override
	protected final void onAnimationEnd() {
		super.onAnimationEnd();
		// When post cannot queue the task it returns false, and the callback runs at once so the
		// animating flag still clears.
		if (!post(endAnimationTask)) {
			runFinishCallback();
		}
	}

}
