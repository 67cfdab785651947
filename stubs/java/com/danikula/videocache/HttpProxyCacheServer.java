/*
 * Stand-in for com.danikula:videocache's HttpProxyCacheServer. The real one is a local caching
 * HTTP proxy; this plain stand-in only looks in the cache directory: getProxyUrl gives the cached
 * file's uri when the video lies there (named by the MD5 hex of its url), else the url itself.
 * Written from this app's calls only.
 */
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpProxyCacheServer {

    private final File cacheDirectory;
    private final Map<String, List<CacheListener>> listeners = new HashMap<>();

    private HttpProxyCacheServer(File cacheDirectory) {
        this.cacheDirectory = cacheDirectory;
    }

    /** The cached file's uri when the video is in the cache (telling its listeners), else url. */
    public String getProxyUrl(String url) {
        File cached = new File(cacheDirectory, md5(url));
        if (!cached.isFile()) {
            return url;
        }
        List<CacheListener> forUrl = listeners.get(url);
        if (forUrl != null) {
            for (CacheListener listener : new ArrayList<>(forUrl)) {
                listener.onCacheAvailable(cached, url, 100);
            }
        }
        return Uri.fromFile(cached).toString();
    }

    public void registerCacheListener(CacheListener listener, String url) {
        List<CacheListener> forUrl = listeners.get(url);
        if (forUrl == null) {
            forUrl = new ArrayList<>();
            listeners.put(url, forUrl);
        }
        forUrl.add(listener);
    }

    public void unregisterCacheListener(CacheListener listener) {
        for (List<CacheListener> forUrl : listeners.values()) {
            forUrl.remove(listener);
        }
    }

    private static String md5(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(Charset.forName("UTF-8")));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class Builder {

        private File cacheDirectory;

        public Builder(Context context) {
            cacheDirectory = context.getCacheDir();
        }

        public Builder cacheDirectory(File cacheDirectory) {
            this.cacheDirectory = cacheDirectory;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheDirectory);
        }
    }
}
