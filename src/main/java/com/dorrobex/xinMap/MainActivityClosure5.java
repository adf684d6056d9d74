package com.dorrobex.xinMap;

/**
 * Holds a reference to the activity; run does nothing.
 */
class MainActivityClosure5 implements Runnable {
    final MainActivity mainActivity;

    MainActivityClosure5(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void run() {
    }
}
