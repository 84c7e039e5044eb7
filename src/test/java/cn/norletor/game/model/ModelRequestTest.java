/*
 * Drives LoginModel, LogisticModel and MainModel against a MockWebServer: an interceptor added to
 * OkGo's shared client rewrites each request's scheme, host and port to that server, so the real
 * request code runs unchanged. Each test queues canned replies, calls a model, reads back the
 * recorded request, then waits on the main looper until callbacks or EventBus events have added
 * entries to `seen`. Assertions then read `seen` in delivery order. setUp stores a token before
 * any request is made. tearDown unregisters from EventBus, clears the stored data and stops the
 * server, so nothing carries into the next test.
 */
package cn.norletor.game.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.norletor.game.AppDriver;
import cn.norletor.game.bean.event.MessageEvent;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.callback.SYStringCallback;
import cn.norletor.game.model.impel.LoginModel;
import cn.norletor.game.model.impel.LogisticModel;
import cn.norletor.game.model.impel.MainModel;
import cn.norletor.game.utils.ShareDataUtils;
import cn.norletor.game.utils.UIUtils;

import com.lzy.okgo.OkGo;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's models through OkGoUtils against a loopback server: headers, parameters, the reply envelope, 401. */
@RunWith(RobolectricTestRunner.class)
public class ModelRequestTest {
    /**
     * JUnit makes a new instance for every test, so each test gets its own server and its own
     * queue of replies.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Holds entries from both the recorders and the EventBus subscriber, in the order the main
     * looper delivered them; await counts its size.
     */
    private final List<String> seen = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // DollUrl's paths are fixed when it loads: the app's setting points at the stand-in first, as in every test.
        AppDriver.server();
        // Started before any request is sent, so the port the interceptor reads belongs to a
        // listening server.
        server.start();
        // The requests of this test go to this server instead, which records their headers.
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain ->
                chain.proceed(chain.request().newBuilder().url(chain.request().url().newBuilder().scheme("http")
                        .host(server.getHostName()).port(server.getPort()).build()).build())).build());
        // The first test expects "Basic tok-1" in the Authorization header, so that header is
        // built from the value saved under this key.
        ShareDataUtils.put(UIUtils.getAppContext(), "usrToken", "tok-1");
        // Registering lets onMessageEvent receive posts. Without the unregister in tearDown,
        // instances from earlier tests would keep adding to their own lists.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        ShareDataUtils.clear(UIUtils.getAppContext());
        server.shutdown();
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Only the event code is kept; the 401 test expects "event 4".
        seen.add("event " + event.getWhat());
    }

    @Test
    public void requestsCarryHeadersAndParamsAndDeliverData() throws Exception {
        // This reply sets a cookie. The second request checks that its Cookie header is "sid=abc",
        // which shows the client keeps cookies across requests.
        server.enqueue(new MockResponse().addHeader("Set-Cookie", "sid=abc").setBody("{\"result\":0,\"data\":{\"token\":\"t\"}}"));
        new LoginModel().loginWithPassword("me@x.cn", "pw", new StringRecorder());
        RecordedRequest login = server.takeRequest(10, TimeUnit.SECONDS);
        // The request line ends with the protocol, which is stripped so only method and path are
        // compared.
        assertEquals("POST /rest/login/login/wechat", login.getRequestLine().replace(" HTTP/1.1", ""));
        // The login parameters arrive as a JSON body, not as form fields.
        JSONObject body = new JSONObject(login.getBody().readUtf8());
        assertEquals("me@x.cn pw", body.getString("username") + " " + body.getString("password"));
        assertEquals("Basic tok-1", login.getHeader("Authorization"));
        assertEquals("1", login.getHeader("os"));
        assertEquals("3.1.8", login.getHeader("versionNo"));
        await(1);
        // The success string is the envelope's data field written back as JSON; result and the
        // envelope itself are dropped.
        assertEquals("success {\"token\":\"t\"}", seen.get(0));

        server.enqueue(new MockResponse().setBody("{\"result\":0,\"data\":[{\"logisticsNo\":\"N1\"}]}"));
        // The id 7 ends up in the query string as lvExpressWaybillId, as the path assertion below
        // shows.
        new LogisticModel().loadLogistics(7L, new DialogRecorder());
        RecordedRequest logistics = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/rest/logistic/trade?lvExpressWaybillId=7", logistics.getPath());
        assertEquals("sid=abc", logistics.getHeader("Cookie"));
        await(2);
        assertEquals("success [{\"logisticsNo\":\"N1\"}]", seen.get(1));
    }

    @Test
    public void envelopeErrorsReachOnResultError() throws Exception {
        // A nonzero result reaches onResultError with that result and the description text. The
        // second reply has result 0 but no data, and is reported as error 601 with a fixed
        // message.
        server.enqueue(new MockResponse().setBody("{\"result\":3,\"description\":\"余额不足\",\"data\":\"\"}"));
        server.enqueue(new MockResponse().setBody("{\"result\":0}"));
        new MainModel().loadConfig(new StringRecorder());
        // Waiting between the two calls keeps their results in request order in `seen`.
        await(1);
        new MainModel().loadConfig(new StringRecorder());
        await(2);
        assertEquals("[error 3 余额不足, error 601 服务器返回数据有误]", seen.toString());
    }

    @Test
    public void unauthorizedPostsMessageEvent4() throws Exception {
        // On a 401 the callback gets neither success nor error; the only entry is event 4 from the
        // EventBus.
        server.enqueue(new MockResponse().setResponseCode(401).setBody("{}"));
        new MainModel().loadConfig(new StringRecorder());
        await(1);
        assertEquals("[event 4]", seen.toString());
    }

    /** Runs the main looper, where replies are delivered, until this many results were seen. */
    private void await(int count) throws InterruptedException {
        // A ten-second deadline makes a missing reply fail the assertion instead of hanging the
        // test.
        long end = System.currentTimeMillis() + 10000;
        while (seen.size() < count) {
            assertTrue("no reply in time", System.currentTimeMillis() < end);
            // Replies are handed over on the main looper, which Robolectric only runs when asked;
            // the sleep gives the OkHttp thread time to finish.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Records both successes and envelope errors, so a test can tell them apart by the "success"
     * or "error" prefix.
     */
    private class StringRecorder extends SYStringCallback {
        @Override
        public void onSuccess(String res) {
            seen.add("success " + res);
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onResultError(int result, String err) {
            seen.add("error " + result + " " + err);
        }
    }

    /**
     * Overrides only onSuccess. Any error path falls back to what SYDialogCallback does and adds
     * nothing to `seen`.
     */
    private class DialogRecorder extends SYDialogCallback {
        @Override
        public void onSuccess(String res) {
            seen.add("success " + res);
        }

        @Override
        public void onSubscribe(Disposable d) {
        }
    }
}
