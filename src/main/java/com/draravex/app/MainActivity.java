/*
 * Declares MainActivity as a BaseMainActivity subclass that adds nothing.
 */
package com.draravex.app;

public class MainActivity extends BaseMainActivity {}
