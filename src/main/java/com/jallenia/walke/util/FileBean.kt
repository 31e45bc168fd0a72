/*
 * Holds one file's metadata (name, path, type, size, APK and audio details, digest) and flattens
 * it into an Android Parcel and back, so it can be passed between components. writeToParcel and
 * CREATOR.createFromParcel form a pair that must list the fields in the same order and with the
 * same types.
 */
package com.jallenia.walke.util

import android.os.Parcel
import android.os.Parcelable
import unnamed.FileType

data class FileBean(

    var videoId: Int = 0,
    var isSelect: Boolean = false,

    // 文件名
    var fileName: String = "",
    var filePath: String = "",
    // 文件类型 参考 FileType
    var fileType: FileType = FileType.other,
    // 文件大小
    var fileSize: Long = 0L,

    // 子文件个数
    var childCount: Int = 0,
    // apk文件有意义：apk包的名字
    var apkName: String = "",
    // apk文件有意义：包名
    var apkPackageName: String = "",
    // apk图标
    var appIcoPath: String = "",

    // 文件创建日期
    var fileCreationDate: Long = 0,

    // mp3有意义：时长
    var mp3Duration: String? = null,
    // mp3有意义：专辑名称
    var mp3AlbumName: String? = null,
    // 文件MD5
    var md5: String? = null

) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(videoId)
        // The boolean is written as an int, 1 for true and 0 for false, and reading treats any
        // nonzero value as true.
        out.writeInt(if (isSelect) 1 else 0)
        out.writeString(fileName)
        out.writeString(filePath)
        // The enum travels by its constant name, and createFromParcel rebuilds it with
        // FileType.valueOf, which throws if the name matches no constant.
        out.writeString(fileType.name) // 将枚举类型转换为字符串
        out.writeLong(fileSize)
        out.writeInt(childCount)
        out.writeString(apkName)
        out.writeString(apkPackageName)
        out.writeString(appIcoPath)
        out.writeLong(fileCreationDate)
        out.writeString(mp3Duration)
        out.writeString(mp3AlbumName)
        out.writeString(md5)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FileBean> {
        override fun createFromParcel(parcel: Parcel): FileBean {
            // Arguments are read positionally in exactly the order writeToParcel wrote them, so
            // adding or moving a field on one side shifts every later value. The non-null String
            // fields are unwrapped with !!, so a null read there throws, while the last three
            // nullable strings may come back as null.
            return FileBean(
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                FileType.valueOf(parcel.readString()!!),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Each slot of the returned array starts as null.
         */
        override fun newArray(size: Int): Array<FileBean?> {
            return arrayOfNulls(size)
        }
    }
}
