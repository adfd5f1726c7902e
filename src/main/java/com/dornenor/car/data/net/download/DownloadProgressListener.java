/*
 * Receives download progress: bytes read, total length, and whether it finished.
 */
package com.dornenor.car.data.net.download;

public interface DownloadProgressListener {

    void update(long bytesRead, long contentLength, boolean done);

}
