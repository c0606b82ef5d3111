/*
 * Stores the user's email, name and id, the current chapter title and name, section id, OTP,
 * class, subject and series codes and an app id, each as one string in the private
 * SharedPreferences file "Login_detailed". Each setter writes its key with apply(), and each
 * getter rereads the key. Instances built on any Context of the app therefore see the same values.
 * The instance fields only mirror the last value read or written. Missing keys read back as the
 * empty string, and removeuser() wipes every key at once.
 */
package com.ixnoria.StartUpScience.C518.Model_class;

import android.content.Context;
import android.content.SharedPreferences;

public class UserModel {

    /**
     * Backing store for every getter and setter; the fields below only cache what was last read or
     * written through it.
     */
    SharedPreferences sharedPreferences;

    /**
     * Preference keys, one per stored value; renaming one leaves data saved under the old key
     * unreachable, and its getter then returns "".
     */
    private String TESTUSEREMAIL = "mail";
    private String TESTUSERNAME = "Name";
    private String TESTUSERID = "Id";
    private String TESTCHAPTERTITLE = "chapterTitle";
    private String TESTCHAPTERNAME = "chapterName";
    private String TESTSECTIONID = "sectionId";
    private String TESTOTP = "otp";
    private String TESTCLASS="class";
    private String TESTSERIES="series";
    private String TESTSUBJECT="subject";
    private String TESTAPPID="appId";

    private String userEmail;
    private String userName;
    private String userId;
    private String chapterTitle;
    private String chapterName;
    private String sectionId;
    private String otp;
    private String classCode;
    private String subjectCode;
    private String appId;
    private String seriesCode;

    Context context;

    /**
     * The Context is used only to open the preference file; MODE_PRIVATE keeps that file readable
     * by this app alone.
     */
    public UserModel(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences("Login_detailed", Context.MODE_PRIVATE);
    }

    /**
     * Rereads the key on each call instead of trusting the cached field, so a value written
     * through another UserModel instance is seen; returns "" when the key was never set or has
     * been removed.
     */
    public String getUserEmail() {
        this.userEmail = sharedPreferences.getString(TESTUSEREMAIL, "");
        return userEmail;
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so
     * an immediate getter call already returns the new value; passing null removes the key instead
     * of storing it.
     */
    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
        sharedPreferences.edit().putString(TESTUSEREMAIL, userEmail).apply();
    }

    public String getUserName() {
        this.userName = sharedPreferences.getString(TESTUSERNAME, "");
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        sharedPreferences.edit().putString(TESTUSERNAME, this.userName).apply();
    }

    public String getUserId() {
        this.userId = sharedPreferences.getString(TESTUSERID, "");
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
        sharedPreferences.edit().putString(TESTUSERID, userId).apply();
    }

    public String getChapterTitle() {
        this.chapterTitle = sharedPreferences.getString(TESTCHAPTERTITLE, "");
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
        sharedPreferences.edit().putString(TESTCHAPTERTITLE, chapterTitle).apply();
    }

    /**
     * Removes only this key: a later getChapterTitle() returns "" while every other stored value
     * stays.
     */
    public void removeChapterTitle() {
        sharedPreferences.edit().remove(TESTCHAPTERTITLE).apply();
    }

    public String getChapterName() {
        this.chapterName = sharedPreferences.getString(TESTCHAPTERNAME, "");
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
        sharedPreferences.edit().putString(TESTCHAPTERNAME, chapterName).apply();
    }

    public void removeChapterName() {
        sharedPreferences.edit().remove(TESTCHAPTERNAME).apply();
    }

    public String getSectionId() {
        this.sectionId = sharedPreferences.getString(TESTSECTIONID, "");
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
        sharedPreferences.edit().putString(TESTSECTIONID, sectionId).apply();
    }

    public void removeSectionId() {
        sharedPreferences.edit().remove(TESTSECTIONID).apply();
    }

    public String getOtp() {
        this.otp = sharedPreferences.getString(TESTOTP, "");
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
        sharedPreferences.edit().putString(TESTOTP, this.otp).apply();
    }

    public String getClassCode() {
        this.classCode=sharedPreferences.getString(TESTCLASS,"");
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
        sharedPreferences.edit().putString(TESTCLASS,classCode).apply();
    }


    public String getSubjectCode() {
        this.subjectCode=sharedPreferences.getString(TESTSUBJECT,"");
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
        sharedPreferences.edit().putString(TESTSUBJECT,subjectCode).apply();
    }

    public String getAppId() {
        this.appId=sharedPreferences.getString(TESTAPPID,"");
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
        sharedPreferences.edit().putString(TESTAPPID,appId).apply();
    }

    public String getSeriesCode() {
        this.seriesCode=sharedPreferences.getString(TESTSERIES,"");
        return seriesCode;
    }

    public void setSeriesCode(String seriesCode) {
        this.seriesCode = seriesCode;
        sharedPreferences.edit().putString(TESTSERIES, seriesCode).apply();
    }

    /**
     * Clears every key in the file, including the chapter, section, course codes, OTP and app id
     * as well as the user fields; all getters then return "".
     */
    public void removeuser(){
        sharedPreferences.edit().clear().apply();
    }
}
