/*
 * Sends the back gesture to a MainFragment when one exists, and otherwise falls back to default
 * back handling, finishing the activity once no fragments remain.
 */
package com.draravex.app;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.draravex.flutter.MainFragment;
import com.draravex.uinav.Screens;

public class NFragmentActivity extends AppCompatActivity {
	private final OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
		@Override
		public void handleOnBackPressed() {
			handleBackPressed();
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
	}

	private void handleBackPressed() {
		MainFragment mainFragment = Screens.retrieveExistingMainFragmentIfPossible(this);
		if (mainFragment != null) {
			mainFragment.backAction();
		} else {
			popSystemNavigator();
		}
	}

	public void popSystemNavigator() {
		if (Screens.retrieveExistingMainFragmentIfPossible(this) != null) {
			finish();
		} else {
			// The callback is disabled around the dispatcher call, so onBackPressed reaches the
			// other handlers instead of re-entering handleBackPressed. It is then re-enabled for
			// later presses.
			onBackPressedCallback.setEnabled(false);
			getOnBackPressedDispatcher().onBackPressed();
			onBackPressedCallback.setEnabled(true);

			// Once nothing is left on the fragment back stack, the activity finishes.
			if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
				finish();
			}
		}
	}
	
}
