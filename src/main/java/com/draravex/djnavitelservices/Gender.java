/*
 * Two gender values, carried by an Account.
 */
package com.draravex.djnavitelservices;

public enum Gender
{
    MALE,
    FEMALE;
}
