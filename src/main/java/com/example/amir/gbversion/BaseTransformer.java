/*
 * transformPage forwards each call unchanged to onTransform. There position is the page's offset
 * from the current page: 0 centred, -1 one page left, 1 one page right.
 */
package com.example.amir.gbversion;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page transformer whose subclasses only say how a page is moved for its position.
 */
public abstract class BaseTransformer implements ViewPager.PageTransformer {

    public abstract void onTransform(View page, float position);

    public abstract boolean isPagingEnabled();

    @Override
    public void transformPage(View page, float position) {
        onTransform(page, position);
    }
}
