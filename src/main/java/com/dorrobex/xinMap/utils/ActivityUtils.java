package com.dorrobex.xinMap.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the opened screens together so they can be finished as a group.
 */
public class ActivityUtils {
    private static final ActivityUtils instance = new ActivityUtils();
    /**
     * Nothing in this class removes entries, so every added activity stays referenced here.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityUtils getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }
}
