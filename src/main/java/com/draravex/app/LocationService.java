/*
 * Turns platform location fixes and satellite reports into RawPositionPlatform and GnssSatellite
 * values and posts them to a GNSSStateBinder held weakly. A providers-changed broadcast drives
 * updateLocationSetting, which checks permission and GPS enablement, starts or stops updates, and
 * posts the resulting GnssSourceState. Starting subscribes one listener to every provider except
 * passive and picks a best provider; the listener forwards only that provider's fixes and switches
 * providers based on update timing. Satellite data comes from GnssStatus callbacks on API 24 and
 * later, and from GpsStatus events below that. m_started makes repeated start or stop calls do
 * nothing.
 */
package com.draravex.app;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.draravex.djlocation.GnssConstellationType;
import com.draravex.djlocation.GnssSatellite;
import com.draravex.djlocation.GnssSourceState;
import com.draravex.djlocation.RawPositionFixType;
import com.draravex.djlocation.RawPositionPlatform;
import com.draravex.djlocation.SourceType;
import com.draravex.utils.PermissionUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class LocationService {
	
	private static final String TAG = "LocationService";

	private final Application application;
	/**
	 * Each use calls get() and skips the post when the binder is gone, so this service never keeps
	 * the binder alive.
	 */
	private final WeakReference binder;

	private final LocationManager m_systemLocationManager;
	
	private final LocationListener gpsLocationListener = new LocationListener() {
        // Runs only for updates whose provider differs from the current best, and may make that
        // provider the new best; it is synchronized on the listener object.
        public synchronized void detectBestProviderOnLocationChange(String providerName) {
            boolean bestProviderChanged = false;
			boolean firstDifferentProviderUpdate = false;
			if (!providerName.equalsIgnoreCase(m_bestProviderName)) {
				long current = System.currentTimeMillis();

				boolean isPrefProviderUpdate = providerName.equalsIgnoreCase(LocationManager.GPS_PROVIDER);
				if (isPrefProviderUpdate) {
					// m_prefProviderFirstContUpdate marks the start of the current unbroken run of
					// GPS updates, and zero means no run is open.
					if (m_prefProviderFirstContUpdate == 0)
						m_prefProviderFirstContUpdate = current;
					else {
						// A gap over 3000 ms since the last GPS update closes the run, so the next
						// GPS update opens a new one. A run longer than 3000 ms marks GPS as
						// steady. Example: GPS updates at T, T+1000, T+2000 and T+3500 give a 3500
						// ms run at the last one, so firstDifferentProviderUpdate becomes true.
						if (current - m_prefProviderLastUpdate > 3000)
							m_prefProviderFirstContUpdate = 0;
						else if (current - m_prefProviderFirstContUpdate > 3000)
							firstDifferentProviderUpdate = true;
					}
					m_prefProviderLastUpdate = current;
				}

				// While GPS is best, any other provider takes over only after GPS has been silent
				// for over 30000 ms. The run start is cleared so GPS must prove steady again to
				// win back.
				if (m_bestProviderName.equalsIgnoreCase(LocationManager.GPS_PROVIDER)) {
					if (current - m_bestProviderLastUpdate > 30000) {
						m_prefProviderFirstContUpdate = 0;
						bestProviderChanged = true;
					}
				}
				else {
					// While a non-GPS provider is best, a GPS update takes over if the best has
					// been silent for over 3000 ms or GPS has run steadily for over 3000 ms.
					// Updates from other non-GPS providers never switch here.
					if (isPrefProviderUpdate && (current - m_bestProviderLastUpdate > 3000 || firstDifferentProviderUpdate))
						bestProviderChanged = true;
				}
				if (bestProviderChanged)
				    m_bestProviderName = providerName;
			}
        }

        // The best-provider choice is updated before filtering, so a fix that just made its
        // provider best is forwarded in the same call. Only fixes from the best provider refresh
        // m_bestProviderLastUpdate and reach the binder.
        @Override
        public void onLocationChanged(Location location) {
			String providerName = location.getProvider();
            if (null == providerName)
                return;
            detectBestProviderOnLocationChange(providerName);
            if (providerName.equalsIgnoreCase(m_bestProviderName)) {
                m_bestProviderLastUpdate = System.currentTimeMillis();
                GNSSStateBinder gnssStateBinder = (GNSSStateBinder) binder.get();
                if (gnssStateBinder != null) {
                    long locationTimestamp = location.getTime();
                    if (location.getProvider().equals(LocationManager.GPS_PROVIDER)) {
                        // Shift the fix time by the drift between the fix clock and the elapsed realtime clock.
                        long locationRealtimeTimestamp = location.getElapsedRealtimeNanos();
                        long timeDelta = 0;

                        // The first GPS fix has no predecessor, so its delta stays zero. Example:
                        // realtime advances 1005 ms while fix time advances 1000 ms, giving
                        // timeDelta 5 and a reported time of getTime() + 5. The raw values are
                        // stored, so each delta compares unshifted times.
                        if (m_prevLocationTime != -1) {
                            long realtimeDelta = (locationRealtimeTimestamp - m_prevLocationElapsedRealtimeNanos) / 1000000;
                            long fixDelta = locationTimestamp - m_prevLocationTime;
                            timeDelta = realtimeDelta - fixDelta;
                        }
                        m_prevLocationTime = locationTimestamp;
                        m_prevLocationElapsedRealtimeNanos = locationRealtimeTimestamp;
                        locationTimestamp = location.getTime() + timeDelta;
                    }

                    // -1 stands for no bearing and is also what the sensors service receives in
                    // that case.
                    float bearing = -1;
                    if (location.hasBearing()) {
                        bearing = wrapBearing(location);
                    }

                    boolean hasOrientation = false;
                    boolean orientationValid = false;
                    float orientationAzimuth = 0;
                    // Without a sensors service, both orientation flags stay false, and the
                    // extremes are read from m_minAcc and m_maxAcc as they stand, which are all
                    // zeros until something writes them.
                    SensorsListenerService sensorsListener = DraravexApplication.get().getSensorsService();
                    if (sensorsListener != null) {
                        sensorsListener.setBearing(bearing);
                        orientationValid = sensorsListener.getAccExtremeValues(m_minAcc, m_maxAcc);
                        hasOrientation = sensorsListener.hasOrientation();
                        orientationAzimuth = sensorsListener.getAzimuth();
                    }

                    final Date timestamp = new Date(locationTimestamp);
                    // This timestamp is taken when the position is built, not from the fix.
                    final long elapsedRealtimeTimestamp = SystemClock.elapsedRealtimeNanos();
                    final double latitude = location.getLatitude();
                    final double longitude = location.getLongitude();
                    final float horizontalAccuracy = location.getAccuracy();
                    final Float altitude = location.hasAltitude() ? (float)location.getAltitude() : null;
                    final Float speed = location.hasSpeed() ? toKmph(location) : null;
                    // The fix bearing is used first, then the sensor azimuth if orientation is
                    // available, otherwise null.
                    final Float bearingDegrees = location.hasBearing() ? Float.valueOf(bearing) : hasOrientation ? Float.valueOf(orientationAzimuth) : null;
                    final SourceType sourceType = SourceType.GNSS;
                    final RawPositionFixType fixType = RawPositionFixType.FIX_UNKNOWN;
                    final float minAccX = m_minAcc[0];
                    final float minAccY = m_minAcc[1];
                    final float minAccZ = m_minAcc[2];
                    final float maxAccX = m_maxAcc[0];
                    final float maxAccY = m_maxAcc[1];
                    final float maxAccZ = m_maxAcc[2];
                    // hasOrientation and the getAccExtremeValues result go to the constructor as
                    // the last two arguments, in that order.
                    final boolean isOrientationValid = hasOrientation;

                    final RawPositionPlatform nativePosition = new RawPositionPlatform(
                            timestamp, elapsedRealtimeTimestamp,
                            latitude, longitude, horizontalAccuracy,
                            altitude, speed, bearingDegrees, sourceType, fixType,
                            minAccX, minAccY, minAccZ, maxAccX, maxAccY, maxAccZ,
                            isOrientationValid, orientationValid);
                    gnssStateBinder.post(service -> service.pushRawPosition(nativePosition));
                }
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
			// Enabling any provider re-runs the full selection, which prefers an enabled GPS
			// provider.
			findBestProvider();
        }

        @Override
        public void onProviderDisabled(String provider) {
			// Only disabling the current best provider forces a new choice.
			if (provider.equalsIgnoreCase(m_bestProviderName))
				findBestProvider();

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle bundle) {
        }
    };

	private final BroadcastReceiver onProviderChangeReceiver;
	/**
	 * The constructor sets exactly one of these two, chosen by API level.
	 */
	private GpsStatusCallback gpsStatusCallback = null;
	private GnssStatusCallback gnssStatusCallback = null;
	
	/**
	 * Name of the provider whose fixes are forwarded. findBestProvider sets it, and the listener
	 * can switch it.
	 */
	private String m_bestProviderName;
	
	private List m_allProviders;
	
	/**
	 * Wall-clock milliseconds used by the switching rules; zero means not yet set.
	 */
	private long m_prefProviderFirstContUpdate = 0;
	private long m_prefProviderLastUpdate = 0;
	private long m_bestProviderLastUpdate = 0;
	
	/**
	 * -1 means no GPS fix has been seen yet, so no drift can be computed.
	 */
	private long m_prevLocationElapsedRealtimeNanos = -1;
	private long m_prevLocationTime = -1;

	/**
	 * Per-axis acceleration extremes, in x, y, z order, filled through the sensors service and
	 * copied into each position.
	 */
	private final float[] m_minAcc = new float[3];
	private final float[] m_maxAcc = new float[3];

	private boolean m_started = false;

	public LocationService(Application application, GNSSStateBinder binder) {
		this.application = application;
		this.binder = new WeakReference(binder);

		m_systemLocationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);

		// The receiver is registered at construction, so updateLocationSetting runs on each
		// providers-changed broadcast until cleanup unregisters it.
		onProviderChangeReceiver = LocationProviderChangeReceiver.register(application, this::updateLocationSetting);
		// Start and stop use the same API 24 threshold, so each registers and unregisters the
		// callback that was created here.
		if (Build.VERSION.SDK_INT >= 24)
			gnssStatusCallback = new GnssStatusCallback(binder);
		else
			gpsStatusCallback = new GpsStatusCallback(binder);
	}

	/**
	 * Unregisters the broadcast receiver, the location updates and the status callbacks.
	 */
	public void cleanup() {
		if (onProviderChangeReceiver != null) {
			application.unregisterReceiver(onProviderChangeReceiver);
		}
		// Does nothing if updates were never started.
		stopLocationUpdates();
	}
    
	/**
	 * Defaults to GPS and keeps it if an enabled provider named gps is in m_allProviders.
	 * Otherwise it takes the first enabled provider in list order. If none is enabled, the name
	 * stays GPS. It relies on m_allProviders having been filled by startLocationUpdates.
	 */
	void findBestProvider() {
		m_bestProviderName = LocationManager.GPS_PROVIDER;

		// Search for the GPS Provider.
		for (Object provider : this.m_allProviders) {
			if (((String)provider).equalsIgnoreCase(LocationManager.GPS_PROVIDER)) {
				if (m_systemLocationManager.isProviderEnabled((String) provider))
					return;
			}
		}

		// No enabled GPS Provider. Take first enabled alternative.
		for (Object provider : this.m_allProviders) {
			if (m_systemLocationManager.isProviderEnabled((String)provider))
			{
				m_bestProviderName = (String)provider;
				break;
			}
		}
	}

	/**
	 * Checks in priority order: missing permission, then GPS provider disabled, then enabled. Only
	 * ENABLED starts updates, and every other state stops them. The state is posted to the binder
	 * in every case, and any Throwable is logged with Log.wtf instead of being rethrown.
	 */
	public void updateLocationSetting() {

		try {

			final GnssSourceState newState;
			if (!PermissionUtils.haveLocationPermissions(application))
				newState = GnssSourceState.PERMISSION_DENIED;
			else if (!m_systemLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
				newState = GnssSourceState.LOCATION_DISABLED;
			else
				newState = GnssSourceState.ENABLED;

			if (newState == GnssSourceState.ENABLED)
				startLocationUpdates();
			else
				stopLocationUpdates();

			final GNSSStateBinder gnssStateBinder = (GNSSStateBinder) binder.get();
			if (gnssStateBinder != null)
				gnssStateBinder.post(service -> service.pushGnssState(newState));
		} catch (Throwable thr) {
			Log.wtf(TAG, thr);
		}
	}

	/**
	 * Returns at once if already started, and does nothing without location permission.
	 */
	private void startLocationUpdates() {
		if (m_started) 
			return;

		if (!PermissionUtils.haveLocationPermissions(application)) 
			return;

		try 
		{
			// Every provider except passive is subscribed with zero minimum time and distance, so
			// the listener sees each update from each provider and the best-provider filter
			// decides what is forwarded.
			this.m_allProviders = m_systemLocationManager.getAllProviders();
			this.m_allProviders.remove(LocationManager.PASSIVE_PROVIDER);
			
			findBestProvider();
			
			for (int i = 0; i < this.m_allProviders.size(); i++)
				this.m_systemLocationManager.requestLocationUpdates((String)this.m_allProviders.get(i), 0, 0, this.gpsLocationListener);

			// API 30 and later register with the main executor, API 24 to 29 use the overload
			// without an executor, and older versions use GpsStatus.
			if (Build.VERSION.SDK_INT >= 30)
				m_systemLocationManager.registerGnssStatusCallback(application.getMainExecutor(), gnssStatusCallback);
			else if (Build.VERSION.SDK_INT >= 24)
				m_systemLocationManager.registerGnssStatusCallback(gnssStatusCallback);
			else
				registerGpsStatusListener();
			
		} catch (Exception ex) {
			// Any failure leaves m_started false, so a later updateLocationSetting call tries the
			// whole start again.
			ex.printStackTrace();
			return;
		}

		m_started = true;

	    SensorsListenerService sensorsListener = DraravexApplication.get().getSensorsService();
	    if (sensorsListener != null) {
			// The acceleration extremes are reset at the start of each session.
			sensorsListener.resetAccExtremeValues();
		}
	}

	private void registerGpsStatusListener() {
		// Without fine location permission, no status listener is added.
		if (ContextCompat.checkSelfPermission(DraravexApplication.get(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		m_systemLocationManager.addGpsStatusListener(gpsStatusCallback);
	}

	@SuppressWarnings("MissingPermission")
	private void stopLocationUpdates() {
		if (!m_started)
			return;

		try {
			this.m_systemLocationManager.removeUpdates(this.gpsLocationListener);
			if (Build.VERSION.SDK_INT >= 24)
				m_systemLocationManager.unregisterGnssStatusCallback(gnssStatusCallback);
			else
				unregisterGpsStatusListener();
			
			m_started = false;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void unregisterGpsStatusListener() {
		m_systemLocationManager.removeGpsStatusListener(gpsStatusCallback);
	}

	/**
	 * Values of 360 or more become 0 and smaller ones pass through unchanged: 360.0 gives 0, while
	 * 359.9 stays 359.9.
	 */
	private static float wrapBearing(Location location) {
		float v = location.getBearing();
		if (v < 360)
			return v;
		return 0;
	}

	/**
	 * Location speed is in metres per second, and multiplying by 3.6 gives km/h, so 10 m/s becomes
	 * 36.
	 */
	private static float toKmph(Location location) {
		return location.getSpeed() * 3.6f;
	}

	/**
	 * Runs the given Runnable on each PROVIDERS_CHANGED_ACTION broadcast. register() builds and
	 * registers the receiver in one step and returns it so the caller can unregister it.
	 */
	private static class LocationProviderChangeReceiver extends BroadcastReceiver {
		private final Runnable onChange;

		static LocationProviderChangeReceiver register(Context context, Runnable onChange) {
			final LocationProviderChangeReceiver receiver = new LocationProviderChangeReceiver(onChange);
			context.registerReceiver(receiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
			return receiver;
		}

		private LocationProviderChangeReceiver(Runnable onChange) {
			this.onChange = onChange;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			onChange.run();
		}
	}

	/**
	 * Turns each GnssStatus report into one GnssSatellite per reported satellite and posts the
	 * list. Reports are dropped once the binder is gone.
	 */
	@RequiresApi(api = Build.VERSION_CODES.N)
	private static class GnssStatusCallback extends GnssStatus.Callback {

		private final WeakReference binder;

		private GnssStatusCallback(GNSSStateBinder binder) {
			this.binder = new WeakReference(binder);
		}

		/**
		 * Any constellation constant not listed here maps to UNKNOWN.
		 */
		private GnssConstellationType toType(int type) {
			switch (type) {
				case GnssStatus.CONSTELLATION_BEIDOU:
					return GnssConstellationType.BEIDOU;
				case GnssStatus.CONSTELLATION_GALILEO:
					return GnssConstellationType.GALILEO;
				case GnssStatus.CONSTELLATION_GLONASS:
					return GnssConstellationType.GLONASS;
				case GnssStatus.CONSTELLATION_GPS:
					return GnssConstellationType.GPS;
				case GnssStatus.CONSTELLATION_IRNSS:
					return GnssConstellationType.IRNSS;
				case GnssStatus.CONSTELLATION_QZSS:
					return GnssConstellationType.QZSS;
				case GnssStatus.CONSTELLATION_SBAS:
					return GnssConstellationType.SBAS;
				default:
					return GnssConstellationType.UNKNOWN;
			}

		}

		@Override
		public void onSatelliteStatusChanged(GnssStatus status) {
			final GNSSStateBinder gnssStateBinder = (GNSSStateBinder) binder.get();
			if (gnssStateBinder != null) {
				// Each report gets a new list, so a posted list is never changed by a later
				// report.
				final ArrayList satellites = new ArrayList();

				for (int i = 0; i < status.getSatelliteCount(); i++) {
					int constellationType = status.getConstellationType(i);

					final GnssSatellite satellite = new GnssSatellite(
							status.getSvid(i),
							status.getAzimuthDegrees(i),
							status.getElevationDegrees(i),
							status.getCn0DbHz(i),
							toType(constellationType),
							status.usedInFix(i));
					satellites.add(satellite);
				}

				gnssStateBinder.post(service -> service.pushGnssSatellites(satellites));
			}
		}
	}

	/**
	 * Non-static because it reads m_systemLocationManager from the enclosing service.
	 */
	private final class GpsStatusCallback implements android.location.GpsStatus.Listener {
		private GpsStatus status = null;
		private final WeakReference binder;

		private GpsStatusCallback(GNSSStateBinder binder) {
			this.binder = new WeakReference(binder);
		}

		@Override
		public void onGpsStatusChanged(int event) {
			if (ContextCompat.checkSelfPermission(DraravexApplication.get(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				return;
			}

			// The previous status object is passed in and the returned one is kept for the next
			// event. A null result ends the call.
			status = m_systemLocationManager.getGpsStatus(status);
			if (status == null) {
				return;
			}
			final GNSSStateBinder gnssStateBinder = (GNSSStateBinder) binder.get();
			if (gnssStateBinder == null) {
				return;
			}

			final ArrayList satellites = new ArrayList();

			final int FIX = GpsStatus.GPS_EVENT_FIRST_FIX;
			final int SAT = GpsStatus.GPS_EVENT_SATELLITE_STATUS;
			// Only first-fix and satellite-status events fill the list, and other events post an
			// empty list. Every satellite is tagged GPS, with its PRN as id and its SNR as signal
			// value.
			if ((event == SAT) || (event == FIX)) {
				for (GpsSatellite sat : status.getSatellites()) {
					final GnssSatellite satellite = new GnssSatellite(
							sat.getPrn(),
							sat.getAzimuth(),
							sat.getElevation(),
							sat.getSnr(),
							GnssConstellationType.GPS,
							sat.usedInFix());
					satellites.add(satellite);
				}
			}
			gnssStateBinder.post(service -> service.pushGnssSatellites(satellites));
		}
	}
}
