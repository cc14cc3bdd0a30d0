/*
 * A HashMap of request parameters filled by chaining add calls. Each call puts one device or
 * session value under a fixed key and returns the same map. Several keys share a source:
 * appVersion and version both come from DeviceInfo.getAppVersion(), channelId and vendorId both
 * come from getChannelId(), and from, fromType, regTerm and type all come from
 * DeviceInfo.clientType. The methods write distinct keys, so calls can come in any order, and
 * repeating one only overwrites its own entry.
 */
package com.welvidor.natives.ivp.common.bean;

import app.ivp.UserSession;

import java.util.HashMap;

import app.core2.DeviceInfo;

public class ImiRequestMap extends HashMap<String, Object> {

    public ImiRequestMap addAppVersion() {
        this.put("appVersion", DeviceInfo.getAppVersion());
        return this;
    }

    public ImiRequestMap addChannelId() {
        this.put("channelId", DeviceInfo.getChannelId());
        return this;
    }

    public ImiRequestMap addImei() {
        this.put("imei", DeviceInfo.getImei());
        return this;
    }

    public ImiRequestMap addImsi() {
        // Reads the static imsi field directly rather than through a getter.
        this.put("imsi", DeviceInfo.imsi);
        return this;
    }

    public ImiRequestMap addMobileSn() {
        this.put("mobileSn", DeviceInfo.getMobileSn());
        return this;
    }

    public ImiRequestMap addUserId() {
        // The same user id goes under both uid and userId.
        this.put("uid", UserSession.getUserId());
        this.put("userId", UserSession.getUserId());
        return this;
    }

    public ImiRequestMap addVendorId() {
        this.put("vendorId", DeviceInfo.getChannelId());
        return this;
    }

    public ImiRequestMap addVersion() {
        this.put("version", DeviceInfo.getAppVersion());
        return this;
    }

    public ImiRequestMap addFrom() {
        this.put("from", DeviceInfo.clientType);
        return this;
    }

    public ImiRequestMap addFromType() {
        this.put("fromType", DeviceInfo.clientType);
        return this;
    }

    public ImiRequestMap addRegTerm() {
        this.put("regTerm", DeviceInfo.clientType);
        return this;
    }

    public ImiRequestMap addType() {
        this.put("type", DeviceInfo.clientType);
        return this;
    }
}
