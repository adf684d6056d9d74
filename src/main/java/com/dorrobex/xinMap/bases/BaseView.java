/*
 * Generic view contract whose only method receives a presenter of type T.
 */
package com.dorrobex.xinMap.bases;

public interface BaseView<T> {

    void setPresenter(T presenter);
}
