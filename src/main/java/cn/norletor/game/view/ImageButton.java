package cn.norletor.game.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Hold-to-act button of the game room: it shows its normal image, switches to the pressed image
 * while a finger is down, and reports the press and the release to its listener.
 */
public class ImageButton extends AppCompatImageView {

    private int normalRes;
    private int pressedRes;
    private ImageButtonOnListener listener;

    public ImageButton(Context context) {
        super(context);
    }

    public ImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageButtonOnListener(ImageButtonOnListener listener) {
        this.listener = listener;
    }

    /** The image shown at rest and the one shown while pressed. */
    public void setImages(int normal, int pressed) {
        normalRes = normal;
        pressedRes = pressed;
        setImageResource(normal);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (pressedRes != 0) setImageResource(pressedRes);
                if (listener != null) listener.onPress();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (normalRes != 0) setImageResource(normalRes);
                if (listener != null) listener.onRelease();
                if (event.getActionMasked() == MotionEvent.ACTION_UP && isClickable()) performClick();
                return true;
            default:
                return true;
        }
    }

    public interface ImageButtonOnListener {
        void onPress();

        void onRelease();
    }
}
