/*
 * Defines the three-way callback the services use: a typed success result, or an error given
 * either as message text or as a string resource id.
 */
package com.dornenor.car.business.service;

/**
 * 网络事务基类回调
 */
public interface BaseService {

    interface ServiceCallBack<T> {

        /**
         * 业务网络请求成功
         */
        void onSuccess(T t);

        /**
         * 网络请求失败
         */
        void onError(String message);

        /**
         * 网络请求失败
         * @param messageInt    提示String资源id
         */
        void onError(int messageInt);
    }

}
