// Stand-in for the utility library's decimal arithmetic (math module).
package math;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ArithUtil {
    public static final ArithUtil INSTANCE = new ArithUtil();

    /** a / b rounded half up to scale decimal places. */
    public double divide(double a, double b, int scale) {
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
