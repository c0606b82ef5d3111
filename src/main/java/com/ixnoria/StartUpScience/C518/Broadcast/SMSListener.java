/*
 * Receives SMS broadcasts, takes the body of the first PDU and passes it to one static
 * OTPListener, if one is bound. bindListener replaces any earlier listener and unbindListener
 * clears it, so the screen waiting for an OTP needs no reference to the receiver instance.
 */
package com.ixnoria.StartUpScience.C518.Broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.ixnoria.StartUpScience.C518.Interfaces.Common;

public class SMSListener extends BroadcastReceiver {

    private static Common.OTPListener mListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle data = intent.getExtras();
        // Starts as an empty array so a broadcast without extras falls through the length check
        // below instead of failing.
        Object[] pdus = new Object[0];
        if (data != null) {
            pdus = (Object[]) data.get("pdus");
        }
        if (pdus != null && pdus.length > 0) {
            // Only the first PDU is decoded, so for a message sent in several parts only the first
            // part's text reaches the listener.
            SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdus[0]);
            String message = sms.getMessageBody();
            if (mListener != null) {
                mListener.onOTPReceived(message);
            }
        }
    }

    public static void bindListener(Common.OTPListener listener) {
        mListener = listener;
    }

    public static void unbindListener() {
        mListener = null;
    }
}
