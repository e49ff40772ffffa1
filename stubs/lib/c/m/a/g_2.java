// Stand-in for androidx FragmentManager (obf. c.m.a.g_2); c.m.a.h does the work.
package c.m.a;

public abstract class g_2 {

    /** Obf. beginTransaction(). */
    public abstract n a();

    /** Obf. popBackStack(): pops the top entry once the transactions before it have run. */
    public abstract void d();
}
