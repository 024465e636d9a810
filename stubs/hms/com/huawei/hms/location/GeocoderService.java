/*
 * Stand-in for Huawei Mobile Services (com.huawei.hms / com.huawei.hmf), which no registry serves.
 * Only the members the analytics SDK calls; Huawei services answer "not available" here.
 */
package com.huawei.hms.location;

import android.content.Context;
import com.huawei.hmf.tasks.Task;
import java.util.List;
import java.util.Locale;

/** Every request fails: there is no Huawei geocoder here. */
public class GeocoderService {
    public GeocoderService(Context context, Locale locale) {
    }

    public Task<List<HWLocation>> getFromLocation(GetFromLocationRequest request) {
        return Task.failed(new IllegalStateException("Huawei Mobile Services not available"));
    }
}
