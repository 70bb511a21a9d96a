/*
 * Builds one equal-width TextView tab per title and keeps two shared fields, position and offset,
 * which both the pager listener and select update. setTitles must be called to bind a pager before
 * the tabs or the bar mean anything. onPageScrolled only moves the bar, while select also
 * recolours every tab and clears the offset. The bar is drawn in dispatchDraw after the children,
 * so it lies over the bottom edge of the tabs.
 */
package com.prisadex.wuye.apk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip of titles bound to a ViewPager: one title per page, tapping a title selects its page,
 * and a bar in the indicator colour under the titles follows the pager. The selected title takes
 * the indicator colour.
 */
public class XViewPagerIndicator extends LinearLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorColor = Color.parseColor("#1fa2ff");
    private int normalColor = Color.parseColor("#666666");
    /**
     * Fixed at 2 dp, converted to pixels once in the constructor.
     */
    private int barHeight;
    private int position;
    /**
     * Fraction from 0 to 1 of the way from page position towards the next page, as ViewPager
     * reports while scrolling.
     */
    private float offset;

    public XViewPagerIndicator(Context context) {
        this(context, null);
    }

    public XViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        paint.setColor(indicatorColor);
    }

    public void setTitles(String[] titles, final ViewPager viewPager) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {
                position = pos;
                offset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int pos) {
                select(pos);
            }
        });
        // Colours the current page's tab at once, before any page event arrives.
        select(viewPager.getCurrentItem());
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        paint.setColor(color);
        select(position);
    }

    private void select(int pos) {
        position = pos;
        // Clearing the offset makes the bar snap exactly onto the selected tab.
        offset = 0;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == pos);
            tab.setTextColor(i == pos ? indicatorColor : normalColor);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (getChildCount() == 0) {
            return;
        }
        float tabWidth = (float) getWidth() / getChildCount();
        // With 4 tabs in 400 px, position 1 and offset 0.5 give left = 150, so the bar spans 150
        // to 250, halfway between tabs 1 and 2.
        float left = (position + offset) * tabWidth;
        canvas.drawRect(left, getHeight() - barHeight, left + tabWidth, getHeight(), paint);
    }
}
