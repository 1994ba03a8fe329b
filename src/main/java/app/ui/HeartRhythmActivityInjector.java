/*
 * Contract that HeartRhythmBaseActivity casts its generated component to in order to inject a
 * HeartRhythmAnalyzeActivity.
 */
package app.ui;

import com.mi.zenvetor.heart.activity.HeartRhythmAnalyzeActivity;

public interface HeartRhythmActivityInjector {
    void inject(HeartRhythmAnalyzeActivity heartRhythmAnalyzeActivity);
}
