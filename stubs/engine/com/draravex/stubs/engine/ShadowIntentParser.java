// Stands in for the native engine (not part of this repository): serves the native methods of com.draravex.djintents.IntentParser.
package com.draravex.stubs.engine;

import com.draravex.djcore.Application;
import com.draravex.djcore.Result;
import com.draravex.djcore.ResultCode;
import com.draravex.djdataobjects.SearchQuery;
import com.draravex.djintents.Action;
import com.draravex.djintents.Intent;
import com.draravex.djintents.IntentParser;
import com.draravex.djintents.IntentParserResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Understands a geo: uri with a query (geo:0,0?q=text): it shows the known places that hold the
 * text (CarEngine), their data session as the cursor. Any other intent is answered with a failed
 * result and the action IGNORE.
 */
@Implements(IntentParser.class)
public class ShadowIntentParser {
    @Implementation
    protected static IntentParser resolve(Application c) {
        return Engine.resolve(IntentParser.class);
    }

    @Implementation
    protected IntentParserResult native_parse(long nativeRef, Intent in) {
        final android.net.Uri uri = android.net.Uri.parse(in.getUri());
        if ("geo".equals(uri.getScheme()) && uri.isOpaque()) {
            final String ssp = uri.getSchemeSpecificPart();
            final int q = ssp.indexOf("?q=");
            if (q >= 0) {
                final String text = ssp.substring(q + 3);
                return new IntentParserResult(new Result(ResultCode.SUCCESS, null, "", ""), Action.SHOW_OBJECT,
                        new SearchQuery(text, null, null, "", null), CarEngine.findPlaces(text), 0, "");
            }
        }
        return new IntentParserResult(new Result(ResultCode.FAILED, null, "", ""), Action.IGNORE,
                new SearchQuery("", null, null, "", null), 0, 0, "");
    }
}
