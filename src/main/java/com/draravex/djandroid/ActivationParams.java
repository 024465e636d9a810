/*
 * Immutable holder for two file paths and an upgrade flag, set once by the constructor and read
 * through getters.
 */
package com.draravex.djandroid;

public final class ActivationParams {

    /**
     * Fields are package-private as well as final, so classes in this package can read them
     * directly without the getters.
     */
    final String activationFile;
    final String backupFile;
    final boolean upgradeAllowed;

    public ActivationParams(
        String activationFile,
        String backupFile,
        boolean upgradeAllowed
    ) {
        this.activationFile = activationFile;
        this.backupFile = backupFile;
        this.upgradeAllowed = upgradeAllowed;
    }

    public String getActivationFile() {
        return this.activationFile;
    }

    public String getBackupFile() {
        return this.backupFile;
    }

    public boolean getUpgradeAllowed() {
        return this.upgradeAllowed;
    }

    @Override
    public String toString() {
        return "ActivationParams{" +
            "activationFile=" + this.activationFile +
            ",backupFile=" + this.backupFile +
            ",upgradeAllowed=" + this.upgradeAllowed +
            "}";
    }
}
