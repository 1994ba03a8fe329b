/*
 * Wraps the native sleep-scoring routines. It turns a day's sleep summaries, or a list of daily
 * sleep periods, into a daily Comment or a WeeklyComment. Each public entry point drops null or
 * empty input at once, logs what it sends and what it gets back, calls a native method, and
 * replaces a null native result with a shared EMPTY object. The nested classes are plain field
 * holders that carry data to and from those native calls. The class has only static members and
 * cannot be instantiated.
 */
package com.xiaomi.fit.fitness.sleep.algo.evaluation;

import log2.FitnessLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.LinkedList;
import java.util.List;

import app.util2.DateUtils;

public class SleepEvaluation {

    private static final String TAG = "SleepEvaluation";

    /**
     * SOURCE retention keeps this annotation out of the class files, so at runtime these are plain
     * int codes 0 through 5.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DailySate {
        int STAGE_NO_SLEEP = 0X00;
        int STAGE_BAD = 0X01;
        int STAGE_NORMAL = 0X02;
        int STAGE_BETTER = 0X03;
        int STAGE_BEST = 0X04;
        int STAGE_NO_NIGHT_SLEEP = 0X05;
    }

    public static class SleepPeriod {

        public int duration;

        public long startTime;

        public int timeZone;

        @Override
        public String toString() {
            return "SleepPeriod{" +
                    "duration=" + duration +
                    ", startTime=" + startTime +
                    ", timeZone=" + timeZone +
                    '}';
        }
    }

    public static class SleepSummary {

        public int sleepDuration;

        public int wakeDuration;

        public int lightDuration; // 浅睡时间

        public int deepDuration; // 深睡时间

        public int remDuration; // REM期间

        public long sleepOnBed; // 上床时间

        public int wakeCount;

        public int timeZone;

        public int lastStage;

        @Override
        public String toString() {
            return "SleepSummary{" +
                    "sleepDuration=" + sleepDuration +
                    ", wakeDuration=" + wakeDuration +
                    ", lightDuration=" + lightDuration +
                    ", deepDuration=" + deepDuration +
                    ", remDuration=" + remDuration +
                    ", sleepOnBed=" + sleepOnBed +
                    ", wakeCount=" + wakeCount +
                    ", timeZone=" + timeZone +
                    ", lastStage=" + lastStage +
                    '}';
        }
    }

    /**
     * Holds one day's score and its sleep periods, kept in the order addPeriod was called.
     */
    public static class DailySleep {

        public int score;

        private final List<SleepPeriod> mSleepPeriodList = new LinkedList<>();

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("score = ").append(score).append(", ");
            for (int i = 0; i < mSleepPeriodList.size(); i++) {
                // Periods are appended one after another with no separator between them.
                builder.append(mSleepPeriodList.get(i));
            }
            return builder.toString();
        }

        public void addPeriod(SleepPeriod period) {
            mSleepPeriodList.add(period);
        }

        public SleepPeriod[] getPeriodArr() {
            // Passing a zero-length array makes toArray allocate a new array of the right size, so
            // changing the returned array does not change the list.
            return mSleepPeriodList.toArray(new SleepPeriod[0]);
        }

        public int getPeriodSize() {
            return mSleepPeriodList.size();
        }

    }

    public static class Comment {

        /**
         * A single shared instance with every field 0, returned for missing input or a null native
         * result. Every caller gets this same object, so writing to its public fields changes what
         * all later callers see.
         */
        public static Comment EMPTY = new Comment();

        public int stage;

        public int longSleepCommentCode;

        public int dayCommentCode;

        public int score;

        @Override
        public String toString() {
            return "Comment{" +
                    "stage=" + stage +
                    ", longSleepCommentCode=" + longSleepCommentCode +
                    ", dayCommentCode=" + dayCommentCode +
                    ", score=" + score +
                    '}';
        }
    }

    public static class WeeklyComment {
        /**
         * The weekly counterpart of Comment.EMPTY: one shared object with score, stage and code
         * all 0.
         */
        public static final WeeklyComment EMPTY = new WeeklyComment();

        public int score;

        public int stage;

        public int code;

        @Override
        public String toString() {
            return "WeeklyComment{" +
                    "score=" + score +
                    ", stage=" + stage +
                    ", code=" + code +
                    '}';
        }
    }

    /**
     * 生成每日数据单独点评
     *
     * @param dayTime          单位：秒
     * @param summaryList      当日的 summary
     * @param preDaySummaryList 一天之前的summary数据
     * @return 日数据点评 {@link Comment}
     */
    public static Comment getSleepDailyComment(Long dayTime, List<SleepSummary> summaryList, List<SleepSummary> preDaySummaryList) {
        // Empty input returns before any logging or native call. preDaySummaryList is not checked
        // and may reach the native side as null or empty.
        if (summaryList == null || summaryList.isEmpty()) {
            return Comment.EMPTY;
        }
        // The formatted time is used only in the two log lines, and dayTime itself is not passed
        // to the native call.
        String timeStr = DateUtils.format(dayTime, "MM/dd HH:mm");
        FitnessLog.logWarn(TAG, "getSleepDailyComment: dayTime:" + timeStr + ">"+dayTime+";summaryList:" + summaryList+";preDaySummaryList: "+preDaySummaryList);
        Comment comment = SleepEvaluation.nGetSleepDailyComment(summaryList, preDaySummaryList);
        FitnessLog.logWarn(TAG, "getSleepDailyComment result: " + timeStr +";comment:"+comment);
        // A null from native code is mapped to EMPTY, so this method never returns null.
        return comment == null ? Comment.EMPTY : comment;
    }

    /**
     * 生成每周点评
     *
     * @param dailySleeps 数据见 {@link DailySleep}
     * @return 周级别点评
     */
    public static WeeklyComment getSleepWeeklyComment(List<DailySleep> dailySleeps) {
        // Like the daily call, a null or empty list skips both the log and the native call.
        if (dailySleeps == null || dailySleeps.isEmpty()) {
            return WeeklyComment.EMPTY;
        }
        FitnessLog.logWarn(TAG, "getSleepWeeklyComment: " + dailySleeps.toString());
        WeeklyComment comment = SleepEvaluation.nGetSleepWeeklyComment(dailySleeps);
        FitnessLog.logWarn(TAG, "getSleepWeeklyComment result: " + comment);
        // A null native result becomes EMPTY, so callers never receive null.
        return comment == null ? WeeklyComment.EMPTY : comment;
    }

    /**
     * Declared native: calling it throws UnsatisfiedLinkError unless a native implementation has
     * been linked.
     */
    private static native Comment nGetSleepDailyComment(List<SleepSummary> summaryList, List<SleepSummary> preDaySummaryList);

    private static native WeeklyComment nGetSleepWeeklyComment(List<DailySleep> dailySleeps);

    /**
     * The constructor is private because every method is static.
     */
    private SleepEvaluation() {
    }
}
