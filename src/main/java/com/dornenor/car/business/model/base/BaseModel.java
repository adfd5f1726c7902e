/*
 * The callback every model uses to report one result or an error.
 */
package com.dornenor.car.business.model.base;

public interface BaseModel
{
    public interface ModelCallBack<T>
    {
        void onSuccess( T t );

        void onError( String msg );

        void onError( int resId );
    }
}
