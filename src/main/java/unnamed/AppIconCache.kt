/*
 * Builds a list of installed, non-system apps as FileBean entries and keeps a disk cache of their
 * icons as WEBP files. collectInstalledApps filters the package list and fills each bean from its
 * APK file. It then asks findCachedIconName for an icon named by the MD5 of cache directory, label
 * and APK modification time. On a miss it renders the icon with drawableToBitmap, writes it with
 * saveBitmap under the label, and has renameIconFile move it to the hashed name, so both hashing
 * blocks must stay identical.
 */
package unnamed

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.jallenia.base.util.LogUtil
import com.jallenia.walke.util.FileBean
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.util.concurrent.CopyOnWriteArrayList

object AppIconCache {
    /**
     * Returns the hash only when a file with that name already exists; a missing file or any
     * exception yields an empty string.
     */
    private fun findCachedIconName(cacheDir: String, apkName: String, creationDate: Long): String {
        var md5Str = ""
        try {
            val md5 = MessageDigest.getInstance("MD5")
            val input = "$cacheDir$apkName$creationDate"
            val inputBytes = input.toByteArray()
            md5.update(inputBytes, 0, inputBytes.size)
            // Signum 1 keeps the number positive, and toString(16) drops leading zeros, so a name
            // can be shorter than 32 hex digits.
            md5Str = BigInteger(1, md5.digest()).toString(16)
            // The directory is joined with no separator, so cacheDir must end with one.
            val f1: File = File(cacheDir + md5Str + ".infoIco")
            if (f1.exists()) {
                return md5Str
            } else return ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Moves the freshly saved label-named icon to the hashed name and returns that hash; if the
     * label-named file is absent it returns an empty string.
     */
    private fun renameIconFile(cacheDir: String, oldName: String, creationDate: Long): String {
        val f1: File = File(cacheDir + oldName + ".infoIco")
        if (f1.exists()) {
            var md5Str = ""
            try {
                val md5 = MessageDigest.getInstance("MD5")
                val input = "$cacheDir$oldName$creationDate"
                val inputBytes = input.toByteArray()
                md5.update(inputBytes, 0, inputBytes.size)
                md5Str = BigInteger(1, md5.digest()).toString(16)
            } catch (e: Exception) {
                e.printStackTrace()
                return md5Str
            }

            try {
                val f2: File = File(cacheDir + md5Str + ".infoIco")
                f1.renameTo(f2)
                return md5Str
            } catch (e: Exception) {
                e.printStackTrace()
                return md5Str
            }
        }
        return ""
    }

    fun collectInstalledApps(context: Context, icoPath: String, listAppInfo: CopyOnWriteArrayList<FileBean>) {
        val pm = context.packageManager
        try {
            // This flag also lists apps removed while keeping their data, whose APK may be gone;
            // the exists check below skips those.
            val packageInfos: List<ApplicationInfo> = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES)
            for (packageInfo in packageInfos) {
                // 过滤掉系统预装的应用程序
                if (packageInfo.publicSourceDir == null) {
                    continue
                }
                // Any app with the FLAG_SYSTEM bit set is skipped.
                if ((packageInfo.flags and ApplicationInfo.FLAG_SYSTEM) > 0) {
                    continue
                }
                // 过滤本应用
                val matched: Boolean = packageInfo.publicSourceDir
                    .contains(context.packageName)
                // This is a substring test on the APK path, so any app whose path contains this
                // app's package name is skipped too.
                if (matched) {
                    continue
                }

                // 过滤关于欢太相关应用
                val packageName: String = packageInfo.packageName
                // Packages under four fixed vendor prefixes are excluded.
                if (packageName.startsWith("com.oppo") || packageName.startsWith("com.coloros") || packageName.startsWith(
                        "com.nearme"
                    ) || packageName.startsWith("com.heytap")
                ) {
                    continue
                }
                var name: String = packageInfo.loadLabel(pm).toString()
                var appInfo: FileBean = FileBean()
                appInfo.apkName = name
                appInfo.fileName = name
                appInfo.apkPackageName = packageInfo.packageName
                val apkPath = packageInfo.publicSourceDir
                val file = File(apkPath)
                if (!file.exists()) {
                    continue
                }
                appInfo.filePath = apkPath
                val apkSize = file.length()
                appInfo.fileSize = apkSize
                // The bean enters the list once its APK exists; the creation date and icon path
                // are set on the same object afterwards.
                listAppInfo.add(appInfo)
                // The modification time is part of the cache key, so an updated APK with a new
                // time misses the cache and gets a fresh icon file.
                val date = file.lastModified()
                appInfo.fileCreationDate = date
                var iconName = findCachedIconName(icoPath, appInfo.apkName, date)
                if (TextUtils.isEmpty(iconName)) {
                    val drawable = pm.getApplicationIcon(packageInfo)
                    val bitmap = drawableToBitmap(drawable)
                    saveBitmap(icoPath + appInfo.apkName + ".infoIco", bitmap)
                    iconName = renameIconFile(icoPath, appInfo.apkName, date)
                }
                // For example, icoPath "/c/" and hash "9e1" give "/c/9e1.infoIco".
                appInfo.appIcoPath = icoPath + iconName + ".infoIco"
            }
        } catch (e: Exception) {
            LogUtil.e("获取手机应用列表失败!")
            e.printStackTrace()
        }
    }

    /**
     * 将Drawable转换成Bitmap
     *
     * @param drawable Drawable
     * @return Bitmap
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        // A BitmapDrawable with a bitmap is returned as is; anything else is drawn onto a new
        // bitmap.
        if (drawable is BitmapDrawable) {
            val b = drawable.bitmap
            if (b != null) {
                return b
            }
        }

        // 取 drawable 的颜色格式
        val config = if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
        val bitmap: Bitmap
        // Drawables without a natural size report a width or height of zero or below, such as -1,
        // and get a 1x1 bitmap.
        if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, config)
        } else {
            bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, config)
        }
        val canvas = Canvas(bitmap)
        // The bounds match the canvas, so the drawable is scaled to fill the whole bitmap.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Replaces any file at savePath with a WEBP encoding of the bitmap at quality 100.
     */
    fun saveBitmap(savePath: String, bitmap: Bitmap): Boolean {
        var saveState = false
        val file: File = File(savePath)
        if (file.exists()) {
            // 文件存在就删除文件
            file.delete()
        }
        try {
            // use closes the stream even when compress or flush throws.
            FileOutputStream(file).use { out: OutputStream ->
                bitmap.compress(Bitmap.CompressFormat.WEBP, 100, out)
                out.flush()
            }
            // Reached only if opening, writing, flushing and closing all complete without
            // throwing.
            saveState = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return saveState
    }
}
