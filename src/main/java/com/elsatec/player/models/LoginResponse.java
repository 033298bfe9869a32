/*
 * Wraps the login answer's user_info object, which is null until filled in.
 */
package com.elsatec.player.models;

public class LoginResponse {
    private LoginModel user_info;

    public LoginModel getUser_info() {
        return user_info;
    }
}
