package app.calendar3;

import org.joda.time.Instant;
import org.joda.time.LocalDate;

/**
 * 日期相关的工具方法。
 */
public class DateUtils
{


	/**
	 * 从秒数据格式成日期。
	 *
	 * @param epochSeconds          从1970年，开始的秒数
	 * @return  日期实例          本地时间
	 */
	public static LocalDate fromEpochSeconds(long epochSeconds)
	{
		// The product overflows long past about 9.2e15 seconds. For example, 1_700_000_000 s
		// becomes 1_700_000_000_000 ms.
		return fromEpochMillis(epochSeconds * 1_000);
	}

	/**
	 * 毫秒数转换成日期。
	 *
	 * @param epochMillis          从1970年开始的毫秒数
	 * @return  日期实例          本地时间
	 */
	public static LocalDate fromEpochMillis(long epochMillis)
	{
		// toDateTime uses the device's default time zone. The same instant can map to different
		// dates in different zones.
		return Instant.ofEpochMilli(epochMillis).toDateTime().toLocalDate();
	}


}
