// Stand-in for the maker's photo view tap listener (obfuscated one-segment package).
package listener;

public interface TapListener {
    void onTap();
}
