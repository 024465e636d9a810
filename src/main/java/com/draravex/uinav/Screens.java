/*
 * Manages the fragment tagged "MainFragment" in the fragment_host container: looking it up, adding
 * it once, and removing every fragment. Each step backs off when the activity is finishing or
 * destroyed.
 */
package com.draravex.uinav;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.draravex.R;
import com.draravex.flutter.MainFragment;

import java.util.List;

public abstract class Screens {
    public static final int CONTAINER_ID = R.id.fragment_host;

    /**
     * Returns true only when the fragment already exists. After scheduling the add it still
     * returns false, because commit runs asynchronously and the tag lookup does not find the
     * fragment until the transaction executes.
     */
    public static boolean ensureMainFragmentCreated(FragmentActivity activity) {
        MainFragment mainFragment = retrieveExistingMainFragmentIfPossible(activity);
        if (mainFragment != null)
            return true;
        if (activity.isDestroyed() || activity.isFinishing())
            return false;

        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Committing after state is saved would throw, so creation is skipped and false is
        // returned.
        if (fragmentManager.isStateSaved()) {
            return false;
        }
        mainFragment = new MainFragment();
        fragmentManager.beginTransaction().add(CONTAINER_ID, mainFragment, "MainFragment").commit();
        return false;
    }

    public static MainFragment retrieveExistingMainFragmentIfPossible(FragmentActivity activity) {
        if (activity.isDestroyed() || activity.isFinishing()) {
            return null;
        }
        return (MainFragment) activity.getSupportFragmentManager().findFragmentByTag("MainFragment");
    }

    public static void removeExistingFragments(FragmentActivity activity) {
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment: fragments) {
            fragmentManager.beginTransaction().remove(fragment).commit();
        }
    }
}
