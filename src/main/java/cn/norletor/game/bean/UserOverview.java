/*
 * Holds the user's tag list, a share tip text and an address for updating user info; all can only
 * be read.
 */
package cn.norletor.game.bean;

import java.util.List;

public class UserOverview {

    private List<UserTag> tags;
    private String userShareTips;
    private String updateUserInfoUrl;

    public List<UserTag> getTags() {
        return tags;
    }

    public String getUserShareTips() {
        return userShareTips;
    }

    public String getUpdateUserInfoUrl() {
        return updateUserInfoUrl;
    }
}
