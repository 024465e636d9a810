/*
 * Builds the home-screen widget view for every subclass, both on a normal update and when the
 * widget's options change. Subclasses give four values: a URI authority, a path, an image resource
 * and a string resource. getIntent joins the first two under the draravex.api scheme and passes
 * the URI to LaunchDispatch.createLaunchIntent. updateWidget wraps that intent in a PendingIntent
 * and wires it to both the whole widget area and its button before pushing the views to the host.
 */
package com.draravex.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.draravex.R;
import com.draravex.uinav.LaunchDispatch;

public abstract class BaseWidgetProvider extends AppWidgetProvider {
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// Each id in the broadcast is rebuilt on its own, and an empty array changes nothing.
		for (int appWidgetId : appWidgetIds) {
			updateWidget(context, appWidgetManager, appWidgetId);
		}
	}

	@Override
	public void onAppWidgetOptionsChanged(Context context,
			AppWidgetManager appWidgetManager,
			int appWidgetId,
			Bundle newOptions)
	{
		super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
		// updateWidget never reads newOptions, so a resize gets the same full rebuild as onUpdate.
		updateWidget(context, appWidgetManager, appWidgetId);
	}

	protected abstract String getAuthority();

	protected abstract String getPath();

	protected abstract int getWidgetImageResourceId();

	protected abstract int getTextViewResourceId();

	/**
	 * Example: authority "page" and path "show/map" under the "draravex.api" scheme.
	 */
	Intent getIntent(Context context) {
		Uri.Builder ub = new Uri.Builder();
		ub.scheme("draravex.api")
				.authority(getAuthority())
				.path(getPath());
		return LaunchDispatch.createLaunchIntent(context, ub.build());
	}

	private void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
		RemoteViews remoteViews;
		remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_waypoint);
		// FLAG_IMMUTABLE keeps the host from changing the intent, and one PendingIntent serves
		// both click targets set below.
		PendingIntent intent = PendingIntent.getActivity(context, 0, getIntent(context), PendingIntent.FLAG_IMMUTABLE);
		remoteViews.setOnClickPendingIntent(R.id.waypointWidgetArea, intent);
		remoteViews.setOnClickPendingIntent(R.id.waypointWidgetButton, intent);
		remoteViews.setImageViewResource(R.id.waypointWidgetButton, getWidgetImageResourceId());
		remoteViews.setTextViewText(R.id.waypointTextView,
			context.getResources().getString(getTextViewResourceId()));
		appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
	}
}
