/*
 * Robolectric tests that drive the app's game-records, replay-video and appeal screens through
 * AppDriver against a local GameServer that records each request. Before each test, stored
 * preferences are cleared and a token and user id are written, so the app starts signed in. The
 * first test goes from the main screen to the records list, the video player, the appeal form and
 * the appeal records, then checks the upload and save request bodies and the reload of the
 * records. The second test covers a blank video URL, the records' appeal link, each validation of
 * the appeal form in turn, and an upload that returns no pictures. The helpers answer the image
 * picker chain, write PNG files to upload, lay out list rows and count requests by path.
 */
package cn.norletor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import cn.norletor.game.ui.activity.ComplainActivity;
import cn.norletor.game.ui.activity.ComplainRegisterActivity;
import cn.norletor.game.ui.activity.GameRegisterActivity;
import cn.norletor.game.ui.activity.MainActivity;
import cn.norletor.game.ui.activity.VideoActivity;
import cn.norletor.game.utils.ShareDataUtils;

import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Random;

import javax.imageio.ImageIO;

import standin.GameServer;

/** Game records, the replay video, an appeal with screenshots, the appeal records. */
@RunWith(RobolectricTestRunner.class)
public class RecordsJobsTest {
    /**
     * Request paths as GameServer records them; count and last match on exact equality with these
     * strings.
     */
    private static final String RECORDS = "/comsumptions", UPLOAD = "/picture/upload", SAVE = "/appeals/save_appeal";

    /**
     * This setup does not reset the server, so a test that overrides an answer restores it in its
     * own finally block.
     */
    @Before
    public void signedIn() {
        AppDriver.server();
        // Clearing first keeps values a previous test stored from reaching this one; the token and
        // user id written next are what the app reads to count as signed in.
        ShareDataUtils.clear(AppDriver.app());
        ShareDataUtils.put(AppDriver.app(), "usrToken", "token-1");
        ShareDataUtils.putLong(AppDriver.app(), "user_id", 1001L);
        AppDriver.clicksOn();
    }

    /** The my tab's game records, a record's video, an appeal with two screenshots, the appeal records. */
    @Test
    public void recordsPlayAVideoAndAnAppealWithTwoScreenshotsReachesTheServer() throws Exception {
        Activity main = AppDriver.start();
        assertEquals(MainActivity.class, main.getClass());
        AppDriver.tap(main, R.id.btn_my);
        // A second tap soon after the first would be dropped by the app's double-tap guard, so
        // each later tap on a guarded view waits here first.
        AppDriver.pastDoubleTapGuard();
        AppDriver.tap(main, R.id.rl_game_register);
        Activity records = AppDriver.follow(main);
        assertEquals(GameRegisterActivity.class, records.getClass());
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // The three records come from the server's answer; the third row's text is a status, and
        // the red dot shows that the appeal records have something to see.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, records.findViewById(R.id.red_point).getVisibility());
        assertTrue(AppDriver.texts(row(list, 2)).contains("已补发娃娃"));
        // the first record's video plays, pauses and seeks as far as Robolectric's VideoView shows
        AppDriver.tap(row(list, 0).findViewById(R.id.iv_img));
        Activity video = AppDriver.follow(records);
        assertEquals(VideoActivity.class, video.getClass());
        ShadowVideoView player = Shadows.shadowOf((VideoView) video.findViewById(R.id.mVideo));
        // The path is the server base URL plus the record's video path; record 2001 is also the id
        // the appeal carries in its save request below.
        assertEquals(AppDriver.server().baseUrl() + "/video/record/2001.mp4", player.getVideoPath());
        // ShadowVideoView loads no media, so the test sets a duration and fires the prepared
        // callback itself; the screen then starts playback, which the START state confirms.
        player.setDuration(180000);
        player.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        AppDriver.pastDoubleTapGuard();
        AppDriver.tap(video, R.id.play_btn);
        assertEquals(ShadowVideoView.PAUSE, player.getCurrentVideoState());
        AppDriver.pastDoubleTapGuard();
        AppDriver.tap(video, R.id.play_btn);
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        SeekBar seek = video.findViewById(R.id.mSeekBar);
        // The private setProgressInternal is called with fromUser true so the SeekBar listener
        // treats it as a user seek; with a maximum of 100, 25 of 180000 ms gives the 45000 checked
        // next.
        ReflectionHelpers.callInstanceMethod(android.widget.ProgressBar.class, seek, "setProgressInternal",
                ClassParameter.from(int.class, 25), ClassParameter.from(boolean.class, true), ClassParameter.from(boolean.class, false));
        assertEquals(45000, ((VideoView) video.findViewById(R.id.mVideo)).getCurrentPosition());
        AppDriver.pastDoubleTapGuard();
        AppDriver.tap(video, R.id.iv_close);
        assertTrue(video.isFinishing());
        // the system ends the closed screen, which stops its progress timer
        AppDriver.controller(video).pause().stop().destroy();
        // the appeal: the first record's options, one picked, a text, two screenshots, the confirm box
        AppDriver.pastDoubleTapGuard();
        // Tapping the row itself, rather than its image, opens the appeal form for that record.
        AppDriver.tap(row(list, 0));
        Activity complain = AppDriver.follow(records);
        assertEquals(ComplainActivity.class, complain.getClass());
        RecyclerView options = complain.findViewById(R.id.rv_question);
        assertEquals(3, options.getAdapter().getItemCount());
        // The first option's text is what the save request must carry as problemDesc.
        AppDriver.tap(row(options, 0));
        String text = "第三次下爪时爪子完全没有动，娃娃也没有被抓起来，请帮忙核实一下机器。";
        ((EditText) complain.findViewById(R.id.et_complain)).setText(text);
        // The counter shows how many of 150 characters are left, so it equals 150 minus the text's
        // length.
        assertEquals(String.valueOf(150 - text.length()), ((TextView) complain.findViewById(R.id.tv_text_num)).getText().toString());
        // The 400-pixel noisy PNG is large and the 40-pixel one small; the upload check below
        // tells them apart by their file extensions.
        pickScreenshots(complain, picture(400, "big"), picture(40, "small"));
        // Three cells: the two pictures plus the add cell that pickScreenshots taps, which stays
        // last.
        assertEquals(3, ((RecyclerView) complain.findViewById(R.id.rv_img)).getAdapter().getItemCount());
        AppDriver.tap(complain, R.id.rl_sure);
        // The reload count is taken before submitting, so the final check proves exactly one more
        // records request.
        int loads = count(RECORDS);
        AppDriver.tap(complain, R.id.tv_start_complain);
        // until polls while the app works in the background; the save request only goes out after
        // the upload has answered.
        assertTrue(AppDriver.until(() -> AppDriver.server().last(SAVE) != null));
        // the pictures went up as two parts; the big one was compressed to a JPEG, the small one kept
        String upload = AppDriver.server().last(UPLOAD).body;
        // Each picture is a multipart part named by its index; the big one arrives as .jpg after
        // compression, while the small one keeps .png.
        assertTrue(upload.contains("name=\"0\"") && upload.contains("name=\"1\""));
        assertTrue(upload.contains(".jpg\"") && upload.contains(".png\""));
        String saved = AppDriver.server().last(SAVE).body;
        String host = AppDriver.server().baseUrl();
        // The img value joins both uploaded URLs with a comma, in upload order; device fields come
        // from Build as Robolectric fills it in.
        for (String field : new String[] {"\"lvUserComsumptionId\":2001", "\"problemDesc\":\"机器故障\"", "\"problemDetails\":\"" + text + "\"",
                "\"img\":\"" + host + "/upload/appeal/20261216/a1.jpg," + host + "/upload/appeal/20261216/a2.jpg\"",
                "\"appVersion\":\"Android 3.1.8\"", "\"machineEnv\":\"Android " + Build.VERSION.RELEASE + "\"", "\"machineNetwork\":\"MOBILE\"",
                "\"machineName\":\"" + Build.BRAND + " " + Build.MODEL + "\""}) {
            // A JSON writer may escape slashes as \/, so each field is accepted in either form,
            // and the whole body is shown if it is missing.
            assertTrue(saved, saved.contains(field.replace("/", "\\/")) || saved.contains(field));
        }
        // After the save succeeds, the form finishes and starts the appeal records within this
        // wait.
        AppDriver.idle(500);
        assertTrue(complain.isFinishing());
        Activity appeals = AppDriver.follow(complain);
        assertEquals(ComplainRegisterActivity.class, appeals.getClass());
        assertEquals(2, ((RecyclerView) appeals.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // the record list reloads on the appeal's result
        Shadows.shadowOf(records).receiveResult(complain.getIntent(), Shadows.shadowOf(complain).getResultCode(), null);
        AppDriver.idle(1000);
        assertEquals(loads + 1, count(RECORDS));
    }

    /** A blank video URL; the appeal records' own link; each check of the appeal form, in order. */
    @Test
    public void blankVideoTheAppealRecordsLinkAndTheAppealChecks() throws Exception {
        // The records screen is opened directly, without the main screen, and the wait lets its
        // list load.
        Activity records = AppDriver.open(new Intent(AppDriver.app(), GameRegisterActivity.class));
        AppDriver.idle(1000);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // The second record has a blank video URL, so its image shows a toast and starts no
        // player.
        AppDriver.tap(row(list, 1).findViewById(R.id.iv_img));
        AppDriver.idle(1000);
        assertEquals("视频加载失败", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(AppDriver.app()).getNextStartedActivity());
        // a record under appeal opens nothing; the appeal records open from their link and hide the dot
        AppDriver.tap(row(list, 1));
        AppDriver.idle(500);
        assertNull(Shadows.shadowOf(AppDriver.app()).getNextStartedActivity());
        AppDriver.pastDoubleTapGuard();
        // The appeal link both hides the red dot and opens the appeal records.
        AppDriver.tap(records, R.id.tv_complain);
        assertEquals(View.GONE, records.findViewById(R.id.red_point).getVisibility());
        Activity appeals = AppDriver.follow(records);
        assertEquals(ComplainRegisterActivity.class, appeals.getClass());
        assertTrue(AppDriver.texts(appeals.getWindow().getDecorView()).contains("小黄鸭"));
        // the form's checks, each in turn
        AppDriver.pastDoubleTapGuard();
        AppDriver.tap(row(list, 0));
        Activity complain = AppDriver.follow(records);
        // The form reports only the first failing check, so each pass fixes that check before the
        // next submit brings up the next message.
        String[] checks = {"请选择游戏问题", "请输入不少于10个字的描述", "请上传截图凭证", "请确认反馈内容属实"};
        for (int i = 0; i < checks.length; i++) {
            AppDriver.tap(complain, R.id.tv_start_complain);
            assertEquals(checks[i], ShadowToast.getTextOfLatestToast());
            if (i == 0) AppDriver.tap(row(complain.findViewById(R.id.rv_question), 1));
            // A three-character text fails the ten-character minimum again before a longer one is
            // set.
            if (i == 1) {
                ((EditText) complain.findViewById(R.id.et_complain)).setText("太短了");
                AppDriver.tap(complain, R.id.tv_start_complain);
                assertEquals(checks[1], ShadowToast.getTextOfLatestToast());
                ((EditText) complain.findViewById(R.id.et_complain)).setText("娃娃掉进洞口了却显示没有抓中");
            }
            if (i == 2) pickScreenshots(complain, picture(40, "one"));
        }
        // Ticking the confirm box fixes the fourth check, so the next submit starts the upload.
        AppDriver.tap(complain, R.id.rl_sure);
        // a second tap while the pictures go up waits; an upload that returns no picture fails and sends no appeal
        AppDriver.server().answer(UPLOAD, 200, "{\"result\":0,\"description\":\"\",\"data\":{\"imgs\":[]}}");
        int saves = count(SAVE);
        try {
            // The first press starts the upload; clicksOn lets the second press reach the handler,
            // which only asks the user to wait.
            AppDriver.press(complain.findViewById(R.id.tv_start_complain));
            AppDriver.clicksOn();
            AppDriver.press(complain.findViewById(R.id.tv_start_complain));
            assertEquals("请等待图片上传完毕", ShadowToast.getTextOfLatestToast());
            assertTrue(AppDriver.until(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            // The reset in finally restores the server's usual answers even if an assertion above
            // fails, since setup does not reset them.
            AppDriver.server().reset();
        }
        // No save request went out and the form stays open after the failed upload.
        assertEquals(saves, count(SAVE));
        assertFalse(complain.isFinishing());
    }

    // -- helpers --

    /** The user adds screenshots: the add button opens the picker, which the test answers as the system's picker with these images. */
    private static void pickScreenshots(Activity complain, Uri... images) {
        // The add button sits in the last cell of the screenshot list, which holds the pictures
        // followed by the add cell.
        AppDriver.tap(row(complain.findViewById(R.id.rv_img), ((RecyclerView) complain.findViewById(R.id.rv_img)).getAdapter().getItemCount() - 1)
                .findViewById(R.id.iv_add));
        Intent pick = Shadows.shadowOf(AppDriver.app()).getNextStartedActivity();
        // The form starts the picker's grid screen, which in turn starts a system chooser to pick
        // images.
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
        Activity grid = AppDriver.open(pick);
        Intent system = Shadows.shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, system.getAction());
        Intent picked = new Intent();
        // A multi-pick comes back as ClipData: the first URI creates the clip and each further
        // image is added as an item.
        ClipData clip = ClipData.newRawUri("", images[0]);
        for (int i = 1; i < images.length; i++) clip.addItem(new ClipData.Item(images[i]));
        picked.setClipData(clip);
        // Answering the chooser makes the grid finish with its own result, which is then passed to
        // the form as the answer to its picker request.
        Shadows.shadowOf(grid).receiveResult(system, Activity.RESULT_OK, picked);
        assertTrue(grid.isFinishing());
        Shadows.shadowOf(complain).receiveResult(pick, Shadows.shadowOf(grid).getResultCode(), Shadows.shadowOf(grid).getResultIntent());
        // The wait lets the form add the picked images to its list.
        AppDriver.idle(200);
    }

    /** A PNG screenshot of size x size noisy pixels (400 gives one of several hundred KB). */
    private static Uri picture(int size, String name) throws Exception {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        // Seeding with the size gives the same pixels on every run; random colours make the PNG
        // compress poorly, so the 400-pixel one is large.
        Random random = new Random(size);
        for (int x = 0; x < size; x++) for (int y = 0; y < size; y++) image.setRGB(x, y, random.nextInt(0xffffff));
        // The file goes in the app's cache directory so the app can open it through the file URI.
        File file = new File(AppDriver.app().getCacheDir(), name + ".png");
        ImageIO.write(image, "png", file);
        return Uri.fromFile(file);
    }

    /** The row at a position of a list, laid out at the screen's size when it is not yet. */
    private static View row(View view, int position) {
        RecyclerView list = (RecyclerView) view;
        // Layout is done only when the holder is missing, so rows that are already shown keep
        // their state.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            // An exact 1080 by 3000 layout gives the RecyclerView room to create holders for the
            // rows that fit.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 3000);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(String path) {
        int n = 0;
        // Counts every recorded request whose path equals this one, so a test compares totals
        // before and after an action.
        for (GameServer.Request request : AppDriver.server().requests()) if (request.path.equals(path)) n++;
        return n;
    }
}
