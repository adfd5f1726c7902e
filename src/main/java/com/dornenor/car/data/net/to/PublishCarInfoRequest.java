/*
 * Holds a car-info publish request as three integer fields and a message string, each with a
 * getter and a setter and no checks. Unset integers read as 0 and the message as null.
 */
package com.dornenor.car.data.net.to;

public class PublishCarInfoRequest {

    private int userId;

    private int carType;

    private int userType;

    private String carMessage;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getCarType() {
        return carType;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getCarMessage() {
        return carMessage;
    }

    public void setCarMessage(String carMessage) {
        this.carMessage = carMessage;
    }
}
