/*
 * Widget whose tap starts navigation to work, using authority "navigate" and path
 * "to/waypoint/work", with the work image and label.
 */
package com.draravex.widgets.wp;

import com.draravex.R;
import com.draravex.widgets.BaseWidgetProvider;

public class WorkWPWidget extends BaseWidgetProvider {
	@Override
	protected String getAuthority() {
		return "navigate";
	}

	@Override
	protected String getPath() {
		return "to/waypoint/work";
	}

	@Override
	protected int getWidgetImageResourceId() {
		return R.mipmap.widget_work_2x2;
	}

	@Override
	protected int getTextViewResourceId() {
		return R.string.widget_to_work;
	}
}
