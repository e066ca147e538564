/*
 * Marks themes.grid.dispatch as loaded by conj-ing its symbol into the set held by the
 * *loaded-libs* ref, so a second run still leaves one entry.
 */
package themes.grid;

import clojure.lang.AFunction;
import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

// Run in a transaction: adds themes.grid.dispatch to clojure.core/*loaded-libs*.
public final class dispatch$fn__36 extends AFunction {
public static final Var commuteVar = RT.var("clojure.core","commute");
public static final Var loadedLibsVar = RT.var("clojure.core","*loaded-libs*");
public static final Var conjVar = RT.var("clojure.core","conj");
public static final AFn dispatchNsSymbol = Symbol.intern(null,"themes.grid.dispatch");
public Object invoke() {
// get() reads the current binding of *loaded-libs*, while commute and conj are taken from their
// roots.
return ((IFn)commuteVar.getRawRoot()).invoke(loadedLibsVar.get(), conjVar.getRawRoot(), dispatchNsSymbol);
}
}
