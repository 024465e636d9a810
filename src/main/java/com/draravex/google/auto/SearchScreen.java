/*
 * A car search screen that sends the typed text as a search to the shared Screens service and
 * renders results through the base class's createList. requestSearch issues the query and rebinds
 * the search-state and current-object signals. updateIfNeeded reads the search state and, in
 * SEARCH or HISTORY, binds to data changes for the commit's session. onDataChanged replaces the
 * result list only for a commit of that same session. Handlers defer work through safeCall
 * variants and then invalidate so the template is rebuilt. Unbinding cancels search sessions and
 * drops all three connections.
 */
package com.draravex.google.auto;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.car.app.CarContext;
import androidx.car.app.model.Action;
import androidx.car.app.model.ItemList;
import androidx.car.app.model.SearchTemplate;
import androidx.car.app.model.Template;

import com.sydeto.SignalConnectionWrapper;
import com.draravex.Application;
import com.draravex.app.DraravexApplication;
import com.draravex.djcarscreen.Screens;
import com.draravex.djdataobjects.DataObject;
import com.draravex.djdataobjects.DataObjectsCache;
import com.draravex.djdataobjects.DataObjectsCommit;
import com.draravex.djdataobjects.SearchQuery;
import com.draravex.djmainscreen.SearchScreenState;
import com.draravex.djsearch.SearchParams;
import com.draravex.djsearch.SearchQueryType;
import com.navites.R;

import java.util.List;

public final class SearchScreen extends AbstractSearchScreen implements
        DataObjectsCache.DataChangedListener, Screens.SearchStateChangedListener, Screens.CurrentObjectChangedListener {

    /**
     * Raw list of DataObject elements built by createObjects from the latest commit; onClick
     * indexes it by row.
     */
    private List resultList;

    /**
     * Commit of the current search session. It is cleared on each new request and set again in
     * updateIfNeeded, and while null, onDataChanged ignores every update.
     */
    @Nullable
    private DataObjectsCommit mObjectCommit;

    private final SignalConnectionWrapper scCurrentObjectChanged = new SignalConnectionWrapper();
    private final SignalConnectionWrapper scDataChanged = new SignalConnectionWrapper();
    private final SignalConnectionWrapper scSearchStateChanged = new SignalConnectionWrapper();

    private String searchQuery = "";
    /**
     * Starts as LOADER, so the first template shows loading with the keyboard open until the
     * Screens search state is read.
     */
    private SearchScreenState state = SearchScreenState.LOADER;

    public SearchScreen(final CarContext carContext) {
        super(carContext);
        requestSearch();
    }

    /**
     * The chained constructor has already issued a request before searchQuery is set, and this one
     * issues another request for the given query.
     */
    public SearchScreen(final CarContext carContext, final String query) {
        this(carContext);
        this.searchQuery = query;
        requestSearch();
    }

    @Override
    public Template onGetTemplate() {
        final Resources resources = getResources();
        final DataObjectsCache dataObjects = DraravexApplication.dataObjects().get();

        final SearchTemplate.SearchCallback callback =
                new SearchTemplate.SearchCallback() {
                    @Override
                    public void onSearchTextChanged(final String searchText) {
                        SearchScreen.this.onSearchTextChanged(searchText);
                    }

                    // Ignored while loading. Otherwise it opens whatever object Screens currently
                    // holds, if any, and the submitted text itself is not used.
                    @Override
                    public void onSearchSubmitted(final String searchText) {
                        if (state != SearchScreenState.LOADER) {
                            Application.screens().safeCallOnMain(screens -> {
                                final DataObject currentObject = screens.getCurrentObject();

                                if (currentObject != null) {
                                    SearchScreen.this.onClickSearch(currentObject);
                                }
                            });
                        }
                    }
                };

        final SearchTemplate.Builder builder = new SearchTemplate.Builder(callback);

        builder.setHeaderAction(Action.BACK)
                .setInitialSearchText(TextUtils.isEmpty(searchQuery) ? "" : searchQuery)
                .setSearchHint(resources.getString(R.string.search_input_hint))
                .setInitialSearchText(searchQuery);

        switch (state) {
            case LOADER:
                builder.setLoading(true).setShowKeyboardByDefault(true);
                break;
            case SEARCH:
            case HISTORY:
                // In HISTORY the keyboard stays hidden, and if createList returns null the
                // template simply has no list.
                builder.setLoading(false).setShowKeyboardByDefault(state == SearchScreenState.SEARCH);

                final ItemList itemList = createList(getCarContext(), dataObjects,
                        resultList, o -> onClick((ClickInfo) o), mObjectCommit);
                if (itemList != null) {
                    builder.setItemList(itemList);
                }
                break;
        }

        return builder.build();
    }

    /**
     * If the click came from a list built from the current commit, the clicked object is used
     * directly. Otherwise the row indexes resultList, and an out-of-range row is only logged.
     */
    private void onClick(AbstractSearchScreen.ClickInfo clickInfo) {
        if (mObjectCommit != null && mObjectCommit.equals(clickInfo.listState)) {
            onClickSearch(clickInfo.clickedObject);
        } else {
            if (clickInfo.clickedRow < resultList.size()) {
                onClickSearch((DataObject) resultList.get(clickInfo.clickedRow));
            } else {
                Log.w("SearchScreen", "onClick failed");
            }
        }
    }

    /**
     * Pending search sessions are cancelled before the new query is stored and requested.
     */
    private void onSearchTextChanged(final String searchText) {
        Application.screens().safeCallOnMain(screens -> {
            screens.cancelSearchSessions();
            this.searchQuery = searchText;
            requestSearch();
            invalidate();
        });
    }

    /**
     * The commit is cleared and the data signal dropped before searching, so updates from the
     * previous session are ignored. The state is then read at once in case it is already settled.
     */
    private void requestSearch() {
        Application.screens().safeCallOnMain(screens -> {
            DraravexApplication.dataObjects().safeCallOnAny(dataObjects -> {
                final SearchParams request = new SearchParams(SearchQueryType.SEARCH,
                        new SearchQuery(this.searchQuery, null, null, "", null), 0
                );

                mObjectCommit = null;
                scDataChanged.disconnect();
                screens.search(request);

                scSearchStateChanged.rebind(screens.onSearchStateChanged(this));
                scCurrentObjectChanged.rebind(screens.onCurrentObjectChanged(this));

                updateIfNeeded(screens);
            });
        });
    }

    /**
     * Compares session ids, so a commit from an older search never overwrites the list of the
     * current one.
     */
    @Override
    public void onDataChanged(final DataObjectsCommit dataObjectsCommit) {
        DraravexApplication.dataObjects().safeCallOnMain(dataObjects -> {
            if (mObjectCommit != null && mObjectCommit.getSessionId() == dataObjectsCommit.getSessionId()) {
                this.mObjectCommit = dataObjectsCommit;

                this.resultList = createObjects(dataObjects, dataObjectsCommit);
                invalidate();
            }
        });
    }

    /**
     * A language change reissues the current query, presumably so the results match the new
     * language.
     */
    @Override
    protected void onLanguageChanged() {
        DraravexApplication.dataObjects().safeCallOnMain(dataObjects -> {
            requestSearch();
            invalidate();
        });
    }

    /**
     * In SEARCH or HISTORY it binds to the commit's session and pushes that commit through
     * onDataChanged at once, so the list is built without waiting for the next change.
     */
    private void updateIfNeeded(Screens screens) {
        state = screens.getSearchState();

        if (state == SearchScreenState.SEARCH || state == SearchScreenState.HISTORY) {
            DraravexApplication.dataObjects().safeCallOnAny(dataObjects -> {
                mObjectCommit = screens.getDataObjectsCommit();
                scDataChanged.rebind(dataObjects.onDataChanged(mObjectCommit.getSessionId(), this));
                onDataChanged(mObjectCommit);
            });
        }

        invalidate();
    }

    @Override
    public void onCurrentObjectChanged() {
        Application.screens().safeCallOnMain(this::updateIfNeeded);
    }

    @Override
    public void onSearchStateChanged() {
        Application.screens().safeCallOnMain(this::updateIfNeeded);
    }

    /**
     * Cancels sessions through Screens only when it is available, but always disconnects all three
     * signals.
     */
    @Override
    public void onUnbind() {
        Application.screens().safeCall(screens -> {
            screens.cancelSearchSessions();
        });
        scDataChanged.disconnect();
        scSearchStateChanged.disconnect();
        scCurrentObjectChanged.disconnect();
    }
}
