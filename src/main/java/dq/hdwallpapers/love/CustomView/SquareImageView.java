/*
 * Image view that, when its width is fixed exactly and its height is not, measures itself as a
 * square of that width, cut down to the height limit under AT_MOST. Any other pair of modes,
 * including exact width with exact height, falls back to ImageView's own measuring.
 */
package dq.hdwallpapers.love.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);

        if(widthMode == View.MeasureSpec.EXACTLY && heightMode != View.MeasureSpec.EXACTLY)
        {
            int measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            int measuredHeight = measuredWidth;
            // For example, exact width 300 with AT_MOST 200 gives 300 by 200; with UNSPECIFIED
            // height it gives 300 by 300.
            if(heightMode == View.MeasureSpec.AT_MOST)
            {
                measuredHeight = Math.min(measuredWidth, View.MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(measuredWidth, measuredHeight);
        }
        else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
