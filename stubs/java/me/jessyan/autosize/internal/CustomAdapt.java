// Stand-in for AndroidAutoSize's per-screen adaptation (not on a served registry): the screen's design size and its axis.
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    boolean isBaseOnWidth();

    float getSizeInDp();
}
