/*
 * A dialog fragment whose whole configuration lives in its argument Bundle, so the fragment
 * manager can recreate it without the Builder. Builder fills the Bundle. show() registers the
 * caller's listener under a request key made from the title and adds the fragment under that same
 * key as its tag. onCreateView reads the arguments back and makes visible only the parts that were
 * set. A button click posts its result under the request key and dismisses. Only button clicks
 * post a result here; cancelling the dialog posts none.
 */
package com.draravex.dialogs;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.os.BundleCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draravex.R;
import com.draravex.djcore.Result;

import java.util.ArrayList;

/**
 * Message dialog with a title, a text or a list of results, and up to two buttons. The pressed
 * button goes back as a fragment result: a Bundle with "MessageBoxEx.resultCode" set to
 * DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE.
 */
public final class MessageBoxEx extends AppCompatDialogFragment {
    /**
     * Key under which the result Bundle carries the pressed button's code.
     */
    public static final String RESULT_CODE = "MessageBoxEx.resultCode";

    /**
     * The request key travels in the arguments so the click handler can still post under it after
     * the dialog is recreated.
     */
    private static final String ARG_REQUEST_KEY = "MessageBoxEx.requestKey";
    private static final String ARG_TITLE = "MessageBoxEx.title";
    private static final String ARG_DESCRIPTION = "MessageBoxEx.description";
    private static final String ARG_RESULTS = "MessageBoxEx.results";
    private static final String ARG_ICON = "MessageBoxEx.icon";
    private static final String ARG_POSITIVE = "MessageBoxEx.positive";
    private static final String ARG_NEGATIVE = "MessageBoxEx.negative";
    private static final String ARG_VERTICAL_BUTTONS = "MessageBoxEx.verticalButtons";
    private static final String ARG_LANDSCAPE_ALLOWED = "MessageBoxEx.landscapeAllowed";

    public static final class Builder {
        private final FragmentActivity activity;
        private final Bundle args = new Bundle();
        /**
         * Kept outside the arguments because it is applied through DialogFragment.setCancelable,
         * which the fragment saves itself.
         */
        private boolean cancelable = true;

        public Builder(@NonNull FragmentActivity activity) {
            this.activity = activity;
            // Bundle.getBoolean defaults to false, so without this the landscape arrangement would
            // be off unless set explicitly.
            args.putBoolean(ARG_LANDSCAPE_ALLOWED, true);
        }

        /**
         * A non-zero icon id is what makes the icon visible; onCreateView treats 0 as no icon.
         */
        public Builder setDefaultErrorIcon() {
            args.putInt(ARG_ICON, R.drawable.ic_error);
            return this;
        }

        /**
         * Resolved to a string at once, because show() builds the request key from the title
         * string.
         */
        public Builder setTitle(@StringRes int titleId) {
            return setTitle(activity.getString(titleId));
        }

        public Builder setTitle(String title) {
            args.putString(ARG_TITLE, title);
            return this;
        }

        /**
         * The text and a results list may both be set; onCreateView shows each one that is
         * present.
         */
        public Builder setDescription(String description) {
            args.putString(ARG_DESCRIPTION, description);
            return this;
        }

        /**
         * The results are listed one per row by MessageBoxExAdapter.
         */
        public Builder setDescription(ArrayList<Result> results) {
            args.putParcelableArrayList(ARG_RESULTS, results);
            return this;
        }

        /**
         * A text id of 0 leaves the button hidden.
         */
        public Builder setPositiveButton(@StringRes int textId) {
            args.putInt(ARG_POSITIVE, textId);
            return this;
        }

        public Builder setNegativeButton(@StringRes int textId) {
            args.putInt(ARG_NEGATIVE, textId);
            return this;
        }

        /**
         * Stacks the buttons one under another, the positive one first.
         */
        public Builder setVerticalButtonsOrientation(boolean vertical) {
            args.putBoolean(ARG_VERTICAL_BUTTONS, vertical);
            return this;
        }

        /**
         * When allowed (the default), a landscape screen puts the icon beside the title and text;
         * otherwise the portrait arrangement is kept in landscape too.
         */
        public Builder setLandscapeAllowed(boolean allowed) {
            args.putBoolean(ARG_LANDSCAPE_ALLOWED, allowed);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Shows the dialog over the activity. The request key is made from the title, so showing a
         * dialog with the same title again replaces the one that is still open.
         */
        public void show(@NonNull FragmentResultListener listener) {
            // For example, the title "Error" gives the key "MessageBoxEx.Error". Every untitled
            // dialog gets "MessageBoxEx.", so such dialogs share one key.
            final String requestKey = "MessageBoxEx." + args.getString(ARG_TITLE, "");
            args.putString(ARG_REQUEST_KEY, requestKey);

            final FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // With the activity as lifecycle owner, results reach the listener only while the
            // activity is at least started. A new listener for the same key replaces the earlier
            // one.
            fragmentManager.setFragmentResultListener(requestKey, activity, listener);

            final MessageBoxEx dialog = new MessageBoxEx();
            dialog.setArguments(args);
            dialog.setCancelable(cancelable);

            // The request key is also the fragment tag, so an open dialog with the same key is
            // found here.
            final Fragment shown = fragmentManager.findFragmentByTag(requestKey);
            if (shown != null) {
                // Remove and add go in one transaction. commitAllowingStateLoss lets show() run
                // after the activity has saved its state, at the cost of losing the change if that
                // state is restored.
                fragmentManager.beginTransaction().remove(shown).add(dialog, requestKey).commitAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction().add(dialog, requestKey).commitAllowingStateLoss();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final Bundle args = requireArguments();
        final View view = inflater.inflate(R.layout.dialog_messagebox_ex, container, false);

        // An icon id of 0 means no icon, and the icon view is then left as inflated.
        final int iconId = args.getInt(ARG_ICON, 0);
        if (iconId != 0) {
            ImageView icon = view.findViewById(R.id.messagebox_icon);
            icon.setImageResource(iconId);
            icon.setVisibility(View.VISIBLE);
        }
        // The orientation is read while the view is built, so a rotation only takes effect when
        // the view is created again.
        if (args.getBoolean(ARG_LANDSCAPE_ALLOWED)
                && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ((LinearLayout) view.findViewById(R.id.messagebox_header)).setOrientation(LinearLayout.HORIZONTAL);
        }

        // A null or empty title or description leaves its view as inflated.
        showText(view.findViewById(R.id.messagebox_title), args.getString(ARG_TITLE));
        showText(view.findViewById(R.id.messagebox_description), args.getString(ARG_DESCRIPTION));

        // BundleCompat gives a typed read of the parcelable list across API levels. A missing list
        // returns null, and the list view stays as inflated.
        final ArrayList<Result> results = BundleCompat.getParcelableArrayList(args, ARG_RESULTS, Result.class);
        if (results != null) {
            RecyclerView list = view.findViewById(R.id.messagebox_list);
            list.setLayoutManager(new LinearLayoutManager(requireContext()));
            list.setAdapter(new MessageBoxExAdapter(results));
            list.setVisibility(View.VISIBLE);
        }

        final LinearLayout buttons = view.findViewById(R.id.messagebox_buttons);
        final Button positive = view.findViewById(R.id.messagebox_positive);
        final Button negative = view.findViewById(R.id.messagebox_negative);
        // Each button appears only when its text id is non-zero, so zero, one or two buttons may
        // show.
        showButton(positive, args.getInt(ARG_POSITIVE, 0), DialogInterface.BUTTON_POSITIVE);
        showButton(negative, args.getInt(ARG_NEGATIVE, 0), DialogInterface.BUTTON_NEGATIVE);
        // In vertical mode the positive button is moved to index 0 so it sits on top, and both
        // buttons are stretched to the full width.
        if (args.getBoolean(ARG_VERTICAL_BUTTONS)) {
            buttons.setOrientation(LinearLayout.VERTICAL);
            buttons.removeView(positive);
            buttons.addView(positive, 0);
            positive.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            negative.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return view;
    }

    private static void showText(TextView view, @Nullable String text) {
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On click, resultCode is put under RESULT_CODE and posted to the parent fragment manager
     * under the request key, and then the dialog is dismissed.
     */
    private void showButton(Button button, @StringRes int textId, int resultCode) {
        if (textId == 0) {
            return;
        }
        button.setText(textId);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            Bundle result = new Bundle();
            result.putInt(RESULT_CODE, resultCode);
            // The key is read from the arguments, not from a field, so it is still correct after
            // recreation.
            getParentFragmentManager().setFragmentResult(requireArguments().getString(ARG_REQUEST_KEY), result);
            dismissAllowingStateLoss();
        });
    }
}
