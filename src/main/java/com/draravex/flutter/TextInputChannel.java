/*
 * Carries the text-input protocol between the core and the platform editor. Incoming calls are
 * decoded into Configuration, Autofill and TextEditState objects and handed to the
 * TextInputMethodHandler that TextInputPlugin sets. Outgoing updates and editor actions are
 * encoded as [clientId, payload] method calls. Every handled incoming call is answered with a null
 * success. A parsing failure surfaces as a JSONException, which MethodChannel turns into an error
 * reply before the handler is called.
 */
package com.draravex.flutter;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draravex.app.DraravexApplication;
import com.draravex.core.CoreServiceWrapper;
import com.draravex.djflutter.Channel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The core's text-input channel: the core opens and closes a text-input client, sets its editing
 * state and shows or hides the keyboard; the user's edits and editor actions are sent back for
 * that client.
 */
public class TextInputChannel extends MethodChannel<TextInputChannel.TextInputMethodHandler> {

    public interface TextInputMethodHandler {
        void show();

        void hide();

        void setClient(int clientId, @NonNull Configuration configuration);

        void clearClient();

        void setEditingState(@NonNull TextEditState editingState);
    }

    /**
     * The client's keyboard and autofill configuration; fields are the other fields of its
     * autofill group.
     */
    public static final class Configuration {
        public final boolean obscureText;
        public final boolean autocorrect;
        public final boolean enableSuggestions;
        @NonNull
        public final String textCapitalization;
        @NonNull
        public final String inputType;
        public final boolean signed;
        public final boolean decimal;
        @Nullable
        public final String inputAction;
        @Nullable
        public final String actionLabel;
        @Nullable
        public final Autofill autofill;
        @NonNull
        public final Configuration[] fields;

        /**
         * Missing flags default to false except autocorrect, which defaults to true. A missing
         * textCapitalization becomes the empty string, which TextInputPlugin maps to no
         * capitalization flag. inputType is the only required object, and its absence throws.
         */
        Configuration(@NonNull JSONObject json) throws JSONException {
            obscureText = json.optBoolean("obscureText");
            autocorrect = json.optBoolean("autocorrect", true);
            enableSuggestions = json.optBoolean("enableSuggestions");
            textCapitalization = json.optString("textCapitalization");
            final JSONObject type = json.getJSONObject("inputType");
            inputType = type.getString("name");
            signed = type.optBoolean("signed");
            decimal = type.optBoolean("decimal");
            // isNull is true both for an absent key and for an explicit JSON null, so either case
            // gives null here.
            inputAction = json.isNull("inputAction") ? null : json.getString("inputAction");
            actionLabel = json.isNull("actionLabel") ? null : json.getString("actionLabel");
            autofill = json.isNull("autofill") ? null : new Autofill(json.getJSONObject("autofill"));
            // Each field is parsed as a full Configuration, so one malformed field fails the whole
            // setClient call; a missing fields array gives an empty one.
            final JSONArray jsonFields = json.optJSONArray("fields");
            fields = new Configuration[jsonFields == null ? 0 : jsonFields.length()];
            for (int i = 0; i < fields.length; i++) {
                fields[i] = new Configuration(jsonFields.getJSONObject(i));
            }
        }
    }

    /**
     * Autofill data of one field: its identifier, the hints passed to the system, and the field's
     * current value.
     */
    public static final class Autofill {
        @NonNull
        public final String uniqueIdentifier;
        @NonNull
        public final String[] hints;
        @NonNull
        public final TextEditState editState;
        @Nullable
        public final String hintText;

        /**
         * uniqueIdentifier, hints and editingValue are required. TextInputPlugin uses the
         * identifier's hashCode as the field's virtual autofill id.
         */
        Autofill(@NonNull JSONObject json) throws JSONException {
            uniqueIdentifier = json.getString("uniqueIdentifier");
            final JSONArray jsonHints = json.getJSONArray("hints");
            hints = new String[jsonHints.length()];
            for (int i = 0; i < hints.length; i++) {
                hints[i] = jsonHints.getString(i);
            }
            editState = TextEditState.fromJson(json.getJSONObject("editingValue"));
            hintText = json.isNull("hintText") ? null : json.getString("hintText");
        }
    }

    /**
     * Text with its selection and composing range; -1 marks an absent range.
     */
    public static final class TextEditState {
        @NonNull
        public final String text;
        public final int selectionStart;
        public final int selectionEnd;
        public final int composingStart;
        public final int composingEnd;

        public TextEditState(@NonNull String text, int selectionStart, int selectionEnd, int composingStart, int composingEnd) {
            this.text = text;
            this.selectionStart = selectionStart;
            this.selectionEnd = selectionEnd;
            this.composingStart = composingStart;
            this.composingEnd = composingEnd;
        }

        @NonNull
        static TextEditState fromJson(@NonNull JSONObject json) throws JSONException {
            return new TextEditState(json.getString("text"),
                    json.getInt("selectionBase"), json.getInt("selectionExtent"),
                    json.getInt("composingBase"), json.getInt("composingExtent"));
        }

        @NonNull
        JSONObject toJson() throws JSONException {
            return new JSONObject()
                    .put("text", text)
                    .put("selectionBase", selectionStart)
                    .put("selectionExtent", selectionEnd)
                    .put("composingBase", composingStart)
                    .put("composingExtent", composingEnd);
        }

        /**
         * Compares all five values. A null other is never equal, so a missing last-known state
         * never suppresses a send.
         */
        boolean sameAs(@Nullable TextEditState other) {
            return other != null && text.equals(other.text)
                    && selectionStart == other.selectionStart && selectionEnd == other.selectionEnd
                    && composingStart == other.composingStart && composingEnd == other.composingEnd;
        }
    }

    public void setTextInputMethodHandler(@Nullable TextInputMethodHandler handler) {
        setHandler(handler);
    }

    @NonNull
    @Override
    CoreServiceWrapper<Channel> channel() {
        return DraravexApplication.flutterMainTextInputChannel();
    }

    @Override
    void onMethodCall(@NonNull JSONObject call, @NonNull String method, @NonNull TextInputMethodHandler handler,
                      @NonNull MessageReply reply) throws JSONException {
        // Each handled case breaks to the single success reply below. Only the default returns
        // early, so the message is never answered twice.
        switch (method) {
            case "TextInput.show":
                handler.show();
                break;
            case "TextInput.hide":
                handler.hide();
                break;
            case "TextInput.setClient": {
                // args: [clientId, configuration]
                final JSONArray args = call.getJSONArray("args");
                // The Configuration is built before setClient is called, so a malformed
                // configuration leaves the previous client in place.
                handler.setClient(args.getInt(0), new Configuration(args.getJSONObject(1)));
                break;
            }
            case "TextInput.clearClient":
                handler.clearClient();
                break;
            case "TextInput.setEditingState":
                // Here args is the state object itself rather than an array.
                handler.setEditingState(TextEditState.fromJson(call.getJSONObject("args")));
                break;
            default:
                reply.notImplemented();
                return;
        }
        reply.success(null);
    }

    public void updateEditingState(int clientId, @NonNull TextEditState state) {
        try {
            // Sends [clientId, state], e.g. [3,
            // {"text":"hi","selectionBase":2,"selectionExtent":2,"composingBase":-1,"composingExtent":-1}].
            // An encoding failure is only logged, so the core misses that update.
            send("TextInputClient.updateEditingState", new JSONArray().put(clientId).put(state.toJson()));
        } catch (JSONException e) {
            Log.e("TextInputChannel", "Cannot encode the editing state", e);
        }
    }

    /**
     * Editing states of the other fields of the client's autofill group, keyed by their
     * uniqueIdentifier.
     */
    public void updateEditingStateWithTag(int clientId, @NonNull Map<String, TextEditState> states) {
        try {
            final JSONObject tagged = new JSONObject();
            for (Map.Entry<String, TextEditState> entry : states.entrySet()) {
                // Example: a single entry for "email" gives [clientId, {"email": {...state...}}],
                // with all entries sent in one message.
                tagged.put(entry.getKey(), entry.getValue().toJson());
            }
            send("TextInputClient.updateEditingStateWithTag", new JSONArray().put(clientId).put(tagged));
        } catch (JSONException e) {
            Log.e("TextInputChannel", "Cannot encode the editing states", e);
        }
    }

    /**
     * action is one of the core's TextInputAction names, e.g. "TextInputAction.done".
     */
    public void performAction(int clientId, @NonNull String action) {
        // Builds no nested JSON, so unlike the other senders it has no JSONException to handle.
        send("TextInputClient.performAction", new JSONArray().put(clientId).put(action));
    }

    private void send(@NonNull String method, @NonNull Object args) {
        DraravexApplication.flutterMainTextInputChannel().safeCall(channel ->
                channel.send(JsonMethodCodec.encodeMethodCall(method, args)));
    }
}
