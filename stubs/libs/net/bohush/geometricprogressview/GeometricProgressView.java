// A small stand-in for the net.bohush.geometricprogressview library (GeometricProgressView),
// written for this app: only what the app uses.
package net.bohush.geometricprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Indeterminate progress: a hexagon that turns while the view is shown.
 */
public class GeometricProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float angle;

    public GeometricProgressView(Context context) {
        this(context, null);
    }

    public GeometricProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The colour is fixed and the AttributeSet only reaches View, whereas the library reads
        // its own XML attributes for colour and figure shape.
        paint.setColor(Color.parseColor("#4A90E2"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = Math.min(cx, cy) * 0.8f;
        path.reset();
        for (int i = 0; i < 6; i++) {
            double a = Math.toRadians(60 * i);
            float px = cx + (float) (radius * Math.cos(a)), py = cy + (float) (radius * Math.sin(a));
            if (i == 0) {
                path.moveTo(px, py);
            } else {
                path.lineTo(px, py);
            }
        }
        path.close();
        canvas.save();
        canvas.rotate(angle, cx, cy);
        canvas.drawPath(path, paint);
        canvas.restore();
        angle = (angle + 6) % 360;
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(16);
        }
    }
}
