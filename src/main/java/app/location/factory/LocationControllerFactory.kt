/*
 * Picks a location controller for a service scope from the device type and the location library
 * that is present. An Android device with the GMS library gets m_2, built from the scope's
 * ApplicationService and z_2. A Huawei device with the HMS library gets y_2, built from
 * ApplicationService. Every other case gets a0_2, which needs nothing from the scope. The Android
 * check runs first, so a device that passes both checks gets the GMS branch.
 */
package app.location.factory

import app.location.LocationController
import application.ApplicationService
import com.onesignal.location.internal.controller.impl.a0_2
import com.onesignal.location.internal.controller.impl.m_2
import com.onesignal.location.internal.controller.impl.y_2
import com.onesignal.location.internal.controller.impl.z_2
import device.DeviceService
import locationutils.LocationLibraryChecker
import platform.DeviceServiceKey
import services.ServiceScope

object LocationControllerFactory : (ServiceScope) -> LocationController {

    override fun invoke(scope: ServiceScope): LocationController {
        // The cast throws ClassCastException if the service under DeviceServiceKey is not a
        // DeviceService, so no controller is built in that case.
        val deviceService = scope.getService(DeviceServiceKey::class.java) as DeviceService
        return when {
            deviceService.isAndroidDeviceType && LocationLibraryChecker.hasGMSLocationLibrary() ->
                createGMSLocationController(scope)

            deviceService.isHuaweiDeviceType && LocationLibraryChecker.hasHMSLocationLibrary() ->
                createHMSLocationController(scope)

            else -> createNoOpLocationController()
        }
    }

    private fun createNoOpLocationController(): a0_2 {
        return a0_2()
    }

    private fun createHMSLocationController(scope: ServiceScope): y_2 {
        return y_2(scope.getService(ApplicationService::class.java))
    }

    private fun createGMSLocationController(scope: ServiceScope): m_2 {
        return m_2(scope.getService(ApplicationService::class.java),
            scope.getService(z_2::class.java))
    }
}
