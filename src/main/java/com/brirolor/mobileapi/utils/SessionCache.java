package com.brirolor.mobileapi.utils;

import com.brirolor.mobileapi.pri.HouseAndRoom;
import com.brirolor.mobileapi.pri.MyCommunity;
import com.brirolor.smartentry.entity.Equipment_2k3k;
import com.brirolor.smartentry.entity.Equipment_Mobile;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The door-system session in memory: who is logged in (account, token, house, door-system url),
 * the smart-entry url of each account, the user's communities (the first is the current one) and
 * the doors of the current community.
 */
public class SessionCache {
    private static final SessionCache instance = new SessionCache();

    private final Map<String, String> mSmartEntryUrls = new HashMap<>();
    private String mAccount;
    private String mPriUrl;
    private HouseAndRoom mHouse;
    private List<MyCommunity> mCommunities;
    private List<Equipment_Mobile> mU9Doors;
    private List<Equipment_2k3k> m2k3kDoors;

    public static SessionCache get() {
        return instance;
    }

    /** Starts a new session; what the previous one cached (communities, doors) is dropped. */
    public synchronized void loginPriSuccessful(HouseAndRoom house, String priUrl, String account, String pwd) {
        mHouse = house;
        mPriUrl = priUrl;
        mAccount = account;
        mCommunities = null;
        mU9Doors = null;
        m2k3kDoors = null;
    }

    public String getToken() {
        return mHouse == null ? null : mHouse.getToken();
    }

    public HouseAndRoom getHouse() {
        return mHouse;
    }

    public String getPriUrl() {
        return mPriUrl;
    }

    public String getAccount() {
        return mAccount;
    }

    public synchronized String getSmartEntryUrl(String account) {
        return mSmartEntryUrls.get(account);
    }

    public synchronized void setSmartEntryUrl(String account, String url) {
        mSmartEntryUrls.put(account, url);
    }

    public void setCommunities(List<MyCommunity> communities) {
        mCommunities = communities;
    }

    public MyCommunity getCurCommunity() {
        return mCommunities == null || mCommunities.isEmpty() ? null : mCommunities.get(0);
    }

    /** The current community's type (0/3 ummi, 1/2 2k3k), -1 without one. */
    public int getCurCommunityType() {
        MyCommunity community = getCurCommunity();
        return community == null ? -1 : community.getType();
    }

    public List<Equipment_Mobile> getU9Doors() {
        return mU9Doors;
    }

    public void setU9Doors(List<Equipment_Mobile> doors) {
        mU9Doors = doors;
    }

    public List<Equipment_2k3k> get2k3kDoors() {
        return m2k3kDoors;
    }

    public void set2k3kDoors(List<Equipment_2k3k> doors) {
        m2k3kDoors = doors;
    }
}
