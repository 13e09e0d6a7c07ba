/*
 * Static helpers for building requests: finding external storage, Base64-encoding files and
 * strings, and computing the sign value that WebAPI.getParams sends. getMi sorts one-entry maps by
 * key, joins their keys and values, and hashes the result twice around ApiUrl.TOKEN; the other
 * methods work independently.
 */
package cn.melveren.tvbusiness.common.utils;

import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import cn.melveren.tvbusiness.ApiUrl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @description: 参数判断工具类
 */

public class ParamsUtils {

    /**
     * 获取sd卡路径
     */
    public static String getSDPath() {
        // Returns null when external storage is not mounted, so callers must check before building
        // paths.
        String sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory().toString();// 获取根目录
        }
        return sdDir;
    }

    /**
     * 图片转换为base64字符串
     *
     * @param filePath 图片路径
     */
    public static String file2Base64(String filePath) {
        File file = new File(filePath);
        FileInputStream inputFile;
        String base64 = "";
        try {
            inputFile = new FileInputStream(file);
            // The whole file is read into one buffer sized from file.length(); a missing or
            // unreadable file ends in the catch and the method returns an empty string.
            byte[] buffer = new byte[(int) file.length()];
            inputFile.read(buffer);
            inputFile.close();
            // Base64.DEFAULT inserts line breaks into long output, unlike getBase64String, which
            // uses NO_WRAP.
            base64 = Base64.encodeToString(buffer, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return base64;
    }

    /**
     * 将文件转换为base64，并保存至指定文件
     *
     * @param filePath 图片源文件路径
     * @param toFile   保存至文件
     */
    public static void file2Base64File(String filePath, String toFile) {
        // If the source cannot be read, base64 is empty and toFile is still created with no
        // content.
        String base64 = file2Base64(filePath);
        Log.d("base64", base64);
        FileOutputStream outputStream;
        try {
            outputStream = new FileOutputStream(toFile);
            outputStream.write(base64.getBytes("utf-8"));
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将字符串转换为Base64
     *
     * @param str 要转换的字符串
     * @return 转换Base64
     */
    public static String getBase64String(String str) {
        // NO_WRAP keeps the output on one line; the bytes come from the platform default charset.
        return Base64.encodeToString(str.getBytes(), Base64.NO_WRAP);
    }

    /**
     * 将参数排序并MD5加密
     *
     * @param paramList 参数队列
     * @return 加密后的字符串
     */
    public static String getMi(List<Map<String, String>> paramList) {
        // 排序
        Collections.sort(paramList, new Comparator<Map<String, String>>() {
            @Override
            public int compare(Map<String, String> o1, Map<String, String> o2) {
                // Each map is compared by its first key in iteration order, ignoring case; an
                // empty map compares with key "", so it sorts first.
                Iterator<Map.Entry<String, String>> it1 = o1.entrySet().iterator();
                Iterator<Map.Entry<String, String>> it2 = o2.entrySet().iterator();
                String key1 = "";
                String key2 = "";
                if (it1.hasNext()) {
                    Map.Entry<String, String> entry1 = it1.next();
                    key1 = entry1.getKey();
                }
                if (it2.hasNext()) {
                    Map.Entry<String, String> entry1 = it2.next();
                    key2 = entry1.getKey();
                }
                if (key1.compareToIgnoreCase(key2) > 0)
                    return 1;
                else
                    return -1;
            }
        });

        // 拼接参数
        String mm = "";
        for (int i = 0; i < paramList.size(); i++) {
            Iterator<Map.Entry<String, String>> it = paramList.get(i).entrySet().iterator();
            // Only the first entry of each map is used, and pairs are joined with no separators.
            // Example from getParams: format=json, sign_type=MD5, timestamp=123 sort and join to
            // "formatjsonsign_typeMD5timestamp123".
            if (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                String key = entry.getKey();
                String value = entry.getValue();
                if (i == paramList.size() - 1)
                    mm += key + value;
                else
                    mm += key + value;
            }
        }
        // MD5加密
        System.out.println("## before md5- " + mm);
        try {
            // The joined string is hashed and upper-cased, ApiUrl.TOKEN is appended, and that is
            // hashed and upper-cased again; if hashing throws, the string reached so far is
            // returned.
            mm = AppUtils.getMD5(mm).toUpperCase();
            mm = mm + ApiUrl.TOKEN;
            mm = AppUtils.getMD5(mm).toUpperCase();
            System.out.println("## after md5- " + mm);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mm;
    }

}
