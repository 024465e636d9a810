/*
 * Joins an optional message and an optional throwable's stack trace into one string, or returns
 * null when both are absent.
 */
package ru.telvolin.analytics.sdk;

import java.io.PrintWriter;
import java.io.StringWriter;

import kotlin.Result;
import kotlin.ResultKt;

public final class ThrowableUtils {
    public static String buildMessage(String message, Throwable throwable) {
        Object result;
        // An empty message counts as absent, so with no throwable, both null and "" return null.
        if (throwable == null && (message == null || message.length() == 0)) {
            return null;
        }
        StringWriter stringWriter = new StringWriter();
        if (message != null && message.length() != 0) {
            stringWriter.append((CharSequence) message);
        }
        PrintWriter printWriter = new PrintWriter(stringWriter);
        try {
            if (throwable != null) {
                // The trace follows the message with no separator. A message of "boom" with no
                // throwable gives just "boom".
                throwable.printStackTrace(printWriter);
            }
            printWriter.flush();
            StringBuffer buffer = stringWriter.getBuffer();
            result = buffer != null ? buffer.toString() : null;
        } catch (Throwable error) {
            result = ResultKt.createFailure(error);
        }
        printWriter.close();
        // Any failure while printing is caught and turned into a null result instead of being
        // thrown.
        if (result instanceof Result.Failure) {
            result = null;
        }
        return (String) result;
    }
}
