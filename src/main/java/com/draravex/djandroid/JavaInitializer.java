/*
 * One-method callback handed an ApplicationXBuilder; PlatformInfo carries an instance.
 */
package com.draravex.djandroid;

import com.draravex.djcore.ApplicationXBuilder;

public interface JavaInitializer {

    void initialize(ApplicationXBuilder appx);
}
