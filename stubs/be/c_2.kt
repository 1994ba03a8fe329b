// Renamed MMKV class: stands for com.tencent.mmkv.MMKVLogLevel.
package be

typealias c_2 = com.tencent.mmkv.MMKVLogLevel
