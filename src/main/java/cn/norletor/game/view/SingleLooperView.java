/*
 * Draws a ring that runs down over a set number of seconds and then notifies a listener.
 * startCountDown drives a linear ValueAnimator from 0 to 100; each frame turns that value into an
 * angle in progressAngle and invalidates. onDraw then sweeps the part of the circle still
 * remaining, starting from the top. onLayout sizes arcRect, which onDraw needs, so drawing depends
 * on a prior layout pass. Clicking is off while a countdown runs and comes back when it ends.
 */
package cn.norletor.game.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import cn.norletor.game.R;
import cn.norletor.game.utils.UIUtils;

public class SingleLooperView extends View {
    /**
     * Seconds for one countdown; read only when startCountDown builds the animator, so changing it
     * mid-run takes effect at the next start.
     */
    private int countdownTime=30;
    private int arcColor;
    private float strokeWidth;
    private Paint paint;
    private int textSize;
    private int textColor;
    private int viewWidth;
    private int viewHeight;
    private RectF arcRect;
    private float progressAngle;
    private OnCountDownFinishListener countDownListener;

    public SingleLooperView(Context context) {
        this(context,null);
    }

    public SingleLooperView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SingleLooperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by index: 3 arc color, 4 stroke width as a plain float in pixels
        // (default 40), 2 text size, 1 text color.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LooperView);
        arcColor = typedArray.getColor(3,
                context.getResources().getColor(R.color.colorAccent));
        strokeWidth = typedArray.getFloat(4, 40);
        textSize = typedArray.getDimensionPixelSize(2, UIUtils.spToPx(20f));
        textColor = typedArray.getColor(1,
                context.getResources().getColor(R.color.colorAccent));
        typedArray.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);

        setWillNotDraw(false);//允许当前的View执行OnDraw方法
    }

    private ValueAnimator createAnimator(long duration) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 100);
        valueAnimator.setDuration(duration);//设置持续时间
        valueAnimator.setInterpolator(new LinearInterpolator());//设置类型为起点到终点的匀速运动
        valueAnimator.setRepeatCount(0);//不重复播放
        return valueAnimator;
    }

    /**
     * 开启动画
     */
    public void startCountDown() {
        setClickable(false);
        // Duration in milliseconds; e.g. the default 30 gives 30000 ms.
        ValueAnimator countdownAnimator = createAnimator(countdownTime*1000);
        countdownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                String value = String.valueOf(animation.getAnimatedValue());
                float parseFloat = Float.valueOf(value);//将动画当前进度百分比转化为float类型
                // Maps the 0 to 100 value to degrees and truncates: 25 gives 90, and 33.3 gives
                // 119.
                progressAngle = (int) ((parseFloat / 100) * 360);//角度则是进度百分比乘以360度
                invalidate();
            }
        });
        countdownAnimator.start();
        // Notifies the listener first, then makes the view clickable again.
        countdownAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (countDownListener!=null){
                    countDownListener.onCountDownFinish();
                }
                setClickable(true);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The arc drawn next has a negative sweep, going counterclockwise from the top (-90): with
        // 0 degrees elapsed it is -360, a full ring; at 90 it is -270; at 360 it is 0, so the ring
        // vanishes as time runs out.
        paint.setColor(arcColor);
        paint.setStyle(Paint.Style.STROKE);//绘制空心圆
        paint.setStrokeWidth(strokeWidth);
        // 画圆圈
        canvas.drawArc(arcRect, -90, progressAngle-360, false, paint);
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);//设置绘制的文本的对其方式为居中对齐

        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);//设置字体的颜色
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // The middle of the rect is half of top plus bottom; subtracting half of the font's top
        // plus bottom offsets places the baseline so the glyph box is centered there.
        int baseLine = (int) ((arcRect.bottom + arcRect.top - fontMetrics.bottom - fontMetrics.top) / 2);
        canvas.drawText("", arcRect.centerX(), baseLine, textPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // arcRect is inset by half the stroke on each side because a stroke is centered on its
        // path; without the inset, the outer half of the ring would fall outside the view bounds.
        super.onLayout(changed, left, top, right, bottom);
        //获取View的宽度
        viewWidth = this.getMeasuredWidth();
        //获取View的高度
        viewHeight = this.getMeasuredHeight();

        //创建圆弧的空间
        arcRect = new RectF(0 + strokeWidth / 2, 0 + strokeWidth / 2,
                viewWidth - strokeWidth / 2, viewHeight - strokeWidth / 2);
    }

    public void setAddCountDownListener(OnCountDownFinishListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    public interface OnCountDownFinishListener{
        void onCountDownFinish();
    }

    /**
     * Takes seconds, not milliseconds; it must be called before startCountDown to affect that run.
     */
    public void setCountdownTime(int countdownTime) {
        this.countdownTime = countdownTime;
    }
}
