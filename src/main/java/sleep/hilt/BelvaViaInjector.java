package sleep.hilt;

import com.mi.sleep_research.activity.BelvaViaAnalyzeActivity;

/**
 * Component entry point that injects a BelvaViaAnalyzeActivity.
 */
public interface BelvaViaInjector {
	public void inject(BelvaViaAnalyzeActivity activity);
}
