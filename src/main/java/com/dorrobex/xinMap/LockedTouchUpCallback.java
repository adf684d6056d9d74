/*
 * Runnable that keeps a MainActivity reference and does nothing when run.
 */
package com.dorrobex.xinMap;

class LockedTouchUpCallback implements Runnable {
    final MainActivity mainActivity;

    LockedTouchUpCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void run() {
    }
}
