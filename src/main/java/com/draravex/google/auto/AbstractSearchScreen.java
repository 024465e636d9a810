/*
 * Shared base for Android Auto screens that list data objects from a cache. createList builds one
 * row per object that has a title, with its subtitle or location and a skin icon, and attaches a
 * ClickInfo to each row's click. onClickSearch resolves a route id through the screens history and
 * pushes a RoutePreviewScreen for that id. When the preview returns a RouteModel, onRouteSelected
 * starts guidance along its track, turns on follow mode, and then closes this screen.
 */
package com.draravex.google.auto;

import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.car.app.CarContext;
import androidx.car.app.model.CarIcon;
import androidx.car.app.model.ItemList;
import androidx.car.app.model.Row;
import androidx.core.graphics.drawable.IconCompat;
import androidx.core.util.Consumer;

import com.draravex.Application;
import com.draravex.djandroidauto.CarViewportService;
import com.draravex.djcarscreen.Screens;
import com.draravex.djdataobjects.DataObject;
import com.draravex.djdataobjects.DataObjectHeader;
import com.draravex.djdataobjects.DataObjectId;
import com.draravex.djdataobjects.DataObjectsCache;
import com.draravex.djdataobjects.DataObjectsCommit;
import com.draravex.djmainscreen.FollowMode;
import com.draravex.djrouting.RouteModel;
import com.navites.R;

import java.util.List;

public abstract class AbstractSearchScreen extends BaseScreen {
    public AbstractSearchScreen(CarContext carContext) {
        super(carContext);
    }

    @CallSuper
    protected ItemList.Builder withNoResults(ItemList.Builder list) {
        return list.setNoItemsMessage(getResources().getString(R.string.android_auto_no_results));
    }

    /**
     * The id from pickHistory, not the object's own id, is what RoutePreviewScreen receives. The
     * preview's result is delivered to onRouteSelected.
     */
    protected void onClickSearch(DataObject object) {
        Application.screens().safeCall(screens -> {
            DataObjectId searchRouteId = screens.pickHistory(object.getUniqueId());
            getScreenManager()
                    .pushForResult(new RoutePreviewScreen(getCarContext(), searchRouteId), this::onRouteSelected);
        });
    }

    /**
     * Any result that is not a RouteModel, null included, skips navigation. The screen finishes in
     * either case.
     */
    public void onRouteSelected(Object result) {
        if (result instanceof RouteModel) {
            RouteModel routeModel = (RouteModel) result;
            Application.screens().safeCall(screens -> {
                screens.goByTrack(routeModel.getTrackId());
                Application.carViewport().safeCallOnAny(svc ->
                        svc.setFollowerState(FollowMode.ENABLED, null));
            });
        }
        finish();
    }

    /**
     * Returns null when the header title is empty, so callers must skip such objects. Only one
     * text line is added, and the subtitle wins over the location: a header with subtitle "Work"
     * shows "Work" even when a location is set.
     */
    public static Row.Builder createRow(final CarContext carContext, final DataObjectHeader header, final DataObject object) {
        String objectName = header.getTitle();
        String objectAddress = object.getLocation();
        Row.Builder rowBuilder = null;
        if (!TextUtils.isEmpty(objectName)) {
            rowBuilder = new Row.Builder().setTitle(objectName);

            if (!TextUtils.isEmpty(header.getSubtitle())) {
                rowBuilder.addText(header.getSubtitle());
            } else if (!TextUtils.isEmpty(objectAddress)) {
                rowBuilder.addText(objectAddress);
            }
        }

        if (rowBuilder != null) {
            // The icon is chosen for the display's density. A missing icon leaves the row without
            // an image rather than failing.
            IconCompat iconCompat = NvtIcon.getSmallIconFromSkin(header.getIconId(), carContext.getResources().getDisplayMetrics().densityDpi);
            if (iconCompat != null) {
                rowBuilder.setImage(new CarIcon.Builder(iconCompat).build(), Row.IMAGE_TYPE_SMALL);
            }
        }

        return rowBuilder;
    }

    /**
     * A null cache, a null objects list or an empty one all give the no-results message. Rows with
     * empty titles are dropped, but clickedRow keeps the index into objects. For objects [A
     * without title, B], B's row reports row 1.
     */
    public ItemList createList(final CarContext carContext, final DataObjectsCache cache, final List<DataObject> objects, final Consumer<Object> listener, final DataObjectsCommit commit) {
        ItemList.Builder builder = new ItemList.Builder();
        if (cache == null || objects == null || objects.isEmpty()) {
            builder = withNoResults(builder);
        } else {
            for (int i = 0; i < objects.size(); i++) {
                final DataObject object = objects.get(i);
                DataObjectHeader header = cache.getHeader(object.getUniqueId());

                Row.Builder row = createRow(carContext, header, object);
                if (row != null) {
                    if (listener != null) {
                        // The loop index is copied so the click lambda can capture it.
                        final int clickedRow = i;
                        row.setOnClickListener(() -> listener.accept(new ClickInfo(object, commit, clickedRow)));
                    }

                    builder.addItem(row.build());
                }
            }
        }

        return builder.build();
    }

    /**
     * Returns a raw List from cache.next with arguments 0 and 6. Callers cast its items to
     * DataObject.
     */
    public List createObjects(DataObjectsCache cache, DataObjectsCommit commit) {
        return cache.next(commit, 0, 6);
    }

    /**
     * Snapshot taken when a row is built: the object, the commit the list came from, and the row
     * index. A click handler can compare the commit with its current one to tell whether the list
     * is stale.
     */
    protected static final class ClickInfo {
        @NonNull
        final DataObject clickedObject;
        final DataObjectsCommit listState;
        final int clickedRow;

        public ClickInfo(@NonNull DataObject clickedObject, DataObjectsCommit commit, int row) {
            this.clickedObject = clickedObject;
            this.listState = commit;
            this.clickedRow = row;
        }
    }
}
