/*
 * Three statuses an AuthState reports: logged out, logged in, failed.
 */
package com.draravex.djnavitelservices;

public enum AuthStatus
{
    LOGGED_OUT,
    LOGGED_IN,
    LOG_IN_FAILED;
}
