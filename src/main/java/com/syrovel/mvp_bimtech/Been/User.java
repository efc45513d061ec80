/*
 * Parsed login response: success plus an obj carrying only the user id, null when the server sends
 * null, as for a wrong password.
 */
package com.syrovel.mvp_bimtech.Been;

public class User {
    private boolean success;
    private ObjBean obj;

    public boolean isSuccess() {
        return success;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private int id;

        public int getId() {
            return id;
        }
    }
}
