package app.calendar3;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTimeConstants;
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

	/**
	 * The days shown in a month grid: from the Monday on or before the 1st to the Sunday on or
	 * after the last day, so 28, 35 or 42 days.
	 */
	public static List<LocalDate> getMonthDates(LocalDate date)
	{
		LocalDate first = date.withDayOfMonth(1);
		LocalDate start = first.withDayOfWeek(DateTimeConstants.MONDAY);
		LocalDate end = first.plusMonths(1).minusDays(1).withDayOfWeek(DateTimeConstants.SUNDAY);
		List<LocalDate> dates = new ArrayList<>();
		for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1))
		{
			dates.add(d);
		}
		return dates;
	}

	/**
	 * A day can be picked when it is not after today.
	 */
	public static boolean isSelectable(LocalDate today, LocalDate date)
	{
		return !date.isAfter(today);
	}

	public static boolean isFuture(LocalDate date)
	{
		return date.isAfter(LocalDate.now());
	}

	public static boolean isToday(LocalDate date)
	{
		return date.equals(LocalDate.now());
	}

	/**
	 * Today's cell is drawn on a background.
	 */
	public static boolean hasBackground(LocalDate date)
	{
		return isToday(date);
	}

	/**
	 * True when date lies in the month just after the month of reference.
	 */
	public static boolean isNextMonth(LocalDate reference, LocalDate date)
	{
		return monthIndex(date) == monthIndex(reference) + 1;
	}

	/**
	 * True when date lies in the month just before the month of reference.
	 */
	public static boolean isPreviousMonth(LocalDate date, LocalDate reference)
	{
		return monthIndex(date) == monthIndex(reference) - 1;
	}

	private static int monthIndex(LocalDate date)
	{
		return date.getYear() * 12 + date.getMonthOfYear();
	}

	public static LocalDate firstDayOfYear(LocalDate date)
	{
		return date.withDayOfYear(1);
	}

	/**
	 * The month a date belongs to, as its first day.
	 */
	public static LocalDate normalizeDate(LocalDate date)
	{
		return date.withDayOfMonth(1);
	}

	/**
	 * The month title above a month grid, such as "March 2024".
	 */
	public static String formatTitle(LocalDate date)
	{
		String pattern = android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "yMMMM");
		return date.toString(pattern, Locale.getDefault());
	}

	/**
	 * The spoken description of a day for accessibility.
	 */
	public static String getDateDescription(LocalDate date)
	{
		return DateFormat.getDateInstance(DateFormat.LONG).format(date.toDate());
	}

}
