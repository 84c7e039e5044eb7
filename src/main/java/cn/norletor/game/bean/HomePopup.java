/*
 * Carries one popup choice: an int popupType plus an image URL, an app URL and a
 * MessageCenterBean. The sample above shows each of these may be null. It does not implement
 * Serializable, even though the MessageCenterBean it holds does.
 */
package cn.norletor.game.bean;

public class HomePopup {

    /**
     * popupType : 1
     * imgUrl : null
     * appUrl : null
     * messageInfo : null
     */

    private int popupType;
    private String imgUrl;
    private String appUrl;
    private MessageCenterBean messageInfo;

    public int getPopupType() {
        return popupType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public MessageCenterBean getMessageInfo() {
        return messageInfo;
    }

    public void setPopupType(int popupType) {
        this.popupType = popupType;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setMessageInfo(MessageCenterBean messageInfo) {
        this.messageInfo = messageInfo;
    }
}
