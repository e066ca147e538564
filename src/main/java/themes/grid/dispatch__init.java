/*
 * Sets up the themes.grid.dispatch namespace when the class first loads. The static initializer
 * fills the static fields with vars, symbols, keywords and metadata. It then pushes namespace and
 * loader bindings and runs load. load switches into the namespace, runs its loading function, runs
 * a transaction, and binds the __fscript_38 var. __init0 must run before load, because load reads
 * every field it sets.
 */
package themes.grid;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.Arrays;

public class dispatch__init {
public static Var inNsVar;
public static AFn dispatchNsSymbol;
public static Var extendVar;
public static AFn coreNsSymbol;
public static Var fscriptVar;
public static Keyword fileKeyword ;
public static Keyword columnKeyword;
public static Object columnValue ;
public static Keyword lineKeyword;
public static Object lineValue ;
public static Keyword arglistsKeyword ;
public static Object arglistsValue ;
public static Keyword fscriptKeyword ;
public static AFn fscriptMeta  ;
/**
 * Order matters here. in-ns runs first so later definitions land in themes.grid.dispatch, and the
 * metadata is attached before the root is bound.
 */
public static void load() throws Exception {
((IFn)inNsVar.getRawRoot()).invoke(dispatchNsSymbol);
new dispatch$loading__5295__auto____15().invoke();
// The two symbols differ here, so the transaction body does run.
if (!dispatchNsSymbol.equals(coreNsSymbol)) {
LockingTransaction.runInTransaction(new dispatch$fn__36());
}
fscriptVar.setMeta((IPersistentMap)fscriptMeta);
fscriptVar.bindRoot(new dispatch$__fscript_38());
}
static {try{
      // pushNSandLoader pushes thread bindings, and the finally block pops them even when load
      // throws.
      __init0();     clojure.lang.Compiler.pushNSandLoader(Class.forName("themes.grid.dispatch__init").getClassLoader());   try{
  load();
    }
    finally{
      Var.popThreadBindings();
    }
    }catch(Throwable t){throw dispatch__init.<RuntimeException>rethrow(t);}
}
// Rethrows any throwable unchecked, without wrapping it.
private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
  {
    // The unchecked generic cast lets a checked exception leave the static initializer without
    // being declared or wrapped.
    throw (T)t;
  }
public static void __init0(){
inNsVar = RT.var("clojure.core","in-ns");
dispatchNsSymbol = Symbol.intern(null,"themes.grid.dispatch");
extendVar = RT.var("clojure.core","extend");
coreNsSymbol = Symbol.intern(null,"clojure.core");
fscriptVar = RT.var("themes.grid.dispatch","__fscript_38");
fileKeyword = RT.keyword(null, "file");
columnKeyword = RT.keyword(null, "column");
columnValue = 1;
lineKeyword = RT.keyword(null, "line");
lineValue = 9;
arglistsKeyword = RT.keyword(null, "arglists");
arglistsValue = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[]{})}));
fscriptKeyword = RT.keyword(null, "fscript");
fscriptMeta = (AFn)RT.map(new Object[]{fscriptKeyword, Boolean.TRUE, fileKeyword, "themes/grid/dispatch.clj", columnKeyword, columnValue, lineKeyword, lineValue, arglistsKeyword, arglistsValue});
}
}
