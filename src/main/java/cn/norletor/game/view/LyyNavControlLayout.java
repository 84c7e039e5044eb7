/*
 * Inflates a layout holding two sets of four direction buttons and turns touches into direction
 * strings for one listener. Only the second set, whose names end in 2, gets callbacks here. A
 * press sends "F", "L", "R" or "B" for top, left, right or bottom and swaps the matching first-set
 * button to its pressed image. Any release sends "U" and puts all four first-set images back to
 * normal. disableButtons and enableButtons toggle the second set's clickable flag, which every
 * callback checks, and swap the first set's images, so the first set only shows state.
 */
package cn.norletor.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.norletor.game.R;

public class LyyNavControlLayout extends RelativeLayout {


    /**
     * Display-only buttons: their images change from the second set's callbacks and from the
     * enable and disable methods, and no touch listener is attached to them here.
     */
    private ImageButton leftButton;
    private ImageButton rightButton;
    private ImageButton topButton;
    private ImageButton bottomButton;


    /**
     * Touch-receiving buttons; their clickable flag also serves as the enabled switch that each
     * callback reads before acting.
     */
    private ImageButton leftButton2;
    private ImageButton rightButton2;
    private ImageButton topButton2;
    private ImageButton bottomButton2;

    /**
     * Single receiver of direction strings; while it is null, presses and releases neither notify
     * anyone nor change any image.
     */
    private OnNavAndSpeedListener navListener;

    public LyyNavControlLayout(Context context) {
        super(context);
        initView(context);
    }

    public LyyNavControlLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Both constructors end here, so the lookups below expect the inflated layout to contain all
     * eight ids; a missing id leaves its field null, and the listener setup below would then
     * throw.
     */
    private void initView(Context context) {
        inflate(context, R.layout.layout_navy_control, this);

        topButton=findViewById(R.id.iv_topBtn);
        leftButton=findViewById(R.id.iv_leftBtn);
        rightButton=findViewById(R.id.iv_rightBtn);
        bottomButton=findViewById(R.id.iv_bottonBtn);

        topButton2=findViewById(R.id.iv_topBtn2);
        leftButton2=findViewById(R.id.iv_leftBtn2);
        rightButton2=findViewById(R.id.iv_rightBtn2);
        bottomButton2=findViewById(R.id.iv_bottonBtn2);

        topButton2.setImageButtonOnListener(new ImageButton.ImageButtonOnListener() {
            @Override
            public void onRelease() {
                // Release resets all four images, not only the top one, so the display returns to
                // neutral whichever button was pressed last.
                if (navListener!=null&&topButton2.isClickable()){
                    navListener.onDirection("U");
                    topButton.setImageResource(R.drawable.live_up_normal);
                    leftButton.setImageResource(R.drawable.live_left_normal);
                    rightButton.setImageResource(R.drawable.live_right_normal);
                    bottomButton.setImageResource(R.drawable.live_down_normal);
                }
            }

            @Override
            public void onPress() {
                if (navListener!=null&&topButton2.isClickable()){
                    // Top press sends "F"; "U" is what every release sends, so a press and a
                    // release never share a code.
                    navListener.onDirection("F");
                    topButton.setImageResource(R.drawable.live_up_normal_press);
                }
            }
        });

        leftButton2.setImageButtonOnListener(new ImageButton.ImageButtonOnListener() {
            @Override
            public void onRelease() {
                if (navListener!=null&&leftButton2.isClickable()){
                    navListener.onDirection("U");
                    topButton.setImageResource(R.drawable.live_up_normal);
                    leftButton.setImageResource(R.drawable.live_left_normal);
                    rightButton.setImageResource(R.drawable.live_right_normal);
                    bottomButton.setImageResource(R.drawable.live_down_normal);
                }
            }

            @Override
            public void onPress() {
                if (navListener!=null&&leftButton2.isClickable()){
                    navListener.onDirection("L");
                    leftButton.setImageResource(R.drawable.live_left_normal_press);
                }
            }
        });

        rightButton2.setImageButtonOnListener(new ImageButton.ImageButtonOnListener() {
            @Override
            public void onRelease() {
                if (navListener!=null&&rightButton2.isClickable()){
                    navListener.onDirection("U");
                    topButton.setImageResource(R.drawable.live_up_normal);
                    leftButton.setImageResource(R.drawable.live_left_normal);
                    rightButton.setImageResource(R.drawable.live_right_normal);
                    bottomButton.setImageResource(R.drawable.live_down_normal);
                }
            }

            @Override
            public void onPress() {
                if (navListener!=null&&rightButton2.isClickable()){
                    navListener.onDirection("R");
                    rightButton.setImageResource(R.drawable.live_right_normal_press);
                }
            }
        });


        bottomButton2.setImageButtonOnListener(new ImageButton.ImageButtonOnListener() {
            @Override
            public void onRelease() {
                if (navListener!=null&&bottomButton2.isClickable()){
                    navListener.onDirection("U");
                    topButton.setImageResource(R.drawable.live_up_normal);
                    leftButton.setImageResource(R.drawable.live_left_normal);
                    rightButton.setImageResource(R.drawable.live_right_normal);
                    bottomButton.setImageResource(R.drawable.live_down_normal);
                }
            }

            @Override
            public void onPress() {
                if (navListener!=null&&bottomButton2.isClickable()){
                    navListener.onDirection("B");
                    bottomButton.setImageResource(R.drawable.live_down_normal_press);
                }
            }
        });

    }
    /**
     * Clearing clickable is what blocks input: each callback tests isClickable, so touches after
     * this call send nothing and change no image. The first set gets its disabled image passed as
     * both setImages arguments.
     */
    public void disableButtons(){
        leftButton2.setClickable(false);
        topButton2.setClickable(false);
        rightButton2.setClickable(false);
        bottomButton2.setClickable(false);
        bottomButton.setImages(R.drawable.live_down_disabled, R.drawable.live_down_disabled);
        rightButton.setImages(R.drawable.live_right_disabled, R.drawable.live_right_disabled);
        leftButton.setImages(R.drawable.live_left_disabled, R.drawable.live_left_disabled);
        topButton.setImages(R.drawable.live_up_disabled, R.drawable.live_up_disabled);
    }

    /**
     * Reverses disableButtons: clickable is restored and both setImages arguments become the
     * normal images, so the next press again sends a direction.
     */
    public void enableButtons(){
        leftButton2.setClickable(true);
        topButton2.setClickable(true);
        rightButton2.setClickable(true);
        bottomButton2.setClickable(true);
        bottomButton.setImages(R.drawable.live_down_normal, R.drawable.live_down_normal);
        rightButton.setImages(R.drawable.live_right_normal, R.drawable.live_right_normal);
        leftButton.setImages(R.drawable.live_left_normal, R.drawable.live_left_normal);
        topButton.setImages(R.drawable.live_up_normal, R.drawable.live_up_normal);
    }

    /**
     * Replaces any earlier listener; passing null silences every callback.
     */
    public void setNavOnClickListener(OnNavAndSpeedListener navListener){
        this.navListener=navListener;
    }

    /**
     * Receives "F", "L", "R" or "B" on a press and "U" on a release.
     */
    public interface OnNavAndSpeedListener{
        void onDirection(String s);
    }
}
