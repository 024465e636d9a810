/*
 * Widget whose tap opens the map page, using authority "page" and path "show/map", with the map
 * image and label.
 */
package com.draravex.widgets.pages;

import com.draravex.R;
import com.draravex.widgets.BaseWidgetProvider;

public class ShowMapWidget extends BaseWidgetProvider {
	@Override
	protected String getAuthority() {
		return "page";
	}

	@Override
	protected String getPath() {
		return "show/map";
	}

	@Override
	protected int getWidgetImageResourceId() {
		return R.mipmap.widget_show_map2x2;
	}

	@Override
	protected int getTextViewResourceId() {
		return R.string.widget_show_map;
	}
}
