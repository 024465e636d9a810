/*
 * Holds an account's login, password, device name, gender and email in final fields that are set
 * once by the constructor and read through getters. AuthLoginService.applyAccount passes an
 * instance to native code.
 */
package com.draravex.djnavitelservices;

public final class Account
{
    final String login;
    final String password;
    final String deviceName;
    final Gender gender;
    final String email;

    /**
     * No argument is checked, so any of the five fields may be null.
     */
    public Account
    (
            String login,
            String password,
            String deviceName,
            Gender gender,
            String email
    )
    {
        this.login = login;
        this.password = password;
        this.deviceName = deviceName;
        this.gender = gender;
        this.email = email;
    }

    public String getLogin()
    {
        return this.login;
    }

    public String getPassword()
    {
        return this.password;
    }

    public String getDeviceName()
    {
        return this.deviceName;
    }

    public Gender getGender()
    {
        return this.gender;
    }

    public String getEmail()
    {
        return this.email;
    }

    /**
     * Lists all five fields in constructor order, password included; string concatenation prints a
     * null field as the text null.
     */
    @Override
    public String toString()
    {
        return "Account{"+
                "login="+this.login+","+
                "password="+this.password+","+
                "deviceName="+this.deviceName+","+
                "gender="+this.gender+","+
                "email="+this.email+
        "}";
    }
}
