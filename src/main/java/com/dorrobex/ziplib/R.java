package com.dorrobex.ziplib;

public final class R {
    private R() {
    }
}
