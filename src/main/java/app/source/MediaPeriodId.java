/*
 * Value key for a period. Equality and hashing both use the uid and the ad group index, so the
 * content and an ad of the same period are different keys.
 */
package app.source;

import java.util.Objects;

/** Identifies a period by its uid; an ad in an ad group has adGroupIndex >= 0. */
public final class MediaPeriodId {
    public final Object periodUid;
    public final int adGroupIndex;

    public MediaPeriodId(Object periodUid, int adGroupIndex) {
        this.periodUid = periodUid;
        this.adGroupIndex = adGroupIndex;
    }

    public boolean isAd() {
        // Any index other than -1, including other negative values, counts as an ad.
        return adGroupIndex != -1;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MediaPeriodId && ((MediaPeriodId) o).periodUid.equals(periodUid) && ((MediaPeriodId) o).adGroupIndex == adGroupIndex;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal ids always give equal hash
        // codes.
        return Objects.hash(periodUid, adGroupIndex);
    }
}
