/*
 * Minimal contract shared by every presenter: one start hook.
 */
package com.dornenor.car.ui.base;

/**
 * Description: 基础的Presenter
 */
public interface BasePresenter {
    void start();
}
