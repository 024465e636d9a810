/*
 * Stand-in for Huawei Mobile Services (com.huawei.hms / com.huawei.hmf), which no registry serves.
 * Only the members the analytics SDK calls; Huawei services answer "not available" here.
 */
package com.huawei.hms.ads.identifier;

import android.content.Context;
import java.io.IOException;

public class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("Huawei Mobile Services not available");
    }

    public static final class Info {
        private final String id;

        public Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
