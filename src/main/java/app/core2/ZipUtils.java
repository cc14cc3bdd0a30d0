/*
 * Builds and unpacks zip archives with the zip4j library. The compress helpers all lead into
 * compressFile with compressedDir set to true. compressFile picks the archive path through
 * resolveZipDestination, which creates the directories of a given destination, and then adds a
 * file, a folder, or a folder's entries, with optional password encryption. extractZip validates
 * an archive, extracts everything into a directory and returns the extracted non-directory
 * entries; extractZipToSourceDir and extractZipTo only choose that directory.
 */
package app.core2;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.lingala.zip4j.exception.ZipException;

public class ZipUtils {

    /**
     * 获取压缩文件的目标路径
     */
    public static String resolveZipDestination(File srcFile, String destFilePath) {
        String destPath;
        if (TextUtils.isEmpty(destFilePath)) {
            //如果压缩文件目标路径为空
            if (srcFile.isDirectory()) {
                //目标路径为原文件夹同一级目录
                destPath = srcFile.getParent() + File.separator + srcFile.getName() + ".zip";
            } else {
                String name = srcFile.getName();
                int dotIndex = name.lastIndexOf(".");
                // Only the last extension is stripped: photo.tar.gz gives photo.tar.zip, and a
                // name without a dot is used whole.
                String fileName = dotIndex == -1 ? name : name.substring(0, dotIndex);
                destPath = srcFile.getParent() + File.separator + fileName + ".zip";
            }
        } else {
            //目标路径不为空，判断目标路径是否以分隔符结尾
            ensureDirectoryExists(destFilePath);

            // A trailing separator marks a directory, so the archive name is derived from the
            // source; otherwise destFilePath is taken as the full archive path.
            if (destFilePath.endsWith(File.separator)) {
                String finalFileName;

                if (srcFile.isDirectory()) {
                    finalFileName = srcFile.getName();
                } else {
                    String name = srcFile.getName();
                    int dotIndex = name.lastIndexOf(".");
                    finalFileName = dotIndex == -1 ? name : name.substring(0, dotIndex);
                }
                // For source /data/logs and destination /sdcard/out/, this gives
                // /sdcard/out/logs.zip.
                destPath = destFilePath + finalFileName + ".zip";
            } else {
                destPath = destFilePath;
            }
        }
        return destPath;
    }

    public static void ensureDirectoryExists(String destFilePath) {
        File dir;
        // A path without a trailing separator is treated as a file, so only its parent part is
        // created. A path with no separator at all makes lastIndexOf return -1, and substring
        // throws.
        if (destFilePath.endsWith(File.separator)) {
            dir = new File(destFilePath);
        } else {
            dir = new File(destFilePath.substring(0, destFilePath.lastIndexOf(File.separator)));
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * 解压文件
     *
     * @param zipFile  zip文件
     * @param destPath 目标路径
     * @param password 解压密码
     * @return 解压出的文件（不含文件夹）
     */
    public static File[] extractZip(File zipFile, String destPath, String password) throws ZipException {
        net.lingala.zip4j.core.ZipFile zFile = new net.lingala.zip4j.core.ZipFile(zipFile);
        // Entry names are decoded with the GBK charset, which also shapes the file names returned
        // below.
        zFile.setFileNameCharset("GBK");

        if (!zFile.isValidZipFile()) {
            throw new ZipException("压缩文件不合法,可能被损坏.");
        }

        File destDir = new File(destPath);

        if (destDir.isDirectory() && !destDir.exists()) {
            destDir.mkdir();
        }

        if (zFile.isEncrypted()) {
            // Only encrypted archives use the password; a null password here makes toCharArray
            // throw NullPointerException.
            zFile.setPassword(password.toCharArray());
        }

        zFile.extractAll(destPath);

        // Headers are read after extraction, and each non-directory entry is mapped to its path
        // under destDir; directory entries are left out of the result.
        List fileHeaderList = zFile.getFileHeaders();
        List<File> extractedFileList = new ArrayList<File>();
        for (Object fileName : fileHeaderList) {
            net.lingala.zip4j.model.FileHeader fileHeader = (net.lingala.zip4j.model.FileHeader) fileName;
            if (!fileHeader.isDirectory()) {
                extractedFileList.add(new File(destDir, fileHeader.getFileName()));
            }
        }

        File[] extractedFiles = new File[extractedFileList.size()];
        extractedFileList.toArray(extractedFiles);
        return extractedFiles;
    }

    public static File[] extractZipToSourceDir(String srcPath, String password) throws ZipException {
        File srcFile = new File(srcPath);
        // The archive's parent directory becomes the destination, so the entries land beside the
        // zip.
        String destFolder = srcFile.getParentFile().getAbsolutePath();

        return extractZip(srcFile, destFolder, password);
    }

    public static File[] extractZipTo(String srcPath, String destFolder, String password) throws ZipException {
        File srcFile = new File(srcPath);
        return extractZip(srcFile, destFolder, password);
    }

    /**
     * 压缩文件
     *
     * @return 压缩后文件路径，失败时为null
     */
    public static String compressFile(String srcPath, String destFilePath, boolean compressedDir, String password) {

        File srcFile = new File(srcPath);

        String destPath = resolveZipDestination(srcFile, destFilePath);

        net.lingala.zip4j.model.ZipParameters zipParameters = new net.lingala.zip4j.model.ZipParameters();//生成压缩文件的属性设置
        // Method 8 is deflate in the zip format.
        zipParameters.setCompressionMethod(8);//设置压缩文件的压缩方法
        zipParameters.setCompressionLevel(5);

        //判断是否设置密码
        if (!TextUtils.isEmpty(password)) {
            //对文件进行加密压缩
            zipParameters.setEncryptFiles(true);//控制压缩文件是否进行加密
            zipParameters.setEncryptionMethod(0);//设置加密方法
            zipParameters.setPassword(password.toCharArray());//设置加密密码
        }

        try {
            net.lingala.zip4j.core.ZipFile zFile = new net.lingala.zip4j.core.ZipFile(destPath);
            // A directory is handled in one of two ways: with compressedDir false each top-level
            // entry of the folder is added, and with true the folder itself is added, so its name
            // is the top level inside the archive.
            if (srcFile.isDirectory()) {
                //如果不选择压缩文件夹
                if (!compressedDir) {
                    File[] allFiles = srcFile.listFiles();
                    ArrayList<File> filesToAdd = new ArrayList<File>();
                    for (File aFile : allFiles) {
                        filesToAdd.add(aFile);
                    }
                    //压缩选中文件夹里所有文件
                    zFile.addFiles(filesToAdd, zipParameters);
                } else {
                    //压缩选中文件夹
                    zFile.addFolder(srcFile, zipParameters);
                }
            } else {
                zFile.addFile(srcFile, zipParameters);//生成的压缩文件
            }
            // The path returned is the one resolved above, which differs from destFilePath when
            // that value was empty or ended with a separator.
            return destPath;
        } catch (ZipException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 压缩文件
     *
     * @param srcPath 待压缩文件路径
     * @return 压缩后文件路径：待压缩文件所在目录/待压缩文件名.zip
     */
    public static String compressPath(String srcPath) {
        // A null password and a null destination give an unencrypted archive beside the source.
        return compressWithPassword(srcPath, null);
    }

    /**
     * 压缩文件
     *
     * @param srcPath  待压缩文件路径
     * @param password 压缩文件的密码.如果为null或者""则无密码
     * @return 压缩后文件路径：待压缩文件所在目录/待压缩文件名.zip
     */
    public static String compressWithPassword(String srcPath, String password) {
        return compressToDestination(srcPath, null, password);
    }

    /**
     * 压缩文件到指定路径.
     *
     * @param srcPath  待压缩的文件路径
     * @param destPath 压缩后存放路径
     * @param password 压缩文件的密码.如果为null或者""则无密码
     * @return 压缩后文件路径：destPath以分隔符结尾时为destPath+"待压缩文件名.zip"，否则为destPath
     */
    public static String compressToDestination(String srcPath, String destPath, String password) {
        // compressedDir is fixed to true, so a directory source keeps its own folder as the top
        // level of the archive.
        return compressFile(srcPath, destPath, true, password);
    }
}
