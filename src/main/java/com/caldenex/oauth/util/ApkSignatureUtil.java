package com.caldenex.oauth.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.nostra13.universalimageloader.utils.L;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * APK签名与完整性校验
 */
public final class ApkSignatureUtil {

    /**
     * 校验安装包签名
     */
    public static int verifyApkSignature(Context context, String path) {

        // Returns 0 when the archive's first signature matches the installed app's, 3 when it
        // cannot be read, and 4 when it differs. The file at path is deleted in both failure
        // cases.
        int resultnum = 0;
        String new_signature = readArchiveSignature(path);
        if (TextUtils.isEmpty(new_signature)) {
            resultnum = 3;
            L.d("SafetyUtils","签名验证失败 " + path);
            File apkFile = new File(path);
            apkFile.delete();
        } else {
            // A null installed signature never equals the archive's, so it yields 4.
            String old_signature = readInstalledSignature(context);
            L.d("SafetyUtils","new=" + new_signature +",old="+old_signature);
            if (!new_signature.equals(old_signature)) {
                L.d("SafetyUtils","升级包证书和旧版本证书不一致 " + path);
                resultnum = 4;
                File apkFile = new File(path);
                apkFile.delete();
            }
        }
        return resultnum;
    }

    /* 读取升级包的签名 */
    private static String readArchiveSignature(String path) {

        // The archive's certificates are read through the hidden PackageParser by reflection. Any
        // failure, including a missing method or an empty signature array, returns null, which the
        // caller treats as result 3.
        try {
            Class<?> pkgParserCls = Class.forName("android.content.pm.PackageParser");
            Class<?>[] typeArgs = new Class<?>[1];
            typeArgs[0] = String.class;
            Constructor<?> pkgParserCt = pkgParserCls.getConstructor(typeArgs);
            Object[] valueArgs = new Object[1];
            valueArgs[0] = path;
            Object pkgParser = pkgParserCt.newInstance(valueArgs);

            L.d("SafetyUtils","pkgParser:" + pkgParser.toString());

            DisplayMetrics metrics = new DisplayMetrics();
            metrics.setToDefaults();

            typeArgs = new Class<?>[4];
            typeArgs[0] = File.class;
            typeArgs[1] = String.class;
            typeArgs[2] = DisplayMetrics.class;
            typeArgs[3] = Integer.TYPE;
            Method pkgParser_parsePackageMtd = pkgParserCls.getDeclaredMethod("parsePackage", typeArgs);

            valueArgs = new Object[4];
            valueArgs[0] = new File(path);
            valueArgs[1] = path;
            valueArgs[2] = metrics;
            valueArgs[3] = PackageManager.GET_SIGNATURES;
            Object pkgParserPkg = pkgParser_parsePackageMtd.invoke(pkgParser,
                    valueArgs);
            typeArgs = new Class<?>[2];
            typeArgs[0] = pkgParserPkg.getClass();
            typeArgs[1] = Integer.TYPE;
            Method pkgParser_collectCertificatesMtd = pkgParserCls
                    .getDeclaredMethod("collectCertificates", typeArgs);
            valueArgs = new Object[2];
            valueArgs[0] = pkgParserPkg;
            valueArgs[1] = PackageManager.GET_SIGNATURES;
            pkgParser_collectCertificatesMtd.invoke(pkgParser, valueArgs);
            Field packageInfoFld = pkgParserPkg.getClass().getDeclaredField("mSignatures");
            Signature[] info = (Signature[]) packageInfoFld.get(pkgParserPkg);
            L.d("SafetyUtils","size:" + info.length);
            L.d("SafetyUtils",info[0].toCharsString());

            // Only the first signature is compared; any further ones are not checked.
            String new_signature = info[0].toCharsString();
            return new_signature;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取已安装应用的签名
     */
    private static String readInstalledSignature(Context context) {
        // Only the installed app's first signature is returned, or null if the package name cannot
        // be found.
        try {
            String old_signature = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toCharsString();
            return old_signature;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    // 获取该安装包是否为对应的包名
    public static boolean isSamePackageArchive(Context context, String apkFilePath) {
        // Returns false when the archive cannot be parsed or when its package name differs from
        // this app's.
        boolean check_package_name = true;
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            String packageName = context.getPackageName();
            if (!TextUtils.equals(packageName, info.packageName)) {
                check_package_name = false;
            }
        } else {
            check_package_name = false;
        }
        return check_package_name;
    }

    // 安装前的检查
    public static boolean isInstallPackageValid(String fileUri, Context mContext) {
        // Returns true only when the file exists and a context is given.
        boolean isValid = false;
        File file = new File(fileUri);
        if (file != null && file.exists()) {
            if (mContext == null) {
                Toast.makeText(mContext, "安装包异常", Toast.LENGTH_SHORT).show();
            } else {
                isValid = true;
            }

        } else {
            Toast.makeText(mContext, "安装包已被恶意软件删除", Toast.LENGTH_SHORT).show();
        }
        return isValid;
    }
}
