(alias 'servlet 'com.calrerel.clj.grid.lib.grid.servlet.clj-servlet)
(defn greet [name] (str "Hello, " name))
(print (greet (.getParameter servlet/*request* "name")))
