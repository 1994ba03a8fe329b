package app.valdatro;

import com.mi.research.valdaTro.ValdaTroActivity;

/**
 * Interface that ValdaTroBaseActivity casts its generated component to for member injection.
 */
public abstract interface ValdaTroInjector {
    public abstract void inject(ValdaTroActivity valdaTroActivity);
}
