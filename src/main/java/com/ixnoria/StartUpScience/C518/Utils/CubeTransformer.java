/*
 * Turns ViewPager pages like the faces of a cube, rotating each page about a vertical edge.
 */
package com.ixnoria.StartUpScience.C518.Utils;

import android.support.v4.view.ViewPager;
import android.view.View;

public class CubeTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(position <= 0 ? page.getWidth() : 0);
        page.setPivotY(page.getHeight() * 0.5f);
        // Rotation grows with the offset: position -0.5 gives -45°, position 1 a full 90° turn.
        page.setRotationY(90f * position);
    }
}
