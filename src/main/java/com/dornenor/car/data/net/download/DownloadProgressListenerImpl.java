/*
 * Adapts the progress callback to an optional inner listener. update passes its three values
 * unchanged to the listener set last, and drops them while none is set.
 */
package com.dornenor.car.data.net.download;

public class DownloadProgressListenerImpl implements DownloadProgressListener {

    public interface OnUpdateListener {
        void onUpdate(long bytesRead, long contentLength, boolean done);
    }

    private OnUpdateListener onUpdateListener;

    @Override
    public void update(long bytesRead, long contentLength, boolean done) {
        if (onUpdateListener != null) {
            onUpdateListener.onUpdate(bytesRead, contentLength, done);
        }
    }

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }
}
