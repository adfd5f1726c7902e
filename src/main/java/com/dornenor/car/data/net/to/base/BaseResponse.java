package com.dornenor.car.data.net.to.base;

/**
 * Fields every server reply carries: code 1 means success, message explains a failure.
 */
public class BaseResponse {

    /**
     * Has no setter and defaults to 0, so a reply without a code key never reads as success.
     */
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
