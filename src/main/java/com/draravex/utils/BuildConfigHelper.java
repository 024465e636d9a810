/*
 * Reads static fields of a class named by its fully qualified name, looking the class up by
 * reflection on every call. The three getters cast the field's value to String.
 */
package com.draravex.utils;

import java.lang.reflect.Field;

/**
 * Helper for quick access to {@code BuildConfig} values by reflection.
 */
public class BuildConfigHelper {
    private final String buildConfig;

    public BuildConfigHelper(String buildConfig) {
        this.buildConfig = buildConfig;
    }

    public String getApplicationId() {
        return (String)getBuildConfigValue("APPLICATION_ID");
    }

    public String getFlavor() {
        return (String)getBuildConfigValue("FLAVOR");
    }

    public String getVersionName() {
        return (String)getBuildConfigValue("VERSION_NAME");
    }

    /**
     * Any failure, such as an unknown class or field, prints the stack trace and yields null, so
     * each getter can return null.
     */
    private Object getBuildConfigValue(String name) {
        try {
            Class<?> clazz = Class.forName(buildConfig);
            Field f = clazz.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
