/*
 * Moves data between files and Base64 text: writeBase64ToFile decodes a string through Base64Util
 * and hands the bytes to writeBytesToFile, while readBase64File reads a whole file with
 * readFileBytes and encodes it with bytesToString. Both copy loops stream through a buffer of
 * BUFFER_SIZE bytes, and the class keeps no state between calls.
 */
package app.core2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class Base64FileUtils {

    public static final int BUFFER_SIZE = 1024;

    public static void writeBytesToFile(byte[] bytes, String fileName) throws Exception {
        InputStream is = new ByteArrayInputStream(bytes);
        File targetFile = new File(fileName);
        // Missing parent directories are created first so that opening the output stream does not
        // fail on a new path; a bare file name has no parent and skips this step.
        if(targetFile.getParentFile() != null && !targetFile.getParentFile().exists()){
            targetFile.getParentFile().mkdirs();
        }

        targetFile.createNewFile();
        OutputStream os = new FileOutputStream(targetFile);
        byte[] buffer = new byte[BUFFER_SIZE];
        int len = 0;
        while ((len = is.read(buffer)) != -1) {
            os.write(buffer, 0, len);
            os.flush();
        }

        os.close();
        is.close();
    }

    public static void writeBase64ToFile(String path, String base64) throws Exception {
        byte[] data = decodeBase64(base64);

        Base64FileUtils.writeBytesToFile(data, path);
    }

    public static String readBase64File(String fileName) throws Exception {
        return bytesToString(readFileBytes(fileName));
    }

    public static byte[] readFileBytes(String fileName) throws Exception {
        // A missing file yields this empty array rather than an exception, so a missing file and
        // an empty file look the same to callers.
        byte[] bytes = new byte[0];
        File targetFile = new File(fileName);

        if(targetFile.exists()){
            InputStream is = new FileInputStream(targetFile);
            OutputStream os = new ByteArrayOutputStream(BUFFER_SIZE * 2);
            byte[] buffer = new byte[BUFFER_SIZE];
            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
                os.flush();
            }
            os.close();
            is.close();

            bytes = ((ByteArrayOutputStream) os).toByteArray();
        }

        return bytes;
    }


    public static byte[] decodeBase64(String data){
        // Passes flag 2 to Base64Util; decodeBase64WithFlag lets the caller choose the flag
        // instead. The string's bytes come from the platform default charset.
        return Base64Util.decode(data.getBytes(), 2);
    }

    public static byte[] decodeBase64WithFlag(String data, int flag){
        return Base64Util.decode(data.getBytes(), flag);
    }

    public static String bytesToString(byte[] data){
        return new String(Base64Util.encode(data));
    }
}
