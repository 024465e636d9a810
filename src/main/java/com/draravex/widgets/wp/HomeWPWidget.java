/*
 * Widget whose tap starts navigation home, using authority "navigate" and path "to/waypoint/home",
 * with the home image and label.
 */
package com.draravex.widgets.wp;

import com.draravex.R;
import com.draravex.widgets.BaseWidgetProvider;

public class HomeWPWidget extends BaseWidgetProvider {
	@Override
	protected String getAuthority() {
		return "navigate";
	}

	@Override
	protected String getPath() {
		return "to/waypoint/home";
	}

	@Override
	protected int getWidgetImageResourceId() {
		return R.mipmap.widget_home_2x2;
	}

	@Override
	protected int getTextViewResourceId() {
		return R.string.widget_to_home;
	}
}
