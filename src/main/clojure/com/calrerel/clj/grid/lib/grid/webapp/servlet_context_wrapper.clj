(ns com.calrerel.clj.grid.lib.grid.webapp.servlet-context-wrapper
  "Implementation of webapp.ServletContextWrapper: a ServletContext that wraps the
  container's. It keeps servlets, filters and filter maps of its own, which code can
  register at any time, and passes every other call on to the wrapped context."
  (:import (java.util Collections)
           (javax.servlet Filter Servlet ServletContext)
           (clojure.lang RT)
           (com.calrerel.clj.grid.lib.grid.webapp FilterRegistration$Dynamic)))

(defn -init [] [[] (atom {})])

(defn -postConstructHandler [this config context]
  (swap! (.state this) assoc :config config :context context :servlets {} :filters {} :filter-maps-before [] :filter-maps-after []))

(defn- wrapped ^ServletContext [this]
  (:context @(.state this)))

(defmacro ^:private pass-on
  "Defines -name for each (name & args), passing the call on to the wrapped context."
  [& signatures]
  `(do ~@(for [[name & args] signatures]
           `(defn ~(symbol (str "-" name)) [this# ~@args]
              (. (wrapped this#) ~name ~@args)))))

(pass-on
 (getAttribute name) (setAttribute name value) (removeAttribute name) (getAttributeNames)
 (getInitParameter name) (getInitParameterNames) (setInitParameter name value)
 (getContextPath) (getMajorVersion) (getMinorVersion) (getEffectiveMajorVersion)
 (getEffectiveMinorVersion) (getServerInfo) (getServletContextName) (getRealPath path)
 (getResource path) (getResourceAsStream path) (getResourcePaths path) (getMimeType file)
 (getRequestDispatcher path) (getNamedDispatcher name) (getContext uripath)
 (getClassLoader) (getSessionCookieConfig) (setSessionTrackingModes modes)
 (getDefaultSessionTrackingModes) (getEffectiveSessionTrackingModes)
 (getJspConfigDescriptor) (declareRoles role-names)
 (addListener listener) (createListener clazz)
 (getServletRegistration name) (getServletRegistrations))

(defn -log
  ([this message] (.log (wrapped this) message))
  ([this message-or-exception exception-or-message]
   (.log (wrapped this) message-or-exception exception-or-message)))

(defn- as-class [class-or-name]
  (if (string? class-or-name) (RT/classForName class-or-name) class-or-name))

;; servlets

(defn -createServlet [this ^Class clazz]
  (doto ^Servlet (.newInstance clazz)
    (.init (:config @(.state this)))))

(defn -addServlet [this name servlet]
  (when-not (contains? (:servlets @(.state this)) name)
    (let [servlet (if (instance? Servlet servlet) servlet (-createServlet this (as-class servlet)))]
      (swap! (.state this) assoc-in [:servlets name] servlet)
      nil)))

(defn -getServlet [this name]
  (get-in @(.state this) [:servlets name]))

(defn -getServletNames [this]
  (Collections/enumeration (vec (keys (:servlets @(.state this))))))

(defn -getServlets [this]
  (Collections/enumeration (vec (vals (:servlets @(.state this))))))

;; filters

(defn -createFilter [this ^Class clazz]
  (.newInstance clazz))

(defn -addFilter [this name filter]
  (when-not (contains? (:filters @(.state this)) name)
    (let [filter (if (instance? Filter filter) filter (-createFilter this (as-class filter)))
          registration (doto (FilterRegistration$Dynamic.)
                         (.postConstructHandler this {:name name
                                                      :filter filter
                                                      :class-name (.getName (class filter))}))]
      (swap! (.state this) assoc-in [:filters name] registration)
      registration)))

(defn -getFilterRegistration [this name]
  (get-in @(.state this) [:filters name]))

(defn -getFilterRegistrations [this]
  (:filters @(.state this)))

(defn -addFilterMap [this filter-map match-after]
  (swap! (.state this) update (if match-after :filter-maps-after :filter-maps-before) conj filter-map))

(defn -getFilterMaps [this]
  ;; the maps added with match-after false come first, each group in the order it was added
  (let [{:keys [filter-maps-before filter-maps-after]} @(.state this)]
    (into filter-maps-before filter-maps-after)))
