/*
 * Installs test packages in Robolectric's package manager, each backed by a 1234-byte file. It
 * then checks what AppIconCache.collectInstalledApps gathers, and that SplashEventRegistry's
 * background scan writes the same icon file again. Of a plain app, a system-flagged app and
 * com.heytap.market, only the first is expected besides the app's own package. That entry must
 * carry the apk file's size and an icon saved under a lowercase-hex name ending in .infoIco.
 */
package unnamed

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.jallenia.walke.util.FileBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class AppIconCacheTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val apks = Files.createTempDirectory("apks").toFile()

    private fun install(packageName: String, label: String, flags: Int = 0) {
        // These 1234 bytes are what fileSize is checked against below.
        val apk = File(apks, "$packageName.apk").apply { writeBytes(ByteArray(1234)) }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = ApplicationInfo().apply {
                this.packageName = packageName
                this.flags = flags
                nonLocalizedLabel = label
                publicSourceDir = apk.path
                sourceDir = apk.path
            }
        })
    }

    @Test
    fun theScanListsTheUsersOwnAppsWithTheirIconsCachedUnderAHashedName() {
        install("com.example.notes", "Notes")
        install("com.example.system", "System", ApplicationInfo.FLAG_SYSTEM)
        install("com.heytap.market", "Market")
        val apps = CopyOnWriteArrayList<FileBean>()
        AppIconCache.collectInstalledApps(app, app.cacheDir.absolutePath + File.separator, apps)
        // (Under Robolectric the app's own package sits outside any path naming it.)
        val notes = apps.filter { it.apkPackageName != app.packageName }.single()
        assertEquals("com.example.notes", notes.apkPackageName)
        assertEquals("Notes", notes.apkName)
        assertEquals(1234L, notes.fileSize)
        val icon = File(notes.appIcoPath)
        assertTrue(icon.name.matches(Regex("[0-9a-f]+\\.infoIco")) && icon.length() > 0)

        // SplashEventRegistry's background scan caches the icon again under the same name.
        icon.delete()
        SplashEventRegistry.instance.scanInstalledApps(app)
        // The scan finishes on another thread, so the test polls every 20 ms for up to ten seconds
        // until the icon file exists again.
        val deadline = System.currentTimeMillis() + 10_000
        while (!icon.exists() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(icon.exists())
    }
}
