/*
 * Measures and empties the internal and external cache directories by walking their trees
 * recursively. getCacheSize sums the lengths of all files and formats the total, while clearCache
 * deletes the contents depth-first. A missing external cache directory (null) adds nothing and is
 * skipped.
 */
package com.sylavia.kykjinternetdoctor.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache directories (internal and external).
 */
public class CacheUtil {

    /**
     * The size of both cache directories as text, e.g. "0B", "12.5KB", "3.2MB".
     */
    public static String getCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable directory, which then counts as empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Deletes what the directory holds; the directory itself stays.
     */
    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A directory is emptied first, because File.delete fails on a directory that still
            // holds files.
            if (child.isDirectory()) {
                deleteContents(child);
            }
            // The result of delete is ignored, so a file that cannot be removed stays and still
            // counts toward the size.
            child.delete();
        }
    }

    private static String formatSize(long size) {
        // Each unit is 1024 of the one below. For example, 1023 bytes gives "1023B", and 1536
        // bytes gives kb 1.5, so "1.5KB".
        double kb = size / 1024.0;
        if (kb < 1) {
            return size + "B";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            // Locale.US keeps a dot as the decimal separator whatever the device language.
            return String.format(Locale.US, "%.1fKB", kb);
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return String.format(Locale.US, "%.1fMB", mb);
        }
        return String.format(Locale.US, "%.1fGB", gb);
    }
}
