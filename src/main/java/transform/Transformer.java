package transform;

import com.elvishew.xlog.LogItem;

/**
 * 数据适配器接口，将原始数据转换为目标数据
 */
public interface Transformer {
    /**
     * 将原始数据转换为目标数据
     * @param log 原始数据
     * @return 目标数据
     */
    LogItem transform(LogItem log);
}
