/*
 * Keeps one process-wide list of activities in the order they were added, so code can find the top
 * one, check whether a class is open, and finish some or all of them. The list changes only
 * through addActivity or register, removeActivity or unregister, and the clear in exitApp, and it
 * keeps one entry per instance. Every method that touches the list synchronizes on the single
 * instance. The finish loops walk a copy, so the list can change while activities are being
 * finished.
 */
package app.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The live activities, oldest first.
 */
public final class ActivityRegistry {
    private static final ActivityRegistry INSTANCE = new ActivityRegistry();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityRegistry() {
    }

    public static ActivityRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        // Duplicates are ignored, so registering the same instance twice leaves one entry in its
        // first position.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void register(Activity activity) {
        addActivity(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void unregister(Activity activity) {
        removeActivity(activity);
    }

    /**
     * Compares getClass().getName(), the fully qualified name, so an instance of a subclass does
     * not match its parent's name.
     */
    public synchronized boolean hasActivity(String className) {
        for (Activity activity : activities) {
            if (activity.getClass().getName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    public synchronized Activity currentActivity() {
        // The most recently added entry counts as current, and the result is null when nothing is
        // registered.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public Activity getCurrentActivity() {
        return currentActivity();
    }

    /** Finishes every activity whose class is not the one named. */
    public synchronized void finishAllExcept(String className) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.getClass().getName().equals(className)) {
                // finish() only begins closing, so the entry stays in the list until it is removed
                // through unregister.
                activity.finish();
            }
        }
    }

    /** Finishes every open activity of the given class. */
    public synchronized void finishActivity(Class<?> activityClass) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == activityClass) {
                activity.finish();
            }
        }
    }

    public synchronized void exitApp() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Unlike the other finish methods, this empties the list at once, so currentActivity
        // returns null right afterwards.
        activities.clear();
    }
}
