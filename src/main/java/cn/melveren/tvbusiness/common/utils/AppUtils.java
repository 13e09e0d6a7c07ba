package cn.melveren.tvbusiness.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.xutils.image.ImageOptions;

/**
 * 应用通用工具类
 */
public class AppUtils {

    private static ImageOptions imageOptions;

    /**
     * MD5 of the UTF-8 bytes as 32 lowercase hex digits.
     */
    public static String getMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A money string with two decimals, cut and not rounded: "12.3456" gives "12.34", "12.5"
     * gives "12.50" and "12" gives "12.00".
     */
    public static String getMoney(String amount) {
        return new BigDecimal(amount).setScale(2, RoundingMode.DOWN).toPlainString();
    }

    /**
     * PBKDF2 of the password salted with the account name, in hex: kept on the device in place of
     * the login password, and compared with the hash of what the user types later.
     */
    public static String getPasswordHash(String account, String password) {
        try {
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(new PBEKeySpec(
                    password.toCharArray(), ("login:" + account).getBytes(Charset.forName("UTF-8")), 10000, 256)).getEncoded();
            return String.format("%064x", new BigInteger(1, key));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 当前版本名（manifest 中的 versionName），取不到时返回空串
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 密码为6到20位的数字与字母混合
     */
    public static boolean passwordIsVaild(String password) {
        return password != null && password.matches("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,20}$");
    }

    /**
     * 列表图片的加载参数
     */
    public static ImageOptions getImageOptions() {
        if (imageOptions == null) {
            imageOptions = new ImageOptions.Builder()
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setUseMemCache(true)
                    .build();
        }
        return imageOptions;
    }
}
