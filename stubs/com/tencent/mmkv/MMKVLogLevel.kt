// Stands in for Tencent MMKV's log level enum (com.tencent.mmkv.MMKVLogLevel); see MMKV.kt.
package com.tencent.mmkv

enum class MMKVLogLevel { LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone }
