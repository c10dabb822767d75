/*
 * Null-or-empty checks and file helpers for the page readers and the compiler. Reading a missing
 * or unreadable file yields "" instead of throwing. Import paths are turned into absolute,
 * normalized strings, so one file always maps to one key. Folders are copied recursively. A
 * JceStruct is serialized into memory and its bytes written to a file. Every IOException is
 * printed and swallowed, so callers never see a failure from these helpers.
 */
package com.tencent.videonative;

import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collection;
import java.util.Map;

/**
 * 判空、文件读写工具
 */
public class Utils {

    /**
     * Null counts as empty, so callers need no separate null check; the two overloads below follow
     * the same rule.
     */
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static String readFile(String dirPath, String fileName) {
        return readFile(new File(dirPath, fileName));
    }

    public static String readFile(String filePath) {
        return readFile(new File(filePath));
    }

    /**
     * Never returns null: a missing file yields "".
     */
    public static String readFile(File file) {
        // A directory or a missing path returns "" before any read is tried, so no exception is
        // printed for it.
        if (!file.isFile()) {
            return "";
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A path starting with "/" lies under the app folder, any other is relative to dirPath. "./"
     * and "../" are resolved so one file always gives the same string.
     */
    public static String convertToFilePath(String appPath, String dirPath, String importPath) {
        // The leading "/" is dropped so the rest is joined onto appPath. For example, appPath
        // "/app" with "/common/a.vnss" gives "/app/common/a.vnss", and dirPath "/app/common" with
        // "../common/a.vnss" normalizes to the same string.
        File file = importPath.startsWith("/") ? new File(appPath, importPath.substring(1)) : new File(dirPath, importPath);
        return file.toPath().toAbsolutePath().normalize().toString();
    }

    public static String getFilePathFolder(String filePath) {
        // Returns null for a path with no parent component, such as a bare file name.
        return new File(filePath).getParent();
    }

    public static void copyFile(File src, File target) {
        try {
            // getAbsoluteFile ensures a relative target such as "x.page" still has a parent folder
            // to create; the result of mkdirs is ignored and any copy failure is only printed.
            target.getAbsoluteFile().getParentFile().mkdirs();
            Files.copy(src.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void copyFolder(File srcFolder, File destFolder) {
        // listFiles gives null when srcFolder is not a readable directory; returning here means
        // destFolder is not created.
        File[] files = srcFolder.listFiles();
        if (files == null) {
            return;
        }
        destFolder.mkdirs();
        for (File file : files) {
            // Subfolders recurse with the same name under destFolder, so the tree shape is kept.
            if (file.isDirectory()) {
                copyFolder(file, new File(destFolder, file.getName()));
            } else {
                copyFile(file, new File(destFolder, file.getName()));
            }
        }
    }

    public static void write2File(JceStruct struct, String filePath) {
        JceOutputStream outputStream = new JceOutputStream();
        // The struct is fully encoded in memory first, so an exception thrown by writeTo leaves no
        // file behind.
        struct.writeTo(outputStream);
        File file = new File(filePath);
        try {
            file.getAbsoluteFile().getParentFile().mkdirs();
            // Files.write replaces any existing file with the new bytes.
            Files.write(file.toPath(), outputStream.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
