/*
 * Car list screen for the favourites data type, which screens.waypoints() supplies. The
 * constructor subscribes to the cache's change signal for that type for the screen's lifetime and
 * loads the current commit. Each accepted change reloads the items and invalidates the template,
 * which shows a loading state until the first load. A click releases the commit's session and
 * marks the screen's commit EMPTY. The clicked object is then opened through the base route
 * preview.
 */
package com.draravex.google.auto;

import android.content.res.Resources;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.car.app.CarContext;
import androidx.car.app.model.Action;
import androidx.car.app.model.ItemList;
import androidx.car.app.model.ListTemplate;
import androidx.car.app.model.Template;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.sydeto.SignalConnectionWrapper;
import com.draravex.Application;
import com.draravex.app.DraravexApplication;
import com.draravex.djcarscreen.Screens;
import com.draravex.djdataobjects.DataObject;
import com.draravex.djdataobjects.DataObjectsCache;
import com.draravex.djdataobjects.DataObjectsCommit;
import com.navites.R;

import java.util.List;

public class FavoritesScreen extends AbstractSearchScreen implements DataObjectsCache.DataChangedListener {

    private final SignalConnectionWrapper scDataChanged = new SignalConnectionWrapper();
    private DataObjectsCommit mObjectCommit;
    private List favoritesResultList;

    public FavoritesScreen(CarContext carContext) {
        super(carContext);
        // mObjectCommit is assigned before onDataChanged runs, so the first call passes the
        // equality check and loads the list.
        Application.screens().safeCall(screens -> DraravexApplication.dataObjects().safeCallOnAny(cache -> {
            int favoritesDataType = screens.waypoints();
            scDataChanged.rebind(cache.onDataChanged(favoritesDataType, this));
            onDataChanged(mObjectCommit = cache.getCommit(favoritesDataType));
        }));
        // The listener lives as long as the screen.
        getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                scDataChanged.disconnect();
            }
        });
    }

    @Override
    public void onDataChanged(DataObjectsCommit commit) {
        // Once a click has set the commit to EMPTY, new commits are no longer adopted, so the list
        // stops refreshing.
        if (!DataObjectsCommit.EMPTY.equals(mObjectCommit)) {
            mObjectCommit = commit;
        }
        DraravexApplication.dataObjects().safeCallOnMain(cache -> {
            // Checked again on the main thread, so a load for a commit that has since been
            // replaced is dropped.
            if (mObjectCommit.equals(commit)) {
                favoritesResultList = createObjects(cache, commit);
                invalidate();
            }
        });
    }

    @NonNull
    @Override
    public Template onGetTemplate() {
        final Resources resources = getResources();
        ListTemplate.Builder builder = new ListTemplate.Builder()
                .setTitle(resources.getString(R.string.favorites_tab))
                .setHeaderAction(Action.BACK);

        DataObjectsCache cache = DraravexApplication.dataObjects().get();
        // Shows loading until a list has been fetched and while the cache is unavailable.
        if (favoritesResultList == null || cache == null) {
            builder.setLoading(true);
        } else {
            ItemList list = createList(getCarContext(), cache, favoritesResultList, o -> {
                onClick((ClickInfo) o);
            }, mObjectCommit);
            if (list != null) {
                builder.setSingleList(list);
            }
        }

        return builder.build();
    }

    private void onClick(ClickInfo info) {
        // Copied before the cleanup below resets mObjectCommit to EMPTY.
        DataObjectsCommit commit = mObjectCommit;
        final int clickedRow = info.clickedRow;

        DraravexApplication.dataObjects().safeCall(cache -> {
            cache.cleanup(mObjectCommit.getSessionId());
            mObjectCommit = DataObjectsCommit.EMPTY;
        });

        // When the row came from the current commit, its object is used directly. Otherwise the
        // row index is looked up in the current list, and an index beyond its end only logs a
        // warning.
        if (commit != null && commit.equals(info.listState)) {
            super.onClickSearch(info.clickedObject);
        } else if (clickedRow < favoritesResultList.size()) {
            super.onClickSearch((DataObject) favoritesResultList.get(clickedRow));
        } else {
            Log.w("FavoritesScreen", "onClick failed");
        }
    }
}
