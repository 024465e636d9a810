/*
 * The social network, one of three, that a UserProfile records.
 */
package com.draravex.djnavitelservices;

public enum SocialNetworksType
{
    FACEBOOK,
    VKONTAKTE,
    GOOGLE;
}
