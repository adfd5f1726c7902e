/*
 * Reply whose data is a single String rather than an object; it is null when the reply has none.
 */
package com.dornenor.car.data.net.to;

import com.dornenor.car.data.net.to.base.BaseResponse;

public class UploadUserIconResponse extends BaseResponse {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
