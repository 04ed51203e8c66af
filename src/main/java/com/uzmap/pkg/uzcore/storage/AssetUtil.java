package com.uzmap.pkg.uzcore.storage;

import android.content.Context;

import com.uzmap.pkg.common.util.ByteArrayBuilder;
import com.uzmap.pkg.base.util.StringDecoder;
import com.uzmap.pkg.uzkit.UZUtility;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 资源文件辅助
 *
 */
public final class AssetUtil {

    private static String keyFilePath = "widget/res/key.xml";

    private static String frameworkDir = "uzmap/framework";

    private static String moduleJsonPath = "uzmap/module.json";

    private static String atfrmkDir = "uzmap/atfrmk";

    /**
     * Any failure, such as a missing path, yields null rather than an exception, so callers must
     * check the result.
     */
    public static InputStream openAsset(Context context, String path) {
        try {
            return context.getAssets().open(path);
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Compares canonical paths, which resolves .. segments and symbolic links. The trailing
     * separator stops a sibling such as /data/cache2/x from passing as inside /data/cache.
     */
    private static boolean isWithinDir(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath();
        if (!dirPath.endsWith(File.separator)) {
            dirPath += File.separator;
        }
        return file.getCanonicalPath().startsWith(dirPath);
    }

    static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 从asset的source路径拷贝文件到dest路径
     */
    public static boolean copyAsset(Context context, String source, File dest) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = openAsset(context, source);
            if (in == null) {
                return false;
            }
            out = new BufferedOutputStream(new FileOutputStream(dest));

            int count;
            byte[] buf = new byte[8192];

            while ((count = in.read(buf)) != -1) {
                out.write(buf, 0, count);
            }

            out.flush();
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            // A failure after dest was opened closes the stream and deletes the partial file. The
            // second close in finally is harmless because closeQuietly swallows errors.
            if (out != null) {
                closeQuietly(out);
                dest.delete();
            }
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
        return false;
    }

    /**
     * 读取key.xml文件里面的内容
     *
     * @param context 上下文
     * @return 返回key.xml文件
     */
    public static byte[] readKeyFile(Context context) {
        return readAssetBytes(context, keyFilePath);
    }

    public static byte[] readStream(InputStream is) throws IOException {
        return readStreamBuffered(is, 8192);
    }

    /**
     * Reads in 8192-byte chunks whatever size is, since size is only handed to ByteArrayBuilder.
     * It reads until end of stream and leaves the stream open.
     */
    public static byte[] readStreamBuffered(InputStream is, int size) throws IOException {
        if (is == null) {
            throw new IOException("InputStream can not be null");
        }
        ByteArrayBuilder bytes = new ByteArrayBuilder(size);
        byte[] temp = new byte[8192];
        int read;
        while (-1 != (read = is.read(temp))) {
            bytes.append(temp, 0, read);
        }
        return bytes.toByteArray();
    }

    /**
     * 读取模块定义声明文件
     *
     * @param context 上下文
     * @return 返回模块定义文件
     */
    public static String readModuleJson(Context context) {
        return readAssetString(context, moduleJsonPath);
    }

    /**
     * 读取文件返回的String
     *
     * @param context 上下文
     * @param path    文件路径
     * @return 返回String数据
     */
    public static String readAssetString(Context context, String path) {
        byte[] bytes = readAssetBytes(context, path);
        if (bytes != null) {
            return new String(bytes);
        }
        return "";
    }

    /**
     * 读取文件返回的bytes
     *
     * @param context 上下文
     * @param path    文件路径
     */
    public static byte[] readAssetBytes(Context context, String path) {
        InputStream inputStream = null;
        byte[] bytes = null;
        try {
            // For a missing asset, openAsset returns null, readStream then throws IOException and
            // the catch leaves bytes null, so the caller receives an empty array.
            inputStream = AssetUtil.openAsset(context, path);
            bytes = AssetUtil.readStream(inputStream);
            inputStream.close();
        } catch (Exception ignored) {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ignoredClose) {
            }
        }
        if (bytes != null) {
            return bytes;
        } else {
            return new byte[0];
        }
    }

    // 将widget://开头的地址转换为缓存目录中的file://地址，必要时先从asset拷贝文件
    public static String getAssetUrl(Context context, String path) {
        if (StringDecoder.isEmpty(path)) {
            return path;
        }

        String destUrl = path;
        try {
            destUrl = path.replaceFirst("widget://", "widget/");
            String cacheDir = String.valueOf(UZUtility.getExternalCacheDir());
            File file = new File(cacheDir, destUrl);
            // A path that resolves outside the cache directory, for example through ../ segments,
            // is refused with null.
            if (!isWithinDir(new File(cacheDir), file)) {
                return null;
            }
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                if (!AssetUtil.copyAsset(context, destUrl, file)) {
                    return null;
                }
            }

            // 转换成URI需要的格式
            return "file://" + file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
