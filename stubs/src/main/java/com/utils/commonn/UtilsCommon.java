// Replacement for the maker's common helper library (not served anywhere).
package com.utils.commonn;

import java.util.Locale;

public class UtilsCommon {

    /** True when the device's locale is China's. */
    public static boolean isCN() {
        return Locale.CHINA.getCountry().equals(Locale.getDefault().getCountry());
    }
}
