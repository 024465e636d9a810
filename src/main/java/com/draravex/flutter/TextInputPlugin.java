/*
 * Bridges the core's text-input client to Android's input method framework. A single Editable
 * holds the client's text, selection and composing range. setClient and clearClient reset it and
 * restart the keyboard, and setEditingState overwrites it from the core. EditorConnection,
 * hardware keys and autofill change it and report back through sendEditingStateIfChanged.
 * mLastKnownState holds what both sides last agreed on, and mApplyingCoreState keeps core-driven
 * changes from being echoed back.
 */
package com.draravex.flutter;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.util.SparseArray;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillValue;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Keeps the editing state of the core's text-input client for the view's input connection. The
 * core's setEditingState replaces it; edits made through the connection (keyboard, typed keys,
 * autofill) are sent back as updateEditingState.
 */
public class TextInputPlugin implements TextInputChannel.TextInputMethodHandler {

    /**
     * Client id meaning no client is open; while it is set, createInputConnection returns null and
     * no edit is sent.
     */
    private static final int NO_CLIENT = -1;

    /**
     * The core's TextInputAction names, indexed by the EditorInfo.IME_ACTION_* code they map to;
     * IME_ACTION_NONE is the enter key of a multi-line field.
     */
    private static final String[] ACTIONS = {
            "TextInputAction.unspecified",
            "TextInputAction.newline",
            "TextInputAction.go",
            "TextInputAction.search",
            "TextInputAction.send",
            "TextInputAction.next",
            "TextInputAction.done",
            "TextInputAction.previous",
    };

    private final View mView;
    private final TextInputChannel mTextInputChannel;
    private final InputMethodManager mImm;
    /**
     * The one editable that every EditorConnection edits, so the text outlives each keyboard
     * restart and new connection.
     */
    private final Editable mEditable = Editable.Factory.getInstance().newEditable("");

    private int mClientId = NO_CLIENT;
    @Nullable
    private TextInputChannel.Configuration mConfiguration;
    /**
     * The open client's configuration and each group field that has autofill data, keyed by the
     * hashCode of their uniqueIdentifier. That key is also each child's virtual autofill id, so
     * both autofill methods depend on it staying the same.
     */
    @Nullable
    private SparseArray<TextInputChannel.Configuration> mAutofillConfigurations;
    /**
     * The state the core was last told of or set; an edit that leaves it unchanged is not sent.
     */
    @Nullable
    private TextInputChannel.TextEditState mLastKnownState;
    /**
     * The latest connection given to the keyboard. Hardware keys are applied through it, and it is
     * dropped when no client is open.
     */
    @Nullable
    private EditorConnection mLastInputConnection;
    /**
     * True while setEditingState applies the core's state, so the edits it makes through a
     * connection are not sent back.
     */
    private boolean mApplyingCoreState = false;

    public TextInputPlugin(@NonNull View view, @NonNull TextInputChannel textInputChannel) {
        mView = view;
        mTextInputChannel = textInputChannel;
        mImm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        textInputChannel.setTextInputMethodHandler(this);
    }

    @NonNull
    public InputMethodManager getInputMethodManager() {
        return mImm;
    }

    public void destroy() {
        mTextInputChannel.setTextInputMethodHandler(null);
        mLastInputConnection = null;
    }

    /**
     * Returns null while the core has no text-input client open.
     */
    @Nullable
    public InputConnection createInputConnection(@NonNull View view, @NonNull KeyboardManager keyboardManager, @NonNull EditorInfo outAttrs) {
        final TextInputChannel.Configuration configuration = mConfiguration;
        if (mClientId == NO_CLIENT || configuration == null) {
            mLastInputConnection = null;
            return null;
        }
        outAttrs.inputType = inputType(configuration);
        final int action = imeAction(configuration);
        // IME_FLAG_NO_FULLSCREEN keeps the keyboard from taking over the screen in landscape, and
        // the action code sits in the low bits of imeOptions. Example: a single-line field with no
        // inputAction gets IME_ACTION_DONE.
        outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_FULLSCREEN | action;
        if (configuration.actionLabel != null) {
            outAttrs.actionLabel = configuration.actionLabel;
            // actionId is set only with a custom label, and to the same code, so the labelled key
            // reports the same action through performEditorAction.
            outAttrs.actionId = action;
        }
        // Tells the keyboard where the cursor is now, e.g. 5 and 5 after the core set "hello" with
        // the cursor at its end.
        outAttrs.initialSelStart = Selection.getSelectionStart(mEditable);
        outAttrs.initialSelEnd = Selection.getSelectionEnd(mEditable);
        mLastInputConnection = new EditorConnection(view, keyboardManager);
        return mLastInputConnection;
    }

    /**
     * A key pressed while a client is open edits its text; key releases are left to others.
     */
    public boolean handleKeyEvent(@NonNull KeyEvent event) {
        final EditorConnection connection = mLastInputConnection;
        // Keys arriving before the keyboard first connected, or after the client closed, are not
        // handled here.
        if (connection == null || mConfiguration == null || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        return connection.handleKeyEvent(event);
    }

    @Override
    public void show() {
        mView.requestFocus();
        mImm.showSoftInput(mView, 0);
    }

    @Override
    public void hide() {
        mImm.hideSoftInputFromWindow(mView.getApplicationWindowToken(), 0);
    }

    @Override
    public void setClient(int clientId, @NonNull TextInputChannel.Configuration configuration) {
        // A new client starts with an empty editable and the cursor at 0. Recording that as the
        // known state keeps the empty state from being sent back.
        mClientId = clientId;
        mConfiguration = configuration;
        BaseInputConnection.removeComposingSpans(mEditable);
        mEditable.clear();
        Selection.setSelection(mEditable, 0);
        mLastKnownState = currentState();
        updateAutofillConfigurations(configuration);
        // Restarting makes the keyboard ask for a new connection, which picks up the new input
        // type and action.
        mImm.restartInput(mView);
    }

    @Override
    public void clearClient() {
        // Resetting the id stops edit sends and editor actions until the next setClient.
        mClientId = NO_CLIENT;
        mConfiguration = null;
        mAutofillConfigurations = null;
        mLastKnownState = null;
        mImm.restartInput(mView);
    }

    /**
     * The core's state replaces the editable without being sent back. A new text restarts the
     * keyboard's input; otherwise only the keyboard's selection is updated.
     */
    @Override
    public void setEditingState(@NonNull TextInputChannel.TextEditState state) {
        // Compared before any change, so a state with the same text only moves the selection and
        // does not restart the keyboard.
        final boolean textChanged = !state.text.contentEquals(mEditable);
        // Set before the editable is touched: setComposingRegion below goes through an
        // EditorConnection whose edited() would otherwise send the state straight back.
        mApplyingCoreState = true;
        BaseInputConnection.removeComposingSpans(mEditable);
        if (textChanged) {
            mEditable.replace(0, mEditable.length(), state.text);
        }
        final int length = mEditable.length();
        // Both ends must lie within the new text. For "hello" (length 5), a selection of 2..7 is
        // dropped entirely, and -1 also clears it.
        if (state.selectionStart >= 0 && state.selectionStart <= length && state.selectionEnd >= 0 && state.selectionEnd <= length) {
            Selection.setSelection(mEditable, state.selectionStart, state.selectionEnd);
        } else {
            Selection.removeSelection(mEditable);
        }
        // A composing range is applied only when it is non-empty and within the text; -1/-1 leaves
        // the spans removed above.
        if (state.composingStart >= 0 && state.composingStart < state.composingEnd && state.composingEnd <= length) {
            // A throwaway connection without a KeyboardManager is enough, since only its
            // composing-span handling on mEditable is used.
            new EditorConnection(mView, null).setComposingRegion(state.composingStart, state.composingEnd);
        }
        mApplyingCoreState = false;
        // Recorded after applying, so later user edits are compared with what the editable
        // actually holds, e.g. -1 for a dropped selection.
        mLastKnownState = currentState();

        // Changed text needs a restart so the keyboard drops its own copy; otherwise, telling it
        // the new selection and composing range is enough.
        if (textChanged) {
            mImm.restartInput(mView);
        } else {
            mImm.updateSelection(mView, mLastKnownState.selectionStart, mLastKnownState.selectionEnd,
                    mLastKnownState.composingStart, mLastKnownState.composingEnd);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onProvideAutofillVirtualStructure(@NonNull ViewStructure structure) {
        // Nothing is provided unless the open client belongs to an autofill group.
        final SparseArray<TextInputChannel.Configuration> configurations = mAutofillConfigurations;
        if (configurations == null || mConfiguration == null || mConfiguration.autofill == null) {
            return;
        }
        final String triggerIdentifier = mConfiguration.autofill.uniqueIdentifier;
        final AutofillId parentId = structure.getAutofillId();
        // addChildCount returns the index of the first new child, so these children are added
        // after any the structure already has.
        final int firstIndex = structure.addChildCount(configurations.size());
        for (int i = 0; i < configurations.size(); i++) {
            final TextInputChannel.Autofill autofill = configurations.valueAt(i).autofill;
            final ViewStructure child = structure.newChild(firstIndex + i);
            // The virtual id is the hashCode key from mAutofillConfigurations, which autofill()
            // later uses to find the field again.
            child.setAutofillId(parentId, configurations.keyAt(i));
            if (autofill.hints.length > 0) {
                child.setAutofillHints(autofill.hints);
            }
            child.setAutofillType(View.AUTOFILL_TYPE_TEXT);
            child.setVisibility(View.VISIBLE);
            if (autofill.hintText != null) {
                child.setHint(autofill.hintText);
            }
            final boolean isTrigger = autofill.uniqueIdentifier.equals(triggerIdentifier);
            // The open field reports its live text, and the others report the value the core sent
            // with the configuration.
            child.setAutofillValue(AutofillValue.forText(isTrigger ? mEditable : autofill.editState.text));
            // All children share the same 1x1 box at the view's origin.
            child.setDimens(0, 0, 0, 0, 1, 1);
        }
    }

    /**
     * A value for the open client's field replaces its text; values for the other fields of its
     * autofill group go to the core tagged with their identifiers.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void autofill(@NonNull SparseArray values) {
        final SparseArray<TextInputChannel.Configuration> configurations = mAutofillConfigurations;
        if (configurations == null || mConfiguration == null || mConfiguration.autofill == null) {
            return;
        }
        // Values for other fields are gathered here and sent in one updateEditingStateWithTag call
        // after the loop.
        final HashMap<String, TextInputChannel.TextEditState> otherFields = new HashMap<>();
        for (int i = 0; i < values.size(); i++) {
            final TextInputChannel.Configuration configuration = configurations.get(values.keyAt(i));
            final AutofillValue value = (AutofillValue) values.valueAt(i);
            // Skips ids not in the current group and any non-text value.
            if (configuration == null || configuration.autofill == null || value == null || !value.isText()) {
                continue;
            }
            final String text = value.getTextValue().toString();
            if (configuration.autofill.uniqueIdentifier.equals(mConfiguration.autofill.uniqueIdentifier)) {
                mEditable.replace(0, mEditable.length(), text);
                // The cursor goes to the end of the filled text, e.g. 5 for "hello", and the edit
                // is sent like a user edit.
                Selection.setSelection(mEditable, text.length());
                sendEditingStateIfChanged();
            } else {
                otherFields.put(configuration.autofill.uniqueIdentifier,
                        new TextInputChannel.TextEditState(text, text.length(), text.length(), -1, -1));
            }
        }
        if (!otherFields.isEmpty()) {
            mTextInputChannel.updateEditingStateWithTag(mClientId, otherFields);
        }
    }

    private void updateAutofillConfigurations(@NonNull TextInputChannel.Configuration configuration) {
        // Without autofill data on the open client, the whole group is ignored, even if its fields
        // carry some.
        if (configuration.autofill == null) {
            mAutofillConfigurations = null;
            return;
        }
        mAutofillConfigurations = new SparseArray<>();
        mAutofillConfigurations.put(configuration.autofill.uniqueIdentifier.hashCode(), configuration);
        // Fields without autofill data are left out, so they get no virtual child.
        for (TextInputChannel.Configuration field : configuration.fields) {
            if (field.autofill != null) {
                mAutofillConfigurations.put(field.autofill.uniqueIdentifier.hashCode(), field);
            }
        }
    }

    @NonNull
    private TextInputChannel.TextEditState currentState() {
        // Selection and composing ends read -1 when the editable has no selection or composing
        // span.
        return new TextInputChannel.TextEditState(mEditable.toString(),
                Selection.getSelectionStart(mEditable), Selection.getSelectionEnd(mEditable),
                BaseInputConnection.getComposingSpanStart(mEditable), BaseInputConnection.getComposingSpanEnd(mEditable));
    }

    /**
     * Sends the user's edit to the core and tells the keyboard the new selection.
     */
    private void sendEditingStateIfChanged() {
        if (mApplyingCoreState || mClientId == NO_CLIENT) {
            return;
        }
        final TextInputChannel.TextEditState state = currentState();
        // An edit that ends in the same state, e.g. a batch that deletes and retypes one
        // character, sends nothing.
        if (state.sameAs(mLastKnownState)) {
            return;
        }
        mLastKnownState = state;
        // The keyboard is told the new selection too, since the edit may have come from a hardware
        // key or autofill rather than from it.
        mImm.updateSelection(mView, state.selectionStart, state.selectionEnd, state.composingStart, state.composingEnd);
        mTextInputChannel.updateEditingState(mClientId, state);
    }

    private static boolean isMultiline(@NonNull TextInputChannel.Configuration configuration) {
        // Only the multiline type counts; it decides both the enter key's behaviour and the
        // default action.
        return configuration.inputType.equals("TextInputType.multiline");
    }

    private static int imeAction(@NonNull TextInputChannel.Configuration configuration) {
        // With no requested action, multiline fields get IME_ACTION_NONE and others get
        // IME_ACTION_DONE.
        if (configuration.inputAction == null) {
            return isMultiline(configuration) ? EditorInfo.IME_ACTION_NONE : EditorInfo.IME_ACTION_DONE;
        }
        if (configuration.inputAction.equals("TextInputAction.none")) {
            return EditorInfo.IME_ACTION_NONE;
        }
        // A name's index in ACTIONS is its IME code: "TextInputAction.search" gives 3,
        // IME_ACTION_SEARCH. An unknown name gives -1 and falls back to IME_ACTION_UNSPECIFIED.
        final int action = Arrays.asList(ACTIONS).indexOf(configuration.inputAction);
        return action < 0 ? EditorInfo.IME_ACTION_UNSPECIFIED : action;
    }

    private static int inputType(@NonNull TextInputChannel.Configuration configuration) {
        // Non-text types return here, so obscuring, correction and capitalization flags apply only
        // to the text class. Example: a signed decimal number gives TYPE_CLASS_NUMBER | SIGNED |
        // DECIMAL.
        switch (configuration.inputType) {
            case "TextInputType.datetime":
                return InputType.TYPE_CLASS_DATETIME;
            case "TextInputType.phone":
                return InputType.TYPE_CLASS_PHONE;
            case "TextInputType.none":
                return InputType.TYPE_NULL;
            case "TextInputType.number": {
                int type = InputType.TYPE_CLASS_NUMBER;
                if (configuration.signed) {
                    type |= InputType.TYPE_NUMBER_FLAG_SIGNED;
                }
                if (configuration.decimal) {
                    type |= InputType.TYPE_NUMBER_FLAG_DECIMAL;
                }
                return type;
            }
        }
        // Any other name, including a plain text type, keeps TYPE_CLASS_TEXT with no variation.
        int type = InputType.TYPE_CLASS_TEXT;
        switch (configuration.inputType) {
            case "TextInputType.multiline":
                type |= InputType.TYPE_TEXT_FLAG_MULTI_LINE;
                break;
            case "TextInputType.emailAddress":
                type |= InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
                break;
            case "TextInputType.url":
                type |= InputType.TYPE_TEXT_VARIATION_URI;
                break;
            case "TextInputType.visiblePassword":
                type |= InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
                break;
            case "TextInputType.name":
                type |= InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
                break;
            case "TextInputType.address":
                type |= InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS;
                break;
        }
        // Obscured text always suppresses suggestions and ignores autocorrect and
        // enableSuggestions. Example: an email field with autocorrect on and suggestions off gives
        // CLASS_TEXT | EMAIL_ADDRESS | AUTO_CORRECT | NO_SUGGESTIONS.
        if (configuration.obscureText) {
            type |= InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        } else {
            if (configuration.autocorrect) {
                type |= InputType.TYPE_TEXT_FLAG_AUTO_CORRECT;
            }
            if (!configuration.enableSuggestions) {
                type |= InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
            }
        }
        switch (configuration.textCapitalization) {
            case "TextCapitalization.characters":
                type |= InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
                break;
            case "TextCapitalization.words":
                type |= InputType.TYPE_TEXT_FLAG_CAP_WORDS;
                break;
            case "TextCapitalization.sentences":
                type |= InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
                break;
        }
        return type;
    }

    /**
     * The keyboard's connection to the client's editable. Each edit outside a batch edit, or the
     * end of the outermost batch, sends the state to the core if it changed.
     */
    private final class EditorConnection extends BaseInputConnection {
        /**
         * Null only for the throwaway connection used in setEditingState, whose key events go to
         * the base class instead.
         */
        @Nullable
        private final KeyboardManager keyboardManager;
        /**
         * Nesting depth of the keyboard's batch edits; the state is sent only when it returns to
         * 0.
         */
        private int batchDepth = 0;

        EditorConnection(@NonNull View view, @Nullable KeyboardManager keyboardManager) {
            // True tells the base class that getEditable returns a real editor, so it edits
            // mEditable directly.
            super(view, true);
            this.keyboardManager = keyboardManager;
        }

        @Override
        public Editable getEditable() {
            return mEditable;
        }

        @Override
        public boolean beginBatchEdit() {
            batchDepth++;
            return super.beginBatchEdit();
        }

        @Override
        public boolean endBatchEdit() {
            final boolean result = super.endBatchEdit();
            // Clamped at 0 so an unmatched end cannot make the depth negative and hold back later
            // sends.
            batchDepth = Math.max(0, batchDepth - 1);
            edited();
            return result;
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            final boolean result = super.commitText(text, newCursorPosition);
            edited();
            return result;
        }

        @Override
        public boolean setComposingText(CharSequence text, int newCursorPosition) {
            final boolean result = super.setComposingText(text, newCursorPosition);
            edited();
            return result;
        }

        @Override
        public boolean setComposingRegion(int start, int end) {
            final boolean result = super.setComposingRegion(start, end);
            edited();
            return result;
        }

        @Override
        public boolean finishComposingText() {
            final boolean result = super.finishComposingText();
            edited();
            return result;
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            final boolean result = super.deleteSurroundingText(beforeLength, afterLength);
            edited();
            return result;
        }

        @Override
        public boolean setSelection(int start, int end) {
            final boolean result = super.setSelection(start, end);
            edited();
            return result;
        }

        @Override
        public boolean performEditorAction(int actionCode) {
            // Actions after clearClient are refused, so no action is sent for a closed client.
            if (mClientId == NO_CLIENT) {
                return false;
            }
            // The code indexes ACTIONS, so 5 (IME_ACTION_NEXT) sends "TextInputAction.next". Any
            // code outside 0..7 sends "TextInputAction.done".
            final String action = actionCode >= 0 && actionCode < ACTIONS.length ? ACTIONS[actionCode] : ACTIONS[EditorInfo.IME_ACTION_DONE];
            mTextInputChannel.performAction(mClientId, action);
            return true;
        }

        /**
         * Keys from the keyboard take the same way as the view's own key events.
         */
        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            return keyboardManager != null ? keyboardManager.handleEvent(event) : super.sendKeyEvent(event);
        }

        /**
         * Edits inside a batch wait for the outermost endBatchEdit, so a multi-step change reaches
         * the core as one state.
         */
        private void edited() {
            if (batchDepth == 0) {
                sendEditingStateIfChanged();
            }
        }

        /**
         * Applies a hardware key press to mEditable directly; returning false leaves the key to
         * the rest of the key path. Positions move by code points, so a surrogate pair counts as
         * one character.
         */
        boolean handleKeyEvent(@NonNull KeyEvent event) {
            final int start = Selection.getSelectionStart(mEditable);
            final int end = Selection.getSelectionEnd(mEditable);
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DEL: {
                    if (start < 0) {
                        return false;
                    }
                    // A selection deletes itself; otherwise the code point before the cursor goes.
                    // Example: "ab" with the cursor at 2 deletes 1..2, while a cursor at 0 deletes
                    // nothing but still consumes the key.
                    final int from = start != end ? Math.min(start, end) : (start > 0 ? Character.offsetByCodePoints(mEditable, start, -1) : 0);
                    final int to = Math.max(start, end);
                    if (from < to) {
                        // The batch makes the deletion end in a single edited() call and one
                        // update to the core.
                        beginBatchEdit();
                        mEditable.delete(from, to);
                        endBatchEdit();
                    }
                    return true;
                }
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                    if (start < 0) {
                        return false;
                    }
                    final boolean left = event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT;
                    int cursor;
                    // A selection collapses to its left or right edge. A plain cursor moves one
                    // code point and stays put at either end of the text.
                    if (start != end) {
                        cursor = left ? Math.min(start, end) : Math.max(start, end);
                    } else if (left) {
                        cursor = start > 0 ? Character.offsetByCodePoints(mEditable, start, -1) : 0;
                    } else {
                        cursor = end < mEditable.length() ? Character.offsetByCodePoints(mEditable, end, 1) : end;
                    }
                    // Goes through the overridden setSelection so the move is reported to the
                    // core.
                    setSelection(cursor, cursor);
                    return true;
                }
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_NUMPAD_ENTER:
                    // Enter inserts a newline in a multiline field; in any other field it triggers
                    // the field's action.
                    if (isMultiline(mConfiguration)) {
                        commitText("\n", 1);
                    } else {
                        performEditorAction(imeAction(mConfiguration));
                    }
                    return true;
                default: {
                    final int character = event.getUnicodeChar();
                    // Keys with no character, and dead keys carrying the combining-accent bit, are
                    // left unhandled.
                    if (character == 0 || (character & KeyCharacterMap.COMBINING_ACCENT) != 0) {
                        return false;
                    }
                    // toChars handles characters outside the basic plane, giving the two chars of
                    // a surrogate pair.
                    commitText(new String(Character.toChars(character)), 1);
                    return true;
                }
            }
        }
    }
}
