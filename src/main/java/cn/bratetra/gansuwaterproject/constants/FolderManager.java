/*
 * Builds the app's folder paths under external storage and creates each folder the first time it
 * is requested. Both subfolder getters go through getRootPath, so asking for a subfolder also
 * makes sure the root exists. FILE_DIR and PICTURE_DIR are separate fixed relative paths, and none
 * of the getters create them.
 */
package cn.bratetra.gansuwaterproject.constants;

import android.os.Environment;

import java.io.File;

/**
 * @desc 文件夹路径管理
 */
public class FolderManager {

    private static final String ROOT_FILE_NAME = "GanSuWater";
    private static final String FILE_DOWNLOAD_NAME = "FileDownload";
    private static final String APP_CRASH = "crash";  //app崩溃日志

    public static String FILE_DIR = "sdcard/GanSuWater/recvFiles/";   // 文件输出保存路径
    public static String PICTURE_DIR = "sdcard/GanSuWater/pictures/"; // 图片输出保存路则

    /**
     * 存在就不再创建，不存在就创建
     */
    public static String hasFileAndCreate(String path) {
        // A null or empty path is returned unchanged and nothing is created. mkdirs also creates
        // any missing parent folders, and the path is returned as given either way.
        if (null != path && !path.equals("")) {
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return path;
    }

    //根目录路径-外部存储
    private static String STR_SDCARD_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * 获取根目录路径
     */
    public static String getRootPath() {
        String root_path = STR_SDCARD_ROOT + File.separator + ROOT_FILE_NAME;
        return hasFileAndCreate(root_path);
    }

    /**
     * 获取下载文件
     */
    public static String getFileDownloadPath() {
        // For example, a root of "<storage>/GanSuWater" gives "<storage>/GanSuWater/FileDownload".
        String fileDownload_path = getRootPath() + File.separator + FILE_DOWNLOAD_NAME;
        return hasFileAndCreate(fileDownload_path);
    }

    /**
     * 获取APP崩溃日志路径
     */
    public static String getAppCrashpath() {
        String crash_path = getRootPath() + File.separator + APP_CRASH;
        return hasFileAndCreate(crash_path);
    }

}
