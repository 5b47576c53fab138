/*
 * Draws the ImageView's content clipped to the largest circle centred in the view, with the clip
 * applied around the superclass drawing in onDraw.
 */
package com.jalvivan.excel.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆形 ImageView：图片裁剪成圆形显示
 */
public class XCRoundImageView extends AppCompatImageView {

    /**
     * Reused across draws instead of allocating a Path per frame; it must be reset each time
     * because addCircle appends.
     */
    private final Path clipPath = new Path();

    public XCRoundImageView(Context context) {
        super(context);
    }

    public XCRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        // Example: a 200x100 view gives centre (100, 50) and radius 50, cutting off the sides.
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save/restore keep the clip to this drawing only.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
