/*
 * Maps string resource ids to constant names, grouped by the list screen each serves: ambulatory
 * and dynamic schedules, daily sleep, heart rate, the mine page, sleep research home and sport.
 * Each constant is a plain alias of an R.string field, so the shown text is whatever that resource
 * holds. Deleting or renaming a resource makes this class fail to compile at the matching line.
 * There is no logic or state here.
 */
package healthres;

import com.mi.healthresearch.R;

public final class StringIds {
    /**
     * Ambulatory schedule list constants keep the prefix of their resource names, so a constant
     * and its resource can be found with the same search.
     */
    public static final int AMBULATORY_SCHEDULE_LIST_AMBULATORY_ABNORMAL_COUNT = R.string.ambulatory_schedule_list_ambulatory_abnormal_count;
    public static final int AMBULATORY_SCHEDULE_LIST_DATE_TEXT = R.string.ambulatory_schedule_list_date_text;
    public static final int DAILY_SLEEP_LIST_AVG_SPO2_TEXT = R.string.daily_sleep_list_avg_spo2_text;
    /**
     * Breath pause wording comes in four levels, normal, mild, middle and severe, with one
     * resource per level.
     */
    public static final int DAILY_SLEEP_LIST_BREATH_PAUSE_TEXT_NORMAL = R.string.daily_sleep_list_breath_pause_text_normal;
    public static final int DAILY_SLEEP_LIST_BREATH_PAUSE_TEXT_MILD = R.string.daily_sleep_list_breath_pause_text_mild;
    public static final int DAILY_SLEEP_LIST_BREATH_PAUSE_TEXT_MIDDLE = R.string.daily_sleep_list_breath_pause_text_middle;
    public static final int DAILY_SLEEP_LIST_BREATH_PAUSE_TEXT_SEVERE = R.string.daily_sleep_list_breath_pause_text_severe;
    public static final int DYNAMIC_SCHEDULE_LIST_PRESSURE_TEXT = R.string.dynamic_schedule_list_pressure_text;
    public static final int DYNAMIC_SCHEDULE_LIST_DATE_RANGE_TEXT = R.string.dynamic_schedule_list_date_range_text;
    /**
     * Three dynamic schedule status texts: to be scheduled, cancel and exception.
     */
    public static final int DYNAMIC_SCHEDULE_LIST_STATUS_TO_BE_SCHEDULED = R.string.dynamic_schedule_list_status_to_be_scheduled;
    public static final int DYNAMIC_SCHEDULE_LIST_STATUS_CANCEL = R.string.dynamic_schedule_list_status_cancel;
    public static final int DYNAMIC_SCHEDULE_LIST_STATUS_EXCEPTION = R.string.dynamic_schedule_list_status_exception;
    public static final int HEART_RATE_INIT_LIST_HR_TEXT = R.string.heart_rate_init_list_hr_text;
    /**
     * The status texts and the plain texts below form parallel sets that share low, abnormal,
     * normal, dex and tachy. They differ only in the last entry, which is no_collected here and
     * error in the plain set.
     */
    public static final int HEART_RATE_INIT_LIST_STATUS_TEXT_LOW = R.string.heart_rate_init_list_status_text_low;
    public static final int HEART_RATE_INIT_LIST_STATUS_TEXT_ABNORMAL = R.string.heart_rate_init_list_status_text_abnormal;
    public static final int HEART_RATE_INIT_LIST_STATUS_TEXT_NORMAL = R.string.heart_rate_init_list_status_text_normal;
    public static final int HEART_RATE_INIT_LIST_STATUS_TEXT_DEX = R.string.heart_rate_init_list_status_text_dex;
    public static final int HEART_RATE_INIT_LIST_STATUS_TEXT_TACHY = R.string.heart_rate_init_list_status_text_tachy;
    public static final int HEART_RATE_INIT_LIST_STATUS_TEXT_NO_COLLECTED = R.string.heart_rate_init_list_status_text_no_collected;
    /**
     * Plain heart-rate texts, matching the status set above by suffix except for error.
     */
    public static final int HEART_RATE_INIT_LIST_TEXT_LOW = R.string.heart_rate_init_list_text_low;
    public static final int HEART_RATE_INIT_LIST_TEXT_ABNORMAL = R.string.heart_rate_init_list_text_abnormal;
    public static final int HEART_RATE_INIT_LIST_TEXT_NORMAL = R.string.heart_rate_init_list_text_normal;
    public static final int HEART_RATE_INIT_LIST_TEXT_DEX = R.string.heart_rate_init_list_text_dex;
    public static final int HEART_RATE_INIT_LIST_TEXT_TACHY = R.string.heart_rate_init_list_text_tachy;
    public static final int HEART_RATE_INIT_LIST_TEXT_ERROR = R.string.heart_rate_init_list_text_error;
    /**
     * Joined and end texts for the mine page.
     */
    public static final int MINE_JOINED_TEXT = R.string.mine_joined_text;
    public static final int MINE_END_TEXT = R.string.mine_end_text;
    /**
     * Sleep research home list states come first, followed by the findings that start at
     * unexplained awakening, all under one prefix.
     */
    public static final int SLEEP_RESEARCH_HOME_LIST_STATE_TO_BE_SURVEYED = R.string.sleep_research_home_list_state_to_be_surveyed;
    public static final int SLEEP_RESEARCH_HOME_LIST_STATE_ABNORMAL = R.string.sleep_research_home_list_state_abnormal;
    public static final int SLEEP_RESEARCH_HOME_LIST_STATE_TO_BE_COLLECTED = R.string.sleep_research_home_list_state_to_be_collected;
    public static final int SLEEP_RESEARCH_HOME_LIST_STATE_NORMAL = R.string.sleep_research_home_list_state_normal;
    public static final int SLEEP_RESEARCH_HOME_LIST_STATE_NORMAL_SLEEP = R.string.sleep_research_home_list_state_normal_sleep;
    public static final int SLEEP_RESEARCH_HOME_LIST_UNEXPLAINED_AWAKENING = R.string.sleep_research_home_list_unexplained_awakening;
    public static final int SLEEP_RESEARCH_HOME_LIST_PREMATURE_AWAKENING = R.string.sleep_research_home_list_premature_awakening;
    public static final int SLEEP_RESEARCH_HOME_LIST_DIFFICULTY_FALLING_ASLEEP = R.string.sleep_research_home_list_difficulty_falling_asleep;
    public static final int SLEEP_RESEARCH_HOME_LIST_CONSTANTLY_MISSED_TIME = R.string.sleep_research_home_list_constantly_missed_time;
    public static final int SLEEP_RESEARCH_HOME_LIST_ATTENTION_SLEEP = R.string.sleep_research_home_list_attention_sleep;
    public static final int SLEEP_RESEARCH_HOME_LIST_POOR_SLEEP = R.string.sleep_research_home_list_poor_sleep;
    /**
     * Sport list texts cover a tendency label, three comparison outcomes (insufficient, exceed,
     * standard) and the evaluation time.
     */
    public static final int SPORT_LIST_TEXT_TENDENCY = R.string.sport_list_text_tendency;
    public static final int SPORT_LIST_TEXT_INSUFFICIENT = R.string.sport_list_text_insufficient;
    public static final int SPORT_LIST_TEXT_EXCEED = R.string.sport_list_text_exceed;
    public static final int SPORT_LIST_TEXT_STANDARD = R.string.sport_list_text_standard;
    public static final int SPORT_LIST_TEXT_EVALUATE_TIME = R.string.sport_list_text_evaluate_time;
}
