// Stand-in for the maker's GDT splash listener (bare package `gdt`; the GDT ad SDK is not rebuilt).
package gdt;

public interface GdtAdListener {
    void onADPresent();

    void onClick();

    void onADDismissed();

    void onADTick(long millisLeft);

    void onNoAD();

    void onClose();
}
