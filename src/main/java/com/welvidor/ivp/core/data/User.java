/*
 * Holds one account record as public fields with matching getters and setters, stored in
 * ObjectBox. Because the id is assignable, the store keeps whatever id the code sets instead of
 * choosing one, so putting a User with the same id overwrites that record rather than adding
 * records. Every field starts with a default, so a User built with the no-argument constructor is
 * already complete: empty strings, zeros, false flags and pushNotification on.
 */
package com.welvidor.ivp.core.data;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * The signed-in user as kept on the device (ObjectBox); the session works on record 1.
 */
@Entity
public class User {
    /** The record's ObjectBox id; the session's user is record 1. */
    @Id(assignable = true)
    public long id = 0L;
    /**
     * uid is an int separate from the record id, and the store never sets it.
     */
    public int uid = 0;
    public String nickName = "";
    public String avatarUrl = "";
    public int goodnum = 0;
    public int level = 0;
    public int richLevel = 0;
    public int vip = 0;
    /**
     * These flags are stored as ints rather than booleans; each starts at 0 and takes whatever int
     * its setter is given.
     */
    public int hasRecharged = 0;
    public int is2WeekUser = 0;
    public int is3DayUser = 0;
    public int isAuthenticated = 0;
    public int hide = 0;
    public int accType = 0;
    /**
     * Strings start empty rather than null, so a fresh User can be read without null checks; a
     * setter given null still stores null.
     */
    public String mediaUpUrl = "";
    public String mobileNo = "";
    public String mobileRoomId = "";
    public String sessionId = "";
    public String token = "";
    public String userSecretKey = "";
    public String imToken = "";
    public String rongIMToken = "";
    public String account = "";
    public String openId = "";
    public String password = "";
    /**
     * These amounts are longs, wider than the int fields above; both start at 0.
     */
    public long virtualCurrency = 0L;
    public long conchAmount = 0L;
    /**
     * Here alias is a boolean, unlike the Int alias of RemoteIMUser.
     */
    public boolean alias = false;
    /** Push notifications are on until the user turns them off. */
    public boolean pushNotification = true;
    /**
     * Defaults to false, unlike pushNotification.
     */
    public boolean peiPei = false;

    /**
     * Leaves every field at the default declared above.
     */
    public User() {
    }

    public long getId() {
        return id;
    }

    /**
     * Because the id is assignable, the value set here is the key the next put writes to: setId(2)
     * followed by a put writes record 2 and leaves record 1 unchanged.
     */
    public void setId(long id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * The setters only assign their field; none of them validates or trims its argument.
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getGoodnum() {
        return goodnum;
    }

    public void setGoodnum(int goodnum) {
        this.goodnum = goodnum;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getHasRecharged() {
        return hasRecharged;
    }

    public void setHasRecharged(int hasRecharged) {
        this.hasRecharged = hasRecharged;
    }

    public int getIs2WeekUser() {
        return is2WeekUser;
    }

    public void setIs2WeekUser(int is2WeekUser) {
        this.is2WeekUser = is2WeekUser;
    }

    public int getIs3DayUser() {
        return is3DayUser;
    }

    public void setIs3DayUser(int is3DayUser) {
        this.is3DayUser = is3DayUser;
    }

    public int getIsAuthenticated() {
        return isAuthenticated;
    }

    public void setIsAuthenticated(int isAuthenticated) {
        this.isAuthenticated = isAuthenticated;
    }

    public int getHide() {
        return hide;
    }

    public void setHide(int hide) {
        this.hide = hide;
    }

    public int getAccType() {
        return accType;
    }

    public void setAccType(int accType) {
        this.accType = accType;
    }

    public String getMediaUpUrl() {
        return mediaUpUrl;
    }

    public void setMediaUpUrl(String mediaUpUrl) {
        this.mediaUpUrl = mediaUpUrl;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getMobileRoomId() {
        return mobileRoomId;
    }

    public void setMobileRoomId(String mobileRoomId) {
        this.mobileRoomId = mobileRoomId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserSecretKey() {
        return userSecretKey;
    }

    public void setUserSecretKey(String userSecretKey) {
        this.userSecretKey = userSecretKey;
    }

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public String getRongIMToken() {
        return rongIMToken;
    }

    public void setRongIMToken(String rongIMToken) {
        this.rongIMToken = rongIMToken;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * The getter and setter use long, matching the field, so values above Integer.MAX_VALUE pass
     * through unchanged.
     */
    public long getVirtualCurrency() {
        return virtualCurrency;
    }

    public void setVirtualCurrency(long virtualCurrency) {
        this.virtualCurrency = virtualCurrency;
    }

    public long getConchAmount() {
        return conchAmount;
    }

    public void setConchAmount(long conchAmount) {
        this.conchAmount = conchAmount;
    }

    /**
     * The boolean getters use the is prefix while the setters keep set, so isAlias pairs with
     * setAlias.
     */
    public boolean isAlias() {
        return alias;
    }

    public void setAlias(boolean alias) {
        this.alias = alias;
    }

    public boolean isPushNotification() {
        return pushNotification;
    }

    /**
     * Changes only this object; the stored record keeps the old value until this User is put
     * again.
     */
    public void setPushNotification(boolean pushNotification) {
        this.pushNotification = pushNotification;
    }

    /**
     * Returns peiPei as stored, which is false unless it has been set.
     */
    public boolean isPeiPei() {
        return peiPei;
    }

    public void setPeiPei(boolean peiPei) {
        this.peiPei = peiPei;
    }
}
