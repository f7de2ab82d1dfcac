/*
 * Page transformer that swings each page about its bottom centre by 18.75 degrees per page of
 * offset: a page one position to the right tilts 18.75 degrees, and one to the left tilts -18.75.
 */
package com.example.amir.gbversion;

import android.view.View;

public class RotateDownTransformer extends BaseTransformer {

    private static final float ROT_MOD = -15f;

    @Override
    public void onTransform(View page, float position) {
        final float width = page.getWidth();
        final float height = page.getHeight();
        final float rotation = ROT_MOD * position * -1.25f;

        page.setPivotX(width * 0.5f);
        page.setPivotY(height);
        page.setRotation(rotation);
    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }

}
