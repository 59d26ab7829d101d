/*
 * Draws a finish animation: a white ring underlay, then an accent arc that grows to a full circle,
 * then a check mark traced along two straight segments. onMeasure sets the radius, and on its
 * first pass initPath turns it into the arc bounds and the check mark's corner points, slopes and
 * intercepts. Nothing animates until startAnim is called; onDraw advances the state and
 * reschedules itself every 5 ms, and reset rebuilds the path for another run.
 */
package com.zenlator.pda.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zenlator.pda.R;
import com.zenlator.pda.utils.DensityUtils;

public class ScanToolthFinishView extends View {
    private int radius = 200;//外圆半径
    private int perAngle = 10;//画笔采样角度
    private int currentAngle = 0; //外圆当前已绘制的角度
    private int moveX = 8;//画笔采样位移
    private Paint circlePaint;
    private Paint pathPaint;
    /**
     * The x position the check mark tracer has reached; it starts at pathX[0] and only grows, and
     * onDraw stops requesting frames once it equals the last corner's x.
     */
    private int currentMoveX;
    /**
     * Corner points of the check mark in pixels, scaled from radius; with radius 200 they are
     * (100,200), (200,300) and (333,150).
     */
    private int[] pathX;
    private int[] pathY;
    private RectF circleRectF;
    private Path path;
    private float[] slopes;//各线段的斜率
    private float[] intercepts;//各线段与Y轴交点坐标
    private int mStrokeWidth;
    private Paint mPaintBg;

    public ScanToolthFinishView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPaint(context);
    }

    private void initPaint(Context context) {

        mStrokeWidth = DensityUtils.dp2px(context, 10.0F);
        int color = ContextCompat.getColor(context, R.color.AccentColor);
        circlePaint = new Paint();
        circlePaint.setStrokeWidth(mStrokeWidth);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(color);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        circlePaint.setStrokeJoin(Paint.Join.ROUND);
        circlePaint.setAntiAlias(true);
        pathPaint = new Paint();
        pathPaint.setStrokeWidth(mStrokeWidth);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setColor(color);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setAntiAlias(true);

        mPaintBg = new Paint();
        mPaintBg.setColor(0xFFFFFFFF);
        mPaintBg.setAntiAlias(true);
        mPaintBg.setStyle(Paint.Style.STROKE);
        mPaintBg.setStrokeWidth(mStrokeWidth);

    }

    private void initPath() {
        circleRectF = new RectF(circlePaint.getStrokeWidth(), circlePaint.getStrokeWidth(), 2 * radius, 2 * radius);
        path = new Path();
        pathX = new int[]{radius / 2, radius, radius * 2 / 3 + radius};
        pathY = new int[]{radius, radius * 3 / 2, radius * 3 / 4};
        slopes = new float[pathX.length - 1];
        intercepts = new float[pathX.length - 1];
        //算出各线段的斜率
        for (int i = 0; i < slopes.length; i++) {
            // Rise over run of segment i; with radius 200 the first slope is (300-200)/(200-100)=1
            // and the second is (150-300)/(333-200), about -1.13.
            slopes[i] = (float) (pathY[i + 1] - pathY[i] * 1.0) / (pathX[i + 1] - pathX[i]);
        }
        //算出各线段与Y轴的交点
        for (int i = 0; i < intercepts.length; i++) {
            // Solves y = slope*x + intercept at the segment's end point, e.g. 300-1*200=100 for
            // the first segment, so onDraw can find y for any tracer x.
            intercepts[i] = pathY[i + 1] - slopes[i] * pathX[i + 1];
        }
        currentMoveX = pathX[0];
        //移动画笔到起点
        path.moveTo(pathX[0], pathY[0]);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        //应该保证外圆的半径一致，并且在X,Y方向上在一个正方形区域内
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            radius = widthSize < heightSize ? widthSize / 2 : heightSize / 2;
        } else if (widthMode == MeasureSpec.EXACTLY) {
            radius = widthSize / 2;
        } else if (heightMode == MeasureSpec.EXACTLY) {
            radius = heightSize / 2;
        }
        // The path is built only from the first measured radius; later passes change radius and
        // the reported size but keep the old points until reset calls initPath again.
        if (isFirstMeasure) {
            initPath();
            isFirstMeasure = false;
        }
        setMeasuredDimension((int) (radius + circlePaint.getStrokeWidth()) * 2, (int) (radius + circlePaint.getStrokeWidth()) * 2);
    }

    private boolean isFirstMeasure = true;
    boolean hasBeginAnim = false;

    public void startAnim() {
        hasBeginAnim = true;
        invalidate();
    }

    /**
     * Clears all progress and rebuilds the path from the current radius so startAnim can replay;
     * the redraw then shows only the white underlay.
     */
    public void reset() {
        hasBeginAnim = false;
        currentAngle = 0;
        initPath();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //圆环底层
        canvas.drawArc(circleRectF, 0, 360, false, mPaintBg);
        if (!hasBeginAnim) {
            return;
        }
        // Adds perAngle each frame and clamps at 360, so a full ring takes 36 frames.
        if (currentAngle + perAngle > 360) {
            currentAngle = 360;
        } else {
            currentAngle += perAngle;
        }
        //圆环
        canvas.drawArc(circleRectF, 0, currentAngle, false, circlePaint);

        if (currentAngle >= 360) {//外圆周绘制完后再绘制对号
            // Advances the tracer by moveX and clamps it at the last corner so the final lineTo
            // lands exactly on it.
            if (currentMoveX + moveX > pathX[pathX.length - 1]) {
                currentMoveX = pathX[pathX.length - 1];
            } else {
                currentMoveX += moveX;
            }
            // Uses the first segment whose end x is not left of the tracer; lineTo appends to the
            // existing path, so each frame extends the mark already drawn.
            for (int i = 1; i < pathX.length; i++) {
                if (currentMoveX <= pathX[i]) {
                    path.lineTo(currentMoveX, currentMoveX * slopes[i - 1] + intercepts[i - 1]);
                    break;
                }
            }
            canvas.drawPath(path, pathPaint);
        }

        // Also drives the ring phase: the tracer stays at the first x until the ring is complete,
        // so frames keep coming during that time.
        if (currentMoveX < pathX[pathX.length - 1]) {
            postInvalidateDelayed(5);
        }
    }


}
