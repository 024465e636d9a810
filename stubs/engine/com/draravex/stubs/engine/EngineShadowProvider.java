// Stands in for the native engine (not part of this repository): clears the engine's state before each test.
package com.draravex.stubs.engine;

import org.robolectric.annotation.Resetter;
import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Properties;

/**
 * Robolectric calls the @Resetter methods of its own shadows only; this provider (registered in
 * META-INF/services) calls those of the shadows listed in robolectric.properties, so each test
 * starts with a fresh engine. It provides no shadows itself.
 */
public class EngineShadowProvider implements ShadowProvider {
    @Override
    public void reset(ClassTracker classTracker) {
        final Properties properties = new Properties();
        try (InputStream in = EngineShadowProvider.class.getClassLoader().getResourceAsStream("robolectric.properties")) {
            properties.load(in);
            for (String name : properties.getProperty("shadows", "").split(",")) {
                for (Method method : Class.forName(name.trim()).getDeclaredMethods()) {
                    if (method.isAnnotationPresent(Resetter.class)) {
                        method.invoke(null);
                    }
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[0];
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        return Collections.emptyList();
    }
}
