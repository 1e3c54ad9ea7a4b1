/*
 * File helpers shared by the download and upload code. They check and delete files by path, look
 * up a MIME type by extension, open a file from the download folder in another app, build
 * multipart upload parts and give an index letter for names. getMIMEType feeds both lookFile and
 * prepareFilePart.
 */
package cn.bratetra.gansuwaterproject.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import cn.bratetra.gansuwaterproject.constants.FolderManager;

import java.io.File;
import java.util.Locale;

import net.sourceforge.pinyin4j.PinyinHelper;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FileUtil {

    /**
     * Each entry pairs a lowercase extension, dot included, with its type; the lookup takes the
     * first exact match.
     */
    private static final String[][] MIME_TYPES = {
            {".pdf", "application/pdf"},
            {".doc", "application/msword"},
            {".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
            {".xls", "application/vnd.ms-excel"},
            {".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
            {".ppt", "application/vnd.ms-powerpoint"},
            {".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
            {".txt", "text/plain"},
            {".jpg", "image/jpeg"},
            {".jpeg", "image/jpeg"},
            {".png", "image/png"},
            {".zip", "application/zip"},
            {".rar", "application/x-rar-compressed"}
    };

    public static boolean fileIsExists(String path) {
        return new File(path).exists();
    }

    public static void delete(String path) {
        new File(path).delete();
    }

    /**
     * MIME type from the file's extension; an unknown extension gives the wildcard type.
     */
    public static String getMIMEType(File file) {
        // Lowercased with the root locale so the match does not depend on the device language;
        // REPORT.PDF still gives application/pdf.
        String name = file.getName().toLowerCase(Locale.ROOT);
        int dot = name.lastIndexOf('.');
        if (dot >= 0) {
            String end = name.substring(dot);
            for (String[] type : MIME_TYPES) {
                if (type[0].equals(end)) return type[1];
            }
        }
        return "*/*";
    }

    /**
     * 用其他应用打开下载文件夹中的文件
     */
    public static void lookFile(Context context, String fileName) {
        if (context == null) return;
        File file = new File(FolderManager.getFileDownloadPath(), fileName);
        // FileProvider throws IllegalArgumentException unless this authority belongs to a declared
        // provider whose paths cover the download folder.
        Uri uri = FileProvider.getUriForFile(context, "com.gan_su_water.provider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, getMIMEType(file));
        // Read permission goes to the app that opens the file, and NEW_TASK lets a non-activity
        // context such as DownloadFileService start the activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort(context, "没有可以打开该文件的应用");
        }
    }

    /**
     * The file as a multipart part named partName. Without a file (empty path, or no such file)
     * the part is an empty form field, so the multipart request still has its part.
     */
    public static MultipartBody.Part prepareFilePart(String partName, String filePath) {
        File file = TextUtils.isEmpty(filePath) ? null : new File(filePath);
        if (file == null || !file.isFile()) {
            // For example, partName "file" with an empty path becomes a form field named file with
            // an empty value.
            return MultipartBody.Part.createFormData(partName, "");
        }
        RequestBody body = RequestBody.create(MediaType.parse(getMIMEType(file)), file);
        return MultipartBody.Part.createFormData(partName, file.getName(), body);
    }

    /**
     * 首字的拼音首字母（大写）：汉字取拼音首字母，英文字母取其大写，其他为 "#"
     */
    public static String getPinYinHeadChar(String str) {
        if (TextUtils.isEmpty(str)) return "#";
        char c = str.charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(Character.toUpperCase(c));
        }
        // PinyinHelper returns null for characters that are not Chinese, such as digits, and those
        // fall through to #. For a character with several readings the first reading is used, and
        // its first letter is upper-cased.
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
        if (pinyin != null && pinyin.length > 0 && !pinyin[0].isEmpty()) {
            return pinyin[0].substring(0, 1).toUpperCase(Locale.ROOT);
        }
        return "#";
    }
}
