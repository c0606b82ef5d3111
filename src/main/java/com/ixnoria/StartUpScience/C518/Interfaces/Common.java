/*
 * Holds the nested OTPListener callback, which receives one String.
 */
package com.ixnoria.StartUpScience.C518.Interfaces;

public interface Common {
    interface OTPListener{
        void onOTPReceived(String otp);
    }
}
