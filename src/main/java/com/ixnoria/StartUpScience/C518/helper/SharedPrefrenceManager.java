/*
 * Stores and reads the selected class name in the private "user_pref" preferences file under the
 * key "class". The constructor opens the file once. setClassPref writes synchronously with commit
 * and records whether the write succeeded in result, and getClassPref returns an empty string
 * until a value has been saved.
 */
package com.ixnoria.StartUpScience.C518.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SharedPrefrenceManager {

    private static final String USER_PREFERENCE_FILE="user_pref";
    private static final String CLASS_PREF="class";

    String TAG="SavePref";
    SharedPreferences sharedPreferences,userSharedPreferences;
    boolean result=false;
    private String res="";
    private Context context;

    public SharedPrefrenceManager(Context context){
        this.context=context;
        userSharedPreferences=context.getSharedPreferences(USER_PREFERENCE_FILE, Context.MODE_PRIVATE);
    }

    void printlog(String strMsg){
        Log.i(TAG,strMsg);
    }

    public void setClassPref(String class_name){
        SharedPreferences.Editor edit=userSharedPreferences.edit();
        edit.putString(CLASS_PREF,class_name);
        result=edit.commit();
    }

    public String getClassPref(){
        return userSharedPreferences.getString(CLASS_PREF,"");
    }

}
