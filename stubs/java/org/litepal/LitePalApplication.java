// Replacement (stand-in) for LitePal's LitePalApplication, written from this app's calls (only its superclass role).
package org.litepal;

/**
 * Empty here, whereas LitePal's class keeps the application context for LitePal.
 */
public class LitePalApplication extends android.app.Application {
}
