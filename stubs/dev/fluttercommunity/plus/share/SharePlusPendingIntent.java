// Stand-in for the share plug-in's chooser callback: the target chosen last, "" while none.
package dev.fluttercommunity.plus.share;

public final class SharePlusPendingIntent {

    public static String result = "";
}
