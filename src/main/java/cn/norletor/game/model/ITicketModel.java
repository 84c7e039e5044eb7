/*
 * Redeems a coupon code, with the outcome delivered through SYDialogCallback.
 */
package cn.norletor.game.model;

import cn.norletor.game.model.callback.SYDialogCallback;

public interface ITicketModel {
    //优惠劵兑换
    void useTicket(String couponCode,SYDialogCallback callback);

}
