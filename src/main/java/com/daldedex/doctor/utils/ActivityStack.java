package com.daldedex.doctor.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, in the order they were created.
 */
public class ActivityStack {

    private static final ActivityStack instance = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public void pushActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Whether an activity whose class name ends with the given name, such as
     * "ui.activity.HXMainActivity", is open.
     */
    public boolean isActivityOpen(String name) {
        for (Activity activity : activities) {
            if (activity.getClass().getName().endsWith(name)) {
                return true;
            }
        }
        return false;
    }
}
