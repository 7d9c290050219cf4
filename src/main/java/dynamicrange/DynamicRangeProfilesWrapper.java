/*
 * Holds a camera's DynamicRangeProfiles in one final field set at construction.
 */
package dynamicrange;

import android.hardware.camera2.params.DynamicRangeProfiles;

public class DynamicRangeProfilesWrapper {
    public final DynamicRangeProfiles profiles;

    public DynamicRangeProfilesWrapper(DynamicRangeProfiles profiles) {
        this.profiles = profiles;
    }
}
