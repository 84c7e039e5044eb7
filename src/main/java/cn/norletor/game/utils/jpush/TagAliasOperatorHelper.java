package cn.norletor.game.utils.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import java.util.Set;

/**
 * Sends the push alias and tag requests. Each request carries its own sequence number, taken from
 * the shared counter {@link #sequence}.
 */
public class TagAliasOperatorHelper {
    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;
    public static final int ACTION_CLEAN = 4;

    public static int sequence = 1;
    private static TagAliasOperatorHelper instance;

    public static class TagAliasBean {
        public int action;
        public Set<String> tags;
        public String alias;
        public boolean isAliasAction;
    }

    public static synchronized TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    /** Alias actions: set (2) or delete (3); tag actions: set (2) or clean (4). */
    public void handleAction(Context context, int sequence, TagAliasBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.isAliasAction) {
            if (bean.action == ACTION_SET) {
                JPushInterface.setAlias(context, sequence, bean.alias);
            } else if (bean.action == ACTION_DELETE) {
                JPushInterface.deleteAlias(context, sequence);
            }
        } else {
            if (bean.action == ACTION_SET) {
                JPushInterface.setTags(context, sequence, bean.tags);
            } else if (bean.action == ACTION_CLEAN) {
                JPushInterface.cleanTags(context, sequence);
            }
        }
    }
}
