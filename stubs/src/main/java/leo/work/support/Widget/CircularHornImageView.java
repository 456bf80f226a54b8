// Stand-in for leo.work.support.Widget.CircularHornImageView, part of the app's support library, which no
// registry serves: an ImageView drawn clipped to a rectangle with rounded corners of the radius setFillet gives
// (in px; 0 draws square corners).
package leo.work.support.Widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircularHornImageView extends ImageView {

    private final Path clip = new Path();
    private int radius;

    public CircularHornImageView(Context context) {
        super(context);
    }

    public CircularHornImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularHornImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFillet(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        clip.addRoundRect(0, 0, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
