// Stand-in for the maker's permission-request callback (obfuscated package `d5`): a(denied, never ask again), b(granted, all granted).
package d5;

import java.util.List;

public interface i_2 {
    void a(List<String> denied, boolean never);

    void b(List<String> granted, boolean all);
}
