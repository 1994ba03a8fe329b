package sync.history

/**
 * broadcastAction picks the broadcast action from this type.
 */
enum class HistoryType {
    Sport,//运动数据
    Fitness;//活动数据
}
