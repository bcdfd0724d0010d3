/*
 * WebView that clips its drawing to a rounded rectangle. The four corner radii default to 20 and
 * are stored as x/y pairs in the eight-value array that Path.addRoundRect takes. Changing the
 * radii invalidates the view. Every onDraw rebuilds the path from the current size and scroll
 * offset before clipping.
 */
package cn.zy.sdk.ui.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Description: 圆角的webview
 */

public class CircleWebView extends WebView {

    private float vRadius = 20;
    private Path mPath;
    private RectF mRectF;
    /**
     * Order is top-left, top-right, bottom-right, bottom-left, each as an x radius followed by a y
     * radius.
     */
    private float mRadiusArray[]={0,0,0,0,0,0,0,0};

    public CircleWebView(Context context) {
        this(context,null);
    }

    public CircleWebView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CircleWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPath = new Path();
        mRectF = new RectF();
        init(context, attrs);
    }

    private void init(@NonNull Context context, AttributeSet attrs) {
        setRoundRadius(vRadius,vRadius,vRadius,vRadius);

    }


    /**
     * 等比例圆角
     */
    public void setRoundRadius(float radius) {
        // Negative radii become 0, which gives square corners.
        final float r = radius > 0 ? radius : 0;
        setRoundRadius(r, r, r, r);
    }

    /**
     * 设置圆角半径
     */
    public void setRoundRadius(float leftTopRadius,float rightTopRadius,float rightBottomRadius,float leftBottomRadius) {
        leftTopRadius = leftTopRadius > 0 ? leftTopRadius : 0;
        mRadiusArray[0] = leftTopRadius;
        mRadiusArray[1] = leftTopRadius;

        rightTopRadius = rightTopRadius > 0 ? rightTopRadius : 0;
        mRadiusArray[2] = rightTopRadius;
        mRadiusArray[3] = rightTopRadius;

        rightBottomRadius = rightBottomRadius > 0 ? rightBottomRadius : 0;
        mRadiusArray[4] = rightBottomRadius;
        mRadiusArray[5] = rightBottomRadius;

        leftBottomRadius = leftBottomRadius > 0 ? leftBottomRadius : 0;
        mRadiusArray[6] = leftBottomRadius;
        mRadiusArray[7] = leftBottomRadius;

        invalidate();
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        int scrollX = getScrollX();//相对于原本位置水平移动了多少
        int scrollY = getScrollY();//相对于原本位置垂直移动了多少

        mPath.reset();
        // The canvas is in scrolled content coordinates, so the rectangle is shifted by the scroll
        // offset. For a 500 px tall view scrolled 300 px down, it spans y 300 to 800, which keeps
        // the rounded corners on the visible edges.
        mRectF.set(scrollX, scrollY, getWidth() + scrollX, getHeight() + scrollY);

        mPath.addRoundRect(mRectF,mRadiusArray,Path.Direction.CW);
        canvas.clipPath(mPath);
        super.onDraw(canvas);

    }
}
