/*
 * Keeps the notice list in the fragment arguments and reads it back in onCreateView, then shows
 * the entry at index current in notice_text. The turn Runnable moves current on by one and posts
 * itself again on that view, so one post in onResume keeps it going until onPause removes it.
 * Subclasses change only getLayoutId, and every layout used must hold a notice_text view. The list
 * needs at least one notice, since showCurrent reads index 0 straight away.
 */
package cn.norletor.game.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.norletor.game.R;
import cn.norletor.game.bean.notice.NoticeBoard;
import cn.norletor.game.model.impel.MainModel;
import cn.norletor.game.utils.ToViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 通告栏: shows a page's notices one at a time, turning to the next every few seconds while the
 * page is resumed. A tap on a notice follows its appUrl like any other in-app route.
 */
public class NoticeBoardFragment extends Fragment {

    /**
     * Milliseconds between two turns.
     */
    private static final long TURN_DELAY = 4000;

    private List<NoticeBoard> notices;
    /**
     * Starts at 0 for each new instance, so a recreated board begins again at the first notice.
     */
    private int current = 0;
    private TextView noticeText;

    /**
     * Wraps around with the modulo, e.g. with 3 notices index 2 goes back to 0.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            current = (current + 1) % notices.size();
            showCurrent();
            noticeText.postDelayed(this, TURN_DELAY);
        }
    };

    public static NoticeBoardFragment newInstance(List<NoticeBoard> notices) {
        return withNotices(new NoticeBoardFragment(), notices);
    }

    /**
     * The notices go into the arguments, so they survive the fragment being recreated.
     */
    static <T extends NoticeBoardFragment> T withNotices(T fragment, List<NoticeBoard> notices) {
        Bundle bundle = new Bundle();
        // Copied into an ArrayList because putSerializable needs a Serializable, and a plain List
        // need not be one.
        bundle.putSerializable("notices", new ArrayList<>(notices));
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Overridden by subclasses for another banner layout.
     */
    protected int getLayoutId() {
        return R.layout.fragment_notice_board;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        notices = (List<NoticeBoard>) getArguments().getSerializable("notices");
        noticeText = view.findViewById(R.id.notice_text);
        // If the layout sets marquee ellipsizing, the text only scrolls while the view is
        // selected.
        noticeText.setSelected(true);
        noticeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads current at tap time, so the route is that of the notice being shown.
                ToViewUtils.openMainRoute(getActivity(), new MainModel(), notices.get(current).getAppUrl());
            }
        });
        showCurrent();
        return view;
    }

    private void showCurrent() {
        noticeText.setText(notices.get(current).getContent());
    }

    @Override
    public void onResume() {
        super.onResume();
        // A single notice never turns.
        if (notices.size() > 1) {
            noticeText.postDelayed(turn, TURN_DELAY);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the pending turn also stops a second chain from starting when onResume posts
        // again.
        noticeText.removeCallbacks(turn);
    }
}
