/*
 * Implemented by CoreServiceWrapper, whose reset drops the bound object.
 */
package com.draravex.core;

public interface ICoreServiceWrapper
{
    void reset();
}
