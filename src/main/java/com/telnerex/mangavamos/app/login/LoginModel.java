package com.telnerex.mangavamos.app.login;

/**
 * The signed-in user, from is_login's "data". Both strings are "" when nobody is signed in.
 */
public class LoginModel {

    String user_id;
    String user_email;

    public LoginModel(String user_id, String user_email) {
        this.user_id = user_id;
        this.user_email = user_email;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_email() {
        return user_email;
    }
}
