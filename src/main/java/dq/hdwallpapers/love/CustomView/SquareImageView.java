package dq.hdwallpapers.love.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Image view that becomes square when only its width is fixed.
 */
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

        int width = View.MeasureSpec.getMode(widthMeasureSpec);
        int height = View.MeasureSpec.getMode(heightMeasureSpec);

        // Height follows width only when the width is exact and the height is not. AT_MOST caps
        // it: width 300 with AT_MOST 200 gives 300x200. All other cases use default measuring.
        if(width == View.MeasureSpec.EXACTLY && height != View.MeasureSpec.EXACTLY)
        {
            int MeasureWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            int MeasureHeight = MeasureWidth;
            if(height == View.MeasureSpec.AT_MOST)
            {
                MeasureHeight = Math.min(MeasureWidth, View.MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(MeasureWidth, MeasureHeight);
        }
        else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
