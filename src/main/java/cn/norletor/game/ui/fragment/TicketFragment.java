/*
 * Takes its status from the arguments and loads that whole list in a single call, without paging.
 * The adapter reports a tap on a ticket's use button with its function code; useTicket redeems the
 * ticket by its coupon code, opens the matching page and then calls loadTickets again. tickets is
 * the list the adapter shows, so each load clears and refills it before notifying.
 */
package cn.norletor.game.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.norletor.game.R;
import cn.norletor.game.base.BaseFragment;
import cn.norletor.game.bean.TicketBean;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.impel.MainModel;
import cn.norletor.game.model.impel.TicketModel;
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.ui.activity.MyDollActivity;
import cn.norletor.game.ui.adapter.TicketAdapter;
import cn.norletor.game.utils.ToViewUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of 我的票券: the user's tickets with one status, "PR" unused, "USED" or "EP" expired.
 * Only unused tickets show the use button, which redeems the ticket; a style-pick ticket ("SE") then
 * opens the dolls page, any other ticket goes where its function code routes.
 */
public class TicketFragment extends BaseFragment {

    /**
     * Sent as-is to loadTickets; anything other than "PR", null included, is shown as a tab
     * without use buttons.
     */
    private String status;
    private TicketModel ticketModel = new TicketModel();
    /**
     * Shared with the adapter, so loads replace its contents instead of assigning a new list.
     */
    private List<TicketBean> tickets = new ArrayList<>();
    private TicketAdapter adapter;
    private View emptyView;

    public static TicketFragment newInstance(String status) {
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        TicketFragment fragment = new TicketFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ticket;
    }

    @Override
    protected void initView(View view) {
        status = getArguments().getString("status");
        emptyView = view.findViewById(R.id.ticket_empty);
        RecyclerView recyclerView = view.findViewById(R.id.ticket_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The third argument is true for every status except "PR".
        adapter = new TicketAdapter(context, tickets, !"PR".equals(status));
        adapter.setOnItemClickListener(new TicketAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, String functionCode) {
                // pos indexes tickets directly, since the adapter shows the same list in the same
                // order.
                useTicket(tickets.get(pos).getCouponCode(), functionCode);
            }
        });
        recyclerView.setAdapter(adapter);
        loadTickets();
    }

    /** Redeems the ticket through ITicketModel.useTicket, then opens where it applies and reloads the tab. */
    private void useTicket(String couponCode, final String functionCode) {
        // Nothing here runs on failure, so the page is neither opened nor reloaded.
        ticketModel.useTicket(couponCode, new SYDialogCallback(getActivity()) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String data) {
                // The constant comes first, so a null function code goes to openMainRoute.
                if ("SE".equals(functionCode)) {
                    startActivity(new Intent(context, MyDollActivity.class));
                } else {
                    ToViewUtils.openMainRoute(getActivity(), new MainModel(), functionCode);
                }
                // Reloading removes the used ticket from this tab's list.
                loadTickets();
            }
        });
    }

    private void loadTickets() {
        ticketModel.loadTickets(status, new SYDialogCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String data) {
                // A null parse result leaves the list empty and shows the empty view.
                List<TicketBean> list = JsonUtils.parseList(data, TicketBean.class);
                tickets.clear();
                if (list != null) {
                    tickets.addAll(list);
                }
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(tickets.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void loadData() {
    }
}
