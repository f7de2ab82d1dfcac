package com.roughike.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the bottom bar library (not served here): a horizontal bar whose tabs are its child
 * views. Tapping a tab or selecting one in code marks it selected and tells the listener its id.
 */
public class BottomBar extends LinearLayout {
    private OnTabSelectListener onTabSelectListener;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTabAtPosition(indexOfChild(v), true);
            }
        });
    }

    /**
     * Unlike the library, setting the listener does not report the tab that is already selected.
     */
    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }

    public void selectTabWithId(int tabId) {
        selectTabAtPosition(indexOfChild(findViewById(tabId)), false);
    }

    /**
     * animate is ignored here, while the library can animate the change of tab.
     */
    public void selectTabAtPosition(int position, boolean animate) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        if (onTabSelectListener != null) {
            onTabSelectListener.onTabSelected(getChildAt(position).getId());
        }
    }
}
