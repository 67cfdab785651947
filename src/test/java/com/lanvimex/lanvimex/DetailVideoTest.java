/*
 * Checks that DetailActivityVideo, opened with a Post id, loads the post and gives the video
 * player the title and a file url when the video already sits in the cache folder. The cached file
 * is created up front in Utils.getVideoCacheDir's folder, named by the hex MD5 of the video url. A
 * JCBuriedPoint proxy records what the player reports when it starts. A second test points the app
 * at an error path and expects the empty view.
 */
package com.lanvimex.lanvimex;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.lanvimex.lanvimex.models.AllCategoryListModel.Post;
import com.lanvimex.lanvimex.utils.Utils;

import fm.jiecao.jcvideoplayer_lib.JCBuriedPoint;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.File;
import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The video detail screen hands the player the video cache's url and the title. */
@RunWith(RobolectricTestRunner.class)
public class DetailVideoTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    @Test
    public void thePlayerGetsTheCachedFilesUrlAndTheTitle() throws Exception {
        String video = serverRule.server.baseUrl() + "video/post-103.mp4";
        File dir = Utils.getVideoCacheDir(RuntimeEnvironment.getApplication());
        dir.mkdirs();
        byte[] md5 = MessageDigest.getInstance("MD5").digest(video.getBytes(StandardCharsets.UTF_8));
        // %032x pads to 32 hex digits, and BigInteger with signum 1 reads the digest as positive,
        // so a leading zero is kept; for example, a digest starting with byte 0x0a gives a name
        // starting "0a".
        File cached = new File(dir, String.format("%032x", new BigInteger(1, md5)));
        // An empty file is enough, because only the url handed to the player is compared.
        cached.createNewFile();

        Post post = new Post();
        post.setId(103);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivityVideo.class)
                .putExtra("catPostListDetail", post);
        DetailActivityVideo detail = Robolectric.buildActivity(DetailActivityVideo.class, intent).setup().get();
        ServerRule.waitFor(() -> detail.tvTitle.getText().length() > 0);

        List<Object> started = new ArrayList<>();
        // A dynamic proxy implements JCBuriedPoint without writing each callback: every call
        // returns null, and only POINT_START_ICON has its first two arguments recorded.
        JCVideoPlayer.setJcBuriedPoint((JCBuriedPoint) Proxy.newProxyInstance(JCBuriedPoint.class.getClassLoader(),
                new Class<?>[]{JCBuriedPoint.class}, (proxy, method, args) -> {
                    if (method.getName().equals("POINT_START_ICON")) {
                        started.add(args[0]);
                        started.add(args[1]);
                    }
                    return null;
                }));
        // Clicking the player's start control fires POINT_START_ICON with the title and the url to
        // play.
        startControl(detail.videoController).performClick();
        assertEquals("شاهد: عرض اليوم الوطني", detail.tvTitle.getText().toString());
        // The url is the file: url of the cached copy, not the server's http url, which shows the
        // cached file was used.
        assertEquals(List.of("شاهد: عرض اليوم الوطني", Uri.fromFile(cached).toString()), started);
    }

    @Test
    public void anErrorStatusFromTheServerShowsTheEmptyView() {
        // The lanvimex.server property sends the detail request under gone/, where the server
        // answers with an error status.
        System.setProperty("lanvimex.server", serverRule.server.baseUrl() + "gone/");
        Post post = new Post();
        post.setId(103);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivityVideo.class)
                .putExtra("catPostListDetail", post);
        DetailActivityVideo detail = Robolectric.buildActivity(DetailActivityVideo.class, intent).setup().get();
        ServerRule.waitFor(() -> detail.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.progressLayout.getVisibility());
    }

    /**
     * Searches only the direct children for a content description equal to "start"; String.valueOf
     * turns a missing description into "null" instead of throwing.
     */
    private static View startControl(ViewGroup player) {
        for (int i = 0; i < player.getChildCount(); i++) {
            if ("start".contentEquals(String.valueOf(player.getChildAt(i).getContentDescription()))) {
                return player.getChildAt(i);
            }
        }
        // Throwing AssertionError makes a missing control a test failure rather than a null click.
        throw new AssertionError("no start control");
    }
}
