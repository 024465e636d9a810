package com.draravex.google.auto;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.car.app.CarContext;
import androidx.car.app.model.Action;
import androidx.car.app.model.ItemList;
import androidx.car.app.model.ListTemplate;
import androidx.car.app.model.Template;

import com.draravex.app.DraravexApplication;
import com.draravex.djdataobjects.DataObject;
import com.draravex.djdataobjects.DataObjectsCache;
import com.navites.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the one object an intent names (show object, build route, navigate); picking it opens the
 * route preview like the other search screens.
 */
public final class DummySearchScreen extends AbstractSearchScreen {
    /**
     * Holds zero or one object, fixed when the screen is built.
     */
    private final List<DataObject> resultList = new ArrayList<>();

    public DummySearchScreen(CarContext carContext, DataObject object) {
        super(carContext);
        // A null object leaves the list empty, which shows the "no results" message.
        if (object != null) {
            resultList.add(object);
        }
    }

    @NonNull
    @Override
    public Template onGetTemplate() {
        final Resources resources = getResources();
        ListTemplate.Builder builder = new ListTemplate.Builder()
                .setTitle(resources.getString(R.string.app_name))
                .setHeaderAction(Action.BACK);

        // The cache is read again on every template build, so the list shows the current object
        // data.
        DataObjectsCache cache = DraravexApplication.dataObjects().get();
        ItemList list = createList(getCarContext(), cache, resultList, o -> {
            // The click payload is cast to ClickInfo; a click opens the route preview through the
            // shared search handling.
            onClickSearch(((ClickInfo) o).clickedObject);
        }, null);
        builder.setSingleList(list);

        return builder.build();
    }
}
