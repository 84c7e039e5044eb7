/*
 * Runnable that shows its message field as a toast through UIUtils.showToastMessage when run.
 */
package cn.norletor.game.utils;

/**
 * 显示Toast的Runnable
 */
class ToastRunnable implements Runnable {
    String message;

    @Override
    public void run() {
        UIUtils.showToastMessage(message);
    }
}
