/*
 * Animation interpolator that rises from 0 towards 1 through a damped, oscillating bounce.
 */
package com.ixnoria.StartUpScience.C518.Utils;

import android.view.animation.Interpolator;

public class MyBounceInterpolator implements Interpolator {

    double mAmplitude = 1;
    double mFrequency = 10;

    public MyBounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    @Override
    public float getInterpolation(float input) {
        // Computes 1 - e^(-t/amplitude)·cos(frequency·t), which is 0 at t=0; a smaller amplitude
        // damps faster, e.g. amplitude 0.2 leaves under 0.007 of swing at t=1.
        return (float) (-1 * Math.pow(Math.E, -input/ mAmplitude) *
                Math.cos(mFrequency * input) + 1);
    }
}
