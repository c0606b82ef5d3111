/*
 * Shows the app logo for three seconds, then opens IntroSliderActivity if UserModel has a stored
 * email or NewLogin if it does not, finishing itself so the splash does not stay on the back
 * stack.
 */
package com.ixnoria.StartUpScience.C518.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;

import com.ixnoria.StartUpScience.C518.Model_class.UserModel;
import com.ixnoria.StartUpScience.C518.R;

public class Splash extends Activity {
    int vivaImage;
    ImageView imageView;
    CountDownTimer splashTimer;
    long counter,millisUntilFinished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        vivaImage= R.drawable.applogo;
        imageView = findViewById(R.id.viva_);
        // Runs 3000 ms in total with 1000 ms ticks; each tick only sets the same logo image again.
        splashTimer = new CountDownTimer(3000, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished) {
                imageView.setImageResource(vivaImage);
            }

            @Override
            public void onFinish() {
                UserModel userModel=new UserModel(Splash.this);
                Log.e("user.getUser_mail()",userModel.getUserEmail());
                // A non-empty stored email leads to the intro slides; a null email would throw at
                // equals.
                if (!userModel.getUserEmail().equals("")){
                    startActivity(new Intent(Splash.this, IntroSliderActivity.class));
                    finish();
                }else{
                    startActivity(new Intent(Splash.this, NewLogin.class));
                    finish();
                }

            }
        };
        splashTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from opening the next screen after the splash has already
        // closed, for example when Back is pressed early.
        splashTimer.cancel();
        super.onDestroy();
    }

}
