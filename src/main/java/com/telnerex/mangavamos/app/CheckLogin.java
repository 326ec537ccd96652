/*
 * Decides whether a user is signed in from the user id held by a LoginModel. When no one is signed
 * in, it also opens the login screen in the shared container view.
 */
package com.telnerex.mangavamos.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

import com.telnerex.mangavamos.R;
import com.telnerex.mangavamos.app.login.LoginFragment;
import com.telnerex.mangavamos.app.login.LoginModel;

public class CheckLogin {
    Activity activity;
    LoginModel loginModel;
    FragmentManager fragmentManager;
    public CheckLogin(Activity activity, LoginModel loginModel, FragmentManager fragmentManager){
        this.activity = activity;
        this.loginModel = loginModel;
        this.fragmentManager = fragmentManager;
    }
    public Boolean checkLogin(){
        // An empty user id means no one is signed in, and getUser_id must not return null here or
        // the call throws.
        if(loginModel.getUser_id().equals("")){
            // With a null fragment manager the method only reports false and leaves the current
            // screen in place.
            if(fragmentManager!=null){
                LoginFragment loginFragment = new LoginFragment();
                fragmentManager.beginTransaction().addToBackStack("login").replace(R.id.container, loginFragment, "login").commit();
            }
            return false;
        }else{
            return true;
        }

    }
}
