// Stand-in for the maker's location helper over the map vendor's SDK (needs a device): the system's last known position.
package location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.qianfanyun.base.entity.LocationResultEntity;

import java.io.IOException;
import java.util.List;

public class LocationHelper {
    private static final LocationHelper instance = new LocationHelper();

    public static LocationHelper getInstance() {
        return instance;
    }

    /** The newest position the system knows (GPS, then network); with its address when asked and known. */
    public void getLocation(Context context, LocationCallback callback, boolean withAddress) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
        } catch (SecurityException e) {
            callback.locationError("没有定位权限");
            return;
        }
        if (location == null) {
            callback.locationError("定位失败");
            return;
        }
        LocationResultEntity result = new LocationResultEntity();
        result.setLatitude(location.getLatitude());
        result.setLongitude(location.getLongitude());
        result.setAddress("");
        if (withAddress && Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty() && addresses.get(0).getMaxAddressLineIndex() >= 0) {
                    result.setAddress(addresses.get(0).getAddressLine(0));
                }
            } catch (IOException e) {
                // no address service: the position alone
            }
        }
        callback.locationSuccess(result);
    }
}
