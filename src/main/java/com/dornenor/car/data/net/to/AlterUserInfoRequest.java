/*
 * Holds one string field for a user-info request, with a getter and a setter.
 */
package com.dornenor.car.data.net.to;

public class AlterUserInfoRequest {

    private String user_info;

    public String getUser_info() {
        return user_info;
    }

    public void setUser_info(String user_info) {
        this.user_info = user_info;
    }

}
