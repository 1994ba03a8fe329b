package app.heart;

/**
 * InjectableFragment casts a component's generatedComponent() result to this to inject YearHeartPage.
 */
public interface ResultInjector {
    void injectResult(YearHeartPage yearHeartPage);
}
