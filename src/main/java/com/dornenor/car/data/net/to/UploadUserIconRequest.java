/*
 * Holds a local filePath and the user's id. The id field is spelled user_id, unlike userId
 * elsewhere, so its JSON key differs too.
 */
package com.dornenor.car.data.net.to;

public class UploadUserIconRequest {

    private String filePath;
    private int user_id;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
