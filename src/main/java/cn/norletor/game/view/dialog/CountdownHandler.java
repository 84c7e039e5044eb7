/*
 * Runs each tick of LiveSuperChargeDialog's countdown: on message 0x110 it shows owner.countdown
 * in tv_rec_time and decrements it. When the count drops below zero it dismisses the owner and
 * stops its timers.
 */
package cn.norletor.game.view.dialog;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
    LiveSuperChargeDialog owner;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0x110) {
            owner.tv_rec_time.setText(String.format("%s秒内完成充值可以继续游戏哦", String.valueOf(this.owner.countdown)));
            this.owner.countdown--;
            if (owner.countdown < 0) {
                owner.dismiss();
                owner.cancelTimers();
            }
        }
    }
}
