package ru.telvolin.analytics.sdk

import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.location.HWLocation
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Передаёт первый найденный адрес из списка `HWLocation` в `suspend` функцию.
 *
 * @param continuation Объект управления сопрограммой. Нужен чтобы завершить вызов `suspend` функции
 */
internal class LocationResultListener<TResult>(
    private val continuation: CancellableContinuation<AppIdentity>,
    private val locationSource: ReverseGeocoder
) : OnSuccessListener<TResult> {

    /**
     * Resumes the continuation exactly once per success call; a second call on the same
     * continuation would throw.
     */
    override fun onSuccess(result: TResult) {
        // Unchecked cast: the result is assumed to be a list of HWLocation.
        result as List<HWLocation>
        val location = result.firstOrNull()

        // Falls back from city to state, county, then country name; an empty list or all-null
        // fields give "" for both name and country code.
        val geocodeResult = AppIdentity(location.let {
            it?.city ?: it?.state ?: it?.county ?: it?.countryName ?: ""
        }, location?.countryCode ?: "")

        continuation.resume(geocodeResult)
    }
}
