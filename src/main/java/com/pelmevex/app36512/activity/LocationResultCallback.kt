/*
 * Passes the outcome of a location lookup to the meet screen's location upload: a failure sends
 * empty coordinates, and a success sends longitude then latitude as text.
 */
package com.pelmevex.app36512.activity

import com.qianfanyun.base.entity.LocationResultEntity
import location.LocationCallback

class LocationResultCallback(private val activity: NewFriendMeetActivity) : LocationCallback {
    override fun locationError(errorMessage: String?) {
        activity.getGpsData("", "")
    }

    override fun locationSuccess(resultEntity: LocationResultEntity?) {
        activity.getGpsData("${resultEntity?.longitude}", "${resultEntity?.latitude}")
    }
}
