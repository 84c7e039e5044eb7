package cn.norletor.game.ui.fragment;

import cn.norletor.game.bean.notice.NoticeBoard;
import cn.norletor.game.R;

import java.util.List;

/**
 * 顶部通告栏: the notice board shown at the top of a page, in its own banner layout.
 */
public class TopNoticeBoardFragment extends NoticeBoardFragment {

    public static TopNoticeBoardFragment newInstance(List<NoticeBoard> notices) {
        return withNotices(new TopNoticeBoardFragment(), notices);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_top_notice_board;
    }
}
