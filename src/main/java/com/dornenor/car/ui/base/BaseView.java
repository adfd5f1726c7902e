/*
 * Minimal view contract typed by its presenter: presenter binding, a loading toggle, and hints
 * given as text or as a string resource.
 */
package com.dornenor.car.ui.base;

/**
 * Description: 基础的View
 */
public interface BaseView<T> {

    void setPresenter(T presenter);

    void setLoadingIndicator(boolean active);

    void showHint(String hint);

    void showHint(int resid);
}
