/*
 * A thin wrapper over the library's disk LRU cache. Every method delegates directly, and Snapshot
 * and Editor wrap the library's own objects so callers depend only on this package. To read, call
 * get, then getInputStream on the snapshot, and close it afterwards. To write, call edit, write to
 * newOutputStream, then commit or abort. A null from get or edit is passed through unwrapped.
 */
package com.elveto.cmsdk.util.diskcache;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The SDK's bounded disk cache of files, kept in least-recently-used order. It hands the work on
 * to com.jakewharton.disklrucache.DiskLruCache.
 */
public final class DiskLruCache implements Closeable {

    private final com.jakewharton.disklrucache.DiskLruCache cache;

    private DiskLruCache(com.jakewharton.disklrucache.DiskLruCache cache) {
        this.cache = cache;
    }

    /**
     * All four arguments go unchanged to the library's open; valueCount sets how many streams each
     * entry has, indexed from zero.
     */
    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        return new DiskLruCache(com.jakewharton.disklrucache.DiskLruCache.open(directory, appVersion, valueCount, maxSize));
    }

    /**
     * @return the entry, or null when there is none or it is being written
     */
    public Snapshot get(String key) throws IOException {
        com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot = cache.get(key);
        return snapshot == null ? null : new Snapshot(snapshot);
    }

    /**
     * @return an editor, or null when the entry is already being edited
     */
    public Editor edit(String key) throws IOException {
        com.jakewharton.disklrucache.DiskLruCache.Editor editor = cache.edit(key);
        return editor == null ? null : new Editor(editor);
    }

    public boolean remove(String key) throws IOException {
        return cache.remove(key);
    }

    public File getDirectory() {
        return cache.getDirectory();
    }

    public boolean isClosed() {
        return cache.isClosed();
    }

    public void flush() throws IOException {
        cache.flush();
    }

    @Override
    public void close() throws IOException {
        cache.close();
    }

    /**
     * Closes the cache and deletes all of its files.
     */
    public void delete() throws IOException {
        cache.delete();
    }

    /**
     * Holds the entry's streams open; close it after reading to release them.
     */
    public final class Snapshot implements Closeable {
        private final com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot;

        private Snapshot(com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot) {
            this.snapshot = snapshot;
        }

        public InputStream getInputStream(int index) {
            return snapshot.getInputStream(index);
        }

        @Override
        public void close() {
            snapshot.close();
        }
    }

    /**
     * Each editor must end with commit or abort; until then, edit on the same key returns null.
     */
    public final class Editor {
        private final com.jakewharton.disklrucache.DiskLruCache.Editor editor;

        private Editor(com.jakewharton.disklrucache.DiskLruCache.Editor editor) {
            this.editor = editor;
        }

        /**
         * The index must be below the valueCount passed to open.
         */
        public OutputStream newOutputStream(int index) throws IOException {
            return editor.newOutputStream(index);
        }

        public void commit() throws IOException {
            editor.commit();
        }

        public void abort() throws IOException {
            editor.abort();
        }
    }
}
