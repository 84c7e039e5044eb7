/*
 * Gathers the recharge list data in one object: a Newbie entry, plain and top notice lists, and
 * the ChargeBean rule groups. It only stores and returns these references, and any of them may be
 * null until set.
 */
package cn.norletor.game.bean;

import cn.norletor.game.bean.notice.NoticeBoard;

import java.util.List;

//存放充值的所有列表数据；
public class ChargeBeanContainer {
    private Newbie newbie;
    private List<NoticeBoard> notice;
    private List<ChargeBean> rules;

    private List<NoticeBoard> topNotice;

    public List<NoticeBoard> getTopNotice() {
        return topNotice;
    }

    public void setTopNotice(List<NoticeBoard> topNotice) {
        this.topNotice = topNotice;
    }


    public Newbie getNewbie() {
        return newbie;
    }

    public List<NoticeBoard> getNotice() {
        return notice;
    }

    public List<ChargeBean> getRules() {
        return rules;
    }

    public void setNewbie(Newbie newbie) {
        this.newbie = newbie;
    }

    public void setNotice(List<NoticeBoard> notice) {
        this.notice = notice;
    }

    public void setRules(List<ChargeBean> rules) {
        this.rules = rules;
    }

}
