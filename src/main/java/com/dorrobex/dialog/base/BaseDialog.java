/*
 * Builds a centered dialog whose theme, layout, animation, overlay mode and cancel behavior come
 * from subclass hooks. onCreate sets the theme, inflates the layout into contentView and then
 * takes one of two paths. In overlay mode the content sits centered in a full-screen
 * RelativeLayout container. Otherwise the content is the window itself, sized from the static
 * width and height. Both paths call initViews before bindListeners, then isCancelable and resize,
 * so a subclass may rely on that order.
 */
package com.dorrobex.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzkit.UZUtility;

public abstract class BaseDialog extends Dialog {
	/**
	 * Sizes are in dp and are turned into pixels at use. They are static, so every dialog shares
	 * them. Height applies only to the non-overlay path.
	 */
	private static int dialogWidth = 300;
	private static int dialogHeight = 400;
	protected int maskColor = UZUtility.parseCssColor("rgba(0, 0, 0, 100)");
	
	public boolean tapClosable = false; 
	
	public void setTapClosable(boolean tapClosable) {
		this.tapClosable = tapClosable;
	}

	public BaseDialog(Context context) {
		super(context);
	}
	
	
	public void setSize(int w, int h) {
		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		attrs.width = w;
		attrs.height = h;
		getWindow().setAttributes(attrs);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setGravity(Gravity.CENTER);
		// The theme is applied to the context before inflation so that the layout inflated next is
		// styled with it.
		getContext().setTheme(getStyleResId());
		contentView = View.inflate(getContext(), getLayoutResId(), null);
		// Window animation applies only outside overlay mode, where the window is the dialog
		// itself.
		if (isAnimated() && !isOverlay()) {
			getWindow().setWindowAnimations(UZResourcesIDFinder.getResStyleID("dialogWindowAnim"));
		}
		if (isOverlay()) {
			container = new RelativeLayout(getContext());
			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
			attrs.height = WindowManager.LayoutParams.MATCH_PARENT;
			getWindow().setAttributes(attrs);
			container.setLayoutParams(attrs);
			setContentView(container);
			
			// Content is 300 dp wide, its height wraps its children, and it is centered inside the
			// full-screen container.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(UZUtility.dipToPix(dialogWidth),RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			contentView.setLayoutParams(lp);
			container.addView(contentView);
			
			initViews(contentView);
			bindListeners(contentView);
			
			// In overlay mode, tap-to-close is handled by this click listener on the container,
			// which calls cancel and then the onCancel hook. It does not use
			// setCanceledOnTouchOutside.
			if (isCancelable()) {
				container.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						cancel();
						onCancel();
					}
				});
			}
			
			setCancelable(isCancelable());
			resize(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
			return;
		} 
		
		setContentView(contentView);
		initViews(contentView);
		bindListeners(contentView);
		// For example, 300 by 400 dp becomes 600 by 800 px at a screen density of 2, unless a
		// subclass overrides resize.
		resize(UZUtility.dipToPix(dialogWidth), UZUtility.dipToPix(dialogHeight));
		setCancelable(isCancelable());
		setCanceledOnTouchOutside(isCancelable());
	}
	
	/**
	 * Defaults: not cancelable, not overlay, not animated. Subclasses override these to choose a
	 * path in onCreate.
	 */
	public boolean isCancelable() {
        return false;
    }
	
	public abstract int getStyleResId();
	
	public abstract int getLayoutResId();
	
	public boolean isOverlay() {
		return false;
	}
	
	public boolean isAnimated() {
		return false;
	}
	
	public void onCancel() {
		
	}
	
	/**
	 * Hook called at the end of onCreate. Subclasses may ignore the given size.
	 */
	public void resize(int w, int h) {
		setSize(w, h);
	}
	
	protected RelativeLayout container;
	protected View contentView;
	
	public abstract void initViews(View view);
	
	public abstract void bindListeners(View view);

}
