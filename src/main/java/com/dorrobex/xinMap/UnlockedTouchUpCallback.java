/*
 * Runnable holding a MainActivity reference, where running it has no effect at all.
 */
package com.dorrobex.xinMap;

class UnlockedTouchUpCallback implements Runnable {
    final MainActivity mainActivity;

    UnlockedTouchUpCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void run() {
    }
}
