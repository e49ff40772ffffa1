// Stand-in for BottomBar's OnTabSelectListener under its obfuscated name d.e.a.k: a(tabId) = onTabSelected.
package d.e.a;

public interface k {
    void a(int tabId);
}
