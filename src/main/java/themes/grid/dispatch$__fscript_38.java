package themes.grid;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import java.io.IOException;
import java.io.Writer;

// The grid theme's dispatch script: prints to *out* the page for the request
// that StandardServlet is dispatching, naming its path within the application.
public final class dispatch$__fscript_38 extends AFunction {
public static final Var outVar = RT.var("clojure.core","*out*");
public static final Var requestVar = RT.var("com.calrerel.clj.grid.lib.grid.servlet.standard-servlet","*request*");
public static final Var requestPathVar = RT.var("com.calrerel.clj.grid.lib.grid.servlet.default-servlet","request-path");
public Object invoke() {
// getRawRoot ignores any thread binding of request-path, but deref of *request* reads this
// thread's binding. So this only works on the thread where the servlet bound *request*.
String path = (String)((IFn)requestPathVar.getRawRoot()).invoke(requestVar.deref());
try{
  Writer out = (Writer)outVar.deref();
  // The path comes from the request, so it is escaped: "/any/p<a>th" is printed as
  // "/any/p&lt;a&gt;th".
  out.write("<!DOCTYPE html>\n<html><head><title>grid</title></head>\n<body><p>" + escape(path) + "</p></body></html>\n");
  // The page is flushed here, before the function returns.
  out.flush();
}
catch(IOException e){throw clojure.lang.Util.sneakyThrow(e);}
return Boolean.TRUE;
}
// Escapes the characters that HTML gives a meaning to.
static String escape(String text) {
StringBuilder sb = new StringBuilder();
// A null text throws NullPointerException here. An empty text gives "".
for (char c : text.toCharArray()) {
  switch (c) {
    case '&': sb.append("&amp;"); break;
    case '<': sb.append("&lt;"); break;
    case '>': sb.append("&gt;"); break;
    case '"': sb.append("&quot;"); break;
    case '\'': sb.append("&#39;"); break;
    default: sb.append(c);
  }
}
return sb.toString();
}
}
