/*
 * Contract for platform feedback: reports install and update times and opens feedback or review
 * dialogs on the UI thread.
 */
package com.draravex.djfeedback;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

public interface PlatformFeedbackDialog {
    @NonNull
    Long getInstallTime();

    @NonNull
    Long getUpdateTime();

    @UiThread
    void openFeedbackDialog();

    @UiThread
    void openReviewDialog();
}
