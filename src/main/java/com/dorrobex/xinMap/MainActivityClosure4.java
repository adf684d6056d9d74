package com.dorrobex.xinMap;

/**
 * Holds a reference to the activity; run does nothing.
 */
class MainActivityClosure4 implements Runnable {
    final MainActivity mainActivity;

    MainActivityClosure4(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void run() {
    }
}
