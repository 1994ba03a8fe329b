package sync.history

/**
 *  数据变更的来源
 */
enum class DataChangedSource {
    /**
     * changedSourceKey turns each value into the "reason_data_changed" extra.
     */
    DeviceSync,//来自设备的数据同步
    ManualRecord,//手动记录
    CloudSync;//来自云端的数据同步
}
