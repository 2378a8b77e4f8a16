/*
 * File helpers built on java.io and Android's Context. createFile and createFilePath make the
 * directories and an empty file when they are missing, using joinFilePath to build the path. The
 * copy methods move data in 1 KB chunks, print any exception and swallow it. copyFile and
 * copyFileFromAssets2Data report the outcome as a boolean, and copyFile2CacheDir reports it as a
 * path or null. copyFileFromAssets hands the asset stream to saveFile, which closes both streams
 * it works with.
 */
package com.brivezo.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtil {
  
    /**
     * 创建文件（若不存在），并返回该文件
     */
    public static File createFile(String path, String name) {
        File dir = new File(path);
        // mkdirs also makes missing parents. Its result is not checked, so a failure only shows
        // when createNewFile throws.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File newFile = new File(FileUtil.joinFilePath(path, name));
        if (!newFile.exists()) {
            try {
                newFile.createNewFile();
            } catch (IOException e) {
                // On failure the File is still returned, although it may not exist on disk.
                e.printStackTrace();
            }
        }
        return newFile;
    }

    /**
     * 创建文件（若不存在），并返回文件的绝对路径
     *
     * @param path 文件夹路径
     * @param name 文件名字符串
     * @return 返回文件的绝对路径
     */
    public static String createFilePath(String path, String name) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File newFile = new File(FileUtil.joinFilePath(path, name));
        if (!newFile.exists()) {
            try {
                newFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The steps are the same as in createFile. Only the return differs: the absolute path,
        // returned even if creation failed.
        return newFile.getAbsolutePath();
    }
    
    /**
     * 路径拼接
     *
     * @param firstPath
     * @param secondPath
     * @return path1/path2 路径
     */
    public static String joinFilePath(String firstPath, String secondPath) {

        final int len = firstPath.length();
        // A separator is added only when neither side has one at the join. ("a/", "b") and ("a",
        // "/b") both give "a/b", and ("a", "b") also gives "a/b". ("a/", "/b") keeps both
        // separators as "a//b", and ("", "b") gives "/b".
        boolean isEndsWithSeparator = (len > 0)
                && (firstPath.charAt(len - 1) == File.separatorChar);

        boolean hasSeparator = isEndsWithSeparator ? true : ((secondPath
                .length() > 0) && (secondPath.charAt(0) == File.separatorChar));

        if (hasSeparator) // 已有分隔符，直接拼接
        {
            return firstPath + secondPath;
        } else {
            return firstPath + File.separatorChar + secondPath;
        }
    }
    
    /**
     * 拷贝文件 从src 到 dest
     *
     * @param sourcePath
     * @param destPath
     */
    public static boolean copyFile(String sourcePath, String destPath) {
      boolean isSuccess = false;

      // An empty or null path returns false without touching the disk.
      if(TextUtils.isEmpty(sourcePath) || TextUtils.isEmpty(destPath)) {
        return isSuccess;
      }

      File srcFile = new File(sourcePath);
      File destFile = new File(destPath);

      BufferedInputStream in = null;
      BufferedOutputStream out = null;
      try {
          in = new BufferedInputStream(new FileInputStream(srcFile));
          // FileOutputStream truncates an existing destination, so that file is overwritten.
          out = new BufferedOutputStream(new FileOutputStream(destFile));

          int count = -1;
          byte[] buffer = new byte[1024];
          while ((count = in.read(buffer)) != -1) {
              out.write(buffer, 0, count);
          }
          out.flush();
          // This is set only after the flush, so any exception from open, read, write or flush
          // leaves the result false.
          isSuccess = true;
      } catch (Exception e) {
          e.printStackTrace();
      } finally {
          Utility.close(in);
          Utility.close(out);
      }
      return isSuccess;
    }
    
	/**
	 * 复制文件到缓存目录
	 *
	 * @param context
	 * @param filePath
	 * @param destName
	 * @return
	 */
	public static String copyFile2CacheDir(Context context, String filePath, String destName) {
		boolean suc = false;
		File newFile = new File(context.getCacheDir(), destName);
		try {
			// Deleting and recreating the file leaves it empty, and copyFile then writes into it.
			if (newFile.exists()) {
				newFile.delete();
			}
			newFile.createNewFile();

			suc = FileUtil.copyFile(filePath, newFile.getAbsolutePath());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The path is returned only when copyFile reported success; otherwise the result is null.
		return suc ? newFile.getAbsolutePath() : null;
	}
    
    // 判断某个文件是否为apk文件
    public static boolean isApkFile(Context context,String filePath){
        boolean isApk = false;
        try {
            PackageManager pm = context.getPackageManager();
            // getPackageArchiveInfo parses the archive, and a non-null result means the package
            // manager could read it as an APK.
            PackageInfo info = pm.getPackageArchiveInfo(filePath,PackageManager.GET_ACTIVITIES);
            if (info != null) {
                isApk = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isApk;
    }

    public static String copyFileFromAssets(Context context, String sourcePath, String destPath){
        String filePath = null;
        InputStream istream = null;
        try {
            AssetManager am = context.getAssets();
            istream = am.open(sourcePath);
            // saveFile catches its own write errors and returns destPath anyway. So null comes
            // back only when opening the asset, or another step here, throws.
            filePath = saveFile(destPath,istream);
        } catch (Exception e) {
            filePath = null;
            e.printStackTrace();
        }finally{
            Utility.close(istream);
        }
        return filePath;
    }

    public static boolean copyFileFromAssets2Data(Context context, String sourcePath, String destName) {
        FileOutputStream out = null;
        InputStream in = null;
        try {
            in = context.getAssets().open(sourcePath);
            // The file is private to this app. Any exception is turned into false by the catch.
            out = context.openFileOutput(destName, Context.MODE_PRIVATE);
            int count = 0;
            byte[] buffer = new byte[1024];
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        } finally {
            Utility.close(out);
            Utility.close(in);
        }
        return true;
    }

    /**
     * 将流写入path
     *
     * @param path
     * @param istream
     */
    public static String saveFile(String path, InputStream istream) {
        // A null stream returns the path without creating or writing a file.
        if (istream == null) {
            return path;
        }

        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(path);
            byte[] buffer = new byte[1024];
            int count = -1;
            while ((count = istream.read(buffer)) != -1) {
                outStream.write(buffer, 0, count);
            }
            outStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Utility.close(outStream);
            // The input stream is closed here too, so the caller cannot read it after this call.
            Utility.close(istream);
        }

        // The path is returned whether or not the write succeeded.
        return path;
    }  
}
