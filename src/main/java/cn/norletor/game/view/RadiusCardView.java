/*
 * Card view whose four corners can each have their own radius, read from layout attributes and
 * applied in onDraw by clipping the canvas to a rounded rectangle.
 */
package cn.norletor.game.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import cn.norletor.game.R;

public class RadiusCardView extends CardView {

    private float topRightRadius;
    private float topLeftRadius;
    private float bottomRightRadius;
    private float bottomLeftRadius;


    public RadiusCardView(Context context) {
        this(context, null);
    }

    public RadiusCardView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.materialCardViewStyle);
    }

    /**
     * CardView's own radius is zeroed so that only the clip path rounds the corners. Attributes
     * are read by index (0 bottom-left, 1 bottom-right, 2 top-left, 3 top-right) and default to 0,
     * which leaves a square corner. The empty ColorDrawable replaces the card background.
     */
    public RadiusCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setRadius(0);

        TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.RadiusCardView);
        topLeftRadius = attributes.getDimension(2,
                0);
        topRightRadius = attributes.getDimension(3,
                0);
        bottomRightRadius = attributes.getDimension(1,
                0);
        bottomLeftRadius = attributes.getDimension(0,
                0);
        attributes.recycle();
        setBackground(new ColorDrawable());
    }

    /**
     * getDrawingRect includes the scroll offsets, so the clip follows the visible area.
     */
    private RectF getRectF() {
        Rect rect = new Rect();
        getDrawingRect(rect);
        return new RectF(rect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        RectF rectF = getRectF();
        // addRoundRect takes an x and a y radius for each corner, clockwise from top-left; both
        // values of a pair are set alike, so corners are circular, e.g. topLeftRadius 12 fills
        // entries 0 and 1 with 12.
        float[] rotos = new float[8];
        rotos[0] = rotos[1] = topLeftRadius;
        rotos[2] = rotos[3] = topRightRadius;
        rotos[4] = rotos[5] = bottomRightRadius;
        rotos[6] = rotos[7] = bottomLeftRadius;
        path.addRoundRect(rectF, rotos, Path.Direction.CW);
        canvas.clipPath(path, Region.Op.INTERSECT); // 相交
        super.onDraw(canvas);
    }
}
