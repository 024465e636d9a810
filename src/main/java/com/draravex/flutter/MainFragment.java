/*
 * Ties the main surface view's lifetime to the core viewport service. Once the fragment's view
 * exists, it binds the surface to the host activity and signals that startup is complete. When the
 * view is destroyed, it unbinds the surface and resets the viewport. A flag keeps repeated bind or
 * unbind calls from running twice.
 */
package com.draravex.flutter;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.draravex.R;
import com.draravex.app.BaseMainActivity;
import com.draravex.app.DraravexApplication;
import com.draravex.djmainscreen.MainViewportService;

public class MainFragment extends Fragment  {
    private MainSurfaceView mainSurfaceView;
    private boolean bindedToCore = false;
    private final NavigationChannel mNavigationChannel = new NavigationChannel();

    public MainFragment() {
        super(R.layout.fragment_main);
    }

    public void backAction() {
        mNavigationChannel.popRoute();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The view is looked up in the activity's hierarchy, not the fragment's own view, so it
        // can be null.
        this.mainSurfaceView = getActivity().findViewById(R.id.mts_main_surface_view);
        bindToCore();
    }

    @Override
    public void onDestroyView() {
        // Unbind runs before the field is cleared, so the surface still receives onUnbind.
        unbindFromCore();
        this.mainSurfaceView = null;
        super.onDestroyView();
    }


    public void bindToCore() {
        if (!bindedToCore) {
            if(mainSurfaceView != null)
                mainSurfaceView.onBind((BaseMainActivity)getActivity());
            DraravexApplication.mainViewport().safeCall(MainViewportService::startupComplete);
            bindedToCore = true;
        }
    }

    public void unbindFromCore() {
        if (bindedToCore) {
            if(mainSurfaceView != null) {
                mainSurfaceView.onUnbind();
            }
            DraravexApplication.mainViewport().safeCall(MainViewportService::reset);
            bindedToCore = false;
        }
    }
}
