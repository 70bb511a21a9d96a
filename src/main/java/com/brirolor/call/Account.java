package com.brirolor.call;

/**
 * The cloud-call account (from the door system's sub-system config): client number and the token
 * the cloud-call service connects with.
 */
public class Account {
    private String ClientNumber;
    private String Token;

    public String getToken() {
        return Token;
    }
}
