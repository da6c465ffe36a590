package com.qualerex.crminterface.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import java.util.ArrayList;

/**
 * One mark drawn on a shared screen. The dots are in the shared picture's pixels; drawMark scales
 * them to the view.
 */
public class ScreenMarkData {
    public enum JobType {
        JS_PEN
    }

    public short termid;
    public int termidSN;
    public JobType type = JobType.JS_PEN;
    public int color;
    public int strokeWidth;
    public ArrayList<Point> dot = new ArrayList<>();

    public void drawMark(Canvas canvas, float scale) {
        if (dot.isEmpty()) {
            return;
        }
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        Path path = new Path();
        path.moveTo(dot.get(0).x * scale, dot.get(0).y * scale);
        for (Point p : dot) {
            path.lineTo(p.x * scale, p.y * scale);
        }
        canvas.drawPath(path, paint);
    }
}
