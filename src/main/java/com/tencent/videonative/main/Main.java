/*
 * Compiles a source tree of pages into an output tree, then copies that tree to a second folder.
 * traversalFile walks the directories recursively. Each .vnml page is read by the CSS, node, data
 * and script readers into a JceVNPage and written as a .page file, and files that isCommonFile
 * selects are copied to the same relative path. The first-level directory under the source root is
 * passed down as the app folder for everything beneath it. outputZip runs only once the whole walk
 * has finished.
 */
package com.tencent.videonative.main;

import com.tencent.videonative.CSSReader;
import com.tencent.videonative.DataReader;
import com.tencent.videonative.NodeReader;
import com.tencent.videonative.ScriptReader;
import com.tencent.videonative.Utils;
import com.tencent.videonative.protocol.jce.JceVNCss;
import com.tencent.videonative.protocol.jce.JceVNData;
import com.tencent.videonative.protocol.jce.JceVNNode;
import com.tencent.videonative.protocol.jce.JceVNPage;

import java.io.File;

public class Main {

    public static void main(String[] args) {
        // Arguments are positional, and any that are missing keep these defaults; the usage line
        // is printed only for an empty array, and the defaults are still used.
        String inputPath = "assert";
        String outputPath = "output/vnapp";
        String outputZipDir = null;
        if (args != null) {
            if (args.length > 0) {
                inputPath = args[0];
            } else {
                System.out.println("Arguments: <InputDir> <OutputDir> <ZipOutputDir>");
            }
            if (args.length > 1) {
                outputPath = args[1];
            }
            if (args.length > 2) {
                outputZipDir = args[2];
            }
        }

        File sourceFile = new File(inputPath);
        File outputFile = new File(outputPath);

        traversalFile(sourceFile, null, sourceFile, outputFile);
        outputZip(outputFile, outputZipDir);
    }

    private static void traversalFile(File sourceRoot, File parent, File folder, File outputRoot) {
        File[] files = folder.listFiles();
        // listFiles returns null for a non-directory or an unreadable folder, which quietly ends
        // this branch.
        if (files == null) {
            return;
        }

        for (File file : files) {
            if (file.isDirectory()) {
                // Only a directory directly below the source root becomes parent, and deeper calls
                // keep it, so /src/app/sub/x.vnml still gets /src/app as its app folder.
                traversalFile(sourceRoot, parent == null ? file : parent, file, outputRoot);
            } else {
                if (isCommonFile(file)) {
                    // copy the common file
                    Utils.copyFile(file, getCopyTargetFile(sourceRoot, file, outputRoot));
                } else if (file.getName().endsWith(".vnml")) {
                    String name = file.getName();
                    // The name is cut at the last dot, so "list.item.vnml" gives "list.item", the same
                    // base the readers look up.
                    name = name.substring(0, name.lastIndexOf('.'));
                    String nodeFolderPath = file.getParent();
                    // Surrounding separator characters are trimmed so the readers receive a path
                    // without a trailing separator. A page directly in the source root uses the root.
                    String appFolderPath = (parent == null ? sourceRoot : parent).getPath();
                    if (appFolderPath.endsWith(File.separator)) {
                        appFolderPath = appFolderPath.substring(0, appFolderPath.length() - 1);
                    }
                    // 分析 CSS、分析Node、分析Data、分析Script
                    JceVNCss css = CSSReader.read(nodeFolderPath, appFolderPath, name);
                    JceVNNode node = NodeReader.read(nodeFolderPath, appFolderPath, name);
                    JceVNData data = DataReader.read(nodeFolderPath, name);
                    String script = ScriptReader.read(nodeFolderPath, name);

                    JceVNPage vnPage = new JceVNPage(node, data, css, script);

                    // 形成 page 文件输出
                    String targetFile = getTargetFilePath(sourceRoot, file, outputRoot);
                    System.out.println("targetFilePath = " + targetFile);
                    Utils.write2File(vnPage, targetFile);
                }

            }
        }

    }

    private static File getCopyTargetFile(File sourceRoot, File srcFile, File outputRoot) {
        String sourceRootPath = sourceRoot.getAbsolutePath();
        String srcFilePath = srcFile.getAbsolutePath();
        // The relative part starts just after the root path plus one separator, so root /src and
        // file /src/app/logo.png give outputRoot/app/logo.png.
        int startIndex = sourceRootPath.length();
        if (srcFilePath.charAt(startIndex) == File.separatorChar) {
            startIndex++;
        }
        return new File(outputRoot, srcFilePath.substring(startIndex));
    }

    private static boolean isCommonFile(File file) {
        String name = file.getName();
        if (name.equals(".DS_Store")) {
            return false;
        }
        if (name.endsWith(".js") || name.endsWith(".json") || name.endsWith(".vnss")) {
            String path = file.getAbsolutePath();
            // A .js, .json or .vnss file with a .vnml of the same base next to it, such as
            // index.js beside index.vnml, belongs to that page and is not copied; other files of
            // these types are copied.
            File pageFile = new File(path.substring(0, path.lastIndexOf('.')) + ".vnml");
            if (pageFile.exists()) {
                return false;
            } else {
                return true;
            }
        } else {
            // Any other file is copied unless it is a page itself.
            return !name.endsWith(".vnml");
        }
    }

    /**
     * The generated tree is copied to outputZipDir, or without it to a fixed relative folder, and any
     * exception from the copy is ignored.
     */
    private static void outputZip(File destFile, String outputZipDir) {
        // Nothing is copied when the output folder does not exist or is not a directory.
        File[] files = destFile.listFiles();
        if (files == null) {
            return;
        }
        try {
            File zipFolder = new File(outputZipDir != null ? outputZipDir : "../../Github/vnios/VideoNativeiOS/Others/Resource/vnapp/");
            Utils.copyFolder(destFile.getAbsoluteFile(), zipFolder);
        } catch (Exception e) {
        }
    }

    private static String getTargetFilePath(File sourceRoot, File srcFile, File outputRoot) {
        String sourceRootPath = sourceRoot.getAbsolutePath();
        String srcFilePath = srcFile.getAbsolutePath();
        // The extension is dropped first, then the root prefix, so /src/app/index.vnml with root
        // /src becomes /app/index, which is appended to the output root with a .page suffix.
        srcFilePath = srcFilePath.substring(0, srcFilePath.lastIndexOf('.'));
        String outputRootPath = outputRoot.getAbsolutePath();
        // A separator is inserted after the output root only when its path does not already end
        // with one.
        if (outputRootPath.endsWith(File.separator)) {
            return outputRootPath + srcFilePath.substring(sourceRootPath.length()) + ".page";
        } else {
            return outputRootPath + File.separatorChar + srcFilePath.substring(sourceRootPath.length()) + ".page";
        }
    }
}
