package themes.grid;

import clojure.lang.AFunction;
import clojure.lang.AFn;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

// The namespace's loading function: refers clojure.core into themes.grid.dispatch,
// with the Compiler's LOADER bound to this class's loader, as an ns form does.
public final class dispatch$loading__5295__auto____15 extends AFunction {
public static final Var referVar = RT.var("clojure.core","refer");
public static final AFn coreNsSymbol = Symbol.intern(null,"clojure.core");
public Object invoke() {
// Classes loaded while refer runs resolve through this class's loader.
Var.pushThreadBindings(RT.mapUniqueKeys(new Object[]{Compiler.LOADER, getClass().getClassLoader()}));
try{
  return ((IFn)referVar.getRawRoot()).invoke(coreNsSymbol);
}
finally{
  // The binding is popped in finally, so a failing refer does not leave LOADER bound on the
  // thread. Push and pop must pair on one thread.
  Var.popThreadBindings();
}
}
}
