package cn.norletor.game.bean;

/**
 * Addresses a message opens: pk page, activity page with its end picture, or a redirect.
 */
public class InvitoryBean {

    private String pkPath;
    private String endPicture;
    private String beginURL;
    private String redirect_url;

    public String getPkPath() {
        return pkPath;
    }

    public String getEndPicture() {
        return endPicture;
    }

    public String getBeginURL() {
        return beginURL;
    }

    public String getRedirect_url() {
        return redirect_url;
    }
}
