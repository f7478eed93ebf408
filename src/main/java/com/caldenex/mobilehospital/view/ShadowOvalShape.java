/*
 * An oval shape that draws a filled circle of diameter size, centred in the progress bar it
 * belongs to, over a wider circle painted with a fading radial shadow.
 */
package com.caldenex.mobilehospital.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.shapes.OvalShape;

class ShadowOvalShape extends OvalShape {
    private RadialGradient shadowGradient;
    // 阴影画笔
    private Paint shadowPaint = new Paint();
    // 阴影宽度
    private int shadowRadius;
    // 内层圆的直径
    private int size;
    final CircleProgressBar progressBar;

    public ShadowOvalShape(CircleProgressBar circleProgressBar, int shadowRadius, int size) {
        super();
        progressBar = circleProgressBar;
        this.shadowRadius = shadowRadius;
        this.size = size;

        // The gradient runs from its first colour at (size/2, size/2) to transparent at distance
        // shadowRadius; CLAMP holds transparent beyond.
        shadowGradient = new RadialGradient(this.size / 2, this.size / 2,
                this.shadowRadius,
                new int[]{0x3d000000, Color.TRANSPARENT}, null,
                Shader.TileMode.CLAMP);

        shadowPaint.setShader(shadowGradient);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        int preWidth = this.progressBar.getWidth();
        int preHeight = this.progressBar.getHeight();
        // 绘制阴影
        canvas.drawCircle(preWidth / 2, preHeight / 2, size / 2 + shadowRadius, shadowPaint);
        // 绘制内层
        canvas.drawCircle(preWidth / 2, preHeight / 2, size / 2, paint);
    }
}
