/*
 * Holds the server addresses the app calls: the content server's base folders for app APIs, videos
 * and images, plus a separate authentication server base. Endpoint constants are built by
 * appending script names to these bases when the class initialises, so changing a base changes
 * every endpoint derived from it.
 */
package com.ixnoria.StartUpScience.C518.helper;

public class UrlConstant {

    public static final String BASE_URL="https://www.content.learnapp.example/ContentApp/StartUpScience_app/";
    public static final String VIDEO="https://www.content.learnapp.example/ContentApp/app/";
    public static final String BASE_URL_IMAGE="https://www.content.learnapp.example/";
    public static final String DRAWING_API=BASE_URL_IMAGE+"ContentApp/draw.php";
    public static final String QUESTION_IMAGE=BASE_URL_IMAGE;
    public static final String BASE_IMAGE_URL_IA="https://www.content.learnapp.example//ContentApp/app/";

    /**
     * The trailing question mark lets callers append query parameters directly.
     */
    public static final String REGISTRATION_VIVA=BASE_URL+"registration.php?";
    public static final String MCQ=BASE_URL+"quetions.php";
    public static final String FEED=BASE_URL+"feedback.php";


    public static final String LOGIN_BASE="https://auth.learnapp.example/UserApi/";
    public static final String LOGIN_VIVA=LOGIN_BASE+"auth_user";
    public static final String FORGOT_PASS=LOGIN_BASE+"forgetpassword";

}
