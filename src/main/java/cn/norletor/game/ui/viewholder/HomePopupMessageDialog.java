/*
 * Shows one message-center message from a home popup in a DownMatchDialog, with its title,
 * content, validity time and optional attachments that can be claimed. show passes the popup's
 * message to bindMessage, which fills the views and chooses which buttons appear, and only then
 * opens the dialog. Claiming goes from onClick to receiveAttachment, which calls the message
 * model; on success it marks the message received and runs the optional receive callback. Clicks
 * read messageInfo, so they rely on an earlier show with a non-null message.
 */
package cn.norletor.game.ui.viewholder;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.bean.HomePopup;
import cn.norletor.game.bean.MessageCenterBean;
import cn.norletor.game.model.IMsgCenterModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.impel.MainModel;
import cn.norletor.game.model.impel.MsgCenterModel;
import cn.norletor.game.ui.adapter.MsgItemAdapter;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.utils.ToViewUtils;
import cn.norletor.game.view.toast.CustomToast;

import io.reactivex.disposables.Disposable;

public class HomePopupMessageDialog {
  @BindView(R.id.mBottomButton) View mBottomButton;
  @BindView(R.id.mContent) TextView mContent;
  @BindView(R.id.tv_join) TextView mJoin;
  @BindColor(R.color.mNewRed) int mNewRed;
  @BindView(R.id.tv_receive) View mReceive;
  @BindView(R.id.mReceived) View mReceived;
  @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;
  @BindColor(R.color.mSendTime) int mSendTime;
  @BindView(R.id.mTime) TextView mTime;
  @BindView(R.id.mTitle) TextView mTitle;
  private Activity activity;
  private View contentView;
  private HomePopup popup;
  private DownMatchDialog dialog;
  private MessageCenterBean messageInfo;
  private IMsgCenterModel model;
  private Runnable receiveCallback;

  public HomePopupMessageDialog(Activity activity) {
    this.activity = activity;
    contentView = LayoutInflater.from(activity).inflate(R.layout.home_popup_message, null);

    dialog = new DownMatchDialog(this.activity, contentView);

    ButterKnife.bind(this, contentView);
  }

  /**
   * Fills the views from the message; with a null message the dialog is dismissed and the views
   * keep their old content.
   */
  private void bindMessage(MessageCenterBean messageInfo) {
    if (messageInfo == null) {
      dismiss();
      return;
    }
    this.messageInfo = messageInfo;
    // Without an expiry date the send time is shown in the send-time color; otherwise the expiry
    // text is shown in red.
    if (StringUtil.isBlank(messageInfo.getExpireDate())) {
      mTime.setText(StringUtil.safeText(messageInfo.getSendTime()));
      mTime.setTextColor(mSendTime);
    } else {
      mTime.setText(String.format("有效期至：%s", messageInfo.getExpireDate()));
      mTime.setTextColor(mNewRed);
    }
    mTitle.setText(StringUtil.safeText(messageInfo.getTitle()));
    mContent.setText(StringUtil.safeText(messageInfo.getContent()));
    // With attachments, the bottom bar and a horizontal attachment list appear, and isReceive
    // picks the claim or claimed view, where only "Y" counts as claimed.
    if (messageInfo.getAttachmentList() != null && !messageInfo.getAttachmentList().isEmpty()) {
      mBottomButton.setVisibility(View.VISIBLE);
      mRecyclerView.setVisibility(View.VISIBLE);
      mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
      MsgItemAdapter adapter = new MsgItemAdapter(activity, messageInfo.getAttachmentList());
      mRecyclerView.setAdapter(adapter);
      if ("Y".equals(messageInfo.getIsReceive())) {
        mReceive.setVisibility(View.GONE);
        mReceived.setVisibility(View.VISIBLE);
      } else {
        mReceive.setVisibility(View.VISIBLE);
        mReceived.setVisibility(View.GONE);
      }
      if (StringUtil.isBlank(messageInfo.getAppForwardUrl())) {
        mJoin.setVisibility(View.GONE);
      } else {
        // An empty forward name falls back to the fixed join label.
        mJoin.setText(StringUtil.defaultIfEmpty(messageInfo.getForwardName(), "马上参加"));
        mJoin.setVisibility(View.VISIBLE);
      }
    } else {
      // Without attachments the bottom bar is shown only when there is a forward URL, and then it
      // holds just the join button.
      mReceive.setVisibility(View.GONE);
      mReceived.setVisibility(View.GONE);
      mRecyclerView.setVisibility(View.GONE);
      if (StringUtil.isBlank(messageInfo.getAppForwardUrl())) {
        mBottomButton.setVisibility(View.GONE);
        mJoin.setVisibility(View.GONE);
      } else {
        mBottomButton.setVisibility(View.VISIBLE);
        mJoin.setText(StringUtil.defaultIfEmpty(messageInfo.getForwardName(), "马上参加"));
        mJoin.setVisibility(View.VISIBLE);
      }
    }
  }

  public void dismiss() {
    dialog.dismissDialog();
  }

  private void receiveAttachment(long messageId, String type) {
    // On success the local message is marked claimed, so a later bindMessage of the same object
    // shows the claimed state.
    model.receiveAttachment(messageId, type, new SYDialogCallback(activity) {
      @Override public void onSuccess(String s) {
        CustomToast.show("领取成功");
        messageInfo.setIsReceive("Y");
        mReceive.setVisibility(View.GONE);
        mReceived.setVisibility(View.VISIBLE);
        if (receiveCallback != null) {
          receiveCallback.run();
        }
      }

      @Override public void onSubscribe(Disposable d) {
      }
    });
  }

  public void setReceiveCallback(Runnable receiveCallback) {
    this.receiveCallback = receiveCallback;
  }

  public void show(HomePopup popup) {
    this.popup = popup;
    bindMessage(popup.getMessageInfo());
    // bindMessage has already dismissed for a null message, so the dialog is not shown.
    if (popup.getMessageInfo() == null) {
      return;
    }
    dialog.showDialog();
  }

  @OnClick({R.id.close, R.id.tv_receive, R.id.tv_join}) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.close:
        dismiss();
        break;
      case R.id.tv_receive:
        // The model is created on the first claim tap and reused afterwards.
        if (model == null) {
          model = new MsgCenterModel();
        }
        receiveAttachment(messageInfo.getLvUserMessageId(), messageInfo.getMessageType());
        break;
      case R.id.tv_join:
        // The join button is visible only with a non-blank forward URL, so this route is not blank
        // when tapped.
        ToViewUtils.openMainRoute(activity, new MainModel(), messageInfo.getAppForwardUrl());
        dismiss();
        break;
    }
  }

  public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
    dialog.setOnDismissListener(dismissListener);
  }
}
