/*
 * Sends share requests to WeChat through its open SDK, either to a chat (session scene) or to the
 * timeline. Plain link shares read the share URL and a postage count from ShareDataUtils, build a
 * description, and hand off to shareWebpageToTimeline or shareWebpageToSession, which attach the
 * app icon as the thumbnail. The toy share first loads the toy picture with Glide and sends only
 * from the load callback; shareBitmap sends a caller-supplied image. Every send builds a new
 * IWXAPI from the app id stored under "weixinAppId" and uses the current millisecond time as its
 * transaction id.
 */
package cn.norletor.game.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.norletor.game.R;
import cn.norletor.game.bean.CommonSocketInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ShareUtil {

    /**
     * 分享到朋友圈
     *
     * @param context
     */
    public static void shareTimeline(Context context) {
        // The count shown is the stored dollPostageNum plus one, so a stored 2 reads "3只包邮" and a
        // missing value reads "1只包邮".
        String desc = "在线抓娃娃，天天送币免费抓，"+(ShareDataUtils.getInt(UIUtils.getAppContext(),"dollPostageNum",0)+1)+"只包邮，点击链接开始抓娃娃。";
        // The cast expects a String under "shareUrl"; "" is the fallback value passed in.
        String url = (String) ShareDataUtils.get(UIUtils.getAppContext(),"shareUrl","");
        shareWebpageToTimeline(context,
                url,
                "在线抓娃娃，包邮到家"
                , desc);
    }

    /**
     * 分享给微信朋友
     *
     * @param context
     */
    public static void shareSession(Context context) {
        // This uses the same description and URL as shareTimeline; only the target scene differs.
        String desc = "在线抓娃娃，天天送币免费抓，"+(ShareDataUtils.getInt(UIUtils.getAppContext(),"dollPostageNum",0)+1)+"只包邮，点击链接开始抓娃娃。";
        String url = (String) ShareDataUtils.get(UIUtils.getAppContext(),"shareUrl","");
        shareWebpageToSession(context,
                url,
                "在线抓娃娃，包邮到家"
                , desc);
    }

    /**
     * 分享加油抓娃娃
     *
     * @param context
     * @param toSession true 分享给微信朋友，false 分享到朋友圈
     * @param bean
     */
    public static void shareToyPicture(final Context context, final boolean toSession, final CommonSocketInfo.DataBean bean) {
        // With a null bean nothing is loaded or sent.
        if (bean == null) {
            return;
        }
        // The image is loaded asynchronously with the application context. The request is built
        // only inside onResourceReady, so if the load fails no share is sent.
        Glide.with(UIUtils.getAppContext())
                .asBitmap()
                .load(bean.getToyPictureUrl())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = bean.getDomainName();
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = bean.getEncourageShareTitle();
                        msg.description = bean.getEncourageShareContent();
                        Bitmap bmp;
                        // The thumbnail is forced to 96×96, which stretches pictures that are not
                        // square; the app icon is used when no bitmap arrives.
                        if (resource != null) {
                            bmp = Bitmap.createScaledBitmap(resource, 96, 96, true);
                        } else {
                            bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon);
                        }
                        msg.setThumbImage(bmp);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The transaction string is used to tell requests apart; two sends in the
                        // same millisecond get the same value.
                        req.transaction = String.valueOf(System.currentTimeMillis());
                        req.message = msg;
                        // toSession true gives WXSceneSession (a chat); false gives
                        // WXSceneTimeline.
                        req.scene = toSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                        IWXAPI api = WXAPIFactory.createWXAPI(context, (String) ShareDataUtils.get(context, "weixinAppId", ""));
                        api.sendReq(req);
                    }
                });
    }

    /**
     * Builds a webpage message with the given title and description and the decoded app icon as
     * thumbnail, then sends it to the timeline scene.
     */
    public static void shareWebpageToTimeline(Context context, String url, String title, String desc) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon);
        msg.setThumbImage(bmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        IWXAPI api = WXAPIFactory.createWXAPI(context, (String) ShareDataUtils.get(context, "weixinAppId", ""));
        api.sendReq(req);
    }

    /**
     * This matches shareWebpageToTimeline step for step except that the scene is WXSceneSession.
     */
    public static void shareWebpageToSession(Context context, String url, String title, String desc) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon);
        msg.setThumbImage(bmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        IWXAPI api = WXAPIFactory.createWXAPI(context, (String) ShareDataUtils.get(context, "weixinAppId", ""));
        api.sendReq(req);
    }

    /**
     * 分享到朋友圈
     *
     * @param context
     */
    public static void shareTimelineWithText(Context context, String text) {
        // The description always comes from buildShareText, not from the text argument.
        String desc = buildShareText();
        String url = (String) ShareDataUtils.get(UIUtils.getAppContext(),"shareUrl","");
        shareWebpageToTimeline(context,
                url,
                "在线抓娃娃，包邮到家",
                desc);
    }

    /**
     * 分享给微信朋友
     *
     * @param context
     */
    public static void shareSessionWithText(Context context, String text) {
        String desc = buildShareText();
        String url = (String) ShareDataUtils.get(UIUtils.getAppContext(),"shareUrl","");
        shareWebpageToSession(context,
                url,
                "在线抓娃娃，包邮到家",
                desc);
    }

    //分享图片到微信，toSession 为 true 时分享给微信朋友，否则分享到朋友圈
    public static void shareBitmap(Context context, boolean toSession, Bitmap gameBm) {
        // The full bitmap is the shared image. A 150×150 copy serves as the thumbnail, so
        // non-square images are distorted in the preview only.
        WXImageObject imgObj = new WXImageObject(gameBm);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(gameBm, 150, 150, true);
        msg.setThumbImage(thumbBmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = toSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        IWXAPI api = WXAPIFactory.createWXAPI(context, (String) ShareDataUtils.get(context, "weixinAppId", ""));
        api.sendReq(req);
    }

    //默认分享朋友圈
    public static void shareTimelineDefault(Context context) {
        String desc = buildShareText();
        String url = (String) ShareDataUtils.get(UIUtils.getAppContext(),"shareUrl","");
        shareWebpageToTimeline(context,
                url,
                "在线抓娃娃，包邮到家",
                desc);
    }

    //默认分享微信朋友
    public static void shareSessionDefault(Context context) {
        String desc = buildShareText();
        String url = (String) ShareDataUtils.get(UIUtils.getAppContext(),"shareUrl","");
        shareWebpageToSession(context,
                url,
                "在线抓娃娃，包邮到家",
                desc);
    }

    /**
     * This is the same description formula as shareTimeline and shareSession: the stored postage
     * count plus one, inserted into the fixed sentence.
     */
    private static String buildShareText() {
        return "在线抓娃娃，天天送币免费抓，"+(ShareDataUtils.getInt(UIUtils.getAppContext(),"dollPostageNum",0)+1)+"只包邮，点击链接开始抓娃娃。";
    }
}
