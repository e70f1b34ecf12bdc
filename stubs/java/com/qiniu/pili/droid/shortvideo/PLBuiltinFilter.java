// Stand-in for the Qiniu short-video SDK's built-in filter: its name (the code the app localizes).
package com.qiniu.pili.droid.shortvideo;

public class PLBuiltinFilter {
    private final String name;

    public PLBuiltinFilter(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
