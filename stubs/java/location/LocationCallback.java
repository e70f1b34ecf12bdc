// Stand-in for the maker's location callback (bare package `location`).
package location;

import com.qianfanyun.base.entity.LocationResultEntity;

public interface LocationCallback {
    void locationSuccess(LocationResultEntity resultEntity);

    void locationError(String errorMessage);
}
