/*
 * Single-method callback interface, so it can be implemented by a lambda.
 */
package com.draravex.djmap;

public interface RedrawListener {
    void onNeedRedraw();
}
