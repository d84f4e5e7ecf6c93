/* Stand-in for the Leadbolt AppTracker ad SDK's listener; see AppTracker. */
package com.apptracker.android.listener;

public interface AppModuleListener {
    void onModuleFailed(String placement, String reason, boolean cache);

    void onModuleClosed(String placement, boolean clicked);

    void onModuleCached(String placement);

    void onModuleLoaded(String placement);

    void onModuleClicked(String placement);
}
