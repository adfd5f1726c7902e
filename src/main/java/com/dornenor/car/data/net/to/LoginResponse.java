/*
 * Login reply: data holds a token string and me, the logged-in user. Because MeBean only extends
 * UserInfo, that user is read with UserInfo's fields. Both values are null when the reply leaves
 * them out.
 */
package com.dornenor.car.data.net.to;

import com.dornenor.car.data.db.po.UserInfo;
import com.dornenor.car.data.net.to.base.BaseResponse;

public class LoginResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String token;
        private MeBean me;

        public String getToken() {
            return token;
        }

        public MeBean getMe() {
            return me;
        }

        public static class MeBean extends UserInfo {
        }
    }
}
