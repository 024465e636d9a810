/*
 * Car app service entry point that opens a DraravexCarSession for each session and decides which
 * hosts may connect.
 */
package com.draravex.google.auto;

import android.content.pm.ApplicationInfo;

import androidx.annotation.NonNull;
import androidx.car.app.CarAppService;
import androidx.car.app.Session;
import androidx.car.app.validation.HostValidator;

import com.navites.R;

public class DraravexCarAppService extends CarAppService {
    @Override
    public @NonNull HostValidator createHostValidator() {
        // Debuggable builds accept any host. Other builds accept only the hosts listed in the
        // allowlist array resource.
        if ((this.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            return HostValidator.ALLOW_ALL_HOSTS_VALIDATOR;
        } else {
            return new HostValidator.Builder(getApplicationContext())
                    .addAllowedHosts(R.array.hosts_allowlist_sample)
                    .build();
        }
    }

    @Override
    @NonNull
    public Session onCreateSession() {
        return new DraravexCarSession();
    }
}
