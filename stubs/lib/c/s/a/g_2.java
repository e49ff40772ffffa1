// Stand-in for androidx DefaultItemAnimator under its obfuscated name c.s.a.g.
package c.s.a;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class g_2 extends DefaultItemAnimator {
}
