/*
 * Holds one message-center entry: identifiers, send and expiry strings, a title and content,
 * forwarding targets and a list of attachments. Each attachment carries an amount, a type tag, and
 * an optional picture and name. Everything is stored and returned unchanged; dates and flags are
 * Strings, so no parsing happens here. The sample above shows expireDate, isReceive and the
 * forward URLs as null, so callers need null checks before using them.
 */
package cn.norletor.game.bean;

import java.io.Serializable;
import java.util.List;

public class MessageCenterBean implements Serializable {

    /**
     * sendTime : 2019年08月16日
     * lvMessageCenterId : 3620
     * lvUserMessageId : 8547360
     * expireDate : null
     * isReceive : null
     * title : 注册送积分
     * content : <p>ceshiceshi<br/></p>
     * messageType : PUBLIC
     * attachmentList : [{"picture":null,"amount":10,"type":"INTEGRAL","name":null}]
     * forwardUrl : null
     * appForwardUrl : null
     * forwardName : 立即领取
     */

    private String sendTime;
    private long lvMessageCenterId;
    private long lvUserMessageId;
    private String expireDate;
    /**
     * A String, not a Boolean, and null in the sample, so compare it with equals rather than
     * treating it as a flag.
     */
    private String isReceive;
    private String title;
    /**
     * May contain markup, as the paragraph tags in the sample show; it is kept as a raw String and
     * any rendering is up to the caller.
     */
    private String content;
    private String messageType;
    /**
     * forwardUrl, appForwardUrl and forwardName are independent; nothing requires a name when a
     * URL is set, or the reverse.
     */
    private String forwardUrl;
    private String appForwardUrl;
    private String forwardName;
    /**
     * May be null or empty. getAttachmentList returns the stored list itself, so changes through
     * it alter this bean.
     */
    private List<AttachmentListBean> attachmentList;

    public String getSendTime() {
        return sendTime;
    }

    public long getLvMessageCenterId() {
        return lvMessageCenterId;
    }

    public long getLvUserMessageId() {
        return lvUserMessageId;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getIsReceive() {
        return isReceive;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getForwardUrl() {
        return forwardUrl;
    }

    public String getAppForwardUrl() {
        return appForwardUrl;
    }

    public String getForwardName() {
        return forwardName;
    }

    public List<AttachmentListBean> getAttachmentList() {
        return attachmentList;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setLvMessageCenterId(int lvMessageCenterId) {
        this.lvMessageCenterId = lvMessageCenterId;
    }

    public void setLvUserMessageId(int lvUserMessageId) {
        this.lvUserMessageId = lvUserMessageId;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setIsReceive(String isReceive) {
        this.isReceive = isReceive;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setForwardUrl(String forwardUrl) {
        this.forwardUrl = forwardUrl;
    }

    public void setAppForwardUrl(String appForwardUrl) {
        this.appForwardUrl = appForwardUrl;
    }

    public void setForwardName(String forwardName) {
        this.forwardName = forwardName;
    }

    public void setAttachmentList(List<AttachmentListBean> attachmentList) {
        this.attachmentList = attachmentList;
    }

    /**
     * One reward attached to a message. type is a free-form String such as the tag in the sample,
     * picture is Object-typed and may be null, and amount is an int, so it holds whole numbers
     * only.
     */
    public static class AttachmentListBean implements Serializable {
        /**
         * picture : null
         * amount : 10.0
         * type : INTEGRAL
         * name : null
         */

        private Object picture;
        private int amount;
        private String type;
        private String name;

        public Object getPicture() {
            return picture;
        }

        public int getAmount() {
            return amount;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public void setPicture(Object picture) {
            this.picture = picture;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
