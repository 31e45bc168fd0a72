package unnamed

import android.content.Context
import android.content.pm.PackageManager

/** Reads the channel a build was made for: the manifest's meta-data "CHANNEL", or null. */
object ChannelReader {
    /**
     * Null when the meta-data or the key is absent; a value of any type is turned into a string.
     */
    fun getChannel(context: Context): String? = try {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.get("CHANNEL")?.toString()
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}
