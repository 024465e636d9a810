/*
 * Immutable value carrying a version name and target platform and device names, filled once by the
 * constructor and read through getters.
 */
package com.draravex.djandroid;

public final class ApplicationInfo {

    /**
     * The constructor accepts null for any of the three names without any check.
     */
    final String versionName;
    final String targetPlatformName;
    final String targetDeviceName;

    public ApplicationInfo(
        String versionName,
        String targetPlatformName,
        String targetDeviceName
    ) {
        this.versionName = versionName;
        this.targetPlatformName = targetPlatformName;
        this.targetDeviceName = targetDeviceName;
    }

    public String getVersionName() {
        return this.versionName;
    }

    public String getTargetPlatformName() {
        return this.targetPlatformName;
    }

    public String getTargetDeviceName() {
        return this.targetDeviceName;
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as "null" here rather than throwing.
        return "ApplicationInfo{" +
            "versionName=" + this.versionName +
            ",targetPlatformName=" + this.targetPlatformName +
            ",targetDeviceName=" + this.targetDeviceName +
            "}";
    }
}
