/*
 * Exercises DebugJob against a DebugServer that serves files from a temporary folder. setUp clears
 * the DebugJob and DebugConfig singletons so each test builds fresh ones, and it records every
 * listener callback as a short string in heard. Messages the server receives are read one at a
 * time through next(), and listener events are waited for with await(). The order matters:
 * connect() starts the job, consumes the two opening messages, and waits for state 1. Only after
 * that can a test send commands and read replies in sequence.
 */
package com.uzmap.pkg.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import com.uzmap.debugserver.DebugServer;
import com.uzmap.pkg.openapi.FileSystem;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class DebugJobTest {

    @Rule
    public TemporaryFolder served = new TemporaryFolder();

    /**
     * await polls this list while callbacks add to it, so it is a concurrent list: additions from
     * any thread are visible without a shared lock.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private DebugServer server;
    private DebugJob job;

    @Before
    public void setUp() throws Exception {
        // Setting the static instance fields to null makes getInstance build new objects, so no
        // listener, connection or stored timestamps carry over from an earlier test.
        field(DebugJob.class, "instance").set(null, null);
        field(DebugConfig.class, "instance").set(null, null);
        server = new DebugServer(served.getRoot());
        // Points the job at this test's server before the job is created and started.
        System.setProperty("uzmap.debug.host", server.host());
        job = DebugJob.getInstance(RuntimeEnvironment.getApplication());
        job.setListener(new DebugListener() {
            public void onProgress(String appId, int progress) { heard.add("progress " + appId + " " + progress); }
            public void onSyncComplete(String appId) { heard.add("complete " + appId); }
            public void onFileProgress(String file, int progress, int total) { heard.add(file + " " + progress + "/" + total); }
            public void onFileReady(String file) { heard.add("ready " + file); }
            public void onStateChanged(int state) { heard.add("state " + state); }
        });
    }

    @After
    public void tearDown() throws Exception {
        // The job is stopped before its server.
        job.stop();
        // The test that closes the server sets it to null, so it is stopped only once.
        if (server != null) {
            server.stop();
        }
        System.clearProperty("uzmap.debug.host");
    }

    @Test
    public void connectsSendsTheDeviceAndPingsEveryTenSeconds() throws Exception {
        // A start sends a CMD_TEST message first, then a CMD_DEVICE message with os "Android". The
        // listener then reports state 1.
        job.start();
        assertEquals(DebugJob.CMD_TEST, next().getInt("command"));
        JSONObject device = next();
        assertEquals(DebugJob.CMD_DEVICE, device.getInt("command"));
        assertEquals("Android", device.getString("os"));
        await("state 1");

        // Advancing the paused main looper's clock by ten seconds runs the delayed ping, which
        // produces a second CMD_TEST.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(DebugJob.CMD_TEST, next().getInt("command"));
    }

    @Test
    public void answersASyncWithTheStoredTimeOrZeroForAnAppWithNoFiles() throws Exception {
        // App A gets one file in the loader folder and B gets none. So A answers with its stored
        // 1234, while B answers 0 even though 99 is stored for it.
        assertTrue(new File(FileSystem.getApploaderPath(), "A/index.html").getParentFile().mkdirs());
        Files.write(new File(FileSystem.getApploaderPath(), "A/index.html").toPath(), new byte[1]);
        DebugConfig config = DebugConfig.getInstance(RuntimeEnvironment.getApplication());
        config.saveTimestamp("A", 1234);
        config.saveTimestamp("B", 99);
        connect();

        server.send("{\"command\":1,\"appid\":\"A\"}");
        server.send("{\"command\":1,\"appid\":\"B\"}");
        JSONObject a = next();
        JSONObject b = next();
        // Comparing both replies as one list shows every field in a single failure message.
        assertEquals(Arrays.asList(DebugJob.CMD_INFO, "A", 1234L, DebugJob.CMD_INFO, "B", 0L),
                Arrays.asList(a.getInt("command"), a.getString("appid"), a.getLong("timestamp"),
                        b.getInt("command"), b.getString("appid"), b.getLong("timestamp")));
    }

    @Test
    public void installsTheListedFilesAndRefusesAPathOutsideTheLoaderFolder() throws Exception {
        // The served tree holds A/a.txt, A/sub/b.txt and out.txt. out.txt sits at the root,
        // outside A.
        served.newFolder("A", "sub");
        Files.write(served.newFile("A/a.txt").toPath(), "one".getBytes(StandardCharsets.UTF_8));
        Files.write(served.newFile("A/sub/b.txt").toPath(), "two".getBytes(StandardCharsets.UTF_8));
        served.newFile("out.txt");
        connect();
        server.send("{\"command\":1,\"appid\":\"A\"}");
        next();

        // Command 7 tells the job which port to fetch files from. Command 3 then lists three paths
        // and the timestamp 555 to store.
        server.send("{\"command\":7,\"port\":\"" + server.filePort() + "\"}");
        server.send("{\"command\":3,\"timestamp\":555,\"list\":[\"A/a.txt\",\"A/sub/b.txt\",\"../out.txt\"]}");
        await("complete A");

        // Only the two paths inside A count toward the total: 1/2 gives progress 50 and 2/2 gives
        // 100. The "../out.txt" entry produces no event.
        assertEquals(Arrays.asList("state 1", "A/a.txt 1/2", "progress A 50", "A/sub/b.txt 2/2", "progress A 100",
                "complete A"), heard);
        String loader = FileSystem.getApploaderPath();
        assertEquals("one", new String(Files.readAllBytes(new File(loader + "A/a.txt").toPath()), StandardCharsets.UTF_8));
        assertEquals("two", new String(Files.readAllBytes(new File(loader + "A/sub/b.txt").toPath()), StandardCharsets.UTF_8));
        // This path leads out of the loader folder. The file must not exist there.
        assertFalse(new File(loader + "../out.txt").exists());
        assertEquals(555, DebugConfig.getInstance(RuntimeEnvironment.getApplication()).getTimestamp("A"));
    }

    @Test
    public void namesTheScriptOfAPageToInstall() throws Exception {
        connect();
        // Command 6 names a page: the ready event gives the server's URL with the page's base name
        // under A/.bin, ending in .js instead of .stml.
        server.send("{\"command\":6,\"appid\":\"A\",\"path\":\"A/pages/mypages.stml\"}");
        await("ready http://" + server.host() + "/A/.bin/mypages.js");
    }

    @Test
    public void sendsALogWithItsLevelName() throws Exception {
        connect();
        // Log.WARN is sent as the level name "warn".
        job.log(Log.WARN, "page", "hello");
        JSONObject log = next();
        assertEquals(Arrays.asList(DebugJob.CMD_LOG, "warn", "page", "hello"),
                Arrays.asList(log.getInt("command"), log.getString("level"), log.getString("tag"), log.getString("content")));
    }

    @Test
    public void aClosedServerGivesStateZeroAndAnErrorOnTheNextStart() throws Exception {
        connect();
        // Once the server is gone the job reports state 0 and is unavailable. A later start with
        // no server reports state 2.
        server.stop();
        server = null;
        await("state 0");
        assertFalse(job.isAvailable());

        job.start();
        await("state 2");
    }

    @Test
    public void aFailedFlushKeepsTheQueuedEvents() throws Exception {
        job.trackEvent("open", "A", "s1");
        job.trackEvent("close", "A", "s1");
        job.start();
        EventTracker tracker = (EventTracker) field(DebugJob.class, "tracker").get(job);
        Field sending = field(EventTracker.class, "sending");
        assertTrue(sending.getBoolean(tracker));
        // Waits up to five seconds for the flush to end. It does not succeed here, so both queued
        // events must still be pending.
        for (long end = System.currentTimeMillis() + 5000; sending.getBoolean(tracker) && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        assertFalse(sending.getBoolean(tracker));
        assertEquals(2, ((List<?>) field(EventTracker.class, "pendingEvents").get(tracker)).size());
    }

    /**
     * Consumes the CMD_TEST and CMD_DEVICE messages that every start sends, so later next() calls
     * see only replies to the test's commands.
     */
    private void connect() throws Exception {
        job.start();
        next();
        next();
        await("state 1");
    }

    /**
     * A null from the server means no message arrived; the test fails there instead of failing
     * later when parsing.
     */
    private JSONObject next() throws Exception {
        String message = server.next();
        if (message == null) {
            fail("the server got nothing");
        }
        return new JSONObject(message);
    }

    /**
     * Each round idles the main looper so callbacks posted to it run. The wait gives up after five
     * seconds and lists everything heard.
     */
    private void await(String event) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (heard.contains(event)) {
                return;
            }
        }
        fail("never heard " + event + " in " + heard);
    }

    /**
     * Opens private fields so tests can reset singletons and inspect the tracker's internal state.
     */
    private static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
