/*
 * Five providers: plain password, DRARAVEX, and three social networks.
 */
package com.draravex.djnavitelservices;

public enum Provider
{
    PLAIN_PASSWORD,
    DRARAVEX,
    FACEBOOK,
    VKONTAKTE,
    GOOGLE;
}
