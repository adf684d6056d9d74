/*
 * Presenter contract with a destroy callback and an error callback taking a Throwable.
 */
package com.dorrobex.xinMap.bases;

public interface BasePresenter {

    void doDestroy();

    void doError(Throwable error);
}
