/*
 * Records a profile's name, email, token and social network type in final fields. It is passed to
 * AuthLoginService.applyProfile and carried inside AuthState. equals and hashCode use all four
 * fields.
 */
package com.draravex.djnavitelservices;

public final class UserProfile
{
    final String name;
    final String email;
    final String token;
    final SocialNetworksType socialNetworks;

    public UserProfile
    (
            String name,
            String email,
            String token,
            SocialNetworksType socialNetworks
    )
    {
        this.name = name;
        this.email = email;
        this.token = token;
        this.socialNetworks = socialNetworks;
    }

    public String getName()
    {
        return this.name;
    }

    public String getEmail()
    {
        return this.email;
    }

    public String getToken()
    {
        return this.token;
    }

    public SocialNetworksType getSocialNetworks()
    {
        return this.socialNetworks;
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof UserProfile)) return false;
        UserProfile other = (UserProfile) o;
        // name, email and token are compared without null checks, so they must be non-null. Only
        // socialNetworks may be null, and two nulls match.
        return
                this.name.equals(other.name) &&
                this.email.equals(other.email) &&
                this.token.equals(other.token) &&
                (
                        ( (this.socialNetworks == null) && (other.socialNetworks == null) ) ||
                        ( (this.socialNetworks != null) && this.socialNetworks.equals(other.socialNetworks) )
                );
    }

    @Override
    public int hashCode()
    {
        int ret = 17;
        ret = 31 * ret + this.name.hashCode();
        ret = 31 * ret + this.email.hashCode();
        ret = 31 * ret + this.token.hashCode();
        // Enum hashCode is identity-based, so this term can differ between runs, unlike the string
        // hashes above.
        ret = 31 * ret + ((this.socialNetworks == null) ? 0 : this.socialNetworks.hashCode());
        return ret;
    }

    @Override
    public String toString()
    {
        // Lists all four fields, token included, in constructor order; a null socialNetworks
        // prints as null.
        return "UserProfile{"+
                "name="+this.name+","+
                "email="+this.email+","+
                "token="+this.token+","+
                "socialNetworks="+this.socialNetworks+
        "}";
    }
}
