/*
 * Holds the signed-in user's profile and a few account flags as LiveData, so screens observe
 * changes instead of asking for them. Each update copies server or user input into the current
 * MyInfo object, or into a new one when none was set yet. It then republishes that object through
 * set, which works from any thread.
 */
package com.welvidor.ivp.core.data;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.welvidor.ivp.core.api.model.MyBasicInfoResponse;

/**
 * The signed-in user's profile as the screens share it in memory (one instance for the app): the
 * basic info, the real-name status, whether the user is a host and whether message sounds are on.
 */
public class UserInMemoryDatasource {
    private final MutableLiveData<MyInfo> myInfo = new MutableLiveData<>();
    /**
     * Starts at 0, and host and notificationSound below start at false and true, so observers get
     * a value before any update arrives.
     */
    private final MutableLiveData<Integer> realNameStatus = new MutableLiveData<>(0);
    private final MutableLiveData<Boolean> host = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> notificationSound = new MutableLiveData<>(true);

    public UserInMemoryDatasource() {
    }

    public LiveData<MyInfo> getMyInfo() {
        return myInfo;
    }

    /** Real-name verification status: 0 none, 1 submitted, 2 verified. */
    public LiveData<Integer> getRealNameStatus() {
        return realNameStatus;
    }

    public LiveData<Boolean> getHost() {
        return host;
    }

    public LiveData<Boolean> getNotificationSound() {
        return notificationSound;
    }

    /** Takes the user's basic info from the server's answer. */
    public void addBasicInfo(MyBasicInfoResponse response) {
        // The same MyInfo object is changed in place and set again, which still re-notifies
        // observers although the reference is unchanged. Flags arrive as ints: auth 1 and geoState
        // 1 become true, and any other value becomes false.
        MyInfo info = current();
        info.setUserId(response.getUserId());
        info.setNickname(response.getNickname());
        info.setAvatar(response.getAvatar());
        info.setAuth(response.getAuth() == 1);
        info.setAge(response.getAge());
        info.setGender(response.getGender());
        info.setLocation(response.getArea());
        info.setRealNameStatus(response.getRealAuth());
        info.setHideLocation(response.getGeoState() == 1);
        set(myInfo, info);
        set(realNameStatus, response.getRealAuth());
    }

    public void updateRealNameStatus(int status) {
        MyInfo info = current();
        info.setRealNameStatus(status);
        set(myInfo, info);
        set(realNameStatus, status);
    }

    /** Whether real-name verification is done (status 2). */
    public boolean realNameAuth() {
        Integer status = realNameStatus.getValue();
        // A missing value counts as not verified, and status 1 also gives false.
        return status != null && status == 2;
    }

    public void updateIdentity(boolean isHost) {
        set(host, isHost);
    }

    public void updateMember(int vipType) {
        MyInfo info = current();
        info.setMemberType(vipType);
        set(myInfo, info);
    }

    public void updateAvatar(String url) {
        MyInfo info = current();
        info.setAvatar(url);
        set(myInfo, info);
    }

    public void toggleNotificationSound(boolean enabled) {
        set(notificationSound, enabled);
    }

    /** visible: whether others may see the user's location. */
    public void updateLocationVisibility(boolean visible) {
        MyInfo info = current();
        // Stored inverted: updateLocationVisibility(true) sets hideLocation to false.
        info.setHideLocation(!visible);
        set(myInfo, info);
    }

    private MyInfo current() {
        MyInfo info = myInfo.getValue();
        // With no value yet, a fresh MyInfo is returned, so an early update publishes an object
        // holding only the fields that caller set.
        return info != null ? info : new MyInfo();
    }

    /** Sets the value at once on the main thread, else posts it there. */
    private static <T> void set(MutableLiveData<T> data, T value) {
        // Looper.myLooper() is null on a thread without a looper, so such threads also take the
        // post path. If several posts happen before the main thread runs, only the last value is
        // kept.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.setValue(value);
        } else {
            data.postValue(value);
        }
    }
}
