/*
 * Stand-in for com.navdrawer.SimpleSideDrawer, a side-menu library that no registry here serves.
 * It inflates the given layout into a right-hand panel of the activity's window, hidden until
 * toggled. The panel is the window's first child, so the activity's findViewById finds the panel's
 * views ahead of the layout's own; its elevation draws it above the layout when open.
 */
package com.navdrawer;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SimpleSideDrawer {

	private final Activity activity;
	private View panel;

	public SimpleSideDrawer(Activity activity) {
		this.activity = activity;
	}

	public void setRightBehindContentView(int layout) {
		ViewGroup window = (ViewGroup) activity.getWindow().getDecorView();
		panel = LayoutInflater.from(activity).inflate(layout, window, false);
		panel.setBackgroundColor(0xFF37474F);
		panel.setElevation(24);
		panel.setVisibility(View.GONE);
		int width = activity.getResources().getDisplayMetrics().widthPixels * 2 / 3;
		window.addView(panel, 0, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT));
	}

	public void toggleRightDrawer() {
		panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}
